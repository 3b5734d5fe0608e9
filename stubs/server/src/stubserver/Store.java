/*
 * Stand-in for the app's server (the real one is not available): the in-memory store behind
 * StubServer. Back-office content comes from stubs/server/data.json; what users create lives in
 * tables of rows (maps, in creation order) until reset() or the end of the process.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    /** Page size of every list that pages by curPage (the app sends none). */
    static final int PAGE = 10;
    static final int OK = 1001, FAIL = 1002;

    static Map<String, Object> data = new HashMap<>();
    static final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** The codes the SMS stand-in sent and that are still unused, and the last one per phone. */
    static final Map<String, String> smsCodes = new HashMap<>(), lastSms = new HashMap<>();
    static long seq;
    /** This server as the app reaches it, for the URLs it hands out. */
    static String base = "http://www.server.example:" + StubServer.PORT;

    private Store() {
    }

    @SuppressWarnings("unchecked")
    static void load(Path file) throws IOException {
        tables.clear();
        smsCodes.clear();
        lastSms.clear();
        seq = 0;
        data = (Map<String, Object>) norm(new Gson().fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Map.class));
        // The suppliers of the data file are users like the registered ones (they have no password).
        for (Map<String, Object> u : list("users")) {
            t("users").add(new LinkedHashMap<>(u));
        }
    }

    /** Whole numbers from the data file become longs; "/img/..." becomes a URL on this server. */
    @SuppressWarnings("unchecked")
    private static Object norm(Object o) {
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> out.put(k, norm(v)));
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object v : (List<Object>) o) out.add(norm(v));
            return out;
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).longValue();
        if (o instanceof String && ((String) o).startsWith("/img/")) return base + o;
        return o;
    }

    static List<Map<String, Object>> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** A list of the data file (back-office content), or an empty one. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(String key) {
        Object o = data.get(key);
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    static Map<String, Object> add(String table, Map<String, Object> row) {
        t(table).add(row);
        return row;
    }

    static String id(String prefix) {
        return prefix + (100000 + ++seq);
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        if (value == null) return null;
        for (Map<String, Object> r : rows) {
            if (value.equals(s(r, key))) return r;
        }
        return null;
    }

    static Map<String, Object> find(String table, String key, String value) {
        return find(t(table), key, value);
    }

    static boolean eq(Map<String, ?> r, String k, String v) {
        return v != null && v.equals(s(r, k));
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> rows, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (p.test(r)) out.add(r);
        }
        return out;
    }

    static List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        return where(t(table), p);
    }

    /** Rows are kept in creation order; this gives the newest first. */
    static <T> List<T> newest(List<T> rows) {
        List<T> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static String s(Map<String, ?> r, String k) {
        Object o = r == null ? null : r.get(k);
        return o == null ? null : String.valueOf(o);
    }

    static int i(Map<String, ?> r, String k) {
        return (int) d(r, k);
    }

    static double d(Map<String, ?> r, String k) {
        Object o = r == null ? null : r.get(k);
        if (o instanceof Number) return ((Number) o).doubleValue();
        return num(o == null ? null : o.toString());
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** A filter value that means "any": absent, empty, 不限 or 全国. */
    static boolean any(String v) {
        return empty(v) || "不限".equals(v) || "全国".equals(v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** True when the date (yyyy-MM-dd, maybe with a time after it) lies before today. */
    static boolean past(String date) {
        return date != null && date.length() >= 10 && date.substring(0, 10).compareTo(today()) < 0;
    }

    static Map<String, Object> ok(Object data) {
        return ok(data, "操作成功");
    }

    static Map<String, Object> ok(Object data, String message) {
        return m("status", OK, "message", message, "data", data, "countsize", 0);
    }

    static Map<String, Object> fail(String message) {
        return m("status", FAIL, "message", message, "countsize", 0);
    }

    /** One page (1-based) of the rows, turned into beans; countsize is the total. */
    static Map<String, Object> page(List<Map<String, Object>> rows, int curPage, java.util.function.Function<Map<String, Object>, Object> bean) {
        List<Object> out = new ArrayList<>();
        int from = (Math.max(1, curPage) - 1) * PAGE;
        for (int k = from; k < rows.size() && k < from + PAGE; k++) out.add(bean.apply(rows.get(k)));
        Map<String, Object> r = ok(out);
        r.put("countsize", rows.size());
        return r;
    }

    static Map<String, Object> user(String no) {
        return find("users", "pthUserNo", no);
    }

    /** A push notice, recorded by the server on an event it sees. Types: 1 system, 2 activity, 3 demand, 4 certification. */
    static void push(String userNo, String type, String text) {
        if (userNo != null) add("pushes", m("pthUserNo", userNo, "pthType", type, "pthValue", text, "pthCreaTime", now(), "read", false));
    }

    static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
