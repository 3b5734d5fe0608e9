/*
 * Declares model requests to send an SMS code, reset a password with an SMS code, and change it
 * using the old one.
 */
package com.valrador.user.model.Interface;

/**
 * 忘记密码
 */

public interface IPwdModel {

    void addSMS_wanji(String pthUserPhone, String SMSType);
    void update_password(String pthUserPhone, String SMSCode, String pthOldNewPassword);
    void update_login_password(String pthUserNo,String pthUserPhone, String pthOldPassword, String pthOldNewPassword);

}
