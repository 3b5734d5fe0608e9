/*
 * Checks the four pages of the home tab against the stub server. Each test seeds data through
 * TestUsers, opens HomeActivity on a page with showPage and finds that page's view by fragment
 * class with page. It then waits for the lists and clicks through to the intents they start. The
 * city chosen in the header with pickCity is saved and shared by the pages. Tests that need more
 * than ten news point the stub server at a changed copy of its data with moreNews, and usualData
 * clears that setting after every test.
 */
package com.valrador.home;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.home.view.Actualize.HomeActivityFragment;
import com.valrador.home.view.Actualize.HomeHotDemandListActivity;
import com.valrador.home.view.Actualize.HomeLocationActivity;
import com.valrador.home.view.Actualize.HomeMeetFragment;
import com.valrador.home.view.Actualize.HomeRecruitFragment;
import com.valrador.home.view.Actualize.HomeResourcesFragment;
import com.valrador.home.view.Actualize.HomeTypeActivityListActivity;
import com.valrador.home.view.Actualize.HomeTypeDemandListActivity;
import com.valrador.home.view.Actualize.MarvellousActivityActivity;
import com.valrador.home.view.Actualize.NewsDetailsActivity;
import com.valrador.home.view.Actualize.NewsinformationActivity;
import com.valrador.home.view.Actualize.TuijianCaseDetailsActivity;
import com.valrador.home.view.Actualize.ZanCaseDetailsActivity;
import com.valrador.me.view.Actualize.ActivityBugetTestActivity;
import com.valrador.me.view.Actualize.OpenMemberShipActivity;
import com.valrador.me.view.Actualize.UseragreementWebActivity;
import com.valrador.supplier.view.Actualize.SupplierListActivity;
import com.valrador.supplier.view.Actualize.SupplierpersonalhomepageActivity;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.user.view.Actualize.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomePagesTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each event here gets this single ticket at 50 with 100 places; the recruit page's details
     * intent passes 50 as the lowest price.
     */
    private static final PthTicketsBean TICKET = new PthTicketsBean("门票", "50", 100);

    /** Twelve news, more than one page of ten, so that paging them shows on the pages. */
    private static void moreNews() throws Exception {
        // Reads the stub data and puts nine news, M10 to M18, at the front of its news array by
        // replacing the array's opening. The comma after each entry joins it to the entries
        // already there. The pages then show ten news and twelve after one load.
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        StringBuilder news = new StringBuilder("\"news\": [");
        for (int k = 10; k < 19; k++) {
            news.append("{\"pthNewsId\": \"M").append(k).append("\", \"pthNewsTitle\": \"旧闻").append(k)
                    .append("\", \"pthNewsTime\": \"2018-01-").append(k).append(" 10:00:00\", \"pthNewsText\": \"<p>旧闻</p>\"},");
        }
        // The copy goes to a temporary file removed when the JVM exits, and the stub server is
        // pointed at it through the stubserver.data property and reset.
        Path file = Files.createTempFile("home-data", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.replace("\"news\": [", news).getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.data", file.toString());
        StubServer.reset();
    }

    @After
    public void usualData() {
        // Clearing the property leaves the next test on the default data unless it calls moreNews
        // itself.
        System.clearProperty("stubserver.data");
    }

    /** The view of the home tab's page of this class (the pages live in the home tab's child FragmentManager). */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // The pages are child fragments of the fragment tagged home, so the search runs there; the
        // first fragment of the class wins, and none fails the test.
        for (Fragment fragment : activity.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static HomeActivity showPage(int tab) throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.home_TabLayout);
        tabs.getTabAt(tab).select();
        // The pause gives the selected page time to appear before page() searches the fragments.
        settle(300);
        return activity;
    }


    /** Picks a city in HomeLocationActivity, started from the home header as the user does. */
    private static void pickCity(HomeActivity activity, String city) throws Exception {
        activity.findViewById(R.id.homeCityRadio).performClick();
        Intent intent = started(activity);
        HomeLocationActivity location = Robolectric.buildActivity(HomeLocationActivity.class, intent).setup().get();
        // The location screen must open showing the city already in the header.
        assertEquals("the city shown", text(activity, R.id.homeCityRadio), text(location, R.id.location_City));
        View cities = location.findViewById(R.id.location_Recy);
        // Six cities are offered; each row whose name matches is tapped, and the tap must finish
        // the location screen.
        waitFor(() -> count(cities) == 6);
        for (int k = 0; k < 6; k++) {
            if (text(row(cities, k), R.id.location_cityName).equals(city)) {
                tap(cities, k);
            }
        }
        assertTrue(location.isFinishing());
        settle(300);
    }

    @Test
    public void meetPageShowsTheServersContentAndOpensItsTargets() throws Exception {
        String owner = TestUsers.loggedIn(app, "13900000811").getPthUserNo();
        for (int k = 0; k < 4; k++) {
            TestUsers.demand(owner, "年会" + k, "2099-01-01", "北京市-北京市-东城区", "公司年会");
        }
        // Four demands are created while logged in, then the login flag is cleared so the page is
        // seen logged out.
        SharedpreferencesUtil.setIsLogin(app, false);
        HomeActivity activity = showPage(0);
        View meet = page(activity, HomeMeetFragment.class);
        View news = meet.findViewById(R.id.home_newsRecy), demands = meet.findViewById(R.id.home_newdemandRecy);
        ViewPager types = meet.findViewById(R.id.home_viewpager);
        // The page shows three news and three of the four demands, and the type pager needs its
        // adapter before its first grid is read.
        waitFor(() -> count(news) == 3 && count(demands) == 3 && types.getAdapter() != null);
        assertEquals(View.VISIBLE, meet.findViewById(R.id.meet_HotDemandLayout).getVisibility());

        GridView grid = (GridView) types.getChildAt(0);
        // The first grid holds eight types; the second type opens the demand list for 研讨会/论坛.
        assertEquals(8, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent intent = started(activity);
        assertEquals(HomeTypeDemandListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("研讨会/论坛", intent.getStringExtra("pthTypeLx"));

        // Each banner item is clicked and its started screen collected; together they open exactly
        // the budget test and the agreement page, in any order.
        Set<String> opened = new HashSet<>();
        ViewGroup banner = (ViewGroup) ((ViewGroup) meet.findViewById(R.id.homeBanner)).getChildAt(0);
        for (int k = 0; k < banner.getChildCount(); k++) {
            banner.getChildAt(k).performClick();
            opened.add(startedName(activity));
        }
        assertEquals(new HashSet<>(Arrays.asList(ActivityBugetTestActivity.class.getName(), UseragreementWebActivity.class.getName())), opened);
        // The fourth image opens a web page whose address is passed as Urlhtml.
        meet.findViewById(R.id.home_ImageView4).performClick();
        assertEquals("http://www.agreement-site.example:8168/服务协议/service.html", started(activity).getStringExtra("Urlhtml"));

        tap(news, 0);
        intent = started(activity);
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("N3", intent.getStringExtra("pthNewsId"));
        meet.findViewById(R.id.home_news).performClick();
        assertEquals(NewsinformationActivity.class.getName(), startedName(activity));
        meet.findViewById(R.id.home_newdemand).performClick();
        intent = started(activity);
        assertEquals(HomeHotDemandListActivity.class.getName(), intent.getComponent().getClassName());
        // The more-demands link passes pageRecord 4, matching the four demands created, while the
        // page itself shows three.
        assertEquals(4, intent.getIntExtra("pageRecord", 0));

        // Logged out, a demand and the membership ask for the login first.
        tap(demands, 0);
        assertEquals(LoginActivity.class.getName(), startedName(activity));
        meet.findViewById(R.id.open_Vip).performClick();
        assertEquals(LoginActivity.class.getName(), startedName(activity));
        // With the flag set again, the same tap opens the demand's details.
        SharedpreferencesUtil.setIsLogin(app, true);
        tap(demands, 0);
        assertEquals(ActivityDemandDetailsActivity.class.getName(), startedName(activity));
    }

    @Test
    public void activityPageFollowsASupplierAndKeepsTheChosenCityAndNewsPages() throws Exception {
        moreNews();
        String me = TestUsers.loggedIn(app, "13900000812").getPthUserNo();
        HomeActivity activity = showPage(1);
        pickCity(activity, "上海");
        View page = page(activity, HomeActivityFragment.class);
        View types = page.findViewById(R.id.home_activity_Recy), suppliers = page.findViewById(R.id.atcity_QualityRecy);
        View cases = page.findViewById(R.id.atcity_QualitycaseRecy), news = page.findViewById(R.id.home_newsRecy);
        // In 上海 the page shows two quality suppliers, two cases and the first ten of the twelve
        // news.
        waitFor(() -> count(suppliers) == 2 && count(cases) == 2 && count(news) == 10);
        loadMore(page.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> count(news) == 12);

        // The fifth type icon opens the supplier list for 媒体代理类.
        row(types, 4).findViewById(R.id.home_typeiconLay).performClick();
        Intent intent = started(activity);
        assertEquals(SupplierListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("媒体代理类", intent.getStringExtra("pthComType"));
        tap(cases, 0);
        intent = started(activity);
        assertEquals(TuijianCaseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("anlisBean"));

        View row = row(suppliers, 0);
        row.findViewById(R.id.quality_logo).performClick();
        intent = started(activity);
        assertEquals(SupplierpersonalhomepageActivity.class.getName(), intent.getComponent().getClassName());
        // The supplier's number taken from the homepage intent is later compared with the server's
        // follow list.
        String supplier = intent.getStringExtra("pthUserNo");
        // Following shows 关注成功, and the row, read again after the pause, relabels the button 已关注.
        row.findViewById(R.id.quality_Guanzu).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        settle(300);
        assertEquals("已关注", text(row(suppliers, 0), R.id.quality_Guanzu));
        assertEquals(supplier, ToolsUtil.initData().list_user_guanzhu(me, 1).toBlocking().first().getData().get(0).getPthUserNo());

        // The follow changes neither the saved city (a tab opened later re-posts the city it shows)
        // nor the news paging.
        activity.findViewById(R.id.home_supply_radio).performClick();
        settle(500);
        activity.findViewById(R.id.home_home_radio).performClick();
        // Back on the home tab, both the saved and the shown city are still 上海.
        assertEquals("上海", SharedpreferencesUtil.getlastCity(app));
        assertEquals("上海", text(activity, R.id.homeCityRadio));
        // After 上海 is picked again, a further load leaves the news at twelve, with none added or
        // lost.
        pickCity(activity, "上海");
        loadMore(page.findViewById(R.id.smartRefreshLayout));
        settle(1000);
        assertEquals(12, count(news));

        // A second click on the same button unfollows with 取消成功 and empties the server's follow
        // list.
        row(suppliers, 0).findViewById(R.id.quality_Guanzu).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ToolsUtil.initData().list_user_guanzhu(me, 1).toBlocking().first().getData().isEmpty());
    }

    @Test
    public void aChosenCityIsSavedAndThePagesReloadForIt() throws Exception {
        moreNews();
        String owner = TestUsers.loggedIn(app, "13900000813").getPthUserNo();
        TestUsers.demand(owner, "北京的年会", "2099-01-01", "北京市-北京市-东城区", "公司年会");
        TestUsers.demand(owner, "上海的年会", "2099-01-01", "上海市-上海市-黄浦区", "公司年会");
        TestUsers.event(owner, "北京的峰会", "北京市-北京市-东城区", "1", TICKET);
        TestUsers.event(owner, "上海的峰会", "上海市-上海市-黄浦区", "1", TICKET);
        // Tab 2 is the recruit page; the meet page is found too, so both fragments exist while it
        // is shown.
        HomeActivity activity = showPage(2);
        View meet = page(activity, HomeMeetFragment.class), recruit = page(activity, HomeRecruitFragment.class);
        View demands = meet.findViewById(R.id.home_newdemandRecy), events = recruit.findViewById(R.id.recruit_activitiesRecy);
        View news = recruit.findViewById(R.id.recruit_newsRecy);
        // Before a city is picked, the demands and events of both cities show, two of each.
        waitFor(() -> count(demands) == 2 && count(events) == 2 && count(news) == 10);
        loadMore(recruit.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> count(news) == 12);

        // Choosing 上海 updates the header and the saved city, and both pages reload to the one
        // demand and one event there.
        pickCity(activity, "上海");
        assertEquals("上海", text(activity, R.id.homeCityRadio));
        assertEquals("上海", SharedpreferencesUtil.getlastCity(app));
        waitFor(() -> count(demands) == 1 && count(events) == 1);
        assertEquals("上海的年会", text(row(demands, 0), R.id.home_demand_title));
        // The news keep their own paging.
        loadMore(recruit.findViewById(R.id.smartRefreshLayout));
        // The news are still twelve after the city change and another load.
        settle(1000);
        assertEquals(12, count(news));

        // A city saved before is the one shown at the next start.
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("上海", text(next, R.id.homeCityRadio));
    }

    @Test
    public void pagesThatFailedToLoadShowTheirContentOnceRequestsSucceed() throws Exception {
        // With the server stopped, the meet page shows its no-network view; the restart sits in
        // finally so a failed wait still leaves the server running for later tests.
        StubServer.stop();
        HomeActivity activity;
        try {
            activity = showPage(0);
            waitFor(() -> page(activity, HomeMeetFragment.class).findViewById(R.id.notNetWork).getVisibility() == View.VISIBLE);
        } finally {
            StubServer.start(StubServer.PORT);
        }
        // Once requests succeed, picking a city makes the refresh layout of each of the three
        // pages visible.
        pickCity(activity, "上海");
        for (Class<? extends Fragment> type : Arrays.asList(HomeMeetFragment.class, HomeActivityFragment.class, HomeRecruitFragment.class)) {
            View refresh = page(activity, type).findViewById(R.id.smartRefreshLayout);
            waitFor(() -> refresh.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void recruitPageListsCategoriesAndRecommendedActivities() throws Exception {
        String owner = TestUsers.loggedIn(app, "13900000814").getPthUserNo();
        TestUsers.event(owner, "创业沙龙", "北京市-北京市-东城区", "3", TICKET);
        HomeActivity activity = showPage(2);
        View recruit = page(activity, HomeRecruitFragment.class);
        ViewPager types = recruit.findViewById(R.id.recruit_viewpager);
        View events = recruit.findViewById(R.id.recruit_activitiesRecy);
        waitFor(() -> count(events) == 1 && types.getAdapter() != null);
        // The recruit pager's first grid holds four categories; the third opens the activity list
        // for 创业交流 with its class number 3.
        GridView grid = (GridView) types.getChildAt(0);
        assertEquals(4, grid.getAdapter().getCount());
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent intent = started(activity);
        assertEquals(HomeTypeActivityListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("创业交流", intent.getStringExtra("pthClassName"));
        assertEquals(3, intent.getIntExtra("pthClass", 0));

        // The recommended event opens its details with the publisher's number and the lowest
        // ticket price, 50, as mintmonery.
        tap(events, 0);
        intent = started(activity);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(owner, intent.getStringExtra("pthUserNo"));
        assertEquals(50.0, intent.getDoubleExtra("mintmonery", 0), 0);
        recruit.findViewById(R.id.recruit_activities).performClick();
        assertEquals(MarvellousActivityActivity.class.getName(), startedName(activity));
        // The user is logged in here, so the membership link opens the membership screen, where
        // the logged-out meet page led to login.
        recruit.findViewById(R.id.open_Vip).performClick();
        assertEquals(OpenMemberShipActivity.class.getName(), startedName(activity));
    }

    @Test
    public void resourcesPageAppliesToASponsorOnceAndOpensCases() throws Exception {
        TestUsers.loggedIn(app, "13900000815");
        HomeActivity activity = showPage(3);
        View page = page(activity, HomeResourcesFragment.class);
        View sponsors = page.findViewById(R.id.resource_Recy), cases = page.findViewById(R.id.resource_SponsorshipCase);
        waitFor(() -> count(sponsors) == 4 && count(cases) == 3);
        // The swap button replaces the sponsors shown, which the change of the first row's name
        // reveals, and the list keeps four rows.
        String first = text(row(sponsors, 0), R.id.resourcessponsor_ComName);
        page.findViewById(R.id.resource_HuanRadio).performClick();
        waitFor(() -> !first.equals(text(row(sponsors, 0), R.id.resourcessponsor_ComName)));
        assertEquals(4, count(sponsors));

        // Tapping a sponsor row applies to it: the toast asks the user to wait to be contacted,
        // and the row's button, read after a pause, says 已申请.
        tap(sponsors, 1);
        waitFor(() -> "申请成功，请耐心等待工作人员联系".equals(ShadowToast.getTextOfLatestToast()));
        settle(200);
        assertEquals("已申请", text(row(sponsors, 1), R.id.resourcessponsor_Shenqing));

        // The third case opens its details with Z3 passed as pthAno.
        tap(cases, 2);
        Intent intent = started(activity);
        assertEquals(ZanCaseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Z3", intent.getStringExtra("pthAno"));
    }
}
