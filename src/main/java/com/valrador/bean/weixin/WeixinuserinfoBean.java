package com.valrador.bean.weixin;

/*
  微信用户信息 (sns/userinfo); no caller reads it
 */
public class WeixinuserinfoBean {
}
