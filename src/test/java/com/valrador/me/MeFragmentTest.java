/*
 * Robolectric tests of the me tab that HomeActivity shows after a tap on its me radio button, run
 * against a stub server reached through ToolsUtil.initData(). Each test builds the home screen
 * through meTab, then drives views by id and checks texts, toasts, dialogs and started intents.
 * Follows, favourites and profile edits are written either to the server directly or through the
 * app's own screens, and the same home screen is paused and resumed so the tab reloads them. One
 * test stops the stub server and restarts it in a finally block, so later tests still find it on
 * StubServer.PORT.
 */
package com.valrador.me;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.me.view.Actualize.AboutPuttActivity;
import com.valrador.me.view.Actualize.MeMyDataActivity;
import com.valrador.me.view.Actualize.MeRenzhengActivity;
import com.valrador.me.view.Actualize.MeSettingActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.user.view.Actualize.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTestCase {
    /**
     * Application of the Robolectric runtime, passed to TestUsers and UserDao and used through its
     * shadow to grant permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a HomeActivity through its full setup, taps the me radio button and drains the main
     * looper, so the tab exists before the caller reads its views. The controller is returned so a
     * test can pause and resume that same activity.
     */
    private static ActivityController<HomeActivity> meTab() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.home_me_radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void profileSummaryShowsTheServersCountsOrLoginWhenLoggedOut() throws Exception {
        ActivityController<HomeActivity> controller = meTab();
        HomeActivity home = controller.get();
        settle(200);
        // With no stored login, the tab shows the login prompt, zero points and no VIP badge, and
        // the star tap leads to LoginActivity instead of a favourites list.
        assertEquals("登录/注册", text(home, R.id.me_login));
        assertEquals("积分:0", text(home, R.id.me_Jifen));
        assertEquals(View.GONE, home.findViewById(R.id.me_loginisVip).getVisibility());
        home.findViewById(R.id.me_star).performClick();
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());

        // logged in elsewhere, with one followed supplier and one favourite, back on the tab
        LoginUserBean user = TestUsers.loggedIn(app, "13800005501");
        // A second registered user is both the one followed and the owner of the favourited
        // demand, so each count below is exactly one.
        String other = TestUsers.registered("13800005502").getPthUserNo();
        ToolsUtil.initData().add_GuanZhu(other, user.getPthUserNo()).toBlocking().first();
        ToolsUtil.initData().add_active_coll(TestUsers.demand(other, "年会", "2099-01-01"), user.getPthUserNo()).toBlocking().first();
        // The data was added while the tab was already showing, so the counts are only expected
        // after this pause and resume of the same activity.
        controller.pause().resume();
        // the welcome notice is unread
        waitFor(() -> "1".equals(text(home, R.id.me_guanzuCount)) && "1".equals(text(home, R.id.me_starCount))
                && home.findViewById(R.id.me_loginisVip).getVisibility() == View.GONE && "签到".equals(text(home, R.id.me_SignRadio))
                && shadowOf(((ImageView) home.findViewById(R.id.me_msg)).getDrawable()).getCreatedFromResId() == R.mipmap.tongzhi);
        // With no company name set, the login field shows the number the user was logged in with.
        assertEquals("13800005501", text(home, R.id.me_login));
    }

    @Test
    public void dailySignInAddsOnePointOnce() throws Exception {
        // The login comes before meTab, so the tab starts with this user.
        TestUsers.loggedIn(app, "13800005503");
        HomeActivity home = meTab().get();
        settle(300);
        home.findViewById(R.id.me_Sign).performClick();
        waitFor(() -> "已签到".equals(text(home, R.id.me_SignRadio)));
        assertEquals("签到成功，积分+1", ShadowToast.getTextOfLatestToast());
        assertEquals("积分:1", text(home, R.id.me_Jifen));
        // A second tap on the same day is refused with a toast, and both the label and the point
        // count stay unchanged.
        home.findViewById(R.id.me_Sign).performClick();
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("积分:1", text(home, R.id.me_Jifen));
        // The stored login user in UserDao records the single sign-in, so it was kept locally as
        // well as shown.
        assertEquals(1, new UserDao(app).findLoginUser().getPthSignIn());
        // A fresh home screen reads the signed state back, so the sign-in outlives the activity
        // that made it.
        HomeActivity later = meTab().get();
        waitFor(() -> "已签到".equals(text(later, R.id.me_SignRadio)));
        assertEquals("积分:1", text(later, R.id.me_Jifen));
    }

    @Test
    public void contactUsDialsAndAboutOpens() throws Exception {
        HomeActivity home = meTab().get();
        RecyclerView menu = home.findViewById(R.id.me_Recy);
        // Menu position 4 is the contact entry. Its dialog shows the number with dashes, while the
        // dial intent below carries the digits only.
        tap(menu, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-0000-000", text(dialog.getWindow().getDecorView(), R.id.dialog_Context));
        // CALL_PHONE is granted before the dialog's left button is tapped, so the tap leads to the
        // dial intent checked below.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.dialog_Left).performClick();
        Intent dial = started(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // Position 5 opens the about screen, which is built from the very intent the tap started
        // so that its title can be checked.
        tap(menu, 5);
        AboutPuttActivity about = Robolectric.buildActivity(AboutPuttActivity.class, started(home)).setup().get();
        assertEquals("关于" + app.getString(R.string.app_name), text(about, R.id.TitleView_Name));
    }

    @Test
    public void editedProfileShowsOnTheMeTabAndOpensCertification() throws Exception {
        LoginUserBean user = TestUsers.loggedIn(app, "13800005504");
        ActivityController<HomeActivity> controller = meTab();
        HomeActivity home = controller.get();
        RecyclerView menu = home.findViewById(R.id.me_Recy);
        // Position 0 is certification. While the profile is incomplete, it only shows a toast
        // asking for the personal data first.
        tap(menu, 0);
        assertEquals("请先到个人中心完善信息", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.me_setting).performClick();
        // Each screen in the chain is built from the intent its predecessor started: settings
        // first, then the personal data form.
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class, started(home)).setup().get();
        settings.findViewById(R.id.setting_UserData).performClick();
        MeMyDataActivity form = Robolectric.buildActivity(MeMyDataActivity.class, started(settings)).setup().get();
        type(form, R.id.update_dataComName, "示例会展");
        type(form, R.id.update_dataJianjie, "专注年会");
        // A name and an introduction alone are not enough: the save is refused until a logo is
        // chosen.
        form.findViewById(R.id.TitleRightView_right).performClick();
        assertEquals("请填写你要修改的公司logo", ShadowToast.getTextOfLatestToast());
        // Camera and storage permissions are granted before the image tap. The album entry of the
        // popup is then chosen, and its result is answered with a local file.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.update_dataImageView).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.updatemodeAlbum).performClick();
        shadowOf(form).receiveResult(started(form), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("logo.jpg"))));
        form.findViewById(R.id.TitleRightView_right).performClick();
        waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Resuming the home screen refreshes the tab, which now shows the company name in place of
        // the login label.
        controller.pause().resume();
        assertEquals("示例会展", text(home, R.id.me_login));
        // The picture URL the server stored after the first save, kept to compare with the result
        // of the second save.
        String picture = ToolsUtil.initData().loadUserXX(user.getPthUserNo()).toBlocking().first().getData().getPthUserImg();

        // a later edit without a new picture keeps the one sent before
        MeMyDataActivity again = Robolectric.buildActivity(MeMyDataActivity.class).setup().get();
        // Built without an intent, this form gets only a new introduction before the save.
        type(again, R.id.update_dataJianjie, "专注年会与展会");
        again.findViewById(R.id.TitleRightView_right).performClick();
        waitFor(again::isFinishing);
        LoginUserBean saved = ToolsUtil.initData().loadUserXX(user.getPthUserNo()).toBlocking().first().getData();
        assertEquals("专注年会与展会", saved.getPthUserJianJie());
        assertEquals(picture, saved.getPthUserImg());

        // a completed profile may ask for certification
        tap(menu, 0);
        // With the profile now complete, the same menu row opens the identity dialog. Its left
        // button leads to certification as a client, passed in the type extra.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("选择认证身份", text(dialog.getWindow().getDecorView(), R.id.dialog_Context));
        dialog.findViewById(R.id.dialog_Left).performClick();
        Intent certification = started(home);
        assertEquals(MeRenzhengActivity.class.getName(), certification.getComponent().getClassName());
        assertEquals("甲方", certification.getStringExtra("type"));

        // a save without the server says so and keeps the form
        StubServer.stop();
        // The restart sits in finally, so a failed assertion here does not leave the stub server
        // down for the tests that follow.
        try {
            MeMyDataActivity offline = Robolectric.buildActivity(MeMyDataActivity.class).setup().get();
            offline.findViewById(R.id.TitleRightView_right).performClick();
            waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
            // When a save fails, the form stays open, so the entered data is not lost.
            assertFalse(offline.isFinishing());
        } finally {
            StubServer.start(StubServer.PORT);
        }
    }
}
