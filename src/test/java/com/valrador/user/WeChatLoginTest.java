/*
 * Tests WeChat login through WXEntryActivity, fed with the intent WeChat would deliver, and the
 * screen that binds a phone to a new openid. weChatAnswer writes a SendAuth.Resp into extras,
 * together with the message fields and checksum the SDK checks. The tests vary the error code, the
 * auth code and the checksum. The server maps an auth code to an openid: an unknown openid leads
 * to the phone-binding screen, a bound one logs in and is stored, and a cancelled or mismatched
 * answer only closes the screen.
 */
package com.valrador.user;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valrador.AppTestCase;
import com.valrador.R;
import com.valrador.base.BaseAppction;
import com.valrador.bean.BaseBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.request.RequestService;
import com.valrador.user.view.Actualize.BiddingPhone_SetPwd_Activity;
import com.valrador.user.view.Actualize.CompanyPerfectinfoActivity;
import com.valrador.user.view.Actualize.LoginActivity;
import com.valrador.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.valrador.user.LoginRegisterTest.clickAndWaitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeChatLoginTest extends AppTestCase {

    /** What WeChat starts the app's WXEntryActivity with after the user answers SendAuth. */
    private static Intent weChatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The state is fixed; none of these tests varies it.
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        // Resp.toBundle writes the response fields into the extras in the form WXEntryActivity
        // reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp", app = "com.tencent.mm";
        // The checksum is computed from the same content string, SDK version 1 and package that
        // the intent carries, so it agrees with those extras; the forged case below replaces it.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", app)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, app));
    }

    @Test
    public void weChatLoginAnswerIsHandledByWXEntryActivity() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No WeChat app here: the SDK hands the request to no one.
        login.findViewById(R.id.weixin_login).performClick();
        // The WeChat button starts no activity here.
        assertNull(shadowOf(login).getNextStartedActivity());

        // WeChat's API (the stand-in's https listener) names the code's openid; no user has it yet,
        // so a phone is bound to it first.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(0, "authcode1")).setup().get();
        // The code-to-openid lookup is asynchronous, so the test waits for the screen to finish
        // before reading the intent it started.
        waitFor(entry::isFinishing);
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(BiddingPhone_SetPwd_Activity.class.getName(), bind.getComponent().getClassName());
        // The openid reaches the binding screen as an extra; the test reuses it to bind a phone.
        String openid = bind.getStringExtra("openid");
        assertFalse(SharedpreferencesUtil.getisLogin(entry));

        // Once a phone is bound to that openid, the same WeChat user logs in and is stored.
        RequestService requestService = ToolsUtil.initData();
        // Binds a phone to the openid directly through RequestService, after requesting an SMS
        // code so lastSmsCode has one to pass.
        requestService.addSMS("13800000031", "注册验证码短信").toBlocking().first();
        String userNo = requestService.add_pth_registerWeixin(openid, "13800000031", "secret1",
                StubServer.lastSmsCode("13800000031"), "WECHAT").toBlocking().first().getData().getPthUserNo();
        // The same auth code now resolves to an openid that has a user, so this answer logs in.
        WXEntryActivity known = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(0, "authcode1")).setup().get();
        waitFor(() -> SharedpreferencesUtil.getisLogin(known));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(userNo, BaseAppction.loginUserBean.getPthUserNo());
        assertEquals(userNo, new UserDao(known).findLoginUser().getPthUserNo());
        assertTrue(known.isFinishing());
        // A login from an already bound openid stores the user and closes the screen without
        // starting another one.
        assertNull(shadowOf(known).getNextStartedActivity());

        // A code WeChat refuses fails the login.
        ShadowToast.reset();
        // An empty auth code fails the login with "微信登录失败".
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(0, "")).setup();
        waitFor(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));

        // A cancelled authorization, or an intent WeChat did not send, only closes the screen.
        ShadowToast.reset();
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(-2, null)).setup().get();
        // Same answer as a valid one, but with a checksum that does not match the message extras.
        WXEntryActivity forged = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(0, "authcode2").putExtra("_mmessage_checksum", new byte[16])).setup().get();
        settle(300);
        assertTrue(cancelled.isFinishing() && forged.isFinishing());
        // The toasts were reset before both screens were built, so a null toast here means neither
        // screen showed one.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindAPhoneToAWeChatAccount() throws Exception {
        // An openid that no user has, so binding creates the account.
        String openid = "oTestOpenid000000000000000001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingPhone_SetPwd_Activity.class).putExtra("openid", openid);
        BiddingPhone_SetPwd_Activity activity = Robolectric.buildActivity(BiddingPhone_SetPwd_Activity.class, intent).setup().get();
        type(activity, R.id.bindPwd, "secret1");
        type(activity, R.id.bindnextPwd, "secret1");
        // Passwords are filled but the phone is empty, so submitting is refused.
        clickAndWaitForToast(activity, R.id.bindSub, "手机号码或密码,不能为空");
        type(activity, R.id.bindPhone, "1380000002");
        // Ten digits fail the format check before any code is sent.
        clickAndWaitForToast(activity, R.id.bindSendCode, "您填写的手机格式有误");
        type(activity, R.id.bindPhone, "13800000021");
        clickAndWaitForToast(activity, R.id.bindSendCode, "验证码已发送，请注意查收");
        type(activity, R.id.bindphoneCode, StubServer.lastSmsCode("13800000021"));
        type(activity, R.id.bindnextPwd, "secret2");
        // Mismatched passwords are refused even with a valid phone and code.
        clickAndWaitForToast(activity, R.id.bindSub, "您输入的密码两次不一致");
        type(activity, R.id.bindnextPwd, "secret1");
        // The success path is checked through the login flag, not a toast.
        activity.findViewById(R.id.bindSub).performClick();
        waitFor(() -> SharedpreferencesUtil.getisLogin(activity));
        LoginUserBean stored = new UserDao(activity).findLoginUser();
        assertEquals(BaseAppction.loginUserBean.getPthUserNo(), stored.getPthUserNo());
        // A new binding continues to the company profile screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyPerfectinfoActivity.class.getName(), next.getComponent().getClassName());
        // The openid now logs in (WXEntryActivity's last call), and the phone with the password.
        BaseBean<LoginUserBean> weChat = ToolsUtil.initData().pthLoginWeixin(openid, "", "WECHAT", "android", "").toBlocking().first();
        // Logging in with the openid, as WXEntryActivity does, now returns the user created by the
        // binding.
        assertEquals(stored.getPthUserNo(), weChat.getData().getPthUserNo());
        // The bound phone also logs in with the password set on the binding screen.
        assertEquals(1001, LoginRegisterTest.loginStatus("13800000021", "secret1"));
        // Neither the password nor the SMS code shows up in the request log.
        LoginRegisterTest.assertNoSecretInTheRequestLog();
    }
}
