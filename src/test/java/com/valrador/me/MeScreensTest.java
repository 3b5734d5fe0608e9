/*
 * Robolectric tests of the me section's other screens: certification as a client and as a
 * supplier, the message counts and paged demand notices, the settings with the image cache, the
 * feedback limits and the user agreement pages. Screens are built from the intents the previous
 * ones started, and inputs are typed, picked or returned through receiveResult. Results are
 * checked in toasts and view texts, and in what the stub server stored or returns through
 * ToolsUtil.initData(). The certification helper fills the whole form and adds all its pictures,
 * so both certification kinds start from the same state.
 */
package com.valrador.me;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.base.BaseAppction;
import com.valrador.me.view.Actualize.AboutPuttActivity;
import com.valrador.me.view.Actualize.MeMyDataActivity;
import com.valrador.me.view.Actualize.MeMyFeedBackActivity;
import com.valrador.me.view.Actualize.MeRenzhengActivity;
import com.valrador.me.view.Actualize.MeSettingActivity;
import com.valrador.me.view.Actualize.MeUpdateUserPwdActivity;
import com.valrador.me.view.Actualize.UseragreementActivity;
import com.valrador.me.view.Actualize.UseragreementWebActivity;
import com.valrador.me.view.Actualize.msg.MsgActivity;
import com.valrador.me.view.Actualize.msg.MsgDemandActivity;
import com.valrador.release.view.Actualize.IssueDemandActivity;
import com.valrador.tools.ToolsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeScreensTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A user's scroll to the end of a list, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // Pending main-looper work for the next 50 ms runs first. The large scroll then reaches
        // the end whatever the row height.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.scrollBy(0, 100000);
    }

    /** Fills the certification form and picks its three pictures from the album. */
    private MeRenzhengActivity certification(String type) throws Exception {
        // Storage permissions are granted before the form exists, so each picture tap starts the
        // album intent directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MeRenzhengActivity form = Robolectric.buildActivity(MeRenzhengActivity.class, new Intent().putExtra("type", type)).setup().get();
        assertEquals("认证" + type, text(form, R.id.TitleRightView_Name));
        // An empty form is refused with the company-name toast, the first field checked.
        form.findViewById(R.id.TitleRightView_right).performClick();
        assertEquals("请填写企业全称", ShadowToast.getTextOfLatestToast());
        // The ids and values pair by index: company, register code, legal person, operator name,
        // operator phone and card number.
        int[] fields = {R.id.renzheng_ComName, R.id.renzheng_RegisterCode, R.id.renzheng_legalPerson, R.id.OperateName, R.id.OperatePhone, R.id.OperateCardCode};
        String[] values = {"示例会展有限公司", "91440300MA5", "王五", "赵六", "13800005799", "440300199001011234"};
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], values[i]);
        }
        form.findViewById(R.id.OperateCardType).performClick();
        // Choice 0 of the card type picker, which the server later receives as the identity card
        // type.
        pick(0);
        int[] pictures = {R.id.renzheng_BusinessTup, R.id.OperateCard_ZhengMian, R.id.OperateCard_FanMian};
        for (int i = 0; i < pictures.length; i++) {
            form.findViewById(pictures[i]).performClick();
            Intent album = started(form);
            assertEquals(Intent.ACTION_PICK, album.getAction());
            // Each album answer is a distinct local file, so the three pictures are separate
            // uploads.
            shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("card" + i + ".jpg"))));
        }
        return form;
    }

    @Test
    public void certifiedAsClientTheUserMayPublishADemandAndAsSupplierIsListedInTheCategory() throws Exception {
        String me = TestUsers.loggedIn(app, "13800005701").getPthUserNo();
        MeRenzhengActivity form = certification("甲方");
        // For a client the category section is hidden, so the send needs no category.
        assertEquals(View.GONE, form.findViewById(R.id.RenzhengTypeLayout).getVisibility());
        form.findViewById(R.id.TitleRightView_right).performClick();
        waitFor(form::isFinishing);
        assertEquals("认证已通过", ShadowToast.getTextOfLatestToast());
        // The last certification row the stub server stored shows that the form's fields reached
        // it under these names.
        Map<String, Object> received = StubServer.lastRow("certifications");
        assertEquals(Arrays.asList("91440300MA5", "赵六", "身份证", "440300199001011234"), Arrays.asList(received.get("pthCePriseNumber"),
                received.get("pthCeOpename"), received.get("pthCeOpecardType"), received.get("pthCeOpecardNumber")));

        MeRenzhengActivity supplier = certification("乙方");
        supplier.findViewById(R.id.TitleRightView_right).performClick();
        // The supplier form is refused until a category is picked, then row 1 of the category list
        // is chosen.
        assertEquals("请选择你所属分类", ShadowToast.getTextOfLatestToast());
        row(supplier.findViewById(R.id.OperateTypeRecy), 1).findViewById(R.id.RenzhengRadio).performClick();
        supplier.findViewById(R.id.TitleRightView_right).performClick();
        waitFor(supplier::isFinishing);

        // HomeActivity reloads the stored user at its start (a certified supplier's bid: DemandDetailsTest)
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both certification levels read 3 once HomeActivity has reloaded the user, and only then
        // is the release popup used.
        waitFor(() -> BaseAppction.loginUserBean.getPthRenZhenJia() == 3 && BaseAppction.loginUserBean.getPthRenZhen() == 3);
        home.findViewById(R.id.home_issue).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.release_demand).performClick();
        assertEquals(IssueDemandActivity.class.getName(), startedName(home));
        // The supplier appears on the first page of the category queried here, the one chosen as
        // row 1 of the certification list.
        assertTrue(ToolsUtil.initData().list_user_ku("品牌设计类", 1).toBlocking().first().getData().stream().anyMatch(s -> me.equals(s.getPthUserNo())));
    }

    @Test
    public void messagesShowUnreadCountsAndPageThroughNotices() throws Exception {
        String me = TestUsers.loggedIn(app, "13800005704").getPthUserNo();
        // Twelve demands give twelve unread demand notices, two more than fit on one page.
        for (int i = 0; i < 12; i++) {
            TestUsers.demand(me, "需求" + i, "2099-01-01");
        }
        MsgActivity counts = Robolectric.buildActivity(MsgActivity.class).setup().get();
        waitFor(() -> "12".equals(text(counts, R.id.msg_demandText)));
        // The system count of 1 is the welcome notice. The activity and certification counts have
        // nothing to show, so their badges are hidden.
        assertEquals("1", text(counts, R.id.msg_sysText));
        assertEquals(View.GONE, counts.findViewById(R.id.msg_activityText).getVisibility());
        assertEquals(View.GONE, counts.findViewById(R.id.msg_renzhengText).getVisibility());

        counts.findViewById(R.id.msg_demandRadio).performClick();
        MsgDemandActivity notices = Robolectric.buildActivity(MsgDemandActivity.class, started(counts)).setup().get();
        RecyclerView list = notices.findViewById(R.id.msg_Recy);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The newest notice comes first: the one for the last demand published.
        assertEquals("您的需求「需求11」已发布", text(row(list, 0), R.id.msg_itemValue));
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // A second scroll at the end asks for a third page, which is empty. The app answers with a
        // toast, and the count stays unchanged.
        scrollToEnd(list);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
        // what has been listed is read
        assertEquals(0, ToolsUtil.initData().loadPushCount(me).toBlocking().first().getData().getEventCount());
    }

    @Test
    public void settingsShowAndClearTheImageCacheAndOpenTheirEntries() throws Exception {
        TestUsers.loggedIn(app, "13800005705");
        // A 2048-byte file in Glide's photo cache directory, shown by the settings screen as 2048
        // / 1024 = 2.0KB.
        File cache = Glide.getPhotoCacheDir(app);
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        assertEquals("2.0KB", text(settings, R.id.setting_KBText));
        settings.findViewById(R.id.setting_ClearKB).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button cancels, leaving both the size and the file in place.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0KB", text(settings, R.id.setting_KBText));
        settings.findViewById(R.id.setting_ClearKB).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button and a drained looper, the size reads zero and the cache
        // directory is empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.0KB", text(settings, R.id.setting_KBText));
        assertEquals(0, cache.listFiles().length);

        // Entries and screens pair by index. Each tap must start its screen, which is checked by
        // class name.
        int[] entries = {R.id.setting_UpdatePwd, R.id.setting_UserProtocol, R.id.setting_UserData, R.id.setting_FeedBack, R.id.setting_AboutPuTeihui};
        Class<?>[] screens = {MeUpdateUserPwdActivity.class, UseragreementActivity.class, MeMyDataActivity.class, MeMyFeedBackActivity.class, AboutPuttActivity.class};
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), startedName(settings));
        }
    }

    @Test
    public void feedbackIsRefusedEmptyOrOver300CharactersAndSentOtherwise() throws Exception {
        TestUsers.loggedIn(app, "13800005706");
        MeMyFeedBackActivity feedback = Robolectric.buildActivity(MeMyFeedBackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.feedBackText);
        View send = feedback.findViewById(R.id.TitleRightView_right);
        // The checks run in order: empty text first, then length.
        send.performClick();
        assertEquals("请写下您宝贵的建议", ShadowToast.getTextOfLatestToast());
        // Exactly 300 characters are accepted and 301 are refused, so the limit includes 300.
        String full = new String(new char[300]).replace('\0', '好');
        text.setText(full + "!");
        send.performClick();
        assertEquals("您的字数不能超过300字", ShadowToast.getTextOfLatestToast());
        text.setText(full);
        send.performClick();
        waitFor(feedback::isFinishing);
        assertEquals("感谢您宝贵的建议，我们将努力做到更好...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachUserAgreementOpensItsPageWhichTheServerServes() throws Exception {
        UseragreementActivity agreements = Robolectric.buildActivity(UseragreementActivity.class).setup().get();
        int[] rows = {R.id.ag_USER1, R.id.ag_USER2, R.id.ag_USER3, R.id.ag_USER4};
        // Each agreement row pairs by index with the page name its URL ends in.
        String[] pages = {"account", "evaluate", "service", "invoice"};
        for (int i = 0; i < rows.length; i++) {
            agreements.findViewById(rows[i]).performClick();
            Intent page = started(agreements);
            UseragreementWebActivity web = Robolectric.buildActivity(UseragreementWebActivity.class, page).setup().get();
            WebView view = web.findViewById(R.id.web_WebView);
            String url = shadowOf(view).getLastLoadedUrl();
            // The web screen loads exactly the URL passed in the Urlhtml extra, with JavaScript
            // enabled.
            assertEquals(page.getStringExtra("Urlhtml"), url);
            assertTrue(url, url.endsWith("/" + pages[i] + ".html"));
            assertTrue(view.getSettings().getJavaScriptEnabled());
        }
        // The list screen stays open after each row has opened its page.
        assertFalse(agreements.isFinishing());
    }
}
