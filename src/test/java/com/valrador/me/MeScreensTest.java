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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeScreensTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the certification form and picks its three pictures from the album. */
    private MeRenzhengActivity certification(String type) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MeRenzhengActivity form = Robolectric.buildActivity(MeRenzhengActivity.class, new Intent().putExtra("type", type)).setup().get();
        assertEquals("认证" + type, text(form, R.id.TitleRightView_Name));
        form.findViewById(R.id.TitleRightView_right).performClick();
        assertEquals("请填写企业全称", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.renzheng_ComName, R.id.renzheng_RegisterCode, R.id.renzheng_legalPerson, R.id.OperateName, R.id.OperatePhone, R.id.OperateCardCode};
        String[] values = {"示例会展有限公司", "91440300MA5", "王五", "赵六", "13800005799", "440300199001011234"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        int[] pictures = {R.id.renzheng_BusinessTup, R.id.OperateCard_ZhengMian, R.id.OperateCard_FanMian};
        for (int i = 0; i < pictures.length; i++) {
            form.findViewById(pictures[i]).performClick();
            Intent album = MeData.opened(form);
            assertEquals(Intent.ACTION_PICK, album.getAction());
            shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(MeData.image(app, "card" + i + ".jpg"))));
        }
        return form;
    }

    @Test
    public void certifiedAsClientTheUserMayPublishADemand() throws Exception {
        TestUsers.loggedIn(app, "13800005701");
        HomeActivity before = Robolectric.buildActivity(HomeActivity.class).setup().get();
        before.findViewById(R.id.home_issue).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.release_demand).performClick();
        assertEquals("请先到个人中心进行认证", ShadowToast.getTextOfLatestToast());

        MeRenzhengActivity form = certification("甲方");
        assertEquals(View.GONE, form.findViewById(R.id.RenzhengTypeLayout).getVisibility());
        form.findViewById(R.id.TitleRightView_right).performClick();
        waitFor(form::isFinishing);
        assertEquals("认证已通过", ShadowToast.getTextOfLatestToast());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> BaseAppction.loginUserBean.getPthRenZhenJia() == 3);
        home.findViewById(R.id.home_issue).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.release_demand).performClick();
        assertEquals(IssueDemandActivity.class.getName(), MeData.opened(home).getComponent().getClassName());
    }

    @Test
    public void certifiedAsSupplierInACategoryTheUserMayBid() throws Exception {
        String owner = MeData.user("13800005702");
        String demand = MeData.demand(owner, "年会场地", "2099-01-01");
        String me = TestUsers.loggedIn(app, "13800005703").getPthUserNo();
        Intent open = new Intent().putExtra("pthOrNo", demand).putExtra("pthUserNo", owner);
        ActivityDemandDetailsActivity details = Robolectric.buildActivity(ActivityDemandDetailsActivity.class, open).setup().get();
        waitFor(() -> "年会场地".equals(text(details, R.id.demandDetails_Title)));
        details.findViewById(R.id.demandDetails_SignUp).performClick();
        assertEquals("请先认证供应商", ShadowToast.getTextOfLatestToast());

        MeRenzhengActivity form = certification("乙方");
        form.findViewById(R.id.TitleRightView_right).performClick();
        assertEquals("请选择你所属分类", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView categories = form.findViewById(R.id.OperateTypeRecy);
        categories.getLayoutManager().findViewByPosition(1).findViewById(R.id.RenzhengRadio).performClick();
        form.findViewById(R.id.TitleRightView_right).performClick();
        waitFor(form::isFinishing);

        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> BaseAppction.loginUserBean.getPthRenZhen() == 3);
        ActivityDemandDetailsActivity again = Robolectric.buildActivity(ActivityDemandDetailsActivity.class, open).setup().get();
        waitFor(() -> "年会场地".equals(text(again, R.id.demandDetails_Title)));
        again.findViewById(R.id.demandDetails_SignUp).performClick();
        waitFor(() -> "已报名".equals(text(again, R.id.demandDetails_SignUp)));
        assertTrue(MeData.RS.list_user_ku("品牌设计类", 1).toBlocking().first().getData().stream().anyMatch(s -> me.equals(s.getPthUserNo())));
    }

    @Test
    public void messagesShowUnreadCountsAndPageThroughNotices() throws Exception {
        String me = TestUsers.loggedIn(app, "13800005704").getPthUserNo();
        for (int i = 0; i < 12; i++) {
            MeData.demand(me, "需求" + i, "2099-01-01");
        }
        MsgActivity counts = Robolectric.buildActivity(MsgActivity.class).setup().get();
        waitFor(() -> "12".equals(text(counts, R.id.msg_demandText)));
        assertEquals("1", text(counts, R.id.msg_sysText));
        assertEquals(View.GONE, counts.findViewById(R.id.msg_activityText).getVisibility());
        assertEquals(View.GONE, counts.findViewById(R.id.msg_renzhengText).getVisibility());

        counts.findViewById(R.id.msg_demandRadio).performClick();
        MsgDemandActivity notices = Robolectric.buildActivity(MsgDemandActivity.class, MeData.opened(counts)).setup().get();
        RecyclerView list = notices.findViewById(R.id.msg_Recy);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("您的需求「需求11」已发布", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.msg_itemValue)).getText().toString());
        MeData.scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        MeData.scrollToEnd(list);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
        // what has been listed is read
        assertEquals(0, MeData.RS.loadPushCount(me).toBlocking().first().getData().getEventCount());
    }

    @Test
    public void settingsShowAndClearTheImageCacheAndOpenTheirEntries() throws Exception {
        TestUsers.loggedIn(app, "13800005705");
        File cache = Glide.getPhotoCacheDir(app);
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        assertEquals("2.0KB", text(settings, R.id.setting_KBText));
        settings.findViewById(R.id.setting_ClearKB).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0KB", text(settings, R.id.setting_KBText));
        settings.findViewById(R.id.setting_ClearKB).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.0KB", text(settings, R.id.setting_KBText));
        assertEquals(0, cache.listFiles().length);

        int[] entries = {R.id.setting_UpdatePwd, R.id.setting_UserProtocol, R.id.setting_UserData, R.id.setting_FeedBack, R.id.setting_AboutPuTeihui};
        Class<?>[] screens = {MeUpdateUserPwdActivity.class, UseragreementActivity.class, MeMyDataActivity.class, MeMyFeedBackActivity.class, AboutPuttActivity.class};
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), MeData.opened(settings).getComponent().getClassName());
        }
    }

    @Test
    public void feedbackIsRefusedEmptyOrOver300CharactersAndSentOtherwise() throws Exception {
        TestUsers.loggedIn(app, "13800005706");
        MeMyFeedBackActivity feedback = Robolectric.buildActivity(MeMyFeedBackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.feedBackText);
        View send = feedback.findViewById(R.id.TitleRightView_right);
        send.performClick();
        assertEquals("请写下您宝贵的建议", ShadowToast.getTextOfLatestToast());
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
    public void eachUserAgreementOpensItsPage() throws Exception {
        UseragreementActivity agreements = Robolectric.buildActivity(UseragreementActivity.class).setup().get();
        int[] rows = {R.id.ag_USER1, R.id.ag_USER2, R.id.ag_USER3, R.id.ag_USER4};
        String[] pages = {"account", "evaluate", "service", "invoice"};
        for (int i = 0; i < rows.length; i++) {
            agreements.findViewById(rows[i]).performClick();
            Intent page = MeData.opened(agreements);
            UseragreementWebActivity web = Robolectric.buildActivity(UseragreementWebActivity.class, page).setup().get();
            String url = shadowOf((WebView) web.findViewById(R.id.web_WebView)).getLastLoadedUrl();
            assertEquals(page.getStringExtra("Urlhtml"), url);
            assertTrue(url, url.endsWith("/" + pages[i] + ".html"));
        }
        assertFalse(agreements.isFinishing());
    }
}
