package com.valrador.user.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

/**
 * Login presenter. Password login and SMS-code login each send a loginType and pthLoginBiaoShi (the
 * JPush registration id) along with the phone number.
 */
public interface ILoginPresenter extends RequestOnListener{
    //获取登陆用户
    void loadUserXX(String pthUserNo);
    void istVersion(String ncType);
    //密码登陆
    void pthLogin(String pthLoginPhone, String pthLoginPassword, String loginType, String pthLoginBiaoShi);
    //短信验证码登陆
    void pthLoginPhone(String pthLoginPhone, String pthSMSCode, String loginType, String pthLoginBiaoShi);
    //发送验证码
    void addSMS_Login(String pthPhone, String tag);
}
