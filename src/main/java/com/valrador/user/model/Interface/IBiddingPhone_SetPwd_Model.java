/*
 * Declares model requests for openid-based registration with phone, password and SMS code, and for
 * sending SMS codes.
 */
package com.valrador.user.model.Interface;

public interface IBiddingPhone_SetPwd_Model {
    void add_pth_registerWeixin(String openid,String pthUserPhone, String pthUserPassword, String SMSCode, String pthLoginType);


    /**
     * 验证码接口
     */
    void addSMSWeixin(String pthUserPhone, String SMSType);
}
