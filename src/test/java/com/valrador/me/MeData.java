package com.valrador.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.valrador.TestUsers;
import com.valrador.bean.release.IssueActivityBean;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What other users do on the server, sent through the app's own requests, and a user's gestures. */
final class MeData {
    static final RequestService RS = ToolsUtil.initData();

    private MeData() {
    }

    /** Registers a user (not logged in on this device); returns the user number. */
    static String user(String phone) {
        RS.addSMS(phone, "注册验证码短信").toBlocking().first();
        RS.add_pth_register(phone, TestUsers.PASSWORD, StubServer.lastSmsCode(phone), "UPHONE").toBlocking().first();
        return RS.pthLogin(phone, TestUsers.PASSWORD, "UPHONE", "", "").toBlocking().first().getData().getPthUserNo();
    }

    /** A demand as IssueDemandActivity publishes it; returns its number. */
    static String demand(String owner, String title, String start) {
        Map<String, Object> form = new HashMap<>();
        form.put("pthUserNo", owner);
        form.put("pthTitle", title);
        form.put("pthText", title);
        form.put("pthStarttime", start);
        RS.add_active(form).toBlocking().first();
        return RS.list_active_me(owner, "", 1).toBlocking().first().getData().get(0).getPthOrNo();
    }

    /** The supplier bids on the demand and, when won, the owner chooses that bid. */
    static void bid(String orNo, String supplier, String owner, boolean won) {
        RS.add_active_cy(orNo, supplier).toBlocking().first();
        if (won) {
            String cyId = RS.list_cy(orNo, 1).toBlocking().first().getData().get(0).getPthCyId();
            RS.edit_active_cysucce(orNo, cyId, owner).toBlocking().first();
        }
    }

    /** An activity with one free ticket, as IssueActivityActivity publishes it; returns its number. */
    static String event(String owner, String theme, String start, String end) {
        IssueActivityBean bean = new IssueActivityBean();
        bean.setPthUserNo(owner);
        bean.setPthTheme(theme);
        bean.setPthStartTime(start);
        bean.setPthEndTime(end);
        PthTicketsBean ticket = new PthTicketsBean();
        ticket.setPthName("免费票");
        ticket.setPthMonery("0");
        ticket.setPthSum(10);
        bean.setPthTickets(Collections.singletonList(ticket));
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("pthPosters\"; filename=\"p.jpg", RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1}));
        parts.put("eventjson", ToolsUtil.toRequestBudy(new Gson().toJson(Collections.singletonList(bean))));
        RS.add_Event(parts).toBlocking().first();
        return RS.ReleaseEventList(owner, 1).toBlocking().first().getData().get(0).getPthEventNo();
    }

    /** Signs the user up for the activity's free ticket (ordered, then completed through payZero). */
    static void join(String user, String eventNo) {
        String ticket = RS.getPthIdEvent(eventNo, user).toBlocking().first().getData().getPth_ticketno().get(0).getPth_etid();
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("pthUserNo", ToolsUtil.toRequestBudy(user));
        parts.put("pthEventNo", ToolsUtil.toRequestBudy(eventNo));
        parts.put("pthTicketNo", ToolsUtil.toRequestBudy(ticket));
        parts.put("pthSum", ToolsUtil.toRequestBudy("1"));
        parts.put("pthUserName", ToolsUtil.toRequestBudy("张三"));
        parts.put("pthPhone", ToolsUtil.toRequestBudy("13800000000"));
        RS.payZero(RS.addOrder(parts).toBlocking().first().getData()).toBlocking().first();
    }

    /** The next screen the activity opened (permission prompts passed over). */
    static Intent opened(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null && intent.getData() == null);
        return intent;
    }

    /** A picture in the gallery, as a file. */
    static File image(Application app, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A user's scroll to the end of a list, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.scrollBy(0, 100000);
    }

    /** A user's tap on a row of a list that reports taps through RecyclerItemClickListener. */
    static void tap(RecyclerView list, int position) {
        // a while after any earlier tap, which would otherwise make this one a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
