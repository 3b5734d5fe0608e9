/*
 * Sends the two requests of phone registration: the SMS code request and the registration that
 * takes the code, both through a client from ToolsUtil.initData(). Each runs on the IO scheduler
 * and reports on the main thread to the presenter from the constructor. Errors go through OnError,
 * and responses go through OnSucceedList with the label "注册" or "注册验证码".
 */
package com.valrador.user.model.Actualize;

import android.util.Log;

import com.valrador.bean.BaseBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;
import com.valrador.user.model.Interface.IRegisterModel;
import com.valrador.user.presenter.Interface.IRegisterPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterModel implements IRegisterModel {
    /**
     * Set once in the constructor; every callback below goes to it.
     */
    private IRegisterPresenter registerPresenter;
    public RegisterModel(IRegisterPresenter registerPresenter) {
        this.registerPresenter = registerPresenter;
    }

    /**
     * 用户注册
     * @param pthUserPhone
     * @param pthUserPassword
     * @param SMSCode
     * @param pthLoginType
     */
    @Override
    public void add_pth_register(String pthUserPhone, String pthUserPassword, String SMSCode, String pthLoginType) {
        RequestService requestService = ToolsUtil.initData();
        // observeOn(mainThread) means OnError and OnSucceedList run on the UI thread, so the
        // presenter need not switch threads.
        requestService.add_pth_register(pthUserPhone,pthUserPassword,SMSCode,pthLoginType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                // Reached only after onNext; a failed request ends in onError and skips this.
                Log.e("REQ_STATE","成功了");
            }

            @Override
            public void onError(Throwable e) {
                registerPresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                registerPresenter.OnSucceedList(baseBean,"注册");
            }
        });
    }

    /**
     * 注册验证码
     * @param pthUserPhone
     * @param SMSType
     */
    @Override
    public void addSMS(String pthUserPhone, String SMSType) {
        RequestService requestService = ToolsUtil.initData();
        // The phone number and SMSType pass through unchanged; this model checks neither.
        requestService.addSMS(pthUserPhone,SMSType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        registerPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        registerPresenter.OnSucceedList(baseBean,"注册验证码");
                    }
                });
    }
}
