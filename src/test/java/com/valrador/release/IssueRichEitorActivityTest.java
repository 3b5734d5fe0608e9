package com.valrador.release;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.valrador.AppTestCase;
import com.valrador.R;
import com.valrador.TestUsers;
import com.valrador.release.view.Actualize.IssueDemandActivity;
import com.valrador.release.view.Actualize.IssueRichEitorActivity;
import com.valrador.tools.richeditorUtil.ColorPickerView;
import com.valrador.tools.richeditorUtil.RichEditor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IssueRichEitorActivityTest extends AppTestCase {

    @Test
    @Config(qualifiers = "xhdpi")
    public void editorFormatsColoursInsertsAPictureAndSavesItsHtmlToTheForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestUsers.loggedIn(app, "13800001601");
        IssueDemandActivity form = Robolectric.buildActivity(IssueDemandActivity.class).setup().get();
        form.findViewById(R.id.companyActivityDetailsLayout).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        IssueRichEitorActivity editor = Robolectric.buildActivity(IssueRichEitorActivity.class, open).setup().get();
        RichEditor page = editor.findViewById(R.id.re_main_editor);
        // Robolectric has no browser engine: the test reports editor.html as loaded, as WebView does
        WebViewClient engine = shadowOf(page).getWebViewClient();
        engine.onPageFinished(page, "file:///android_asset/editor.html");
        // Advances the paused main looper so work queued once the page counts as loaded runs
        // before the first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertCommand(editor, page, R.id.button_bold, "javascript:RE.setBold();");
        // After a press the bold button shows the bold_ image, so the toolbar reflects the active
        // format.
        assertEquals(R.mipmap.bold_, shadowOf(((ImageView) editor.findViewById(R.id.button_bold)).getDrawable()).getCreatedFromResId());
        assertCommand(editor, page, R.id.button_italic, "javascript:RE.setItalic();");
        assertCommand(editor, page, R.id.button_underline, "javascript:RE.setUnderline();");
        assertCommand(editor, page, R.id.action_strikethrough, "javascript:RE.setStrikeThrough();");
        // Two presses of h1 give sizes 6 then 4, so that button switches between two sizes instead
        // of setting one.
        assertCommand(editor, page, R.id.button_h1, "javascript:RE.setFontSize('6');");
        assertCommand(editor, page, R.id.button_h1, "javascript:RE.setFontSize('4');");
        assertCommand(editor, page, R.id.button_h6, "javascript:RE.setFontSize('1');");

        // text colour: the panel opens and a touch on the colour bar's red picks red
        View panel = editor.findViewById(R.id.ll_main_color);
        assertEquals(View.GONE, panel.getVisibility());
        editor.findViewById(R.id.button_text_color).performClick();
        // The wait lets the panel finish growing before its visibility and height are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // it grows to its own height (measured in pixels), not to that times the density
        int shown = panel.getHeight();
        // Measuring with UNSPECIFIED yields the panel's natural pixel height, which the shown
        // height must equal.
        panel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(panel.getMeasuredHeight(), shown);
        ColorPickerView colours = editor.findViewById(R.id.cpv_main_color);
        // The touch below is placed at a seventh of the width, so a zero width would put it at x
        // 0.
        assertTrue(colours.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        colours.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, colours.getWidth() / 7f, 5, 0));
        colours.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, colours.getWidth() / 7f, 5, 0));
        assertEquals(Color.RED, ((ColorDrawable) editor.findViewById(R.id.button_text_color).getBackground()).getColor());
        // Compared ignoring case, so either case of hex digits passes.
        assertTrue("javascript:RE.setTextColor('#FF0000');".equalsIgnoreCase(shadowOf(page).getLastEvaluatedJavascript()));

        // a picture from the system picker goes in by its file path
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.button_image).performClick();
        Intent gallery = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = image("inline.jpg");
        // A file Uri makes the path the editor inserts equal picture.getPath().
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:RE.insertImage('" + picture.getPath() + "', '图片');", shadowOf(page).getLastEvaluatedJavascript());

        // what the page holds, as its script reports it; 保存 hands it to the form
        String html = "<b>年会</b><img src=\"" + picture.getPath() + "\" alt=\"图片\">";
        // Uri.encode lets the HTML's quotes and angle brackets travel in the URL; the exact match
        // checked after saving shows the editor decodes it without loss.
        engine.shouldOverrideUrlLoading(page, "re-callback://" + Uri.encode(html));
        // title_right is the 保存 button; saving finishes the editor with RESULT_OK and the HTML
        // under Details.
        editor.findViewById(R.id.title_right).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(html, shadowOf(editor).getResultIntent().getStringExtra("Details"));
        // The result returns to the form through the intent that opened the editor, as a real
        // return would.
        shadowOf(form).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("已编辑", text(form, R.id.companyActivityDetailsRadio));
    }

    /**
     * Presses one toolbar button, runs the main looper so the queued evaluation happens, then
     * compares the last script sent to the page. Only the latest script is kept, so each call
     * checks its own button alone.
     */
    private static void assertCommand(Activity editor, RichEditor page, int button, String script) {
        editor.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(script, shadowOf(page).getLastEvaluatedJavascript());
    }
}
