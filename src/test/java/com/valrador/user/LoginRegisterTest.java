/*
 * Robolectric tests of registration, password login, SMS-code login and password reset, plus
 * static helpers that AccountTest and WeChatLoginTest reuse. Some helpers call RequestService
 * directly and block on the first emission; others drive a screen and wait for its toast.
 * StubServer plays the backend, and lastSmsCode reads back the code it "sent" to a phone. Flows
 * that send a password or code end by checking that the request log holds no secret.
 */
package com.valrador.user;

import android.app.Activity;
import android.content.Intent;

import com.valrador.AppTestCase;
import com.valrador.R;
import com.valrador.base.BaseAppction;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.MD5Util;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.request.RequestService;
import com.valrador.user.view.Actualize.CompanyPerfectinfoActivity;
import com.valrador.user.view.Actualize.ForgetPwdActivity;
import com.valrador.user.view.Actualize.LoginActivity;
import com.valrador.user.view.Actualize.PhoneCodeLoginActivity;
import com.valrador.user.view.Actualize.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginRegisterTest extends AppTestCase {

    /** Registers as RegisterActivity's presenter does: the SMS code, then the password hashed. */
    static void register(String phone, String password) {
        // The SMS request must come first: the register call sends the code StubServer recorded
        // for that phone, along with the password hashed by MD5Util, as the app does.
        RequestService requestService = ToolsUtil.initData();
        requestService.addSMS(phone, "注册验证码短信").toBlocking().first();
        requestService.add_pth_register(phone, MD5Util.generateMD5(password), StubServer.lastSmsCode(phone), "UPHONE").toBlocking().first();
    }

    static int loginStatus(String phone, String password) {
        // Returns the raw login status, so tests can check both success (1001) and failure.
        return ToolsUtil.initData().pthLogin(phone, MD5Util.generateMD5(password), "UPHONE", "android", "").toBlocking().first().getStatus();
    }

    /** Logs in by password on LoginActivity. */
    static LoginActivity logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_userName, phone);
        type(login, R.id.login_userPwd, password);
        clickAndWaitForToast(login, R.id.login, "登录成功");
        return login;
    }

    static void clickAndWaitForToast(Activity activity, int id, final String toast) throws Exception {
        // Resetting first means the wait sees only a toast caused by this click, e.g. the two
        // clicks in a row that both show "请输入6-12的密码".
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks a link on the login screen and opens the screen it starts. */
    static <T extends Activity> T fromLogin(int link, Class<T> screen) {
        // A fresh login screen is built for each call; the started intent is checked for the
        // expected class before the target screen is built from it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The request log (each request's address) holds no password, SMS code or login token. */
    static void assertNoSecretInTheRequestLog() {
        // Scans every log message under the "REQ_STATE" tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("REQ_STATE")) {
            // (?s) lets "." match line breaks, and matches() must cover the whole message, hence
            // .* on both sides; the test is case-sensitive, so "userPassword=" matches but
            // "password=" does not.
            assertFalse(item.msg, item.msg.matches("(?s).*(Password|SMSCode|loginToken)=.*"));
        }
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        RegisterActivity activity = fromLogin(R.id.register_user, RegisterActivity.class);
        type(activity, R.id.register_phone, "13800000001");
        clickAndWaitForToast(activity, R.id.register_phonecode, "验证码已发送，请注意查收");
        // The code typed is the one StubServer recorded for this phone.
        type(activity, R.id.phoneCode, StubServer.lastSmsCode("13800000001"));
        type(activity, R.id.register_pwd, "secret1");
        type(activity, R.id.register_nextpwd, "secret1");
        clickAndWaitForToast(activity, R.id.register, "注册成功,请前往登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The password went out as its MD5 (lower-case hex), which now logs in.
        assertEquals(1001, ToolsUtil.initData().pthLogin("13800000001", "e5e86212b9af265ceaa0d65f329d0f32", "UPHONE", "android", "")
                .toBlocking().first().getStatus());
        assertNoSecretInTheRequestLog();
    }

    @Test
    public void registerRefusesBadInputAndAWrongCode() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // "12800000002" fails the phone-format check, so no code is requested and StubServer
        // records none for it.
        type(activity, R.id.register_phone, "12800000002");
        activity.findViewById(R.id.register_phonecode).performClick();
        settle(300);
        assertNull("no code for a bad number", StubServer.lastSmsCode("12800000002"));
        clickAndWaitForToast(activity, R.id.register, "请输入正确的手机格式");
        type(activity, R.id.register_phone, "13800000002");
        // With a valid phone, the next check is for the SMS code.
        clickAndWaitForToast(activity, R.id.register, "请输入您的手机验证码");
        type(activity, R.id.phoneCode, "000000");
        // Five characters and, below, thirteen are both refused, so accepted passwords are 6 to 12
        // characters long.
        type(activity, R.id.register_pwd, "12345");
        type(activity, R.id.register_nextpwd, "12345");
        clickAndWaitForToast(activity, R.id.register, "请输入6-12的密码");
        type(activity, R.id.register_pwd, "1234567890123");
        type(activity, R.id.register_nextpwd, "1234567890123");
        clickAndWaitForToast(activity, R.id.register, "请输入6-12的密码");
        type(activity, R.id.register_pwd, "secret1");
        type(activity, R.id.register_nextpwd, "secret2");
        // Mismatched passwords are refused before anything is sent.
        clickAndWaitForToast(activity, R.id.register, "您是输入的密码不一致，请确认后输入");
        type(activity, R.id.register_nextpwd, "secret1");
        clickAndWaitForToast(activity, R.id.register_phonecode, "验证码已发送，请注意查收");
        // Once a real code has been sent, the typed code is checked by the server and refused.
        clickAndWaitForToast(activity, R.id.register, "验证码错误");
        // None of the refused attempts started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensTheProfileOnce() throws Exception {
        register("13800000003", "secret1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.login_userName, "13800000003");
        type(activity, R.id.login_userPwd, "wrong11");
        clickAndWaitForToast(activity, R.id.login, "手机号或密码错误");
        // A failed login leaves the login flag unset.
        assertFalse(SharedpreferencesUtil.getisLogin(activity));

        type(activity, R.id.login_userPwd, "secret1");
        clickAndWaitForToast(activity, R.id.login, "登录成功");
        assertTrue(SharedpreferencesUtil.getisLogin(activity));
        // The stored user matches the in-memory login user, and its name is the phone number.
        LoginUserBean stored = new UserDao(activity).findLoginUser();
        assertEquals(BaseAppction.loginUserBean.getPthUserNo(), stored.getPthUserNo());
        assertEquals("13800000003", stored.getPthUserName());
        // The profile is not complete yet, so isIstrue is false and the login opens
        // CompanyPerfectinfoActivity.
        assertFalse(stored.isIstrue());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyPerfectinfoActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen receives the same user that was stored.
        assertEquals(stored.getPthUserNo(), ((LoginUserBean) next.getParcelableExtra("LoginUserBean")).getPthUserNo());

        // A later login on this device no longer opens the profile: the screen closes.
        LoginActivity again = logIn("13800000003", "secret1");
        // The second login starts no screen and finishes the login screen.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        register("13800000004", "secret1");
        PhoneCodeLoginActivity activity = fromLogin(R.id.phonecode_login, PhoneCodeLoginActivity.class);
        type(activity, R.id.phonecode_login_phone, "13800000004");
        clickAndWaitForToast(activity, R.id.phonecode_login_sendcode, "验证码已发送，请注意查收");
        String code = StubServer.lastSmsCode("13800000004");
        // The wrong code is always different from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(activity, R.id.phoneCode, "000000".equals(code) ? "111111" : "000000");
        clickAndWaitForToast(activity, R.id.login, "验证码错误");
        type(activity, R.id.phoneCode, code);
        clickAndWaitForToast(activity, R.id.login, "登录成功");
        assertTrue(SharedpreferencesUtil.getisLogin(activity));
        assertEquals(BaseAppction.loginUserBean.getPthUserNo(), new UserDao(activity).findLoginUser().getPthUserNo());
        // SMS-code login also opens the profile screen for a user who has not completed it.
        assertEquals(CompanyPerfectinfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNoSecretInTheRequestLog();
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        register("13800000005", "secret1");
        ForgetPwdActivity activity = fromLogin(R.id.forget_pwd, ForgetPwdActivity.class);
        type(activity, R.id.forgetphone, "13800000005");
        clickAndWaitForToast(activity, R.id.forgetSendCode, "验证码已发送，请注意查收");
        type(activity, R.id.forgetphoneCode, StubServer.lastSmsCode("13800000005"));
        type(activity, R.id.forgetPwd, "newpass1");
        type(activity, R.id.forgetnextPwd, "newpass1");
        clickAndWaitForToast(activity, R.id.submit, "密码修改成功，请从新登录");
        assertTrue(activity.isFinishing());
        // After the reset, the old password no longer logs in and the new one does.
        assertTrue(1001 != loginStatus("13800000005", "secret1"));
        assertEquals(1001, loginStatus("13800000005", "newpass1"));
        assertNoSecretInTheRequestLog();
    }
}
