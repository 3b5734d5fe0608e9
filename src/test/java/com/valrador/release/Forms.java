package com.valrador.release;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valrador.HomeActivity;
import com.valrador.base.BaseAppction;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.ToolsUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.valrador.AppTestCase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the publish tests do as a user would: the user's state, typing, and the picker dialogs. */
final class Forms {

    private Forms() {
    }

    /** Certifies the user as 甲方 the way MeRenzhengActivity sends it; HomeActivity then refreshes the stored user (loadUserXX). */
    static HomeActivity certifiedClientHome(Application app, LoginUserBean user) throws Exception {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("pthUserNo", ToolsUtil.toRequestBudy(user.getPthUserNo()));
        parts.put("pthCeComname", ToolsUtil.toRequestBudy("示例会展有限公司"));
        parts.put("pthCePrisePeople", ToolsUtil.toRequestBudy("王五"));
        for (int i = 1; i <= 3; i++) {
            File image = image(app, "card" + i + ".jpg");
            parts.put("image_" + i + "\"; filename=\"" + image.getName(), RequestBody.create(MediaType.parse("image/jpg"), image));
        }
        parts.put("pthRoleNumber", ToolsUtil.toRequestBudy("2"));
        assertEquals(1001, ToolsUtil.initData().add_cer(parts).toBlocking().first().getStatus());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> BaseAppction.loginUserBean.getPthRenZhenJia() == 3);
        return home;
    }

    /** Completes the profile the way CompanyPerfectinfoModel sends it; HomeActivity then refreshes the stored user. */
    static HomeActivity completedProfileHome(Application app, LoginUserBean user) throws Exception {
        File logo = image(app, "logo.jpg");
        MultipartBody.Part file = MultipartBody.Part.createFormData("Commdfile", logo.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), logo));
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        assertEquals(1001, ToolsUtil.initData().editPersonal(user.getPthUserNo(), description, file, "示例文化传媒", "活动策划")
                .toBlocking().first().getStatus());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> BaseAppction.loginUserBean.isIstrue());
        return home;
    }

    static File image(Application app, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The views of the picker dialog shown last. */
    static <T extends View> List<T> inPicker(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<T> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), type, found);
        return found;
    }

    /** Turns the wheels of the picker shown last to the given positions, as a user does, and taps 确定. */
    static void pick(int... positions) {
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
        for (TextView button : inPicker(TextView.class)) {
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
