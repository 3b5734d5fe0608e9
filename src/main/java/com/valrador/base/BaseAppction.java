package com.valrador.base;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.glide.ImageCatchUtil;

/**
 * 类 描 述 : Application
 * Holds the logged-in user (never null: an empty bean until someone logs in), the JPush
 * registration id and the WeChat API that pay and login requests go through.
 */
public class BaseAppction extends Application {
    //登录用户
    public static LoginUserBean loginUserBean = new LoginUserBean();
    //极光推送注册ID
    public static String JPushRegisterID;
    //微信
    public static IWXAPI iwxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        // The user saved by the last login; an empty bean when no one is logged in.
        loginUserBean = new UserDao(this).findLoginUser();
        // The code names no WeChat app id: each PayReq carries the one the server sends.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        ImageCatchUtil.getInstance().init(this);
    }

    public void setLoginUserBean(LoginUserBean loginUserBean) {
        BaseAppction.loginUserBean = loginUserBean;
    }
}
