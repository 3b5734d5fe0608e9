/*
 * Stand-in for the app's server (the real one is not available): the back office's content, read
 * from stubs/server/data.json (cities, categories, banners, featured images, news, sponsorship cases,
 * sponsor offers, membership plans, the current version, budget figures and the suppliers' cases),
 * the keyword search over demands and activities, and a plain stand-in for WeChat's two sns/ calls
 * (a WeChat user is known here by the code the app hands in).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.*;

final class ContentApi {
    private static final int SHOP_BATCH = 4;

    private ContentApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(Map<String, StubServer.Handler> r) {
        r.put("Pth_CityHouTai_Ctro/listCity_App", q -> ok(list("cities")));
        r.put("Pth_UserHouTai_Ctro/list_bannerAPP_p", q -> ok(where(list("banners"), b -> eq(b, "pthState", q.p("pthState")))));
        r.put("Pth_HomeaApp_Ctro/listAppProject", q -> ok(where(list("projects"), p -> eq(p, "ustate", q.p("ustate")))));
        r.put("Pth_VersionHouTai_Ctro/listVersion", q -> {
            Map<String, Object> v = find(list("versions"), "ncType", q.p("ncType"));
            // The app's version check counts status 0 (not 1001) as "a version is there".
            return v == null ? fail("没有版本信息") : m("status", 0, "message", "", "data", v, "countsize", 0);
        });

        r.put("Pth_NewsHouTai_Ctro/list_News", q -> page(news(), q.curPage(), n -> {
            Map<String, Object> out = m();
            out.putAll(n);
            out.remove("pthNewsText");
            return out;
        }));
        r.put("Pth_NewsHouTai_Ctro/list_News2", q -> {
            List<Map<String, Object>> all = news();
            Map<String, Object> n = find(all, "pthNewsId", q.p("pthNewsId"));
            if (n == null) return fail("资讯不存在");
            n.put("pthNewsCount", i(n, "pthNewsCount") + 1);
            int k = all.indexOf(n);
            Map<String, Object> out = m();
            out.putAll(n);
            out.put("pthNewsTitleAll", n.get("pthNewsTitle"));
            // listTow[0] is the "last" link and listTow[1] the "next" one; at an end it names this article.
            out.put("listTow", List.of(link(k > 0 ? all.get(k - 1) : null, n, "上一篇"), link(k + 1 < all.size() ? all.get(k + 1) : null, n, "下一篇")));
            return ok(out);
        });

        r.put("Pth_SponAnLi_Ctro/listAnLi", q -> page(list("cases"), q.curPage(), c -> m("pthAno", c.get("pthAno"),
                "pthTitle", c.get("pthTitle"), "pthImage", c.get("pthImage"), "pthCityName", c.get("pthCityName"))));
        r.put("Pth_SponAnLi_Ctro/loadAnLi", q -> {
            Map<String, Object> c = find(list("cases"), "pthAno", q.p("searchNo"));
            return c == null ? fail("案例不存在") : ok(c);
        });
        r.put("Pth_SponAnLi_Ctro/listShop", q -> {
            // Each call gives the next batch ("换一换"); no user is sent, so pthUserTrue is 0.
            List<Map<String, Object>> shops = list("shops"), out = new ArrayList<>();
            int turn = (int) d(data, "shopTurn");
            data.put("shopTurn", turn + 1);
            for (int k = 0; k < Math.min(SHOP_BATCH, shops.size()); k++) {
                Map<String, Object> s = m("pthUserTrue", 0);
                s.putAll(shops.get((turn * SHOP_BATCH + k) % shops.size()));
                out.add(s);
            }
            return ok(out);
        });
        r.put("Pth_SponAnLi_Ctro/addGsShop", q -> {
            if (find(list("shops"), "pthAid", q.p("pthAid")) == null || user(q.p("pthUserNo")) == null) return fail("赞助不存在");
            if (!where("shopApplications", a -> eq(a, "pthAid", q.p("pthAid")) && eq(a, "pthUserNo", q.p("pthUserNo"))).isEmpty()) return fail("您已申请过");
            add("shopApplications", m("pthAid", q.p("pthAid"), "pthUserNo", q.p("pthUserNo"), "time", now()));
            return ok(null, "申请成功");
        });

        r.put("Pth_HomeaApp_Ctro/listAnLiTuiJianAPP", q -> ok(where(anlis(), a -> any(q.p("region")) || eq(a, "pthAnliaddress", q.p("region")))));
        r.put("Pth_HomeaApp_Ctro/eventBudget", q -> {
            Object perNumber = ((Map<String, Object>) data.getOrDefault("budget", m())).get(q.p("pthNumber"));
            if (perNumber == null || empty(q.p("pthType"))) return fail("请选择活动类型和人数");
            List<Map<String, Object>> cases = where(anlis(), a -> (any(q.p("pthType")) || eq(a, "pthType", q.p("pthType")))
                    && (any(q.p("pthAddress")) || eq(a, "pthAnliaddress", q.p("pthAddress"))));
            return ok(m("pthCountMonery", perNumber, "listAnli", cases));
        });

        r.put("Pth_Search_Ctro/listSearch", q -> {
            // Demands and activities whose texts hold the keyword, the newest first. In this list
            // pthType "活动" marks a demand (as the app reads it).
            String key = q.p("pthSearch") == null ? "" : q.p("pthSearch").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : t("demands")) {
                if (holds(d, key, "pthTitle", "pthText", "pthJianJie", "pthCitity", "pthTypeLx", "pthCommdName")) {
                    rows.add(m("pthType", "活动", "orNo", d.get("pthOrNo"), "userNo", d.get("pthUserNo"), "title", d.get("pthTitle"),
                            "image", s(user(s(d, "pthUserNo")), "pthUserImg"), "pthStartTime", d.get("pthStarttime"),
                            "number", d.get("pthNumber"), "pthYuSuan", d.get("pthYusuan"), "created", d.get("created")));
                }
            }
            for (Map<String, Object> e : t("events")) {
                if (holds(e, key, "pthTheme", "pthXq", "pthAddressDq", "pthAddressXq")) {
                    rows.add(m("pthType", "项目", "orNo", e.get("pthEventNo"), "userNo", e.get("pthUserNo"), "title", e.get("pthTheme"),
                            "image", e.get("pthPosters"), "pthStartTime", e.get("pthStartTime"), "pthEndtime", e.get("pthEndTime"),
                            "mintmonery", EventApi.price(e, true), "maxtmonery", EventApi.price(e, false), "created", e.get("created")));
                }
            }
            rows.sort(Comparator.comparing(x -> String.valueOf(x.get("created")), Comparator.reverseOrder()));
            return page(rows, q.curPage(), x -> x);
        });

        r.put("sns/oauth2/access_token", q -> {
            if (empty(q.p("code")) || empty(q.p("appid"))) return m("errcode", 40029, "errmsg", "invalid code");
            // Any non-empty code and appid give a token here, and no secret or grant_type is asked
            // for. The openid is an MD5 of appid and code, so the same code gives the same user
            // every time it is sent. WeChat instead accepts each code only once and only for a
            // short while, and checks it together with the app's secret.
            String openid = "o" + md5(q.p("appid") + q.p("code")).substring(0, 27), token = md5(openid + System.nanoTime());
            add("wxTokens", m("access_token", token, "openid", openid));
            return m("access_token", token, "expires_in", 7200, "refresh_token", md5(token), "openid", openid, "scope", "snsapi_userinfo", "unionid", openid);
        });
        r.put("sns/userinfo", q -> {
            Map<String, Object> tk = find("wxTokens", "access_token", q.p("access_token"));
            if (tk == null || !eq(tk, "openid", q.p("openid"))) return m("errcode", 40001, "errmsg", "invalid credential");
            // The profile is made up from the openid: a fixed nickname pattern, sex 0, empty place
            // fields and an image from this server. WeChat returns the user's own profile. A
            // stored token stays valid here for as long as the server runs, although the token
            // answer says expires_in 7200.
            return m("openid", tk.get("openid"), "nickname", "微信用户" + s(tk, "openid").substring(1, 5), "sex", 0, "province", "",
                    "city", "", "country", "", "headimgurl", base + "/img/wechat.png", "privilege", new ArrayList<>(), "unionid", tk.get("openid"));
        });
    }

    /** The news, the newest first. */
    private static List<Map<String, Object>> news() {
        List<Map<String, Object>> all = new ArrayList<>(list("news"));
        all.sort(Comparator.comparing(n -> String.valueOf(n.get("pthNewsTime")), Comparator.reverseOrder()));
        return all;
    }

    private static Map<String, Object> link(Map<String, Object> other, Map<String, Object> self, String label) {
        return other == null ? m("pthNewsId", self.get("pthNewsId"), "pthNewsTitle", "没有了", "pthNewsRemarks", label)
                : m("pthNewsId", other.get("pthNewsId"), "pthNewsTitle", other.get("pthNewsTitle"), "pthNewsRemarks", label);
    }

    /** The suppliers' cases (from the data file), each with its supplier's name. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> anlis() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : t("users")) {
            for (Map<String, Object> a : (List<Map<String, Object>>) u.getOrDefault("anlis", new ArrayList<>())) {
                Map<String, Object> c = m();
                c.putAll(a);
                c.put("pthUserUname", u.get("pthUserName"));
                out.add(c);
            }
        }
        return out;
    }

    private static boolean holds(Map<String, Object> row, String key, String... fields) {
        for (String f : fields) {
            if (s(row, f) != null && s(row, f).contains(key)) return true;
        }
        return false;
    }
}
