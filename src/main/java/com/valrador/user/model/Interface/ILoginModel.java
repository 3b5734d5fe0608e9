package com.valrador.user.model.Interface;

/**
 * 登录模块
 */

public interface ILoginModel {
    //登录
    void pthLogin(String loginOpenid,String loginToken,String loginType,String uphoneType,String pthLoginBiaoShi);

    /**
     * 手机号登陆接口
     * @param loginOpenid
     * @param SMSCode
     * @param loginType
     * @param uphoneType
     * @param pthLoginBiaoShi
     */
    void pthLoginPhone(String loginOpenid,String SMSCode,String loginType,String uphoneType,String pthLoginBiaoShi);

    /**
     * 验证码接口
     */
    void addSMS_Login(String pthUserPhone, String SMSType);
    /**
     * 企业登录网络请求
     */
    void loadUserXX(String pthUserNo);

    /**
     * 判断版本接口
     * @param ncType
     */
    void istVersion(String ncType);
}
