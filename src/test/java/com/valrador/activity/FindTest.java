/*
 * Exercises the activity tab's two finders against demands and events seeded through TestUsers.
 * Each test opens the tab with activityTab and waits for the first page. It then sorts, filters
 * through the popup and taps a row to check the intent it starts. choose drives the popup's two
 * lists, tabs on the left and options on the right. titles and themes turn the adapters' beans
 * into ordered lists, so a whole result can be compared at once.
 */
package com.valrador.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.adapter.activity.ActivityActivityListAdapter;
import com.valrador.adapter.activity.ActivityDemandListAdapter;
import com.valrador.bean.activity.DemandBean;
import com.valrador.bean.me.MeActivityListBean;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.bean.user.LoginUserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity tab of HomeActivity: find demands (page 0) and find activities (page 1). */
public class FindTest extends AppTestCase {

    @Test
    public void findDemandsSortsFiltersByCityTypeAndHeadCountAndLoadsMoreToTheEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserBean owner = TestUsers.loggedIn(app, "13800009001");
        // These are eleven Beijing demands whose dates and budget lower bounds both grow with i: i
        // = 0 gets 1万-50万 and i = 10 gets 11万-50万, so either sort puts 北京10 first.
        for (int i = 0; i < 11; i++) {
            TestUsers.demand(owner.getPthUserNo(), "北京" + i, "2099-01-" + (10 + i), "北京市-北京市-东城区", "公司年会", "100人以下", (i + 1) + "万-50万");
        }
        // the values the publish form offers
        TestUsers.demand(owner.getPthUserNo(), "深圳会", "2099-01-01", "广东省-深圳市-南山区", "工作会", "800-1000人", "1万-5万");
        // Twelve demands in all, so the first page of ten leaves two for one more load.
        HomeActivity home = activityTab(app);
        RecyclerView list = home.findViewById(R.id.finddemand_Recy);
        ActivityDemandListAdapter rows = (ActivityDemandListAdapter) list.getAdapter();
        waitFor(() -> rows.getItemCount() == 10);

        // loadMore works on the list's parent view, not on the list itself.
        View pull = (View) list.getParent();
        loadMore(pull);
        waitFor(() -> rows.getItemCount() == 12);
        // A further load finds nothing: a toast reports no more data (暂无更多数据) and the count stays
        // at twelve.
        loadMore(pull);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows.getItemCount());

        // Sorting by budget reloads from the first page, so the count falls back to ten; 北京10
        // leads because its budget starts at 11万, the highest lower bound of all twelve.
        home.findViewById(R.id.finddemand_Yusuan).performClick();
        waitFor(() -> rows.getItemCount() == 10 && "北京10".equals(rows.getDemandBeans().get(0).getPthText()));
        // Sorting by time puts the latest date first: 北京10, then 北京9.
        home.findViewById(R.id.finddemand_Time).performClick();
        waitFor(() -> "北京10".equals(rows.getDemandBeans().get(0).getPthText()) && "北京9".equals(rows.getDemandBeans().get(1).getPthText()));

        // 深圳, then 工作会 and 800-1000人 in the filter popup
        home.findViewById(R.id.finddemand_screen).performClick();
        // The popup is taken as the latest one the application showed, and its two lists get a
        // pause to fill before choose taps them.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        settle(100);
        RecyclerView tabs = pop.findViewById(R.id.popwindow_activity_demand_TypeRecy), options = pop.findViewById(R.id.popwindow_activity_demand_Recy);
        // Tab 0 is the city, tab 1 the demand type and tab 2 the head count; only 深圳会 matches all
        // three, and the empty-list placeholder stays hidden.
        choose(tabs, options, 0, "深圳");
        choose(tabs, options, 1, "工作会");
        choose(tabs, options, 2, "800-1000人");
        pop.findViewById(R.id.screenconfirm).performClick();
        waitFor(() -> titles(rows).equals(java.util.Collections.singletonList("深圳会")));
        assertEquals(View.GONE, home.findViewById(R.id.notData).getVisibility());
        // reset, confirm: everything again
        home.findViewById(R.id.finddemand_screen).performClick();
        // pop still refers to the popup view from the first opening, and reset followed by confirm
        // brings back a first page of ten.
        pop.findViewById(R.id.screenReset).performClick();
        pop.findViewById(R.id.screenconfirm).performClick();
        waitFor(() -> rows.getItemCount() == 10);

        // The details intent carries the tapped demand's order number as pthOrNo.
        tap(list, 0);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityDemandDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(rows.getDemandBeans().get(0).getPthOrNo(), details.getStringExtra("pthOrNo"));
    }

    @Test
    public void findActivitiesSortsByPriceAndFiltersByCityAndClass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserBean owner = TestUsers.loggedIn(app, "13800009002");
        // Three events whose lowest ticket prices are 80, 30 and 0; only 深圳音乐 has two tickets, at
        // 30 and 60.
        TestUsers.event(owner.getPthUserNo(), "北京峰会", "北京市-北京市-东城区", "1", new PthTicketsBean("票", "80", 10));
        TestUsers.event(owner.getPthUserNo(), "深圳音乐", "广东省-深圳市-南山区", "2", new PthTicketsBean("普通", "30", 10), new PthTicketsBean("贵宾", "60", 10));
        TestUsers.event(owner.getPthUserNo(), "深圳峰会", "广东省-深圳市-福田区", "1", new PthTicketsBean("票", "0", 10));
        HomeActivity home = activityTab(app);
        home.findViewById(R.id.activity_findactivity).performClick();
        RecyclerView list = home.findViewById(R.id.findactivity_Recy);
        ActivityActivityListAdapter rows = (ActivityActivityListAdapter) list.getAdapter();
        waitFor(() -> rows.getItemCount() == 3);

        // The price sort orders by lowest ticket, cheapest first: 0, then 30, then 80.
        home.findViewById(R.id.activity_moneyRadio).performClick();
        waitFor(() -> themes(rows).equals(java.util.Arrays.asList("深圳峰会", "深圳音乐", "北京峰会")));

        home.findViewById(R.id.activity_screenRadio).performClick();
        // The window is kept so the test can check that confirm closes it.
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        View pop = window.getContentView();
        settle(100);
        RecyclerView tabs = pop.findViewById(R.id.popwindow_activity_demand_TypeRecy), options = pop.findViewById(R.id.popwindow_activity_demand_Recy);
        // Shenzhen plus 行业峰会 leaves only 深圳峰会, created with class "1"; 深圳音乐 has class "2".
        choose(tabs, options, 0, "深圳");
        choose(tabs, options, 1, "行业峰会");
        pop.findViewById(R.id.screenconfirm).performClick();
        waitFor(() -> themes(rows).equals(java.util.Collections.singletonList("深圳峰会")));
        assertTrue(!window.isShowing());

        // After switching to the time sort, the filter is opened again and only the class is
        // changed, to 文化娱乐; the result is 深圳音乐, created with class "2".
        home.findViewById(R.id.activity_timeRadio).performClick();
        home.findViewById(R.id.activity_screenRadio).performClick();
        choose(tabs, options, 1, "文化娱乐");
        pop.findViewById(R.id.screenconfirm).performClick();
        waitFor(() -> themes(rows).equals(java.util.Collections.singletonList("深圳音乐")));
        settle(100);
        // The row shows the lowest ticket as 30.0元起, while the intent passes the highest, 60, as
        // maxtmonery alongside the event number.
        assertEquals("30.0元起", text(list.getChildAt(0), R.id.findActivityPrice));
        tap(list, 0);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(rows.getActivityBeans().get(0).getPthEventNo(), details.getStringExtra("PthEventNo"));
        assertEquals(60.0, details.getDoubleExtra("maxtmonery", 0), 0);
    }

    /**
     * Builds HomeActivity, switches to the activity tab and returns once the demand list view can
     * be found; DemandDetailsTest uses it too.
     */
    static HomeActivity activityTab(Application app) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_activity_radio).performClick();
        waitFor(() -> home.findViewById(R.id.finddemand_Recy) != null);
        return home;
    }

    /** Picks the filter's tab on the left, then the option with this label on the right. */
    static void choose(RecyclerView tabs, RecyclerView options, int tab, String label) throws Exception {
        tap(tabs, tab);
        settle(50);
        // Options are matched on the text of each row's city_item_name and the first match is
        // tapped; a label with no row fails the test with an AssertionError.
        for (int i = 0; i < count(options); i++) {
            if (label.equals(text(row(options, i), R.id.city_item_name))) {
                tap(options, i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /**
     * Titles are kept in adapter order, so equals checks the order as well as the contents.
     */
    static List<String> titles(ActivityDemandListAdapter rows) {
        List<String> out = new ArrayList<>();
        for (DemandBean b : rows.getDemandBeans()) out.add(b.getPthText());
        return out;
    }

    static List<String> themes(ActivityActivityListAdapter rows) {
        List<String> out = new ArrayList<>();
        for (MeActivityListBean b : rows.getActivityBeans()) out.add(b.getPthTheme());
        return out;
    }
}
