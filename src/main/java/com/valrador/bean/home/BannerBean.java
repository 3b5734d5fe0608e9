package com.valrador.bean.home;

/*
  首页轮播图: pthUrl "测一测" opens the budget test, an http: url opens a web page
 */
public class BannerBean {

    private String pthImagePath;
    private String pthUrl;

    public String getPthImagePath() {
        return pthImagePath;
    }

    public String getPthUrl() {
        return pthUrl;
    }

    public void setPthUrl(String pthUrl) {
        this.pthUrl = pthUrl;
    }
}
