/*
 * Has the same shape as ActivityPresenter, but for orders. Each request method shows the order
 * view's loading dialog, sets progress and forwards its arguments to an OrderModel. That
 * OrderModel is built in the constructor with this presenter passed in. The RequestOnListener
 * callbacks hand errors, or results with their ReqType tag, to the view and then switch progress
 * off. Every callback therefore ends with showProgress(false).
 */
package com.valrador.activity.presenter.Actualize;

import com.valrador.activity.model.Actualize.OrderModel;
import com.valrador.activity.model.Interface.IOrderModel;
import com.valrador.activity.presenter.Interface.IOrderPresenter;
import com.valrador.activity.view.Interface.IOrderView;

import java.util.List;


public class OrderPresenter implements IOrderPresenter {

    private IOrderView iOrderView;
    /**
     * This is only ever the OrderModel created in the constructor.
     */
    private IOrderModel iOrderModel;

    public OrderPresenter(IOrderView iOrderView){
        this.iOrderView = iOrderView;
        this.iOrderModel = new OrderModel(this);
    }

    @Override
    public void OnError(Throwable e) {
        // The view is told first and progress goes off afterwards, the same order as both success
        // overloads.
        iOrderView.OnError(e);
        iOrderView.showProgress(false);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        iOrderView.OnSucceedList(beanList,ReqType);
        iOrderView.showProgress(false);
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        iOrderView.OnSucceedList(bean,ReqType);
        iOrderView.showProgress(false);
    }

    @Override
    public void OrderXQ(String orderno) {

        iOrderView.showLoading();
        iOrderView.showProgress(true);
        iOrderModel.OrderXQ(orderno);

    }

    @Override
    public void OrderList(String userno, String status, int curPage) {

        iOrderView.showLoading();
        iOrderView.showProgress(true);
        // The status string and curPage pass straight through, so filtering and paging depend
        // entirely on the model.
        iOrderModel.OrderList(userno,status,curPage);

    }

    @Override
    public void delOrder(String orderno) {

        iOrderView.showLoading();
        iOrderView.showProgress(true);
        iOrderModel.delOrder(orderno);

    }

    @Override
    public void getOrderInfoByAliPay(String subject, String out_trade_no, String total_amount) {
        iOrderView.showLoading();
        iOrderView.showProgress(true);
        iOrderModel.getOrderInfoByAliPay(subject, out_trade_no, total_amount);
    }

    @Override
    public void WXpay(String orNo, String body, int totalAmount) {
        iOrderView.showLoading();
        iOrderView.showProgress(true);
        // totalAmount stays an int here while the Alipay and refund amounts are strings, and each
        // is forwarded without conversion.
        iOrderModel.WXpay(orNo, body, totalAmount);
    }

    @Override
    public void Refund(String out_trade_no, String total_fee, String refund_fee) {
        iOrderView.showLoading();
        iOrderView.showProgress(true);
        iOrderModel.Refund(out_trade_no, total_fee, refund_fee);
    }

    @Override
    public void payZero(String orderno) {
        iOrderView.showLoading();
        iOrderView.showProgress(true);
        // payZero goes through the same loading steps as the paid flows before reaching the model.
        iOrderModel.payZero(orderno);
    }

}
