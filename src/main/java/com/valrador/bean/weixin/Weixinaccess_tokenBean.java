package com.valrador.bean.weixin;

/*
  微信登录 access_token (sns/oauth2/access_token); no caller reads it
 */
public class Weixinaccess_tokenBean {
}
