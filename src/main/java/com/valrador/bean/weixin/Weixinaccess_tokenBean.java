/*
 * Read-only pair of strings with getters only. Both stay null unless written directly into the
 * fields.
 */
package com.valrador.bean.weixin;

/*
  微信登录 access_token (sns/oauth2/access_token), read by WXEntryActivity
 */
public class Weixinaccess_tokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
