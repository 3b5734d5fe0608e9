package com.valrador.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrador.tools.ToolsUtil;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Server data made through the app's own requests, and a user's taps and pulls on the home screens. */
final class Home {

    private Home() {
    }

    /** A demand published as IssueDemandActivity sends it. */
    static void demand(String userNo, String city, String type, String title) {
        Map<String, Object> d = new HashMap<>();
        d.put("pthUserNo", userNo);
        d.put("pthTitle", title);
        d.put("pthText", title);
        d.put("pthCitity", city);
        d.put("pthTypeLx", type);
        d.put("pthNumber", "100人以下");
        d.put("pthStarttime", "2099-01-01");
        ToolsUtil.initData().add_active(d).toBlocking().first();
    }

    /** An activity with one ticket, published as IssueActivityActivity sends it (eventjson). */
    static void event(String userNo, String city, int pthClass, String theme) {
        String json = "[{\"pthUserNo\":\"" + userNo + "\",\"pthTheme\":\"" + theme + "\",\"pthAddressDq\":\"" + city
                + "\",\"pthClass\":\"" + pthClass + "\",\"pthStartTime\":\"2099-01-01 10:00\",\"pthEndTime\":\"2099-01-02 10:00\","
                + "\"pthTickets\":[{\"pthName\":\"门票\",\"pthSum\":100,\"pthMonery\":50}]}]";
        Map<String, okhttp3.RequestBody> parts = new HashMap<>();
        parts.put("eventjson", ToolsUtil.toRequestBudy(json));
        ToolsUtil.initData().add_Event(parts).toBlocking().first();
    }

    /** The view of the home tab's page of this class (the pages live in the activity's FragmentManager). */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** A list's row, scrolled into sight, as drawn after the next frame has laid the list out. */
    static View row(View list, int position) {
        ((RecyclerView) list).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((RecyclerView) list).getLayoutManager().findViewByPosition(position);
    }

    static String text(View list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A tap on a list's row, as RecyclerItemClickListener sees it (apart from the last tap: no double tap). */
    static void tap(View list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView recyclerView = (RecyclerView) list;
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls the content to its end and pulls up there, as a user asks for the next page. */
    static void loadMore(View refreshLayout) {
        SmartRefreshLayout layout = (SmartRefreshLayout) refreshLayout;
        View content = layout.getChildAt(0);
        if (content instanceof RecyclerView) {
            content.scrollBy(0, 1000000);
        } else {
            content.scrollTo(0, 1000000);
        }
        long t = SystemClock.uptimeMillis();
        int x = layout.getWidth() / 2, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y - k * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /** The next screen the activity started by class name, skipping requests without one (permissions). */
    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static String startedName(Activity activity) {
        Intent intent = started(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
