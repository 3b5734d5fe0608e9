/*
 * Handles password flows: requesting an SMS code, resetting a password with a phone and SMS code,
 * and changing a login password using the old one. Passwords are MD5-hashed before reaching the
 * model, and each request shows loading and progress first. The model, built with this presenter,
 * reports back through callbacks that forward to the view and clear progress.
 */
package com.valrador.user.presenter.Actualize;

import com.valrador.tools.MD5Util;
import com.valrador.user.model.Actualize.PwdModel;
import com.valrador.user.model.Interface.IPwdModel;
import com.valrador.user.presenter.Interface.IPwdPresenter;
import com.valrador.user.view.Interface.IPwdView;

import java.util.List;

/**
 * 忘记密码
 */

public class PwdPresenter implements IPwdPresenter{
    private IPwdView pwdView;
    private IPwdModel pwdModel;

    public PwdPresenter(IPwdView pwdView) {
        this.pwdView = pwdView;
        this.pwdModel = new PwdModel(this);
    }

    @Override
    public void OnError(Throwable e) {
        pwdView.OnError(e);
        pwdView.showProgress(false);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {
        pwdView.OnSucceedList(beanList, ReqType);
        pwdView.showProgress(false);
    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        pwdView.OnSucceedList(bean,ReqType);
        pwdView.showProgress(false);
    }

    //验证码
    @Override
    public void addSMS_wanji(String pthUserPhone, String SMSType) {
        pwdView.showLoading();//加载对话框
        pwdView.showProgress(true);//加载进度条
        pwdModel.addSMS_wanji(pthUserPhone, SMSType);
    }
    //忘记密码
    @Override
    public void update_password(String pthUserPhone, String SMSCode, String pthOldNewPassword) {
        // Only the new password is hashed; the phone and SMS code go through unchanged and
        // unchecked.
        String pthNewPassword = MD5Util.generateMD5(pthOldNewPassword);
        pwdView.showLoading();//加载对话框
        pwdView.showProgress(true);//加载进度条
        pwdModel.update_password(pthUserPhone,SMSCode,pthNewPassword);
    }
    //修改登录密码
    @Override
    public void update_login_password(String pthUserNo,String pthUserPhone, String pthOldPassword, String pthOldNewPassword) {
        // The old and new passwords are hashed the same way, so the model receives two digests
        // plus the user number and phone as given.
        String oldPassword = MD5Util.generateMD5(pthOldPassword);
        String newPassword = MD5Util.generateMD5(pthOldNewPassword);
        pwdView.showLoading();//加载对话框
        pwdView.showProgress(true);//加载进度条
        pwdModel.update_login_password(pthUserNo,pthUserPhone,oldPassword,newPassword);
    }
}
