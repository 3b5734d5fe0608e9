/*
 * Stand-in for the app's server (the real one is not available): demands (需求, "active", id
 * pthOrNo). Publishing (listed at once: no back-office review exists here), details, lists with
 * their filters and sorts, favourites, bids, choosing the winning bid, and the evaluation of the
 * winner by the demand's owner. A demand is open ("3") until its start date has passed ("4"), and
 * "5" once a winner is chosen.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.*;

final class DemandApi {
    private static final int HOME_HOT = 3;

    private DemandApi() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("Pth_Active_Ctro/add_active", q -> {
            Map<String, Object> u = user(q.p("pthUserNo"));
            if (u == null) return fail("请先登录");
            if (empty(q.p("pthTitle"))) return fail("请填写需求标题");
            Map<String, Object> d = m("pthOrNo", id("D"));
            d.putAll(q.params);
            d.put("created", now());
            add("demands", d);
            push(s(u, "pthUserNo"), "3", "您的需求「" + q.p("pthTitle") + "」已发布");
            return ok(null, "需求发布成功");
        });
        r.put("Pth_Active_Ctro/load_active", q -> {
            Map<String, Object> d = find("demands", "pthOrNo", q.p("pthOrNo"));
            if (d == null) return fail("需求不存在");
            Map<String, Object> out = m();
            out.putAll(d);
            out.remove("created");
            out.put("pthUserImg", s(user(s(d, "pthUserNo")), "pthUserImg"));
            out.put("coll", find(favs(q.p("pthUserNo")), "pthOrNo", s(d, "pthOrNo")) != null);
            out.put("cnyun", find(bids(d), "pthUserNo", q.p("pthUserNo")) != null);
            return ok(out);
        });
        r.put("Pth_Active_Ctro/add_active_coll", q -> {
            if (find("demands", "pthOrNo", q.p("pthOrNo")) == null || user(q.p("pthUserNo")) == null) return fail("需求不存在");
            if (find(favs(q.p("pthUserNo")), "pthOrNo", q.p("pthOrNo")) == null) add("demandFavs", m("pthOrNo", q.p("pthOrNo"), "pthUserNo", q.p("pthUserNo")));
            return ok(null, "收藏成功");
        });
        r.put("Pth_Active_Ctro/edit_active_coll", q -> {
            t("demandFavs").removeIf(f -> eq(f, "pthOrNo", q.p("pthOrNo")) && eq(f, "pthUserNo", q.p("pthUserNo")));
            return ok(null, "已取消收藏");
        });
        r.put("Pth_Active_Ctro/add_active_cy", q -> {
            Map<String, Object> d = find("demands", "pthOrNo", q.p("pthOrNo")), u = user(q.p("pthUserNo"));
            if (d == null || u == null) return fail("需求不存在");
            if (eq(d, "pthUserNo", q.p("pthUserNo"))) return fail("不能竞标自己发布的需求");
            if (!"3".equals(state(d))) return fail("该需求已结束竞标");
            if (find(bids(d), "pthUserNo", q.p("pthUserNo")) != null) return fail("您已参与竞标");
            add("bids", m("pthCyId", id("B"), "pthOrNo", s(d, "pthOrNo"), "pthUserNo", q.p("pthUserNo"), "pthState", "1", "time", now()));
            push(s(d, "pthUserNo"), "3", s(u, "pthUserName") + " 参与了您的需求「" + s(d, "pthTitle") + "」的竞标");
            return ok(null, "竞标成功");
        });
        r.put("Pth_Active_Ctro/edit_active_cysucce", q -> {
            Map<String, Object> d = find("demands", "pthOrNo", q.p("pthOrNo"));
            if (d == null) return fail("需求不存在");
            if (!eq(d, "pthUserNo", q.p("pthUserNo"))) return fail("只有发布者可以选择竞标公司");
            if (winner(d) != null) return fail("已选择过竞标公司");
            Map<String, Object> b = find(bids(d), "pthCyId", q.p("pthCyId"));
            if (b == null) return fail("竞标不存在");
            b.put("pthState", "2");
            push(s(b, "pthUserNo"), "3", "恭喜，您在需求「" + s(d, "pthTitle") + "」中竞标成功");
            return ok(null, "设置竞标公司成功");
        });
        r.put("Pth_demand_Ctro/list_cy", q -> {
            Map<String, Object> d = find("demands", "pthOrNo", q.p("pthOrNo"));
            return page(d == null ? new ArrayList<>() : bids(d), q.curPage(), b -> {
                Map<String, Object> u = user(s(b, "pthUserNo"));
                return m("pthCyId", b.get("pthCyId"), "pthUserNo", b.get("pthUserNo"), "pthUserImg", s(u, "pthUserImg"),
                        "pthUserName", s(u, "pthUserName"), "pthState", b.get("pthState"));
            });
        });
        r.put("Pth_demand_Ctro/list_active_hot", q -> {
            // Hot: open demands with the most bids first; the home tab gets a few, "more" asks for pageRecord of them.
            List<Map<String, Object>> list = where(newest(t("demands")), d -> "3".equals(state(d)) && inCity(d, q.p("region")));
            list.sort(Comparator.comparingInt(d -> -bids(d).size()));
            int n = q.p("pageRecord") == null ? HOME_HOT : (int) num(q.p("pageRecord"));
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < list.size() && k < n; k++) out.add(row(list.get(k)));
            Map<String, Object> answer = ok(out);
            answer.put("countsize", list.size());
            return answer;
        });
        r.put("Pth_demand_Ctro/list_active_demand", q -> {
            List<Map<String, Object>> list = where(newest(t("demands")), d -> inCity(d, q.p("pthCitity"))
                    && (any(q.p("pthTypeLx")) || eq(d, "pthTypeLx", q.p("pthTypeLx"))) && (any(q.p("pthNumber")) || eq(d, "pthNumber", q.p("pthNumber"))));
            if ("TIME".equals(q.p("DEFAULT_PRAM"))) list.sort(Comparator.comparing(d -> String.valueOf(s(d, "pthStarttime")), Comparator.reverseOrder()));
            if ("YUSUAN".equals(q.p("DEFAULT_PRAM"))) list.sort(Comparator.comparingDouble(d -> -lead(s(d, "pthYusuan"))));
            return page(list, q.curPage(), DemandApi::row);
        });
        r.put("Pth_demand_Ctro/list_active_me", q -> page(where(newest(t("demands")), d -> eq(d, "pthUserNo", q.p("pthUserNo"))
                && inState(d, q.p("pthActivState"))), q.curPage(), DemandApi::row));
        r.put("Pth_demand_Ctro/list_active_cy", q -> page(where(newest(t("demands")), d -> find(bids(d), "pthUserNo", q.p("pthUserNo")) != null
                && inState(d, q.p("pthActivState"))), q.curPage(), DemandApi::row));
        r.put("Pth_demand_Ctro/list_active_coll", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : newest(favs(q.p("pthUserNo")))) {
                Map<String, Object> d = find("demands", "pthOrNo", s(f, "pthOrNo"));
                if (d != null && inState(d, q.p("pthActivState"))) list.add(d);
            }
            return page(list, q.curPage(), DemandApi::row);
        });

        r.put("Pth_Event_Ctro/addEvaluate", q -> {
            // The owner of a demand evaluates the supplier whose bid won it.
            Map<String, Object> d = find("demands", "pthOrNo", q.p("pthActiveNo"));
            if (d == null) return fail("需求不存在");
            if (!eq(d, "pthUserNo", q.p("pthAppraiser"))) return fail("只能评价自己发布的需求");
            Map<String, Object> w = winner(d);
            if (w == null) return fail("尚未选择竞标公司");
            if ("1".equals(s(d, "pthEvaluateStatus"))) return fail("已经评价过了");
            int level = (int) num(q.p("pthLevel"));
            if (level < 1 || level > 5 || empty(q.p("pthContent"))) return fail("请填写评价内容并评分");
            add("evaluations", m("pthEvaluateNo", id("E"), "pthActiveNo", s(d, "pthOrNo"), "pthContent", q.p("pthContent"),
                    "pthAppraiser", q.p("pthAppraiser"), "pthEvaluation", s(w, "pthUserNo"), "pthLevel", level, "pthTime", now()));
            d.put("pthEvaluateStatus", "1");
            return ok(null, "评价成功");
        });
        r.put("Pth_Event_Ctro/EvaluateList", q -> page(newest(where("evaluations", e -> eq(e, "pthEvaluation", q.p("userno")))), q.curPage(), e -> {
            Map<String, Object> a = user(s(e, "pthAppraiser")), b = user(s(e, "pthEvaluation"));
            Map<String, Object> out = m("pthAppraiserName", s(a, "pthUserName"), "pthAppraiserImg", s(a, "pthUserImg"),
                    "pthEvaluationName", s(b, "pthUserName"), "pthEvaluationImg", s(b, "pthUserImg"));
            out.putAll(e);
            return out;
        }));
    }

    /** A demand as a list row (DemandBean and NewsDemandBean take their fields from it). */
    static Map<String, Object> row(Map<String, Object> d) {
        return m("pthOrNo", d.get("pthOrNo"), "pthUserNo", d.get("pthUserNo"), "pthUserImg", s(user(s(d, "pthUserNo")), "pthUserImg"),
                "pthCommdName", d.get("pthCommdName"), "pthText", d.get("pthTitle"), "pthStartTime", d.get("pthStarttime"),
                "pthNumber", d.get("pthNumber"), "pthYusuan", d.get("pthYusuan"), "pthCitity", d.get("pthCitity"),
                "pthCount", bids(d).size(), "pthActiveState", state(d), "pthEvaluateStatus", d.getOrDefault("pthEvaluateStatus", "0"));
    }

    static String state(Map<String, Object> d) {
        return winner(d) != null ? "5" : past(s(d, "pthStarttime")) ? "4" : "3";
    }

    /** The filter "3" keeps open demands, "4" ended ones (with or without a winner); empty keeps all. */
    private static boolean inState(Map<String, Object> d, String filter) {
        return empty(filter) || ("4".equals(filter) ? !"3".equals(state(d)) : filter.equals(state(d)));
    }

    /** A city (a hot city's name, such as 深圳) lies in the demand's 省-市-区 address. */
    private static boolean inCity(Map<String, Object> d, String city) {
        return any(city) || String.valueOf(d.get("pthCitity")).contains(city);
    }

    private static List<Map<String, Object>> bids(Map<String, Object> d) {
        return where("bids", b -> eq(b, "pthOrNo", s(d, "pthOrNo")));
    }

    private static Map<String, Object> winner(Map<String, Object> d) {
        return find(bids(d), "pthState", "2");
    }

    private static List<Map<String, Object>> favs(String userNo) {
        return where("demandFavs", f -> eq(f, "pthUserNo", userNo));
    }

    /** The first number in a text such as "10万-30万". */
    private static double lead(String v) {
        return v == null ? 0 : num(v.replaceAll("^\\D*(\\d+(\\.\\d+)?).*$", "$1"));
    }
}
