/*
 * Robolectric tests of the me section's list screens: my releases, including the rating of a
 * finished demand, my collections, my bids, and the activities joined. Users, demands, bids and
 * events are seeded on the stub server through TestUsers and ToolsUtil.initData() before a screen
 * is built. Each screen holds a TabLayout over a ViewPager, and the helpers list, rows and select
 * reach one page's RecyclerView and switch tabs. The tests wait on row counts, tap rows and check
 * the extras of the started detail intents. One test stops and restarts the stub server to cover a
 * page load that fails.
 */
package com.valrador.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrador.AppTestCase;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.activity.view.Actualize.ActivityActivityDetailsActivity;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.me.view.Actualize.MeIssueScoreActivity;
import com.valrador.me.view.Actualize.MeMyBiddingActivity;
import com.valrador.me.view.Actualize.MeMyCollectionActivity;
import com.valrador.me.view.Actualize.MeMyParticipateInActivity;
import com.valrador.me.view.Actualize.MeMyReleaseActivity;
import com.valrador.tools.ToolsUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MeListsTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A free ticket type with ten seats, reused wherever a seeded event needs tickets.
     */
    private static final PthTicketsBean FREE = new PthTicketsBean("免费票", "0", 10);

    /** The list of a tabbed me screen's page. */
    private static RecyclerView list(Activity screen, int position) {
        // Every tabbed me screen here uses the same ids, both for its pager and for the list
        // inside each page.
        return page(screen, R.id.me_my_Viewpager, position).findViewById(R.id.me_myBiddingRecy);
    }

    /**
     * The row count of one page's list, the usual wait condition below.
     */
    private static int rows(Activity screen, int position) {
        return count(list(screen, position));
    }

    /**
     * Selecting a tab is how these tests switch pages, except the joined-activities test, which
     * sets the pager directly once to cover a swipe.
     */
    private static void select(Activity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.me_my_TabLayout)).getTabAt(tab).select();
    }

    @Test
    public void myReleasesListDemandsAndActivitiesAndAFinishedDemandIsRatedOnce() throws Exception {
        String supplier = TestUsers.registered("13800005601").getPthUserNo();
        String me = TestUsers.loggedIn(app, "13800005602").getPthUserNo();
        // The first demand gets a chosen bid, which makes it the finished one that may be rated. A
        // second, open demand and one event follow.
        String finished = TestUsers.demand(me, "年会场地", "2099-01-01");
        TestUsers.bid(finished, supplier, me, true);
        TestUsers.demand(me, "发布会", "2099-02-01");
        TestUsers.event(me, "开放日", "北京市-北京市-东城区", "1", FREE);

        MeMyReleaseActivity screen = Robolectric.buildActivity(MeMyReleaseActivity.class).setup().get();
        // Page 0 lists the demands and page 1 the activities.
        waitFor(() -> rows(screen, 0) == 2 && rows(screen, 1) == 1);
        // The open demand sits in row 0 with its rating button hidden, and the finished one in row
        // 1 with the button shown.
        TextView open = row(list(screen, 0), 0).findViewById(R.id.home_demand_Pinjia);
        TextView rate = row(list(screen, 0), 1).findViewById(R.id.home_demand_Pinjia);
        assertEquals(View.GONE, open.getVisibility());
        assertEquals("去评价", rate.getText().toString());
        rate.performClick();
        Intent asked = started(screen);
        assertEquals(finished, asked.getStringExtra("pthOrNo"));

        // The score screen is built from the intent the rate button started, so it receives the
        // demand number.
        MeIssueScoreActivity score = Robolectric.buildActivity(MeIssueScoreActivity.class, asked).setup().get();
        View send = score.findViewById(R.id.TitleRightView_right);
        // The checks run in order: empty text is refused before a missing score is.
        send.performClick();
        assertEquals("您的评价内容不能为空", ShadowToast.getTextOfLatestToast());
        EditText text = score.findViewById(R.id.score_Text);
        text.setText("准时专业");
        send.performClick();
        assertEquals("您的打分不能低于1分哦", ShadowToast.getTextOfLatestToast());
        View stars = score.findViewById(R.id.score_RatingBar);
        // The looper is idled first, so the touch positions, taken as a share of the bar's width,
        // are computed after pending work has run.
        shadowOf(Looper.getMainLooper()).idle();
        // A down and an up at 70 percent of the bar's width. The level read back from the server
        // at the end is 4.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0)); // the fourth star
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
        // 51 characters are set to show that the field stops at 50. The text is then replaced, so
        // the comment saved is the short one.
        text.setText(new String(new char[51]).replace('\0', '好'));
        assertEquals(50, text.length()); // the field takes no more than the presenter allows
        text.setText("准时专业");
        send.performClick();
        waitFor(score::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The score screen returns RESULT_OK. That result is handed to the list screen by hand,
        // with the same intent, so it refreshes the row to its rated label.
        assertEquals(Activity.RESULT_OK, shadowOf(score).getResultCode());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已评价", text(list(screen, 0).getLayoutManager().findViewByPosition(1), R.id.home_demand_Pinjia));
        // The supplier's first page of evaluations holds the new one, with level 4.
        assertEquals(4, ToolsUtil.initData().EvaluateList(supplier, 1).toBlocking().first().getData().get(0).getPthLevel());
    }

    @Test
    public void myCollectionsListBothKindsAndOpenTheirDetails() throws Exception {
        String owner = TestUsers.registered("13800005603").getPthUserNo();
        String me = TestUsers.loggedIn(app, "13800005604").getPthUserNo();
        String demand = TestUsers.demand(owner, "年会场地", "2099-01-01");
        String event = TestUsers.event(owner, "开放日", "北京市-北京市-东城区", "1", FREE);
        // One favourite per tab: the demand is added with add_active_coll and the event with
        // modifyHarvest.
        ToolsUtil.initData().add_active_coll(demand, me).toBlocking().first();
        ToolsUtil.initData().modifyHarvest(event, me, "1").toBlocking().first();

        MeMyCollectionActivity screen = Robolectric.buildActivity(MeMyCollectionActivity.class).setup().get();
        waitFor(() -> rows(screen, 0) == 1 && rows(screen, 1) == 1);
        tap(list(screen, 0), 0);
        Intent details = started(screen);
        assertEquals(ActivityDemandDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Demand details get the number in the pthOrNo extra, and activity details get it in
        // PthEventNo.
        assertEquals(demand, details.getStringExtra("pthOrNo"));
        select(screen, 1);
        tap(list(screen, 1), 0);
        details = started(screen);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(event, details.getStringExtra("PthEventNo"));
    }

    @Test
    public void myBidsAreSplitIntoUnderwayAndComplete() throws Exception {
        String owner = TestUsers.registered("13800005605").getPthUserNo();
        String me = TestUsers.loggedIn(app, "13800005606").getPthUserNo();
        // One demand with a chosen bid and one still open: page 0 lists both, page 1 only the open
        // one and page 2 only the completed one.
        TestUsers.bid(TestUsers.demand(owner, "已选定", "2099-01-01"), me, owner, true);
        String open = TestUsers.demand(owner, "竞标中", "2099-01-01");
        TestUsers.bid(open, me, owner, false);

        MeMyBiddingActivity screen = Robolectric.buildActivity(MeMyBiddingActivity.class).setup().get();
        // The adapter is checked first, so rows is never read from a list that has none yet.
        waitFor(() -> list(screen, 0).getAdapter() != null && rows(screen, 0) == 2);
        select(screen, 1);
        waitFor(() -> list(screen, 1).getAdapter() != null && rows(screen, 1) == 1);
        select(screen, 2);
        waitFor(() -> list(screen, 2).getAdapter() != null && rows(screen, 2) == 1);
        // The count is read again after a pause, to show it stays at one once all the tabs have
        // loaded.
        settle(200);
        assertEquals(1, rows(screen, 1));
        tap(list(screen, 1), 0);
        assertEquals(open, started(screen).getStringExtra("pthOrNo"));
    }

    @Test
    public void aNextPageOfBidsThatFailedComesWithTheNextPull() throws Exception {
        String owner = TestUsers.registered("13800005609").getPthUserNo();
        String me = TestUsers.loggedIn(app, "13800005610").getPthUserNo();
        // Twelve demands, each with a chosen bid. They are kept in a Runnable because the
        // restarted server must be seeded again.
        Runnable bids = () -> {
            for (int i = 0; i < 12; i++) {
                TestUsers.bid(TestUsers.demand(owner, "需求" + i, "2099-01-01"), me, owner, true);
            }
        };
        bids.run();
        MeMyBiddingActivity screen = Robolectric.buildActivity(MeMyBiddingActivity.class).setup().get();
        select(screen, 2);
        // The first page holds 10 of the 12.
        waitFor(() -> list(screen, 2).getAdapter() != null && rows(screen, 2) == 10);
        View tab = page(screen, R.id.me_my_Viewpager, 2);
        // With the server down, the pull for the second page fails and the tab shows its
        // no-network view.
        StubServer.stop();
        loadMore(tab.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> tab.findViewById(R.id.notNetWork).getVisibility() == View.VISIBLE);
        // the server is back, fresh: the same users and bids again, with the same numbers
        StubServer.start(StubServer.PORT);
        TestUsers.registered("13800005609");
        TestUsers.registered("13800005610");
        bids.run();
        // The next pull asks again for the page that failed. The list then grows to 12, and the
        // no-network view is hidden.
        loadMore(tab.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> rows(screen, 2) == 12);
        assertEquals(View.GONE, tab.findViewById(R.id.notNetWork).getVisibility());
    }

    @Test
    public void eachTabOfActivitiesIJoinedListsItsOwnStatus() throws Exception {
        String owner = TestUsers.registered("13800005607").getPthUserNo();
        String me = TestUsers.loggedIn(app, "13800005608").getPthUserNo();
        TestUsers.join(me, TestUsers.event(owner, "开放日", "北京市-北京市-东城区", "1", FREE));
        // a city the activity tab posted is left on the event bus
        EventBus.getDefault().postSticky("深圳市");

        // The sticky city differs from the event's city, yet the joined event still appears, so
        // these lists are not filtered by it.
        MeMyParticipateInActivity screen = Robolectric.buildActivity(MeMyParticipateInActivity.class).setup().get();
        waitFor(() -> rows(screen, 0) == 1);
        ((ViewPager) screen.findViewById(R.id.me_my_Viewpager)).setCurrentItem(2); // a swipe
        // No joined event has page 2's status, so that page shows its empty view and its list
        // stays at zero rows.
        waitFor(() -> page(screen, R.id.me_my_Viewpager, 2).findViewById(R.id.notData).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(screen, 2));
        select(screen, 1);
        waitFor(() -> rows(screen, 1) == 1);
        tap(list(screen, 1), 0);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
