package com.valrador.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valrador.AppTestCase;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.home.view.Actualize.HomeHotDemandListActivity;
import com.valrador.home.view.Actualize.HomeSearchActivity;
import com.valrador.home.view.Actualize.HomeTypeActivityListActivity;
import com.valrador.home.view.Actualize.HomeTypeDemandListActivity;
import com.valrador.home.view.Actualize.MarvellousActivityActivity;
import com.valrador.home.view.Actualize.NewsDetailsActivity;
import com.valrador.home.view.Actualize.NewsinformationActivity;
import com.valrador.home.view.Actualize.TuijianCaseDetailsActivity;
import com.valrador.home.view.Actualize.ZanCaseDetailsActivity;
import com.valrador.me.view.Actualize.ActivityBugetTestActivity;
import com.valrador.me.view.Actualize.OpenMemberShipActivity;
import com.valrador.me.view.Actualize.UseragreementActivity;
import com.valrador.me.view.Actualize.UseragreementWebActivity;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreensTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void search(HomeSearchActivity activity, String word) {
        EditText box = activity.findViewById(R.id.searcheEditKey);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = find(((ViewGroup) view).getChildAt(k), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a field's picker, turns its wheel to the option and confirms. */
    private static void pick(Activity activity, int field, int option) {
        activity.findViewById(field).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(sheet, NumberPicker.class, null)).setValue(option);
        find(sheet, TextView.class, "确定").performClick();
    }

    @Test
    public void searchOpensWhatItFindsAndKeepsTheNewestWordsFirst() throws Exception {
        String owner = TestUsers.loggedIn(app, "13900000821").getPthUserNo();
        Home.demand(owner, "北京", "公司年会", "年会策划");
        Home.event(owner, "北京", 1, "新年晚会");
        HomeSearchActivity activity = start(HomeSearchActivity.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notData).getVisibility());
        View results = activity.findViewById(R.id.searchResultRecy);
        search(activity, "策划");
        waitFor(() -> Home.count(results) == 1);
        Home.tap(results, 0);
        Intent intent = Home.started(activity);
        assertEquals(ActivityDemandDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("pthOrNo").startsWith("D"));
        search(activity, "晚会");
        waitFor(() -> Home.row(results, 0).findViewById(R.id.findActivityTitle) != null);
        assertEquals(1, Home.count(results));
        Home.tap(results, 0);
        intent = Home.started(activity);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(owner, intent.getStringExtra("pthUserNo"));
        assertEquals(50.0, intent.getDoubleExtra("maxtmonery", 0), 0);
        Home.loadMore(activity.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Home.count(results));

        // The history: newest first, a word searched again moves to the front, 15 at most.
        for (int k = 1; k <= 17; k++) {
            search(activity, "词" + k);
        }
        search(activity, "词5");
        settle(500);
        activity.findViewById(R.id.searchCancel).performClick();
        assertTrue(activity.isFinishing());
        HomeSearchActivity again = start(HomeSearchActivity.class, null);
        View history = again.findViewById(R.id.searchHisRecy);
        assertEquals(View.VISIBLE, again.findViewById(R.id.SearchLayout).getVisibility());
        assertEquals(15, Home.count(history));
        assertEquals("词5", Home.text(history, 0, R.id.homeSearchHisText));
        assertEquals("词17", Home.text(history, 1, R.id.homeSearchHisText));
        assertEquals("词3", Home.text(history, 14, R.id.homeSearchHisText));
        again.findViewById(R.id.searchClean).performClick();
        assertEquals(0, Home.count(history));
        assertEquals(View.VISIBLE, again.findViewById(R.id.notData).getVisibility());
        assertEquals(0, Home.count(start(HomeSearchActivity.class, null).findViewById(R.id.searchHisRecy)));
    }

    @Test
    public void newsListOpensAnArticleWhoseNeighboursReloadIt() throws Exception {
        NewsinformationActivity list = start(NewsinformationActivity.class, null);
        View news = list.findViewById(R.id.NewsinformationRecy);
        waitFor(() -> Home.count(news) == 3);
        Home.loadMore(list.findViewById(R.id.smartRefreshLayout));
        settle(1000);
        assertEquals(3, Home.count(news));
        Home.tap(news, 1);
        Intent intent = Home.started(list);
        assertEquals("N2", intent.getStringExtra("pthNewsId"));

        NewsDetailsActivity details = start(NewsDetailsActivity.class, intent);
        waitFor(() -> "如何挑选活动供应商".equals(text(details, R.id.news_datails_Title)));
        assertEquals("发布时间 :2019-03-08 10:00:00", text(details, R.id.news_datails_Time));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.news_datails_WebView)).getLastLoadData().data.contains("先看同类案例"));
        assertEquals("上一篇:发布需求的正确姿势", text(details, R.id.news_datails_last));
        details.findViewById(R.id.news_datails_next).performClick();
        waitFor(() -> "年会策划的五个要点".equals(text(details, R.id.news_datails_Title)));
        assertEquals("下一篇:没有了", text(details, R.id.news_datails_next));
    }

    @Test
    public void listsByCategoryHotAndRecommendedPageToTheirEnds() throws Exception {
        String owner = TestUsers.loggedIn(app, "13900000822").getPthUserNo();
        for (int k = 0; k < 11; k++) {
            Home.demand(owner, "北京", "公司年会", "年会" + k);
            Home.event(owner, "北京", 2, "演出" + k);
        }
        Home.demand(owner, "上海", "公司年会", "上海年会");
        Home.demand(owner, "北京", "答谢会", "答谢");
        Home.event(owner, "北京", 1, "峰会");
        SharedpreferencesUtil.setLastCity(app, "北京");

        HomeTypeDemandListActivity demands = start(HomeTypeDemandListActivity.class, new Intent().putExtra("pthTypeLx", "公司年会"));
        View rows = demands.findViewById(R.id.TypeDemandRecy);
        waitFor(() -> Home.count(rows) == 10);
        assertEquals("公司年会", text(demands, R.id.TitleView_Name));
        Home.loadMore(demands.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> Home.count(rows) == 11);
        Home.loadMore(demands.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, Home.count(rows));
        Home.tap(rows, 0);
        assertEquals(ActivityDemandDetailsActivity.class.getName(), Home.startedName(demands));

        HomeTypeActivityListActivity events = start(HomeTypeActivityListActivity.class,
                new Intent().putExtra("pthClassName", "行业峰会").putExtra("pthClass", 1));
        View eventRows = events.findViewById(R.id.TypeDemandRecy);
        waitFor(() -> Home.count(eventRows) == 1);
        assertEquals("行业峰会", text(events, R.id.TitleView_Name));
        Home.tap(eventRows, 0);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), Home.startedName(events));

        HomeHotDemandListActivity hot = start(HomeHotDemandListActivity.class, new Intent().putExtra("pageRecord", 12));
        View hotRows = hot.findViewById(R.id.HotDemandRecy);
        waitFor(() -> Home.count(hotRows) == 12);
        Home.tap(hotRows, 11);
        assertEquals(ActivityDemandDetailsActivity.class.getName(), Home.startedName(hot));

        MarvellousActivityActivity recommended = start(MarvellousActivityActivity.class, null);
        View recommendedRows = recommended.findViewById(R.id.TypeDemandRecy);
        waitFor(() -> Home.count(recommendedRows) == 10);
        Home.loadMore(recommended.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> Home.count(recommendedRows) == 12);
        Home.tap(recommendedRows, 11);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), Home.startedName(recommended));
    }

    @Test
    public void withoutTheServerAListShowsTheNoNetworkView() throws Exception {
        StubServer.stop();
        try {
            NewsinformationActivity list = start(NewsinformationActivity.class, null);
            waitFor(() -> list.findViewById(R.id.notNetWork).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.findViewById(R.id.smartRefreshLayout).getVisibility());
        } finally {
            StubServer.start(StubServer.PORT);
        }
    }

    @Test
    public void caseDetailsShowTheServersCaseOrThePassedOne() throws Exception {
        ZanCaseDetailsActivity sponsored = start(ZanCaseDetailsActivity.class, new Intent().putExtra("pthAno", "Z2"));
        waitFor(() -> "高校音乐节赞助".equals(text(sponsored, R.id.casedetails_Title)));
        assertEquals("上海", text(sponsored, R.id.casedetails_City));
        assertEquals("手机品牌场地赞助", text(sponsored, R.id.casedetails_JianJie));
        assertTrue(shadowOf((WebView) sponsored.findViewById(R.id.casedetails_WebView)).getLastLoadData().data.contains("五千人次"));

        Intent intent = new Intent().putExtra("anlisBean", ToolsUtil.initData().listAnLiTuiJianAPP("上海").toBlocking().first().getData().get(0));
        TuijianCaseDetailsActivity passed = start(TuijianCaseDetailsActivity.class, intent);
        assertEquals("新品发布会", text(passed, R.id.casedetails_Title));
        assertEquals("上海", text(passed, R.id.casedetails_City));
        assertEquals("发布会/庆典", text(passed, R.id.caseType));
        assertEquals("30万", text(passed, R.id.casePrice));
    }

    @Test
    public void budgetTestRefusesAMissingFieldAndEstimatesWithCases() throws Exception {
        ActivityBugetTestActivity activity = start(ActivityBugetTestActivity.class, null);
        settle(500);
        activity.findViewById(R.id.test_btn).performClick();
        assertEquals("您的地点不能为空", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.test_address, 0);
        assertEquals("北京", text(activity, R.id.test_address));
        activity.findViewById(R.id.test_btn).performClick();
        assertEquals("您的类型不能为空", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.test_type, 1);
        pick(activity, R.id.test_number, 0);
        activity.findViewById(R.id.test_btn).performClick();
        waitFor(() -> "请选择活动类型和人数".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0万", text(activity, R.id.test_Price));

        pick(activity, R.id.test_number, 2);
        assertEquals("100-300人", text(activity, R.id.test_number));
        activity.findViewById(R.id.test_btn).performClick();
        waitFor(() -> "15万".equals(text(activity, R.id.test_Price)));
        View cases = activity.findViewById(R.id.test_CaseRecy);
        assertEquals(View.VISIBLE, cases.getVisibility());
        assertEquals(1, Home.count(cases));
    }

    @Test
    public void membershipShowsTheStateAndPackagesAndStaysUnpaid() throws Exception {
        TestUsers.loggedIn(app, "13900000823");
        OpenMemberShipActivity activity = start(OpenMemberShipActivity.class, null);
        View packages = activity.findViewById(R.id.membership_BuyVipRecy);
        waitFor(() -> Home.count(packages) == 3 && "您当前未开通会员".equals(text(activity, R.id.membership_isVip)));
        assertEquals("立即开通", text(activity, R.id.membership_VipBtn));
        Home.tap(packages, 2);
        // WeChat: the order's pay request goes to WeChat, which answers that the user cancelled.
        activity.findViewById(R.id.orderDetailsActivityPayWeixin).performClick();
        activity.findViewById(R.id.membership_VipBtn).performClick();
        settle(1000);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class).get().onResp(cancelled);
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        // Alipay: its SDK's answer is shown, and it isn't a payment.
        ShadowToast.reset();
        activity.findViewById(R.id.orderDetailsActivityPayZhifubao).performClick();
        activity.findViewById(R.id.membership_VipBtn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        OpenMemberShipActivity again = start(OpenMemberShipActivity.class, null);
        waitFor(() -> "您当前未开通会员".equals(text(again, R.id.membership_isVip)));
    }

    @Test
    public void agreementPagesLoadTheUrlsTheyAreGivenWhichTheServerServes() throws Exception {
        UseragreementActivity agreements = start(UseragreementActivity.class, null);
        for (int id : new int[]{R.id.ag_USER1, R.id.ag_USER2, R.id.ag_USER3, R.id.ag_USER4}) {
            agreements.findViewById(id).performClick();
            Intent intent = Home.started(agreements);
            String url = intent.getStringExtra("Urlhtml");
            UseragreementWebActivity page = start(UseragreementWebActivity.class, intent);
            WebView web = page.findViewById(R.id.web_WebView);
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
            assertEquals(url, 200, ((HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection()).getResponseCode());
        }
    }
}
