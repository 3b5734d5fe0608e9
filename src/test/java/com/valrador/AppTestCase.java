package com.valrador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valrador.adapter.FragmentPageAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, started on this machine (the hosts
 * the code names point here through stubs/hosts), with fresh server data for each test; and what
 * a user does on the screens: taps, pulls, typing, the pickers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(8168);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void resetServer() throws Exception {
        StubServer.reset();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Runs the main looper until the condition holds; requests run on Schedulers.io(). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }

    /** Runs the main looper for a while, for replies that change nothing visible. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** A list's row, scrolled into sight, as drawn after the next frame has laid the list out. */
    public static View row(View list, int position) {
        ((RecyclerView) list).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((RecyclerView) list).getLayoutManager().findViewByPosition(position);
    }

    /** A tap on a list's row, as RecyclerItemClickListener sees it, a pause after the last tap (no double tap). */
    public static void tap(View list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls the refresh layout's content to its end and pulls up there, as a user asks for the next page. */
    public static void loadMore(View refreshLayout) {
        ViewGroup layout = (ViewGroup) refreshLayout;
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

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The next screen the activity opened, permission requests passed over. */
    public static Intent started(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null && intent.getData() == null);
        return intent;
    }

    public static String startedName(Activity activity) {
        Intent intent = started(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The view of a pager's page. */
    public static View page(Activity screen, int pager, int index) {
        return ((FragmentPageAdapter) ((ViewPager) screen.findViewById(pager)).getAdapter()).getItem(index).getView();
    }

    /** The views of this class under the root, with this text where one is given (a NumberPicker's own parts left out). */
    public static <T extends View> List<T> views(View root, Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup && !(root instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type, text));
            }
        }
        return found;
    }

    /** The views of this class in the picker dialog shown last. */
    public static <T extends View> List<T> inPicker(Class<T> type) {
        return views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, null);
    }

    /** Turns the wheels of the picker shown last to the given positions, as a user does, and taps 确定. */
    public static void pick(int... positions) {
        List<NumberPicker> wheels = inPicker(NumberPicker.class);
        for (int i = 0; i < positions.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(positions[i]);
            NumberPicker.OnValueChangeListener linked = shadowOf(wheel).getOnValueChangeListener();
            if (linked != null) {
                linked.onValueChange(wheel, old, positions[i]);
            }
        }
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").get(0).performClick();
    }

    /** A picture in the gallery, as a file. */
    public static File image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
