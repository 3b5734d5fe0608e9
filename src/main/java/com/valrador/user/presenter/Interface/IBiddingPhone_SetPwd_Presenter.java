/*
 * Presenter contract for WeChat sign-up. One call requests an SMS code, and the other registers
 * using the openid, phone, password and code.
 */
package com.valrador.user.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface IBiddingPhone_SetPwd_Presenter extends RequestOnListener{
    //微信注册发短信验证码
    void addSMSWeixin(String pthPhone, String tag);
    //微信注册
    void add_pth_registerWeixin(String openId, String pthLoginPhone, String pthLoginPassword, String pthSMSCode, String loginType);
}
