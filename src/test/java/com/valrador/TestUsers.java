package com.valrador;

import android.content.Context;

import com.valrador.base.BaseAppction;
import com.valrador.bean.BaseBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.request.RequestService;

import stubserver.StubServer;

/**
 * A user who registered with the code the SMS stand-in sent and logged in by password, stored as
 * LoginActivity stores a login (SQLite, BaseAppction, the isLogin flag): the start of the jobs
 * that need one. The password login itself is tested through LoginActivity.
 */
public final class TestUsers {

    public static final String PASSWORD = "abc123";

    private TestUsers() {
    }

    public static LoginUserBean loggedIn(Context context, String phone) {
        RequestService requestService = ToolsUtil.initData();
        requestService.addSMS(phone, "注册验证码短信").toBlocking().first();
        requestService.add_pth_register(phone, PASSWORD, StubServer.lastSmsCode(phone), "UPHONE").toBlocking().first();
        BaseBean<LoginUserBean> login = requestService.pthLogin(phone, PASSWORD, "UPHONE", "", "").toBlocking().first();
        LoginUserBean user = login.getData();
        new UserDao(context).insUserBean(user);
        BaseAppction.loginUserBean = user;
        SharedpreferencesUtil.isLogin(context, true);
        return user;
    }
}
