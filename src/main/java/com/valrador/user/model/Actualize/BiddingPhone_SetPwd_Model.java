/*
 * Sends the two requests of a WeChat-linked phone registration: the request for an SMS code and
 * the registration that takes that code, each through a client from ToolsUtil.initData(). Every
 * request runs on the IO scheduler and reports back on the main thread to the presenter given at
 * construction. Failures go to OnError, and responses go to OnSucceedList with a label naming the
 * request. Nothing is returned to the caller.
 */
package com.valrador.user.model.Actualize;

import android.util.Log;

import com.valrador.bean.BaseBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;
import com.valrador.user.model.Interface.IBiddingPhone_SetPwd_Model;
import com.valrador.user.presenter.Interface.IBiddingPhone_SetPwd_Presenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BiddingPhone_SetPwd_Model implements IBiddingPhone_SetPwd_Model {
    /**
     * Receives every result; it is set once in the constructor and never replaced.
     */
    private IBiddingPhone_SetPwd_Presenter biddingPhone_setPwd_presenter;
    public BiddingPhone_SetPwd_Model(IBiddingPhone_SetPwd_Presenter biddingPhone_setPwd_presenter) {
        this.biddingPhone_setPwd_presenter = biddingPhone_setPwd_presenter;
    }
    /**
     * 微信注册
     * @param openid
     * @param pthUserPhone
     * @param pthUserPassword
     * @param SMSCode
     * @param pthLoginType
     */
    @Override
    public void add_pth_registerWeixin(String openid, String pthUserPhone, String pthUserPassword, String SMSCode, String pthLoginType) {
        RequestService requestService = ToolsUtil.initData();
        // subscribeOn moves the network call off the caller's thread, and observeOn delivers the
        // callbacks on the main thread so the presenter may touch views directly.
        requestService.add_pth_registerWeixin(openid,pthUserPhone,pthUserPassword,SMSCode,pthLoginType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // Runs only after a response has arrived; after a failure RxJava calls
                        // onError instead, so this log never follows an error.
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        biddingPhone_setPwd_presenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The label tells the shared presenter callback which of this model's two
                        // requests answered.
                        biddingPhone_setPwd_presenter.OnSucceedList(baseBean,"微信注册");
                    }
                });
    }

    /**
     * 微信注册验证码
     * @param pthUserPhone
     * @param SMSType
     */
    @Override
    public void addSMSWeixin(String pthUserPhone, String SMSType) {
        RequestService requestService = ToolsUtil.initData();
        requestService.addSMSWeixin(pthUserPhone,SMSType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        biddingPhone_setPwd_presenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        biddingPhone_setPwd_presenter.OnSucceedList(baseBean,"微信注册验证码");
                    }
                });
    }
}
