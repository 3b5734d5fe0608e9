/*
 * Sends the password requests: an SMS code for a forgotten password, resetting the password with
 * phone and that code, and changing it by user number, phone and old password. Each call gets a
 * client from ToolsUtil.initData(), runs on the IO scheduler and reports on the main thread to the
 * presenter set in the constructor. Failures go to OnError, and responses go to OnSucceedList with
 * a per-request label.
 */
package com.valrador.user.model.Actualize;

import android.util.Log;

import com.valrador.bean.BaseBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;
import com.valrador.user.model.Interface.IPwdModel;
import com.valrador.user.presenter.Interface.IPwdPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PwdModel implements IPwdModel {
    /**
     * This presenter is shared by all three requests; the label passed with each response tells
     * them apart.
     */
    private IPwdPresenter pwdPresenter;
    public PwdModel(IPwdPresenter pwdPresenter) {
        this.pwdPresenter = pwdPresenter;
    }

    /**
     * 忘记用户短信接口
     * @param pthUserPhone
     * @param SMSType
     */
    @Override
    public void addSMS_wanji(String pthUserPhone, String SMSType) {
        RequestService requestService = ToolsUtil.initData();
        // The three requests use different labels, so a response can be matched to its request
        // even when several are in flight.
        requestService.addSMS_wanji(pthUserPhone,SMSType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        pwdPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        pwdPresenter.OnSucceedList(baseBean,"忘记密码验证码");
                    }
                });
    }

    /**
     * 忘记修改密码
     * @param pthUserPhone
     * @param SMSCode
     * @param pthOldNewPassword
     */
    @Override
    public void update_password(String pthUserPhone, String SMSCode, String pthOldNewPassword) {
        RequestService requestService = ToolsUtil.initData();
        // Unlike update_login_password, no old password is sent; the SMS code takes its place.
        requestService.update_password(pthUserPhone,SMSCode,pthOldNewPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        pwdPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        pwdPresenter.OnSucceedList(baseBean,"忘记密码");
                    }
                });
    }

    @Override
    public void update_login_password(String pthUserNo, String pthUserPhone, String pthOldPassword, String pthOldNewPassword) {
        RequestService requestService = ToolsUtil.initData();
        // The new password travels in pthOldNewPassword, the same parameter name that
        // update_password uses.
        requestService.update_login_password(pthUserNo,pthUserPhone,pthOldPassword,pthOldNewPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures arrive here, including non-success HTTP statuses that
                        // Retrofit's RxJava adapter reports as errors, rather than in onNext.
                        pwdPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        pwdPresenter.OnSucceedList(baseBean,"修改密码");
                    }
                });
    }
}
