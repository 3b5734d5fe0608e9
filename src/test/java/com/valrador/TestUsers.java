package com.valrador;

import android.content.Context;

import com.google.gson.Gson;
import com.valrador.base.BaseAppction;
import com.valrador.bean.me.MeActivityDetailsBean;
import com.valrador.bean.release.IssueActivityBean;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.tools.MD5Util;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dbHelper.User.UserDao;
import com.valrador.tools.request.RequestService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Users and what they do on the server, sent through the app's own requests as its screens send
 * them: the start of the jobs that need a user, a certification, demands, activities or orders.
 * A logged-in user is stored as LoginActivity stores a login (SQLite, BaseAppction, the isLogin
 * flag); the password login itself is tested through LoginActivity.
 */
public final class TestUsers {

    public static final String PASSWORD = "abc123";

    private TestUsers() {
    }

    /** A user who registered with the code the SMS stand-in sent, logged in on the server only. */
    public static LoginUserBean registered(String phone) {
        RequestService requestService = ToolsUtil.initData();
        requestService.addSMS(phone, "注册验证码短信").toBlocking().first();
        requestService.add_pth_register(phone, MD5Util.generateMD5(PASSWORD), StubServer.lastSmsCode(phone), "UPHONE").toBlocking().first();
        return requestService.pthLogin(phone, MD5Util.generateMD5(PASSWORD), "UPHONE", "", "").toBlocking().first().getData();
    }

    public static LoginUserBean loggedIn(Context context, String phone) {
        LoginUserBean user = registered(phone);
        new UserDao(context).insUserBean(user);
        BaseAppction.loginUserBean = user;
        SharedpreferencesUtil.setIsLogin(context, true);
        return user;
    }

    /**
     * Certifies the user as MeRenzhengActivity sends it: as a supplier (乙方) of the type, or as a
     * client (甲方) where the type is null. The server approves on receipt.
     */
    public static void certify(String userNo, String supplierType) {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("pthUserNo", ToolsUtil.toRequestBudy(userNo));
        parts.put("pthCeComname", ToolsUtil.toRequestBudy("公司" + userNo));
        parts.put("pthCePrisePeople", ToolsUtil.toRequestBudy("法人"));
        for (int k = 1; k <= 3; k++) {
            parts.put("image_" + k + "\"; filename=\"" + k + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1}));
        }
        if (supplierType != null) {
            parts.put("pthCeOpetye", ToolsUtil.toRequestBudy(supplierType));
        }
        parts.put("pthRoleNumber", ToolsUtil.toRequestBudy(supplierType == null ? "2" : "1"));
        assertEquals(1001, ToolsUtil.initData().add_cer(parts).toBlocking().first().getStatus());
    }

    /** Publishes a demand as IssueDemandActivity sends it, with the city, type, head count and budget given; returns its number. */
    public static String demand(String userNo, String title, String start, String... cityTypeNumberBudget) {
        String[] keys = {"pthCitity", "pthTypeLx", "pthNumber", "pthYusuan"};
        Map<String, Object> form = new HashMap<>();
        form.put("pthUserNo", userNo);
        form.put("pthCommdName", "公司" + userNo);
        form.put("pthTitle", title);
        form.put("pthJianJie", "简介" + title);
        form.put("pthText", "<p>" + title + "的详情</p>");
        form.put("pthStarttime", start);
        for (int k = 0; k < cityTypeNumberBudget.length; k++) {
            form.put(keys[k], cityTypeNumberBudget[k]);
        }
        RequestService requestService = ToolsUtil.initData();
        requestService.add_active(form).toBlocking().first();
        return requestService.list_active_me(userNo, "", 1).toBlocking().first().getData().get(0).getPthOrNo();
    }

    /** The supplier bids on the demand and, where won, the owner chooses that bid. */
    public static void bid(String orNo, String supplierNo, String ownerNo, boolean won) {
        RequestService requestService = ToolsUtil.initData();
        requestService.add_active_cy(orNo, supplierNo).toBlocking().first();
        if (won) {
            String cyId = requestService.list_cy(orNo, 1).toBlocking().first().getData().get(0).getPthCyId();
            requestService.edit_active_cysucce(orNo, cyId, ownerNo).toBlocking().first();
        }
    }

    /** Publishes an activity from 2099-01-01 to 2099-01-02 as IssueActivityActivity sends it (eventjson, no poster); returns its number. */
    public static String event(String userNo, String theme, String city, String pthClass, PthTicketsBean... tickets) {
        IssueActivityBean bean = new IssueActivityBean();
        bean.setPthUserNo(userNo);
        bean.setPthTheme(theme);
        bean.setPthStartTime("2099-01-01");
        bean.setPthEndTime("2099-01-02");
        bean.setPthTickets(new ArrayList<>(Arrays.asList(tickets)));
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
    public static List<String> tickets(String eventNo) {
        List<String> out = new ArrayList<>();
        MeActivityDetailsBean details = ToolsUtil.initData().getPthIdEvent(eventNo, "").toBlocking().first().getData();
        for (MeActivityDetailsBean.PthTicketnoBean ticket : details.getPth_ticketno()) {
            out.add(ticket.getPth_etid());
        }
        return out;
    }

    /** Orders tickets as the sign-up popup sends it (addOrder); returns the order number. */
    public static String order(String userNo, String eventNo, String ticketNo, int sum) {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("pthUserName", ToolsUtil.toRequestBudy("李四"));
        parts.put("pthPhone", ToolsUtil.toRequestBudy("13900000001"));
        parts.put("pthTicketNo", ToolsUtil.toRequestBudy(ticketNo));
        parts.put("pthSum", ToolsUtil.toRequestBudy("" + sum));
        parts.put("pthUserNo", ToolsUtil.toRequestBudy(userNo));
        parts.put("pthEventNo", ToolsUtil.toRequestBudy(eventNo));
        return ToolsUtil.initData().addOrder(parts).toBlocking().first().getData();
    }

    /** Signs the user up for the activity's first ticket, a free one: ordered, then completed through payZero. */
    public static void join(String userNo, String eventNo) {
        ToolsUtil.initData().payZero(order(userNo, eventNo, tickets(eventNo).get(0), 1)).toBlocking().first();
    }
}
