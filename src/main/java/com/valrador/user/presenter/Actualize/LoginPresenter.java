/*
 * Drives login flows: password login, SMS-code phone login, SMS code requests, loading a user by
 * number, and a version check. Both login calls set the phone type to "android" themselves, and
 * only password login hashes its secret. Most calls raise the view's loading state before
 * delegating to the model. The model, built with this presenter, reports through callbacks that
 * update the view and clear progress.
 */
package com.valrador.user.presenter.Actualize;

import com.valrador.tools.MD5Util;
import com.valrador.user.model.Actualize.LoginModel;
import com.valrador.user.model.Interface.ILoginModel;
import com.valrador.user.presenter.Interface.ILoginPresenter;
import com.valrador.user.view.Interface.ILoginView;

import java.util.List;

/**
 * 登录业务接口
 */

public class LoginPresenter implements ILoginPresenter {
    private ILoginView loginView;
    /**
     * The field initializer runs before the constructor body, so the model is created with this
     * before loginView is assigned.
     */
    private ILoginModel loginModel = new LoginModel(this);

    //依赖注入,View创建Presenter时传递过来
    public LoginPresenter(ILoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void OnError(Throwable e) {
        loginView.OnError(e);
        loginView.showProgress(false);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        loginView.OnSucceedList(beanList,ReqType);
        loginView.showProgress(false);
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        loginView.OnSucceedList(bean,ReqType);
        loginView.showProgress(false);
    }

    //登录
    @Override
    public void pthLogin(String loginOpenid, String loginToken, String loginType, String pthLoginBiaoShi) {
        // loginToken is MD5-hashed, so the model gets the digest in its token slot.
        String pthNewPassword = MD5Util.generateMD5(loginToken);
        // The presenter supplies the phone type itself, which is why this method takes one fewer
        // argument than ILoginModel.pthLogin.
        String  uphoneType="android";
        loginView.showLoading();//加载对话框
        loginView.showProgress(true);//加载进度条
        loginModel.pthLogin(loginOpenid,pthNewPassword,loginType,uphoneType,pthLoginBiaoShi);

    }
    //手机号登陆
    @Override
    public void pthLoginPhone(String loginOpenid, String SMSCode, String loginType, String pthLoginBiaoShi) {
        String  uphoneType="android";
        loginView.showLoading();//加载对话框
        loginView.showProgress(true);//加载进度条
        // The SMS code is sent as typed, without hashing.
        loginModel.pthLoginPhone(loginOpenid,SMSCode,loginType,uphoneType,pthLoginBiaoShi);
    }
    //验证码
    @Override
    public void addSMS_Login(String pthUserPhone, String SMSType) {
        loginView.showLoading();//加载对话框
        loginView.showProgress(true);//加载进度条
        loginModel.addSMS_Login(pthUserPhone,SMSType);
    }
    //企业登录
    @Override
    public void loadUserXX(String pthUserNo) {
        loginView.showLoading();//加载对话框
        // This request passes false to showProgress, so only the loading dialog is raised.
        loginView.showProgress(false);//加载进度条
     loginModel.loadUserXX(pthUserNo);
    }

    //判断版本接口
    @Override
    public void istVersion(String ncType) {
         // No loading or progress is shown for the version check; if the model answers through the
         // callbacks, they still call showProgress(false).
         loginModel.istVersion(ncType);
    }
}
