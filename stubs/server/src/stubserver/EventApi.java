/*
 * Stand-in for the app's server (the real one is not available): activities (活动, "Event", id
 * pthEventNo) with tickets, favourites, orders and sign-ups, and the payments. A published activity
 * is approved on receipt (no back-office review exists here). Payments are a stand-in too: WeChat
 * and Alipay are billing services, so WXpay, getOrderInfoByAliPay and addGetOrder* only return a pay
 * request built from the order, and nothing is ever confirmed as paid; payZero completes a free order.
 * Order states: 待付款, 待参与 (signed up), 退款, and, once the activity has ended, 已完成 / 订单取消.
 */
package stubserver;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.*;

final class EventApi {
    private EventApi() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("Pth_Event_Ctro/add_Event", EventApi::publish);
        r.put("Pth_Event_Ctro/list_Class", q -> ok(where(list("classes"), c -> eq(c, "pthState", q.p("pthState")))));
        r.put("Pth_Event_Ctro/listEvent", q -> {
            List<Map<String, Object>> list = where(newest(t("events")), e -> (any(q.p("pthAddressDq")) || String.valueOf(e.get("pthAddressDq")).contains(q.p("pthAddressDq")))
                    && (any(q.p("pthClass")) || "0".equals(q.p("pthClass")) || eq(e, "pthClass", q.p("pthClass"))));
            if ("2".equals(q.p("sorTing"))) list.sort(Comparator.comparing(e -> String.valueOf(s(e, "pthStartTime")), Comparator.reverseOrder()));
            if ("3".equals(q.p("sorTing"))) list.sort(Comparator.comparingDouble(e -> price(e, true)));
            return page(list, q.curPage(), EventApi::row);
        });
        r.put("Pth_HomeaApp_Ctro/listEventTuiJian", q -> {
            // Recommended: activities not yet ended, the most signed-up first.
            List<Map<String, Object>> list = where(newest(t("events")), e -> !past(s(e, "pthEndTime"))
                    && (any(q.p("region")) || String.valueOf(e.get("pthAddressDq")).contains(q.p("region"))));
            list.sort(Comparator.comparingInt(e -> -signUps(e).size()));
            return page(list, q.curPage(), EventApi::row);
        });
        r.put("Pth_Event_Ctro/ReleaseEventList", q -> page(where(newest(t("events")), e -> eq(e, "pthUserNo", q.p("userno"))), q.curPage(), EventApi::row));
        r.put("Pth_Event_Ctro/harvestList", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : newest(where("eventFavs", f -> eq(f, "pthUserNo", q.p("userno"))))) {
                if (event(s(f, "pthEventNo")) != null) list.add(event(s(f, "pthEventNo")));
            }
            return page(list, q.curPage(), EventApi::row);
        });
        r.put("Pth_Event_Ctro/PationEventList", q -> {
            // The activities the user signed up for; "3" not yet ended, "4" ended, "" all.
            Set<Map<String, Object>> set = new LinkedHashSet<>();
            for (Map<String, Object> o : newest(where("orders", o -> eq(o, "pthUserNo", q.p("userno")) && signedUp(o)))) {
                Map<String, Object> e = event(s(o, "pthEventNo"));
                boolean ended = e != null && past(s(e, "pthEndTime"));
                if (e != null && (empty(q.p("status")) || ("4".equals(q.p("status")) == ended))) set.add(e);
            }
            return page(new ArrayList<>(set), q.curPage(), EventApi::row);
        });
        r.put("Pth_Event_Ctro/modifyHarvest", q -> {
            if (event(q.p("pth_orno")) == null || user(q.p("pth_userno")) == null) return fail("活动不存在");
            t("eventFavs").removeIf(f -> eq(f, "pthEventNo", q.p("pth_orno")) && eq(f, "pthUserNo", q.p("pth_userno")));
            if ("1".equals(q.p("pth_state"))) add("eventFavs", m("pthEventNo", q.p("pth_orno"), "pthUserNo", q.p("pth_userno")));
            return ok(null, "1".equals(q.p("pth_state")) ? "收藏成功" : "已取消收藏");
        });
        r.put("Pth_Event_Ctro/getPthIdEvent", q -> {
            Map<String, Object> e = event(q.p("eventno"));
            if (e == null) return fail("活动不存在");
            String me = q.p("userno");
            return ok(m("pth_eid", e.get("pthEid"), "pth_eventno", e.get("pthEventNo"), "pth_userno", e.get("pthUserNo"),
                    "pth_posters", e.get("pthPosters"), "pth_theme", e.get("pthTheme"), "pth_timestart", e.get("pthStartTime"),
                    "pth_timeend", e.get("pthEndTime"), "pth_addressdq", e.get("pthAddressDq"), "pth_addressxq", e.get("pthAddressXq"),
                    "pth_xq", e.get("pthXq"), "pth_contact", e.get("pthContact"), "pth_phone", e.get("pthPhone"),
                    "pth_class", e.get("pthClass"), "pth_crea_time", e.get("created"),
                    "state", find(where("eventFavs", f -> eq(f, "pthUserNo", me)), "pthEventNo", s(e, "pthEventNo")) != null ? 1 : 0,
                    "status", where(signUps(e), o -> eq(o, "pthUserNo", me)).isEmpty() ? 0 : 1,
                    "pth_ticketno", e.get("tickets")));
        });
        r.put("Pth_Event_Ctro/ApplyList", q -> {
            Map<String, Object> e = event(q.p("eventno"));
            return page(e == null ? new ArrayList<>() : newest(signUps(e)), q.curPage(), o -> m("pthUserNo", o.get("pthUserNo"),
                    "pthUserImg", s(user(s(o, "pthUserNo")), "pthUserImg"), "pthUserName", o.get("contact"),
                    "pthPhone", o.get("pthPhone"), "pthApplyTime", o.get("pthCreateTime")));
        });
        r.put("Pth_Event_Ctro/addOrder", EventApi::order);
        r.put("Pth_Event_Ctro/OrderList", q -> page(newest(where("orders", o -> eq(o, "pthUserNo", q.p("userno"))
                && (empty(q.p("status")) || q.p("status").equals(status(o))))), q.curPage(), EventApi::orderBean));
        r.put("Pth_Event_Ctro/OrderXQ", q -> {
            Map<String, Object> o = find("orders", "pthOrderNo", q.p("orderno"));
            return o == null ? fail("订单不存在") : ok(orderBean(o));
        });
        r.put("Pth_Event_Ctro/delOrder", q -> t("orders").removeIf(o -> eq(o, "pthOrderNo", q.p("orderno"))) ? ok(null, "订单删除成功") : fail("订单不存在"));

        r.put("Pay_shop/WXpay", q -> {
            Map<String, Object> o = unpaid(q.p("orNo"));
            return o == null ? fail("订单不存在或不是待付款") : ok(wxRequest(s(o, "pthOrderNo"), Math.round(d(o, "pthTotalPrice") * 100)));
        });
        r.put("Pay_shop/getOrderInfoByAliPay", q -> {
            Map<String, Object> o = unpaid(q.p("out_trade_no"));
            return o == null ? fail("订单不存在或不是待付款") : ok(aliRequest(s(o, "pthOrderNo"), "活动报名费", d(o, "pthTotalPrice")));
        });
        r.put("Pay_shop/payZero", q -> {
            Map<String, Object> o = unpaid(q.p("orderno"));
            if (o == null) return fail("订单不存在或不是待付款");
            if (d(o, "pthTotalPrice") > 0) return fail("该订单需要支付");
            o.put("pthStatus", "待参与");
            push(s(o, "pthUserNo"), "2", "您已成功报名活动「" + s(event(s(o, "pthEventNo")), "pthTheme") + "」");
            return ok(null, "报名成功");
        });
        r.put("Pay_shop/Refund", q -> {
            Map<String, Object> o = find("orders", "pthOrderNo", q.p("out_trade_no"));
            if (o == null || !"待参与".equals(status(o))) return fail("该订单不能退款");
            o.put("pthStatus", "退款");
            push(s(o, "pthUserNo"), "2", "您在活动「" + s(event(s(o, "pthEventNo")), "pthTheme") + "」的报名已退款");
            return ok(null, "退款成功");
        });
        r.put("Pth_Member_Ctro/addGetOrderWIXIN", q -> {
            Map<String, Object> o = memberOrder(q);
            return o == null ? fail("会员套餐不存在") : ok(wxRequest(s(o, "orderNo"), Math.round(d(o, "amount") * 100)));
        });
        r.put("Pth_Member_Ctro/addGetOrderALI", q -> {
            Map<String, Object> o = memberOrder(q);
            return o == null ? fail("会员套餐不存在") : ok(aliRequest(s(o, "orderNo"), "会员充值", d(o, "amount")));
        });
    }

    /** add_Event: the poster file and eventjson, a JSON array holding the activity (IssueActivityBean). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> publish(StubServer.Req q) {
        List<Map<String, Object>> items;
        try {
            items = new Gson().fromJson(String.valueOf(q.p("eventjson")), List.class);
        } catch (RuntimeException e) {
            items = null;
        }
        if (items == null || items.isEmpty()) return fail("活动信息不完整");
        for (Map<String, Object> item : items) {
            if (user(s(item, "pthUserNo")) == null) return fail("请先登录");
            if (empty(s(item, "pthTheme"))) return fail("请填写活动主题");
        }
        for (Map<String, Object> item : items) {
            Map<String, Object> e = m("pthEventNo", id("A"), "pthEid", seq);
            e.putAll(item);
            e.put("pthPosters", q.files.getOrDefault("pthPosters", ""));
            e.put("created", now());
            List<Map<String, Object>> tickets = new ArrayList<>();
            for (Map<String, Object> t : (List<Map<String, Object>>) item.getOrDefault("pthTickets", new ArrayList<>())) {
                String no = id("T");
                tickets.add(m("pth_etid", no, "pth_name", s(t, "pthName"), "pth_sum", d(t, "pthSum"), "pth_monery", d(t, "pthMonery"), "pth_ticketno", no));
            }
            e.put("tickets", tickets);
            e.remove("pthTickets");
            add("events", e);
            push(s(e, "pthUserNo"), "2", "您的活动「" + s(e, "pthTheme") + "」已通过审核");
        }
        return ok(null, "活动发布成功");
    }

    /** addOrder: the price comes from the chosen ticket, the contact from the form. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> order(StubServer.Req q) {
        Map<String, Object> e = event(q.p("pthEventNo"));
        if (user(q.p("pthUserNo")) == null) return fail("请先登录");
        if (e == null) return fail("活动不存在");
        Map<String, Object> ticket = find((List<Map<String, Object>>) e.get("tickets"), "pth_etid", q.p("pthTicketNo"));
        int sum = (int) num(q.p("pthSum"));
        if (ticket == null || sum < 1) return fail("请选择票种和数量");
        int sold = 0;
        for (Map<String, Object> o : signUps(e)) {
            if (eq(o, "ticket", s(ticket, "pth_etid"))) sold += i(o, "pthSum");
        }
        if (sold + sum > d(ticket, "pth_sum")) return fail("余票不足");
        String no = id("O");
        add("orders", m("pthOrderNo", no, "pthUserNo", q.p("pthUserNo"), "pthEventNo", s(e, "pthEventNo"), "ticket", s(ticket, "pth_etid"),
                "pthTicketName", ticket.get("pth_name"), "pthUnitPrice", d(ticket, "pth_monery"), "pthSum", sum,
                "pthTotalPrice", Math.round(d(ticket, "pth_monery") * sum * 100) / 100.0, "contact", q.p("pthUserName"), "pthPhone", q.p("pthPhone"),
                "pthStatus", "待付款", "pthCreateTime", now()));
        return ok(no, "下单成功");
    }

    static Map<String, Object> event(String no) {
        return find("events", "pthEventNo", no);
    }

    /** An activity as a list row (MeActivityListBean). */
    static Map<String, Object> row(Map<String, Object> e) {
        return m("pthEventNo", e.get("pthEventNo"), "pthPosters", e.get("pthPosters"), "pthTheme", e.get("pthTheme"),
                "pthStartTime", e.get("pthStartTime"), "pthEndTime", e.get("pthEndTime"), "mintmonery", price(e, true),
                "maxtmonery", price(e, false), "pthUserNo", e.get("pthUserNo"));
    }

    @SuppressWarnings("unchecked")
    static double price(Map<String, Object> e, boolean min) {
        double best = 0;
        boolean first = true;
        for (Map<String, Object> t : (List<Map<String, Object>>) e.get("tickets")) {
            double p = d(t, "pth_monery");
            if (first || (min ? p < best : p > best)) best = p;
            first = false;
        }
        return best;
    }

    /** The state of an order, with the end of its activity taken into account. */
    private static String status(Map<String, Object> o) {
        String st = s(o, "pthStatus");
        Map<String, Object> e = event(s(o, "pthEventNo"));
        if (e != null && past(s(e, "pthEndTime"))) {
            if ("待参与".equals(st)) return "已完成";
            if ("待付款".equals(st)) return "订单取消";
        }
        return st;
    }

    private static boolean signedUp(Map<String, Object> o) {
        String st = status(o);
        return "待参与".equals(st) || "已完成".equals(st);
    }

    private static List<Map<String, Object>> signUps(Map<String, Object> e) {
        return where("orders", o -> eq(o, "pthEventNo", s(e, "pthEventNo")) && signedUp(o));
    }

    private static Map<String, Object> unpaid(String orderNo) {
        Map<String, Object> o = find("orders", "pthOrderNo", orderNo);
        return o != null && "待付款".equals(status(o)) ? o : null;
    }

    private static Map<String, Object> orderBean(Map<String, Object> o) {
        Map<String, Object> e = event(s(o, "pthEventNo"));
        Map<String, Object> organiser = user(s(e, "pthUserNo"));
        return m("pthOrderNo", o.get("pthOrderNo"), "pthStatus", status(o), "pthUnitPrice", o.get("pthUnitPrice"),
                "pthTotalPrice", o.get("pthTotalPrice"), "pthSum", o.get("pthSum"), "pthTicketName", o.get("pthTicketName"),
                "pthEventNo", o.get("pthEventNo"), "pthTheme", s(e, "pthTheme"), "pthPosters", s(e, "pthPosters"),
                "pthStartTime", s(e, "pthStartTime"), "pthEndTime", s(e, "pthEndTime"), "pthAddressdq", s(e, "pthAddressDq"),
                "pthAddressxq", s(e, "pthAddressXq"), "pthUserName", s(organiser, "pthUserName"), "pthOrderNumber", o.get("pthOrderNo"),
                "pthCreateTime", o.get("pthCreateTime"), "pthUserImg", s(organiser, "pthUserImg"));
    }

    /** A membership order for a plan of the data file; it stays unpaid. */
    private static Map<String, Object> memberOrder(StubServer.Req q) {
        Map<String, Object> plan = find(list("members"), "pthId", q.p("pthId"));
        if (plan == null || user(q.p("pthUserNo")) == null) return null;
        return add("memberOrders", m("orderNo", id("M"), "pthUserNo", q.p("pthUserNo"), "pthId", q.p("pthId"),
                "amount", d(plan, "pthMonery"), "status", "待付款", "time", now()));
    }

    /** The WeChat pay request (WeixinPayBean) for an order; the payment service itself is not here. */
    private static Map<String, Object> wxRequest(String orderNo, long fen) {
        String nonce = md5(orderNo + System.nanoTime()).substring(0, 16), time = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> p = m("appid", data.get("payAppId"), "partnerid", data.get("payPartnerId"), "prepayid", "stand-in-" + orderNo + "-" + fen,
                "apackage", "Sign=WXPay", "noncestr", nonce, "timestamp", time);
        // The sign is an upper-case MD5 of the map's toString. WeChat Pay instead expects an MD5
        // or HMAC-SHA256 over the parameters sorted by name, joined as key=value pairs, with the
        // merchant key appended.
        p.put("sign", md5(p.toString()).toUpperCase());
        return p;
    }

    /** The Alipay order string for an order; the payment service itself is not here. */
    private static String aliRequest(String orderNo, String subject, double yuan) throws Exception {
        String content = "{\"out_trade_no\":\"" + orderNo + "\",\"subject\":\"" + subject + "\",\"total_amount\":\"" + String.format("%.2f", yuan) + "\"}";
        String s = "app_id=" + data.get("payAppId") + "&biz_content=" + URLEncoder.encode(content, "UTF-8") + "&method=alipay.trade.app.pay&timestamp="
                + URLEncoder.encode(now(), "UTF-8");
        // The sign is a plain MD5 of the query string, and sign_type, charset and version are not
        // sent. Alipay's app payment instead takes an RSA or RSA2 signature over the sorted
        // parameters.
        return s + "&sign=" + md5(s);
    }
}
