/*
 * Runs the login-related requests: login with an openid and token, quick login with an SMS code,
 * requesting that code, reloading the user record by number, and fetching the newest version for a
 * type. Each method gets a client from ToolsUtil.initData(), performs the call on the IO scheduler
 * and reports on the main thread to the presenter held since construction. Errors go to OnError,
 * and each response goes to OnSucceedList with a label. Both login methods share the label "登录",
 * so the presenter sees their results alike.
 */
package com.valrador.user.model.Actualize;

import android.util.Log;

import com.valrador.bean.BaseBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;
import com.valrador.user.model.Interface.ILoginModel;
import com.valrador.user.presenter.Interface.ILoginPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel implements ILoginModel {
    /**
     * This is the only receiver of results; the methods return nothing, so callers learn outcomes
     * solely through it.
     */
    private ILoginPresenter iLoginPresenter;
    public LoginModel(ILoginPresenter iLoginPresenter) {
        this.iLoginPresenter = iLoginPresenter;
    }

    @Override
    public void pthLogin(String loginOpenid, String loginToken, String loginType, String uphoneType, String pthLoginBiaoShi) {
        RequestService requestService = ToolsUtil.initData();
        // Login responses are typed BaseBean<LoginUserBean>, so the user data reaches the
        // presenter already typed, while the other requests here use the raw BaseBean.
        requestService.pthLogin(loginOpenid,loginToken,loginType,uphoneType,pthLoginBiaoShi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<LoginUserBean>>() {
                    @Override
                    public void onCompleted() {
                        // This only logs; after a failure RxJava calls onError instead, so this
                        // line marks successful ends only.
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLoginPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean<LoginUserBean> baseBean) {
                        // This is the same label that pthLoginPhone uses below, so the label alone
                        // does not show which login answered.
                        iLoginPresenter.OnSucceedList(baseBean,"登录");
                    }
                });
    }

    /**
     * 快捷登录
     * @param loginOpenid
     * @param SMSCode
     * @param loginType
     * @param uphoneType
     * @param pthLoginBiaoShi
     */
    @Override
    public void pthLoginPhone(String loginOpenid, String SMSCode, String loginType, String uphoneType, String pthLoginBiaoShi) {
        RequestService requestService = ToolsUtil.initData();
        // Differs from pthLogin only in sending the SMS code in the token's position and in
        // calling pthLoginPhone.
        requestService.pthLoginPhone(loginOpenid,SMSCode,loginType,uphoneType,pthLoginBiaoShi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<LoginUserBean>>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLoginPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean<LoginUserBean> baseBean) {
                        iLoginPresenter.OnSucceedList(baseBean,"登录");
                    }
                });
    }

    @Override
    public void addSMS_Login(String pthUserPhone, String SMSType) {
        RequestService requestService = ToolsUtil.initData();
        // Requests the code used by pthLoginPhone; its answer carries its own label, so the
        // presenter can tell it apart from a login.
        requestService.addSMS_Login(pthUserPhone,SMSType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLoginPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iLoginPresenter.OnSucceedList(baseBean,"快捷登录验证码");
                    }
                });
    }

    /**
     * 更新用户对象
     * @param pthUserNo
     */
    @Override
    public void loadUserXX(String pthUserNo) {
        RequestService requestService = ToolsUtil.initData();
        // Fetches the user again by number; the untyped BaseBean is forwarded as it is, leaving
        // field access to the presenter.
        requestService.loadUserXX(pthUserNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLoginPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iLoginPresenter.OnSucceedList(baseBean,"更新用户对象");
                    }
                });
    }

    /**
     * 获取最新版本
     * @param ncType
     */
    @Override
    public void istVersion(String ncType) {
        RequestService requestService = ToolsUtil.initData();
        // Its response is labelled "版本更新", which separates it from the user-related results that
        // share this presenter.
        requestService.istVersion(ncType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLoginPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iLoginPresenter.OnSucceedList(baseBean,"版本更新");
                    }
                });
    }
}
