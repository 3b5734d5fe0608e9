package com.valrador.bean.weixin;

/*
  微信用户信息 (sns/userinfo), read by WXEntryActivity
 */
public class WeixinuserinfoBean {

    private String openid;

    public String getOpenid() {
        return openid;
    }
}
