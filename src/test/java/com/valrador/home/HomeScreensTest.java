/*
 * Robolectric tests that drive the home module's screens against the stub server: search and its
 * history, news articles, the category, hot and recommended lists, case details, the budget
 * estimate and the membership purchase. Each test seeds rows through TestUsers, starts a screen
 * with start, waits for the asynchronous loads, then checks views, toasts and the intents the
 * screen fires. Paging is driven with loadMore, and the end of a list shows up as the latest
 * toast. Tests that stop StubServer restart it on its fixed port in a finally block, so the tests
 * after them can still reach it.
 */
package com.valrador.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valrador.AppTestCase;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.bean.release.PthTicketsBean;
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
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreensTest extends AppTestCase {

    /**
     * The application Robolectric builds for this test; TestUsers.loggedIn and
     * SharedpreferencesUtil store their state in it, and screens started afterwards read that
     * state.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by every seeded event; its price "50" is what comes back as the maxtmonery extra 50.0
     * in the search test.
     */
    private static final PthTicketsBean TICKET = new PthTicketsBean("门票", "50", 100);

    /**
     * setup runs the screen through create, start and resume before get returns it. A null intent
     * stays null, so the screen gets Robolectric's default launch intent; a non-null one has its
     * component set to the screen class, so callers only need to add extras.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Fires the keyboard's search action on the edit box, the same path as pressing search on the
     * soft keyboard.
     */
    private static void search(HomeSearchActivity activity, String word) {
        EditText box = activity.findViewById(R.id.searcheEditKey);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Opens a field's picker, turns its wheel to the option and confirms. */
    private static void pick(Activity activity, int field, int option) {
        // The field's own click opens its picker, so the option can only be chosen after this
        // click.
        activity.findViewById(field).performClick();
        pick(option);
    }

    /**
     * One demand and one event are seeded, so the word 策划 matches only the demand and 晚会 only the
     * event, and each hit opens its own kind of details screen.
     */
    @Test
    public void searchOpensWhatItFindsAndKeepsTheNewestWordsFirst() throws Exception {
        String owner = TestUsers.loggedIn(app, "13900000821").getPthUserNo();
        TestUsers.demand(owner, "年会策划", "2099-01-01", "北京市-北京市-东城区", "公司年会");
        TestUsers.event(owner, "新年晚会", "北京市-北京市-东城区", "1", TICKET);
        HomeSearchActivity activity = start(HomeSearchActivity.class, null);
        // Before any search, and with no history, the notData view is the one shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notData).getVisibility());
        View results = activity.findViewById(R.id.searchResultRecy);
        search(activity, "策划");
        // The query runs asynchronously, so the test waits for the row instead of asserting
        // straight away.
        waitFor(() -> count(results) == 1);
        tap(results, 0);
        Intent intent = started(activity);
        assertEquals(ActivityDemandDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("pthOrNo").startsWith("D"));
        search(activity, "晚会");
        // Both searches yield one row, so the count can't show that the list was replaced; the
        // event's title view in row 0 can.
        waitFor(() -> row(results, 0).findViewById(R.id.findActivityTitle) != null);
        assertEquals(1, count(results));
        tap(results, 0);
        intent = started(activity);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(owner, intent.getStringExtra("pthUserNo"));
        // The event row passes its owner and its ticket price; 50.0 comes from TICKET's "50".
        assertEquals(50.0, intent.getDoubleExtra("maxtmonery", 0), 0);
        // Paging past the single hit adds nothing and raises the no-more-data toast.
        loadMore(activity.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(results));

        // The history: newest first, a word searched again moves to the front, 15 at most.
        for (int k = 1; k <= 17; k++) {
            search(activity, "词" + k);
        }
        // Trace: after 词1 to 词17 the capped list is 词17 down to 词3. Searching 词5 again moves it to
        // the front, giving 词5, 词17, 词16 … 词3 without a second 词5. That is still 15 rows, and row
        // 14 is 词3. The earlier words 策划 and 晚会 have dropped off the end.
        search(activity, "词5");
        // Lets pending work run before cancel finishes the screen.
        settle(500);
        activity.findViewById(R.id.searchCancel).performClick();
        assertTrue(activity.isFinishing());
        // A new instance still shows the history, so it is stored outside the first activity.
        HomeSearchActivity again = start(HomeSearchActivity.class, null);
        View history = again.findViewById(R.id.searchHisRecy);
        assertEquals(View.VISIBLE, again.findViewById(R.id.SearchLayout).getVisibility());
        assertEquals(15, count(history));
        assertEquals("词5", text(row(history, 0), R.id.homeSearchHisText));
        assertEquals("词17", text(row(history, 1), R.id.homeSearchHisText));
        assertEquals("词3", text(row(history, 14), R.id.homeSearchHisText));
        again.findViewById(R.id.searchClean).performClick();
        assertEquals(0, count(history));
        assertEquals(View.VISIBLE, again.findViewById(R.id.notData).getVisibility());
        // A third instance shows no history, so clearing it was stored as well.
        assertEquals(0, count(start(HomeSearchActivity.class, null).findViewById(R.id.searchHisRecy)));
    }

    @Test
    public void newsListOpensAnArticleWhoseNeighboursReloadIt() throws Exception {
        NewsinformationActivity list = start(NewsinformationActivity.class, null);
        View news = list.findViewById(R.id.NewsinformationRecy);
        // The stub server holds three articles.
        waitFor(() -> count(news) == 3);
        loadMore(list.findViewById(R.id.smartRefreshLayout));
        // A fixed wait rather than waitFor, because the test expects no change: paging adds
        // nothing to the three rows.
        settle(1000);
        assertEquals(3, count(news));
        // Row 1 is the second article, so its id N2 goes out as pthNewsId.
        tap(news, 1);
        Intent intent = started(list);
        assertEquals("N2", intent.getStringExtra("pthNewsId"));

        // The intent the list fired is passed to the details screen, so it gets exactly the extras
        // the list sent.
        NewsDetailsActivity details = start(NewsDetailsActivity.class, intent);
        waitFor(() -> "如何挑选活动供应商".equals(text(details, R.id.news_datails_Title)));
        assertEquals("发布时间 :2019-03-08 10:00:00", text(details, R.id.news_datails_Time));
        // The article body reaches the WebView through loadData, which the shadow records as its
        // last loaded data.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.news_datails_WebView)).getLastLoadData().data.contains("先看同类案例"));
        assertEquals("上一篇:发布需求的正确姿势", text(details, R.id.news_datails_last));
        // The next link loads the neighbouring article into the same screen; on the last article
        // the next link shows the no-more label.
        details.findViewById(R.id.news_datails_next).performClick();
        waitFor(() -> "年会策划的五个要点".equals(text(details, R.id.news_datails_Title)));
        assertEquals("下一篇:没有了", text(details, R.id.news_datails_next));
    }

    @Test
    public void listsByCategoryHotAndRecommendedPageToTheirEnds() throws Exception {
        String owner = TestUsers.loggedIn(app, "13900000822").getPthUserNo();
        // Eleven Beijing company-party demands plus one in Shanghai and one of another type. The
        // category list ends at 11 (a page of 10, then 1), so it keeps only the last city's rows
        // of the requested type.
        for (int k = 0; k < 11; k++) {
            TestUsers.demand(owner, "年会" + k, "2099-01-01", "北京市-北京市-东城区", "公司年会");
            TestUsers.event(owner, "演出" + k, "北京市-北京市-东城区", "2", TICKET);
        }
        TestUsers.demand(owner, "上海年会", "2099-01-01", "上海市-上海市-黄浦区", "公司年会");
        TestUsers.demand(owner, "答谢", "2099-01-01", "北京市-北京市-东城区", "答谢会");
        TestUsers.event(owner, "峰会", "北京市-北京市-东城区", "1", TICKET);
        // Set before any list starts, since the counts below depend on the Beijing filter.
        SharedpreferencesUtil.setLastCity(app, "北京");

        HomeTypeDemandListActivity demands = start(HomeTypeDemandListActivity.class, new Intent().putExtra("pthTypeLx", "公司年会"));
        View rows = demands.findViewById(R.id.TypeDemandRecy);
        waitFor(() -> count(rows) == 10);
        assertEquals("公司年会", text(demands, R.id.TitleView_Name));
        loadMore(demands.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> count(rows) == 11);
        loadMore(demands.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, count(rows));
        tap(rows, 0);
        assertEquals(ActivityDemandDetailsActivity.class.getName(), startedName(demands));

        HomeTypeActivityListActivity events = start(HomeTypeActivityListActivity.class,
                new Intent().putExtra("pthClassName", "行业峰会").putExtra("pthClass", 1));
        View eventRows = events.findViewById(R.id.TypeDemandRecy);
        waitFor(() -> count(eventRows) == 1);
        assertEquals("行业峰会", text(events, R.id.TitleView_Name));
        tap(eventRows, 0);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), startedName(events));

        // pageRecord 12 makes the hot list load all 12 Beijing party demands at once; tapping row
        // 11, the last, shows every row is bound.
        HomeHotDemandListActivity hot = start(HomeHotDemandListActivity.class, new Intent().putExtra("pageRecord", 12));
        View hotRows = hot.findViewById(R.id.HotDemandRecy);
        waitFor(() -> count(hotRows) == 12);
        tap(hotRows, 11);
        assertEquals(ActivityDemandDetailsActivity.class.getName(), startedName(hot));

        MarvellousActivityActivity recommended = start(MarvellousActivityActivity.class, null);
        View recommendedRows = recommended.findViewById(R.id.TypeDemandRecy);
        // All 12 events appear here: 10 on the first page and 2 after paging, whatever their
        // class.
        waitFor(() -> count(recommendedRows) == 10);
        loadMore(recommended.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> count(recommendedRows) == 12);
        tap(recommendedRows, 11);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), startedName(recommended));
    }

    /**
     * Logs in and seeds 12 Beijing demands and 12 events. The failure test calls it again after
     * the restart, because rows added while the server ran are gone.
     */
    private void twelveDemandsAndActivities() {
        String owner = TestUsers.loggedIn(app, "13900000824").getPthUserNo();
        for (int k = 0; k < 12; k++) {
            TestUsers.demand(owner, "年会" + k, "2099-01-01", "北京市-北京市-东城区", "公司年会");
            TestUsers.event(owner, "演出" + k, "北京市-北京市-东城区", "2", TICKET);
        }
    }

    @Test
    public void aNextPageThatFailsKeepsTheListAndComesWithTheNextPull() throws Exception {
        SharedpreferencesUtil.setLastCity(app, "北京");
        twelveDemandsAndActivities();
        HomeSearchActivity search = start(HomeSearchActivity.class, null);
        View results = search.findViewById(R.id.searchResultRecy);
        search(search, "年会");
        MarvellousActivityActivity recommended = start(MarvellousActivityActivity.class, null);
        View rows = recommended.findViewById(R.id.TypeDemandRecy);
        waitFor(() -> count(results) == 10 && count(rows) == 10);
        // Stopped only after both first pages have arrived, so only the second-page requests fail.
        StubServer.stop();
        try {
            loadMore(search.findViewById(R.id.smartRefreshLayout));
            loadMore(recommended.findViewById(R.id.smartRefreshLayout));
            settle(1000);
        } finally {
            StubServer.start(StubServer.PORT);
        }
        // A failed page doesn't swap the list for the no-network view; that view is for a first
        // load that fails.
        assertEquals(View.VISIBLE, recommended.findViewById(R.id.smartRefreshLayout).getVisibility());
        assertEquals(View.GONE, recommended.findViewById(R.id.notNetWork).getVisibility());
        // The restarted server has only its data file: the same rows again.
        twelveDemandsAndActivities();
        // This pull brings exactly the remaining 2 rows (10 + 2 = 12), so it fetches page 2 again
        // rather than skipping past the page that failed.
        loadMore(search.findViewById(R.id.smartRefreshLayout));
        loadMore(recommended.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> count(results) == 12 && count(rows) == 12);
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
        // The sponsored case is fetched from the server by its pthAno.
        ZanCaseDetailsActivity sponsored = start(ZanCaseDetailsActivity.class, new Intent().putExtra("pthAno", "Z2"));
        waitFor(() -> "高校音乐节赞助".equals(text(sponsored, R.id.casedetails_Title)));
        assertEquals("上海", text(sponsored, R.id.casedetails_City));
        assertEquals("手机品牌场地赞助", text(sponsored, R.id.casedetails_JianJie));
        // This screen loads its body with loadDataWithBaseURL, and the recommended one below uses
        // loadData, so each check uses the matching shadow getter.
        assertTrue(shadowOf((WebView) sponsored.findViewById(R.id.casedetails_WebView)).getLastLoadDataWithBaseURL().data.contains("五千人次"));

        // toBlocking().first() waits for the API's first emission. Element 0 of the Shanghai
        // recommended list becomes the anlisBean extra, so that screen shows it without a fetch of
        // its own.
        Intent intent = new Intent().putExtra("anlisBean", ToolsUtil.initData().listAnLiTuiJianAPP("上海").toBlocking().first().getData().get(0));
        TuijianCaseDetailsActivity passed = start(TuijianCaseDetailsActivity.class, intent);
        assertEquals("新品发布会", text(passed, R.id.casedetails_Title));
        assertEquals("上海", text(passed, R.id.casedetails_City));
        assertEquals("发布会/庆典", text(passed, R.id.caseType));
        assertEquals("30万", text(passed, R.id.casePrice));
        assertTrue(shadowOf((WebView) passed.findViewById(R.id.casedetails_WebView)).getLastLoadData().data.contains("场地搭建与媒体邀约"));
    }

    @Test
    public void budgetTestRefusesAMissingFieldAndEstimatesWithCases() throws Exception {
        ActivityBugetTestActivity activity = start(ActivityBugetTestActivity.class, null);
        // Gives the city list time to arrive before the address picker is opened.
        settle(500);
        // The fields are checked in order, address first then type, each with its own toast.
        activity.findViewById(R.id.test_btn).performClick();
        assertEquals("您的地点不能为空", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.test_address, 0);
        assertEquals("北京", text(activity, R.id.test_address));
        activity.findViewById(R.id.test_btn).performClick();
        assertEquals("您的类型不能为空", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.test_type, 1);
        pick(activity, R.id.test_number, 0);
        activity.findViewById(R.id.test_btn).performClick();
        // The type at option 1 with the number at option 0 is refused by the server's answer; the
        // price keeps 0万.
        waitFor(() -> "请选择活动类型和人数".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0万", text(activity, R.id.test_Price));

        // Option 2 is 100-300人, which the stub estimates at 15万 with one matching case shown
        // below.
        pick(activity, R.id.test_number, 2);
        assertEquals("100-300人", text(activity, R.id.test_number));
        activity.findViewById(R.id.test_btn).performClick();
        waitFor(() -> "15万".equals(text(activity, R.id.test_Price)));
        View cases = activity.findViewById(R.id.test_CaseRecy);
        assertEquals(View.VISIBLE, cases.getVisibility());
        assertEquals(1, count(cases));
    }

    @Test
    public void budgetTestCityPickerConfirmedBeforeTheCitiesArrivedPicksNothing() throws Exception {
        StubServer.stop();
        try {
            ActivityBugetTestActivity activity = start(ActivityBugetTestActivity.class, null);
            settle(300);
            pick(activity, R.id.test_address, 0);
            assertEquals("", text(activity, R.id.test_address));
        } finally {
            StubServer.start(StubServer.PORT);
        }
    }

    @Test
    public void membershipShowsTheStateAndPackagesAndStaysUnpaid() throws Exception {
        TestUsers.loggedIn(app, "13900000823");
        OpenMemberShipActivity activity = start(OpenMemberShipActivity.class, null);
        View packages = activity.findViewById(R.id.membership_BuyVipRecy);
        // The logged-in user isn't a member, and three packages load; row 2 is the twelve-month
        // one.
        waitFor(() -> count(packages) == 3 && "您当前未开通会员".equals(text(activity, R.id.membership_isVip)));
        assertEquals("立即开通", text(activity, R.id.membership_VipBtn));
        assertEquals("VIP12月", text(row(packages, 2), R.id.vip_ShipTitle));
        tap(packages, 2);
        // WeChat: the order's pay request goes to WeChat, which answers that the user cancelled.
        activity.findViewById(R.id.orderDetailsActivityPayWeixin).performClick();
        activity.findViewById(R.id.membership_VipBtn).performClick();
        // Gives the order request time to finish before WeChat's answer is delivered.
        settle(1000);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The answer is delivered by calling onResp on an entry activity that is only constructed,
        // never set up.
        Robolectric.buildActivity(WXPayEntryActivity.class).get().onResp(cancelled);
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        // Alipay: its SDK's answer is shown, and it isn't a payment.
        ShadowToast.reset();
        activity.findViewById(R.id.orderDetailsActivityPayZhifubao).performClick();
        activity.findViewById(R.id.membership_VipBtn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A new instance reloads the state from the server and still shows no membership, so
        // neither attempt paid.
        OpenMemberShipActivity again = start(OpenMemberShipActivity.class, null);
        waitFor(() -> "您当前未开通会员".equals(text(again, R.id.membership_isVip)));
    }
}
