/*
 * Declares the order requests a view can make, matching IOrderModel, plus the RequestOnListener
 * callbacks through which OrderPresenter receives and forwards results.
 */
package com.valrador.activity.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface IOrderPresenter extends RequestOnListener {


    void OrderXQ(String orderno);


    void OrderList(String userno, String status, int curPage);

    void delOrder(String orderno);


    void getOrderInfoByAliPay(String subject, String out_trade_no, String total_amount);



    void WXpay(String orNo, String body, int totalAmount);



    void Refund(String out_trade_no, String total_fee, String refund_fee);


    void payZero(String orderno);
}
