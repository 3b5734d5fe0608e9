/*
 * Robolectric tests of account screens: completing the company profile with a camera or album
 * logo, skipping it, changing the password from settings, and the Me tab before and after logging
 * out. Users come from TestUsers or from the shared helpers in LoginRegisterTest, which also
 * supplies clickAndWaitForToast and the request-log check. After each flow the test compares what
 * the screens show with UserDao's stored login user and with what the server returns for that
 * user.
 */
package com.valrador.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.me.view.Actualize.MeSettingActivity;
import com.valrador.me.view.Actualize.MeUpdateUserPwdActivity;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.view.TitleRightView;
import com.valrador.user.view.Actualize.CompanyPerfectinfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import static com.valrador.user.LoginRegisterTest.assertNoSecretInTheRequestLog;
import static com.valrador.user.LoginRegisterTest.clickAndWaitForToast;
import static com.valrador.user.LoginRegisterTest.loginStatus;
import static com.valrador.user.LoginRegisterTest.register;
import static com.valrador.user.LoginRegisterTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /** The profile screen as the first login opens it, the camera and the storage allowed. */
    private static CompanyPerfectinfoActivity profileScreen(LoginUserBean user) {
        // Grants the camera and storage permissions up front, so the logo picker can start the
        // camera or album without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The user travels in the "LoginUserBean" extra, the same extra LoginRegisterTest checks
        // on the intent the first login starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyPerfectinfoActivity.class).putExtra("LoginUserBean", user);
        return Robolectric.buildActivity(CompanyPerfectinfoActivity.class, intent).setup().get();
    }

    @Test
    public void completeTheCompanyProfileWithACameraLogo() throws Exception {
        LoginUserBean user = TestUsers.loggedIn(RuntimeEnvironment.getApplication(), "13800000011");
        CompanyPerfectinfoActivity activity = profileScreen(user);
        type(activity, R.id.company_name, "阳光会展");
        // With a name but no logo, saving is refused first for the missing logo.
        clickAndWaitForToast(activity, R.id.upload, "公司logo不可为空");

        activity.findViewById(R.id.company_logoload).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's photo item starts the camera capture intent; the album item is covered by
        // the next test.
        popup.getContentView().findViewById(R.id.updatemodePhoto).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes the picture to the file behind the FileProvider Uri it was given
        // (file_paths.xml: "external" is the external storage root).
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri belongs to the app's FileProvider authority.
        assertEquals("com.valrador.fileprovider", output.getAuthority());
        // The Uri path starts with "/external/", which maps to the external storage root, so
        // stripping that prefix gives the file under that root that the camera would write.
        File picture = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        // The result carries no data intent, so the screen must read the picture from the file it
        // gave the camera.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // Handling the result closes the picker popup.
        assertFalse(popup.isShowing());

        // With a logo set, the next missing field reported is the company introduction.
        clickAndWaitForToast(activity, R.id.upload, "公司简介不能为空");
        type(activity, R.id.company_information, "会议与展览策划");
        // The save succeeds only once name, logo and introduction are all set, and then the screen
        // opens HomeActivity.
        clickAndWaitForToast(activity, R.id.upload, "保存成功");
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The local store and the server hold what was saved.
        LoginUserBean stored = new UserDao(activity).findLoginUser();
        LoginUserBean remote = ToolsUtil.initData().loadUserXX(user.getPthUserNo()).toBlocking().first().getData();
        assertEquals("阳光会展", stored.getPthUserName());
        assertEquals("会议与展览策划", stored.getPthUserJianJie());
        // After the save, the stored user's isIstrue flag is set.
        assertTrue(stored.isIstrue());
        assertEquals(remote.getPthUserImg(), stored.getPthUserImg());
        // The server's image path contains "/files/", meaning the logo was uploaded, and the local
        // store keeps the same path.
        assertTrue(remote.getPthUserImg().contains("/files/"));
        assertEquals("阳光会展", remote.getPthUserName());
    }

    @Test
    public void aLogoFromTheAlbumThenSkippingGoesHomeAndSendsNothing() throws Exception {
        LoginUserBean user = TestUsers.loggedIn(RuntimeEnvironment.getApplication(), "13800000012");
        CompanyPerfectinfoActivity activity = profileScreen(user);
        activity.findViewById(R.id.company_logoload).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.updatemodeAlbum).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(Environment.getExternalStorageDirectory(), "logo.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        // The album result carries a file Uri as its data, unlike the camera result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertFalse(popup.isShowing());
        // The picked logo is shown right away, before anything is saved.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.company_logo).getVisibility());

        TitleRightView title = activity.findViewById(R.id.title_View);
        // The right-hand title button skips the profile: it opens HomeActivity and finishes the
        // screen.
        title.findViewById(R.id.TitleRightView_right).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The server's isIstrue flag is still false, which shows that skipping sent no profile.
        assertFalse(ToolsUtil.initData().loadUserXX(user.getPthUserNo()).toBlocking().first().getData().isIstrue());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        // Registers and logs in through LoginRegisterTest's helpers, so the settings screens see a
        // logged-in user.
        register("13800000013", "secret1");
        logIn("13800000013", "secret1");

        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_UpdatePwd).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MeUpdateUserPwdActivity.class.getName(), next.getComponent().getClassName());
        // The password screen is built from the very intent the settings screen started.
        MeUpdateUserPwdActivity activity = Robolectric.buildActivity(MeUpdateUserPwdActivity.class, next).setup().get();
        type(activity, R.id.updateUserOldPwd, "wrong11");
        type(activity, R.id.updateUserNewPwd, "newpass1");
        // A wrong old password is refused and nothing is changed.
        clickAndWaitForToast(activity, R.id.updateUserSub, "原密码错误");
        type(activity, R.id.updateUserOldPwd, "secret1");
        clickAndWaitForToast(activity, R.id.updateUserSub, "密码修改成功，请从新登录");
        assertTrue(activity.isFinishing());
        // Status 1001 is the login success the tests check for: the old password no longer gets
        // it, the new one does.
        assertTrue(1001 != loginStatus("13800000013", "secret1"));
        assertEquals(1001, loginStatus("13800000013", "newpass1"));
        assertNoSecretInTheRequestLog();
    }

    @Test
    public void theMeTabShowsTheLoginUntilLogOut() throws Exception {
        TestUsers.loggedIn(RuntimeEnvironment.getApplication(), "13800000014");
        // The controller is kept so the home screen can be paused and later restarted around the
        // logout.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.home_me_radio).performClick();
        settle(200);
        assertEquals("13800000014", text(home, R.id.me_login));

        // Home is stopped while settings is in front.
        controller.pause().stop();
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_ExitLogin).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(SharedpreferencesUtil.getisLogin(settings));
        // After logout, findLoginUser still returns an object, but with no user number.
        assertNull(new UserDao(settings).findLoginUser().getPthUserNo());
        // Restarting and resuming home is when the Me tab shows the logged-out label.
        controller.restart().resume();
        assertEquals("登录/注册", text(home, R.id.me_login));
    }
}
