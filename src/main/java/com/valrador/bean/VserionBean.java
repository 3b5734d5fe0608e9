package com.valrador.bean;

/*
  版本更新: ncVersion is compared with the app versionName
 */
public class VserionBean {

    private String ncVersion;

    public String getNcVersion() {
        return ncVersion;
    }
}
