/*
 * Read-only set of payment request fields. There are no setters or constructor arguments, so
 * values arrive only by direct field writes, and each getter returns null until then.
 */
package com.valrador.bean.weixin;

/*
  微信支付参数, copied into a WeChat PayReq
 */
public class WeixinPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String apackage;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getApackage() {
        return apackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
