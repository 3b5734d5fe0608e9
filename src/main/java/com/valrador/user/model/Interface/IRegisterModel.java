/*
 * Declares model requests for phone registration with an SMS code and for sending SMS codes.
 */
package com.valrador.user.model.Interface;

public interface IRegisterModel {
    void add_pth_register(String pthUserPhone, String pthUserPassword, String SMSCode, String pthLoginType);

    void addSMS(String pthUserPhone, String SMSType);
}
