package com.valrador.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrador.bean.me.MeActivityDetailsBean;
import com.valrador.bean.release.IssueActivityBean;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** Demands and activities made through the app's own requests, the user's certification, taps and pulls. */
final class Activities {

    private Activities() {
    }

    /** Publishes a demand as IssueDemandActivity sends it and returns its number. */
    static String demand(String userNo, String title, String city, String type, String number, String budget, String start) {
        RequestService requestService = ToolsUtil.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("pthUserNo", userNo);
        map.put("pthCommdName", "公司" + userNo);
        map.put("pthTitle", title);
        map.put("pthJianJie", "简介" + title);
        map.put("pthText", title);
        map.put("pthCitity", city);
        map.put("pthTypeLx", type);
        map.put("pthNumber", number);
        map.put("pthYusuan", budget);
        map.put("pthStarttime", start);
        requestService.add_active(map).toBlocking().first();
        return requestService.list_active_me(userNo, "", 1).toBlocking().first().getData().get(0).getPthOrNo();
    }

    /** Publishes an activity as IssueActivityActivity sends it (eventjson, no poster) and returns its number. */
    static String activity(String userNo, String theme, String city, String pthClass, String start, String end, PthTicketsBean... tickets) {
        IssueActivityBean bean = new IssueActivityBean();
        bean.setPthUserNo(userNo);
        bean.setPthTheme(theme);
        bean.setPthStartTime(start);
        bean.setPthEndTime(end);
        bean.setPthTickets(new ArrayList<>(java.util.Arrays.asList(tickets)));
        bean.setPthAddressDq(city);
        bean.setPthAddressXq("一号馆");
        bean.setPthXq("<p>" + theme + "</p>");
        bean.setPthContact("联系人");
        bean.setPthPhone("13900000000");
        bean.setPthClass(pthClass);
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("eventjson", ToolsUtil.toRequestBudy(new Gson().toJson(Collections.singletonList(bean))));
        RequestService requestService = ToolsUtil.initData();
        requestService.add_Event(parts).toBlocking().first();
        return requestService.ReleaseEventList(userNo, 1).toBlocking().first().getData().get(0).getPthEventNo();
    }

    /** The ticket numbers of an activity, in the order the details screen lists them. */
    static List<String> tickets(String eventNo) {
        List<String> out = new ArrayList<>();
        MeActivityDetailsBean details = ToolsUtil.initData().getPthIdEvent(eventNo, "").toBlocking().first().getData();
        for (MeActivityDetailsBean.PthTicketnoBean ticket : details.getPth_ticketno()) {
            out.add(ticket.getPth_etid());
        }
        return out;
    }

    /** Orders tickets as the sign-up popup sends it (addOrder) and returns the order number. */
    static String order(String userNo, String eventNo, String ticketNo, int sum) {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("pthUserName", ToolsUtil.toRequestBudy("李四"));
        parts.put("pthPhone", ToolsUtil.toRequestBudy("13900000001"));
        parts.put("pthTicketNo", ToolsUtil.toRequestBudy(ticketNo));
        parts.put("pthSum", ToolsUtil.toRequestBudy("" + sum));
        parts.put("pthUserNo", ToolsUtil.toRequestBudy(userNo));
        parts.put("pthEventNo", ToolsUtil.toRequestBudy(eventNo));
        return ToolsUtil.initData().addOrder(parts).toBlocking().first().getData();
    }

    /** Certifies the user as a supplier (乙方) as MeRenzhengActivity sends it; the server approves on receipt. */
    static void certify(String userNo) {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("pthUserNo", ToolsUtil.toRequestBudy(userNo));
        parts.put("pthCeComname", ToolsUtil.toRequestBudy("供应商" + userNo));
        parts.put("pthCePrisePeople", ToolsUtil.toRequestBudy("法人"));
        for (int k = 1; k <= 3; k++) {
            parts.put("image_" + k + "\"; filename=\"" + k + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1}));
        }
        parts.put("pthCeOpetye", ToolsUtil.toRequestBudy("公关活动类"));
        parts.put("pthRoleNumber", ToolsUtil.toRequestBudy("1"));
        ToolsUtil.initData().add_cer(parts).toBlocking().first();
    }

    /** A tap on the row at the position, as RecyclerItemClickListener sees it. */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // a user's pause between taps
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls the list to its end and pulls up there, as a user asks for the next page. */
    static void loadMore(SmartRefreshLayout layout) {
        View content = layout.getChildAt(0);
        content.scrollTo(0, 1000000);
        long t = SystemClock.uptimeMillis();
        int x = layout.getWidth() / 2, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y - k * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    static List<String> titles(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
