/*
 * Stand-in for the app's host (a device): the launcher's screens, drawn to PNG files.
 */
package apphost;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valrador.HomeActivity;
import com.valrador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launches HomeActivity as a user would, lets its start-up requests reach the server, opens each
 * bottom tab and the publish popup, and draws each screen into target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHostScreen {

    @Test
    public void launch() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(3000);
        shot(activity, "home");
        int[] tabs = {R.id.home_activity_radio, R.id.home_supply_radio, R.id.home_me_radio, R.id.home_home_radio};
        String[] names = {"activity", "supplier", "me", "home-again"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            settle(2000);
            shot(activity, names[i]);
        }
        activity.findViewById(R.id.home_issue).performClick();
        settle(500);
        System.out.println("publish popup open: " + (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
    }

    /** Runs the main looper while the requests on Schedulers.io() come back. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void shot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshots/" + name + ".png");
    }
}
