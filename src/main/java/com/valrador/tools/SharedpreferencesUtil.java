/*
 * Static helpers keep small pieces of app state in SharedPreferences: a first-login marker, a
 * logged-in flag, detail HTML, an OpenID and the last chosen city. Each setter overwrites one key,
 * and each getter reads it back with an empty-string or false default. The class holds no state,
 * so every call goes straight to the preferences.
 */
package com.valrador.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each value lives in its own preferences file, except the login flag, which shares the
 * "fristLogin" file. commit() writes synchronously.
 */
public class SharedpreferencesUtil {
    //存储是否是第一次登陆的状态
    public static void setIsFristLogin(Context context, String fristLogin) {
        SharedPreferences sp = context.getSharedPreferences("fristLogin",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Any string is stored as given; storing "" makes getIsFristLogin report false again.
        edit.putString("fristLogin",fristLogin);
        edit.commit();
    }
    //获取是否是第一次登陆的状态
    public static boolean getIsFristLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences("fristLogin",Context.MODE_PRIVATE);
        String fristLogin = sp.getString("fristLogin", "");
        // True only once a non-empty value has been stored: after setIsFristLogin(ctx, "1") this
        // returns true, and with no key the "" default gives false.
        return !"".equals(fristLogin);
    }
    //存储登陆的状态
    public static void setIsLogin(Context context, boolean isLogin) {
        SharedPreferences sp = context.getSharedPreferences("fristLogin",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Its key differs from "fristLogin", so the two values can share the file without
        // overwriting each other.
        edit.putBoolean("isLogin",isLogin);
        edit.commit();
    }
    //获取登陆的状态
    public static boolean getisLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences("fristLogin",Context.MODE_PRIVATE);
        // False until setIsLogin has been called.
        boolean isLogin = sp.getBoolean("isLogin", false);
        return isLogin;
    }
    //存储详情HTML
    public static void setDetailsHtml(Context context, String DetailsHtml) {
        SharedPreferences sp = context.getSharedPreferences("DetailsHtml",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("DetailsHtml",DetailsHtml);
        edit.commit();
    }
    //获取详情HTML
    public static String getDetailsHtml(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DetailsHtml",Context.MODE_PRIVATE);
        // Returns "" when nothing was stored, so a caller cannot tell "never set" from a stored
        // empty string.
        String datailsHtml = sp.getString("DetailsHtml","");
        return datailsHtml;
    }
    //存储OpenID
    public static void setOpenid(Context context, String Openid) {
        SharedPreferences sp = context.getSharedPreferences("Openid",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Openid",Openid);
        edit.commit();
    }
    //获取OpenID
    public static String getOpenid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Openid",Context.MODE_PRIVATE);
        // Returns "" before any OpenID has been stored.
        String openid = sp.getString("Openid","");
        return openid;
    }
    //最后选择的城市
    public static void setLastCity(Context context, String lastCity) {
        SharedPreferences sp = context.getSharedPreferences("lastCity",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Only one city is kept; each call replaces the previous one.
        edit.putString("lastCity",lastCity);
        edit.commit();
    }
    //获取最后选择的城市
    public static String getlastCity(Context context) {
        SharedPreferences sp = context.getSharedPreferences("lastCity",Context.MODE_PRIVATE);
        String lastCity = sp.getString("lastCity","");
        return lastCity;
    }
}
