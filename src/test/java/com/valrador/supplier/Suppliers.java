package com.valrador.supplier;

import android.os.SystemClock;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrador.TestUsers;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Server data made through the app's own requests, and a user's gestures on lists. */
final class Suppliers {

    private Suppliers() {
    }

    /** A registered user, certified as a supplier (乙方) of the given type, as MeRenzhengActivity sends it. */
    static String certified(String phone, String type) {
        RequestService requestService = ToolsUtil.initData();
        requestService.addSMS(phone, "注册验证码短信").toBlocking().first();
        requestService.add_pth_register(phone, TestUsers.PASSWORD, StubServer.lastSmsCode(phone), "UPHONE").toBlocking().first();
        String no = requestService.pthLogin(phone, TestUsers.PASSWORD, "UPHONE", "", "").toBlocking().first().getData().getPthUserNo();
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("pthUserNo", ToolsUtil.toRequestBudy(no));
        parts.put("pthCeComname", ToolsUtil.toRequestBudy("公司" + phone));
        parts.put("pthCePrisePeople", ToolsUtil.toRequestBudy("法人"));
        for (int k = 1; k <= 3; k++) {
            parts.put("image_" + k + "\"; filename=\"" + k + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1}));
        }
        parts.put("pthCeOpetye", ToolsUtil.toRequestBudy(type));
        parts.put("pthRoleNumber", ToolsUtil.toRequestBudy("1"));
        requestService.add_cer(parts).toBlocking().first();
        return no;
    }

    /** The owner of a demand that the supplier won rates the supplier, as MeIssueScoreActivity sends it. */
    static void review(String ownerNo, String supplierNo, int stars, String text) {
        RequestService requestService = ToolsUtil.initData();
        Map<String, Object> demand = new HashMap<>();
        demand.put("pthUserNo", ownerNo);
        demand.put("pthTitle", text);
        demand.put("pthStarttime", "2099-01-01");
        requestService.add_active(demand).toBlocking().first();
        String orNo = requestService.list_active_me(ownerNo, "", 1).toBlocking().first().getData().get(0).getPthOrNo();
        requestService.add_active_cy(orNo, supplierNo).toBlocking().first();
        String cyId = requestService.list_cy(orNo, 1).toBlocking().first().getData().get(0).getPthCyId();
        requestService.edit_active_cysucce(orNo, cyId, ownerNo).toBlocking().first();
        requestService.addEvaluate(ownerNo, orNo, text, "" + stars).toBlocking().first();
    }

    /** A tap on the list's row at this position, as RecyclerItemClickListener sees it. */
    static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Swipes the row at this position to the left, as a user opens its right-hand menu. */
    static void swipeLeft(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getRight() - 20, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x - k * 25, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 250, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Scrolls the list to its end and pulls up there, as a user asks for the next page. */
    static void loadMore(SmartRefreshLayout layout) {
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
}
