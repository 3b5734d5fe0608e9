/*
 * Presenter contract for passwords: reset with an SMS code, change while logged in using the old
 * password, and request the reset code.
 */
package com.valrador.user.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

public interface IPwdPresenter extends RequestOnListener{
    //遗忘密码修改密码
    void update_password(String pthUserPhone,String SMSCode,String pthOldNewPassword);
    //登陆修改密码
    void update_login_password(String pthUserNo,String pthUserPhone,String pthOldPassword,String pthOldNewPassword);
    //发送验证码
    void addSMS_wanji(String pthPhone, String tag);
}
