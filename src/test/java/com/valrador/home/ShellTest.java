/*
 * Robolectric tests of the app's shell: HomeActivity's tab switching and double-back exit, its
 * publish popup's login and profile gates, the update check with its download, and AppManager's
 * ways of finishing activities. Each test builds real activities, then checks fragments, toasts,
 * dialogs, popups, started intents and finishing state. The update test changes the installed
 * version name in the shadow package manager between two launches, so the server's version first
 * matches and then differs.
 */
package com.valrador.home;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.base.AppManager;
import com.valrador.release.view.Actualize.IssueDemandActivity;
import com.valrador.tools.dialogUtil.ValraDorDialog;
import com.valrador.user.view.Actualize.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShellTest extends AppTestCase {

    /**
     * The application all activities here run in; it records popups and takes the login state.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tabsShowOneFragmentEachAndBackTwiceExits() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        int[] tabs = {R.id.home_activity_radio, R.id.home_supply_radio, R.id.home_me_radio, R.id.home_home_radio};
        String[] tags = {"activity", "supplier", "me", "home"};
        for (int k = 0; k < tabs.length; k++) {
            // After each tab click exactly one fragment, the one with the matching tag, is
            // visible. A fragment that was never added counts as not visible, and the tag is the
            // assertion's message.
            activity.findViewById(tabs[k]).performClick();
            settle(200);
            for (int j = 0; j < tags.length; j++) {
                Fragment fragment = fragments.findFragmentByTag(tags[j]);
                assertEquals(tags[j], j == k, fragment != null && fragment.isVisible());
            }
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only warns with a toast; the screen stays open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waiting past the 2 s window makes the next press count as a first press again; the press
        // right after it, inside the window, finishes the screen.
        settle(2100);
        ShadowToast.reset();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("a press after 2 s asks again", "再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishPopupAsksForLoginThenCertificationOrProfile() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Logged out, both publish buttons send the user to LoginActivity.
        activity.findViewById(R.id.home_issue).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.release_demand).performClick();
        assertEquals(LoginActivity.class.getName(), startedName(activity));
        popup.getContentView().findViewById(R.id.release_activity).performClick();
        assertEquals(LoginActivity.class.getName(), startedName(activity));

        // Logged in, neither certified nor with a completed profile (both forms open once they are:
        // the publish tests).
        TestUsers.loggedIn(activity, "13900000801");
        ShadowToast.reset();
        popup.getContentView().findViewById(R.id.release_demand).performClick();
        // A demand needs certification and an event needs a completed profile, each checked with
        // its own toast.
        assertEquals("请先到个人中心进行认证", ShadowToast.getTextOfLatestToast());
        popup.getContentView().findViewById(R.id.release_activity).performClick();
        assertEquals("请先到个人中心完善信息", ShadowToast.getTextOfLatestToast());
        // Neither refusal started a screen.
        assertNull(startedName(activity));
        popup.getContentView().findViewById(R.id.issue_colse).performClick();
        assertFalse(popup.isShowing());
    }

    /**
     * Returns the first ValraDorDialog that is still showing, or null; checking isShowing skips
     * dialogs dismissed earlier in the test.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ValraDorDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void anotherVersionOnTheServerOffersTheUpdateWhichFetchesItsFile() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Gives the first launch time to finish its check; with equal versions no dialog should
        // appear.
        settle(1000);
        assertNull("the server's version is this one", updateDialog());

        // Lowering the installed version name makes the second launch see another version on the
        // server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("当前检测到新版本，建议更新", text(dialog.getWindow().getDecorView(), R.id.dialog_Context));
        // The right button accepts: the dialog closes and the file is handed to DownloadManager.
        dialog.findViewById(R.id.dialog_Right).performClick();
        assertFalse(dialog.isShowing());

        // The system's DownloadManager fetches the file the update names, from this machine's server.
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request, so accepting starts one download and the first launch started none.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // The download is saved under a fixed file name.
        assertEquals("valrador.apk", shadowOf(request).getDestination().getLastPathSegment());
        assertEquals("http://www.apphost.example:8168/apk/2019/app.apk", shadowOf(request).getUri().toString());
    }

    @Test
    public void appManagerFinishesByInstanceByClassByCallerAndAll() throws Exception {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<IssueDemandActivity> second = Robolectric.buildActivity(IssueDemandActivity.class).setup();
        ActivityController<LoginActivity> third = Robolectric.buildActivity(LoginActivity.class).setup();
        AppManager manager = AppManager.getAppManager();
        // Closing by class finishes every open LoginActivity and leaves the other screen open.
        manager.finishActivity(LoginActivity.class);
        assertTrue(first.get().isFinishing());
        assertTrue(third.get().isFinishing());
        assertFalse(second.get().isFinishing());
        // A click listener's "this" closes the topmost open screen.
        ActivityController<LoginActivity> top = Robolectric.buildActivity(LoginActivity.class).setup();
        // The cast selects the Object overload. A plain Object isn't an activity, so the manager
        // finishes the topmost one, top, and the older screen stays open.
        manager.finishActivity((Object) new Object());
        assertTrue(top.get().isFinishing());
        assertFalse(second.get().isFinishing());
        // Given an activity, the same overload finishes that activity itself.
        manager.finishActivity((Object) second.get());
        assertTrue(second.get().isFinishing());
        ActivityController<LoginActivity> a = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<LoginActivity> b = Robolectric.buildActivity(LoginActivity.class).setup();
        // Finishes everything still open, here the two new screens.
        manager.finishAllActivity();
        assertTrue(a.get().isFinishing() && b.get().isFinishing());
    }
}
