/*
 * Declares void order operations that OrderPresenter forwards to: details, paged lists, deletion,
 * Alipay order info, WXpay, Refund and payZero.
 */
package com.valrador.activity.model.Interface;

public interface IOrderModel {

    void OrderXQ(String orderno);



    void OrderList(String userno, String status, int curPage);



    void delOrder(String orderno);



    void getOrderInfoByAliPay(String subject, String out_trade_no, String total_amount);


    void WXpay(String orNo, String body, int totalAmount);


    void Refund(String out_trade_no, String total_fee, String refund_fee);



    void payZero(String orderno);


}
