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
import com.valrador.adapter.FragmentPageAdapter;
import com.valrador.me.view.Actualize.MeIssueScoreActivity;
import com.valrador.me.view.Actualize.MeMyBiddingActivity;
import com.valrador.me.view.Actualize.MeMyCollectionActivity;
import com.valrador.me.view.Actualize.MeMyParticipateInActivity;
import com.valrador.me.view.Actualize.MeMyReleaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MeListsTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A page of a tabbed me screen. */
    private static View view(Activity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.me_my_Viewpager);
        return ((FragmentPageAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView page(Activity screen, int position) {
        return view(screen, position).findViewById(R.id.me_myBiddingRecy);
    }

    private static int rows(Activity screen, int position) {
        return page(screen, position).getAdapter().getItemCount();
    }

    private static void select(Activity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.me_my_TabLayout)).getTabAt(tab).select();
    }

    @Test
    public void myReleasesListDemandsAndActivitiesAndAFinishedDemandIsRatedOnce() throws Exception {
        String supplier = MeData.user("13800005601");
        String me = TestUsers.loggedIn(app, "13800005602").getPthUserNo();
        String finished = MeData.demand(me, "年会场地", "2099-01-01");
        MeData.bid(finished, supplier, me, true);
        MeData.demand(me, "发布会", "2099-02-01");
        MeData.event(me, "开放日", "2099-01-01", "2099-01-02");

        MeMyReleaseActivity screen = Robolectric.buildActivity(MeMyReleaseActivity.class).setup().get();
        waitFor(() -> rows(screen, 0) == 2 && rows(screen, 1) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView open = page(screen, 0).getLayoutManager().findViewByPosition(0).findViewById(R.id.home_demand_Pinjia);
        TextView rate = page(screen, 0).getLayoutManager().findViewByPosition(1).findViewById(R.id.home_demand_Pinjia);
        assertEquals(View.GONE, open.getVisibility());
        assertEquals("去评价", rate.getText().toString());
        rate.performClick();
        Intent asked = MeData.opened(screen);
        assertEquals(finished, asked.getStringExtra("pthOrNo"));

        MeIssueScoreActivity score = Robolectric.buildActivity(MeIssueScoreActivity.class, asked).setup().get();
        View send = score.findViewById(R.id.TitleRightView_right);
        send.performClick();
        assertEquals("您的评价内容不能为空", ShadowToast.getTextOfLatestToast());
        EditText text = score.findViewById(R.id.score_Text);
        text.setText("准时专业");
        send.performClick();
        assertEquals("您的打分不能低于1分哦", ShadowToast.getTextOfLatestToast());
        View stars = score.findViewById(R.id.score_RatingBar);
        shadowOf(Looper.getMainLooper()).idle();
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0)); // the fourth star
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
        text.setText(new String(new char[51]).replace('\0', '好'));
        assertEquals(50, text.length()); // the field takes no more than the presenter allows
        text.setText("准时专业");
        send.performClick();
        waitFor(score::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(score).getResultCode());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已评价", ((TextView) page(screen, 0).getLayoutManager().findViewByPosition(1).findViewById(R.id.home_demand_Pinjia)).getText().toString());
        assertEquals(4, MeData.RS.EvaluateList(supplier, 1).toBlocking().first().getData().get(0).getPthLevel());
    }

    @Test
    public void myCollectionsListBothKindsAndOpenTheirDetails() throws Exception {
        String owner = MeData.user("13800005603");
        String me = TestUsers.loggedIn(app, "13800005604").getPthUserNo();
        String demand = MeData.demand(owner, "年会场地", "2099-01-01");
        String event = MeData.event(owner, "开放日", "2099-01-01", "2099-01-02");
        MeData.RS.add_active_coll(demand, me).toBlocking().first();
        MeData.RS.modifyHarvest(event, me, "1").toBlocking().first();

        MeMyCollectionActivity screen = Robolectric.buildActivity(MeMyCollectionActivity.class).setup().get();
        waitFor(() -> rows(screen, 0) == 1 && rows(screen, 1) == 1);
        MeData.tap(page(screen, 0), 0);
        Intent details = MeData.opened(screen);
        assertEquals(ActivityDemandDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(demand, details.getStringExtra("pthOrNo"));
        select(screen, 1);
        MeData.tap(page(screen, 1), 0);
        details = MeData.opened(screen);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(event, details.getStringExtra("PthEventNo"));
    }

    @Test
    public void myBidsAreSplitIntoUnderwayAndComplete() throws Exception {
        String owner = MeData.user("13800005605");
        String me = TestUsers.loggedIn(app, "13800005606").getPthUserNo();
        MeData.bid(MeData.demand(owner, "已选定", "2099-01-01"), me, owner, true);
        String open = MeData.demand(owner, "竞标中", "2099-01-01");
        MeData.bid(open, me, owner, false);

        MeMyBiddingActivity screen = Robolectric.buildActivity(MeMyBiddingActivity.class).setup().get();
        waitFor(() -> page(screen, 0).getAdapter() != null && rows(screen, 0) == 2);
        select(screen, 1);
        waitFor(() -> page(screen, 1).getAdapter() != null && rows(screen, 1) == 1);
        select(screen, 2);
        waitFor(() -> page(screen, 2).getAdapter() != null && rows(screen, 2) == 1);
        settle(200);
        assertEquals(1, rows(screen, 1));
        MeData.tap(page(screen, 1), 0);
        assertEquals(open, MeData.opened(screen).getStringExtra("pthOrNo"));
    }

    @Test
    public void eachTabOfActivitiesIJoinedListsItsOwnStatus() throws Exception {
        String owner = MeData.user("13800005607");
        String me = TestUsers.loggedIn(app, "13800005608").getPthUserNo();
        MeData.join(me, MeData.event(owner, "开放日", "2099-01-01", "2099-01-02"));
        // a city the activity tab posted is left on the event bus
        EventBus.getDefault().postSticky("深圳市");

        MeMyParticipateInActivity screen = Robolectric.buildActivity(MeMyParticipateInActivity.class).setup().get();
        waitFor(() -> rows(screen, 0) == 1);
        ((ViewPager) screen.findViewById(R.id.me_my_Viewpager)).setCurrentItem(2); // a swipe
        waitFor(() -> view(screen, 2).findViewById(R.id.notData).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(screen, 2));
        select(screen, 1);
        waitFor(() -> rows(screen, 1) == 1);
        MeData.tap(page(screen, 1), 0);
        assertEquals(ActivityActivityDetailsActivity.class.getName(), MeData.opened(screen).getComponent().getClassName());
    }
}
