/*
 * Presenter contract for phone registration: request an SMS code, then register with the phone,
 * password, code and login type.
 */
package com.valrador.user.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface IRegisterPresenter extends RequestOnListener{
    //注册
    void add_pth_register(String pthLoginPhone, String pthLoginPassword, String pthSMSCode, String loginType);
    //发送验证码
    void addSMS(String pthPhone, String tag);
}
