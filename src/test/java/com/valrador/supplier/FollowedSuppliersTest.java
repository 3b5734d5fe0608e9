/*
 * Checks the followed-suppliers screen against follows created through RequestService. The list is
 * reached from the me tab, shows the later follow first, and a tap opens that supplier's home page
 * with its number. Unfollowing is done by swiping a row open with raw touch events and tapping its
 * 删除 item, twice, until the empty view shows. After each unfollow the server's list is queried
 * again, so the screen and stored follows are compared.
 */
package com.valrador.supplier;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valrador.AppTestCase;
import com.valrador.HomeActivity;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.adapter.me.MeFollowSupplierCompanyAdapter;
import com.valrador.me.view.Actualize.MeFollowSupplierActivity;
import com.valrador.supplier.view.Actualize.SupplierpersonalhomepageActivity;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FollowedSuppliersTest extends AppTestCase {

    /** Swipes the row to the left, as a user opens its right-hand menu, and taps the menu's "删除". */
    private static void swipeDelete(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // The drag starts 20 px inside the row's right edge, at its vertical middle, so it begins
        // on the row itself.
        float x = row.getRight() - 20, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 25 px carry the finger 250 px left over 100 ms, and the lift at x - 250
        // ends the swipe there.
        for (int k = 1; k <= 10; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x - k * 25, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 250, y, 0));
        // A second on the main looper lets the menu finish opening before its 删除 item is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((View) views(row, TextView.class, "删除").get(0).getParent()).performClick();
    }

    @Test
    public void followedSuppliersOpenAndUnfollowBySwipe() throws Exception {
        String me = TestUsers.loggedIn(RuntimeEnvironment.getApplication(), "01393000001").getPthUserNo();
        RequestService requestService = ToolsUtil.initData();
        // S1 is followed before S2, and each call blocks until done, so both follows exist before
        // the screen loads.
        requestService.add_GuanZhu("S1", me).toBlocking().first();
        requestService.add_GuanZhu("S2", me).toBlocking().first();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_me_radio).performClick();
        waitFor(() -> home.findViewById(R.id.me_guanzu) != null);
        home.findViewById(R.id.me_guanzu).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MeFollowSupplierActivity.class.getName(), intent.getComponent().getClassName());
        MeFollowSupplierActivity activity = Robolectric.buildActivity(MeFollowSupplierActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.meFollowSupplierRecy);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The swipe list wraps the real adapter; getOriginAdapter reaches the bean list behind the
        // rows.
        MeFollowSupplierCompanyAdapter adapter = (MeFollowSupplierCompanyAdapter) ((SwipeAdapterWrapper) list.getAdapter()).getOriginAdapter();
        assertEquals("S2", adapter.getSupplierBeans().get(0).getPthUserNo());

        // Row 1 holds S1, so the started intent must carry S1 as pthUserNo.
        tap(list, 1);
        settle(100);
        Intent started = started(activity);
        assertEquals(SupplierpersonalhomepageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("S1", started.getStringExtra("pthUserNo"));

        swipeDelete(list, 0);
        waitFor(() -> "关注取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("S1", adapter.getSupplierBeans().get(0).getPthUserNo());
        // Querying the server's first page again proves the swipe unfollowed there too, not just
        // removed the row.
        assertEquals(1, requestService.list_user_guanzhu(me, 1).toBlocking().first().getData().size());

        // Clearing the toast keeps the next wait from passing on the first unfollow's message.
        ShadowToast.reset();
        swipeDelete(list, 0);
        waitFor(() -> "关注取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notData).getVisibility());
        assertEquals(0, requestService.list_user_guanzhu(me, 1).toBlocking().first().getData().size());
    }
}
