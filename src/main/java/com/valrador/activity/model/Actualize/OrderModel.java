/*
 * Sends order, payment and refund requests through the same RxJava pipeline as the activity model
 * and reports each outcome to one IOrderPresenter. Each method obtains a RequestService from
 * ToolsUtil.initData(), forwards its arguments unchanged, runs the call on the IO scheduler and
 * receives the result on the Android main thread. Successes reach OnSucceedList with a fixed label
 * per request, failures reach OnError unlabelled, and the only state kept is the presenter.
 */
package com.valrador.activity.model.Actualize;

import android.util.Log;

import com.valrador.activity.model.Interface.IOrderModel;
import com.valrador.activity.presenter.Interface.IOrderPresenter;
import com.valrador.bean.BaseBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderModel implements IOrderModel {
    /**
     * Set once by the constructor; every request made by this model reports to it.
     */
    private IOrderPresenter iOrderPresenter;

    public OrderModel(IOrderPresenter iOrderPresenter) {
        this.iOrderPresenter = iOrderPresenter;
    }

    @Override
    public void OrderXQ(String orderno) {
        RequestService requestService = ToolsUtil.initData();
        // A single request for one orderno; no check is made that orderno is non-empty before it
        // is sent.
        requestService.OrderXQ(orderno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every request of this model shares this path, so a failed payment and a
                        // failed list load look the same to the presenter apart from the Throwable
                        // itself.
                        iOrderPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iOrderPresenter.OnSucceedList(baseBean,"订单详情");
                    }
                });
    }

    @Override
    public void OrderList(String userno, String status, int curPage) {
        RequestService requestService = ToolsUtil.initData();
        // status and curPage are forwarded as given, so filtering and paging are decided by the
        // service; each page comes back as its own OnSucceedList call under the same label.
        requestService.OrderList(userno,status,curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iOrderPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iOrderPresenter.OnSucceedList(baseBean,"订单列表");
                    }
                });
    }

    @Override
    public void delOrder(String orderno) {
        RequestService requestService = ToolsUtil.initData();
        // The deletion result is reported under its own label; this method does not reload the
        // order list afterwards.
        requestService.delOrder(orderno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iOrderPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iOrderPresenter.OnSucceedList(baseBean,"订单删除");
                    }
                });
    }

    @Override
    public void getOrderInfoByAliPay(String subject, String out_trade_no, String total_amount) {
        RequestService requestService = ToolsUtil.initData();
        // subject, out_trade_no and total_amount are all Strings sent in that order, so swapping
        // two of them would still compile; the amount is not parsed or formatted here.
        requestService.getOrderInfoByAliPay(subject,out_trade_no,total_amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iOrderPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iOrderPresenter.OnSucceedList(baseBean,"支付宝支付=活动报名");
                    }
                });
    }

    @Override
    public void WXpay(String orNo, String body, int totalAmount) {
        RequestService requestService = ToolsUtil.initData();
        // Unlike the Alipay call the amount here is an int, passed as is with no conversion; both
        // payment labels share the same text after the "=" so the presenter can group them.
        requestService.WXpay(orNo,body,totalAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iOrderPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iOrderPresenter.OnSucceedList(baseBean,"微信支付=活动报名");
                    }
                });
    }

    @Override
    public void Refund(String out_trade_no, String total_fee, String refund_fee) {
        RequestService requestService = ToolsUtil.initData();
        // total_fee and refund_fee are Strings forwarded unchanged; no comparison between the
        // refund and the total happens here.
        requestService.Refund(out_trade_no,total_fee,refund_fee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iOrderPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iOrderPresenter.OnSucceedList(baseBean,"活动退款");
                    }
                });
    }


    @Override
    public void payZero(String orderno) {
        RequestService requestService = ToolsUtil.initData();
        // Takes only orderno and no amount; its result is labelled separately from the two payment
        // requests.
        requestService.payZero(orderno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iOrderPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        iOrderPresenter.OnSucceedList(s,"免费接口");
                    }
                });
    }
}
