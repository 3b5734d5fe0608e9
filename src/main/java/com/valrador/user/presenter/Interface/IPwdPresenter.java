package com.valrador.user.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

/**
 * Password presenter: change by old password, change by SMS code, and sending that code.
 */
public interface IPwdPresenter extends RequestOnListener{
    //遗忘密码修改密码
    void update_password(String pthLoginPhone,String pth_newPwd,String pth_oldPwd);
    //登陆修改密码
    void update_login_password(String pthLoginPhone,String pth_newPwd,String pthSMSCode,String tag);
    //发送验证码
    void addSMS_wanji(String pthPhone, String tag);
}
