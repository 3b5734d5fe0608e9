/*
 * Stand-in for the app's server (the real one is not available). A small HTTP server on this
 * machine (127.0.0.1) that answers every path of com.valrador.tools.request.RequestService, plus
 * Pth_Active_Ctro/add_active_coll, under both /App/ and /app/, always with HTTP 200 and the envelope
 * the app reads: status (1001 = success), message, data, countsize. The JSON names are the field
 * names of the app's beans. Back-office content is read from stubs/server/data.json (or the file
 * named by -Dstubserver.data); what users create is kept in memory.
 *
 * Stand-ins inside this stand-in, plain on purpose:
 *  - SMS gateway: each code it "sends" is printed to the console ("SMS to <phone>: <code>"), then checked.
 *  - Back-office review: a certification, a published activity and a published demand are approved on receipt.
 *  - Payments (WeChat, Alipay are billing services): WXpay, getOrderInfoByAliPay and addGetOrder* return a
 *    pay request built from the order, and nothing is ever confirmed as paid. payZero completes a free order.
 *  - Push: the notices are records that the server writes on the events it sees.
 *  - WeChat's sns/oauth2/access_token and sns/userinfo, the agreement pages (/服务协议/*.html), the update
 *    file (/apk/2019/app.apk) and placeholder images (/img/<name>.png) are served here too, since the
 *    hosts the app names are pointed at this machine (WeChat's over https on port 443, with the key file
 *    stubs/server/weixin.p12 named by -Dstubserver.tls). Uploaded files are kept in a temporary folder and
 *    served under /files/.
 *
 * Run: main (port 8168, blocks). Tests: start(port), stop(), reset(), lastSmsCode(phone), lastRow(table).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final int PORT = 8168;

    interface Handler {
        Map<String, Object> handle(Req q) throws Exception;
    }

    /** A request's parameters (query, form fields and multipart text parts) and its uploaded files (part name to URL). */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> files = new HashMap<>();

        String p(String k) {
            return params.get(k);
        }

        int curPage() {
            return (int) Store.num(p("curPage"));
        }
    }

    static final Map<String, Handler> routes = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\""), FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static HttpServer server;
    private static HttpsServer tls;
    private static ExecutorService pool;
    private static Path files;

    static {
        UserApi.register(routes);
        DemandApi.register(routes);
        EventApi.register(routes);
        ContentApi.register(routes);
    }

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start(PORT);
        System.out.println("Server stand-in listening on 127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }

    /** Starts listening and returns; does nothing while already running. */
    public static synchronized void start(int port) throws Exception {
        if (server != null) return;
        Store.base = "http://www.server.example:" + port;
        if (files == null) files = Files.createTempDirectory("stubserver-files");
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.start();
        // WeChat's API is https (port 443): served with the key file named by -Dstubserver.tls, whose
        // self-signed certificate for api.weixin.qq.com the client trusts (-Djavax.net.ssl.trustStore).
        // The JDK's TLS can't start with Robolectric's Conscrypt provider: -Drobolectric.conscryptMode=OFF.
        String key = System.getProperty("stubserver.tls");
        if (key != null) {
            char[] password = "stubserver".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(key)) {
                store.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            try {
                tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            } catch (java.net.BindException e) {
                // Port 443 needs root: without it only WeChat's calls go unanswered.
                System.out.println("Server stand-in: no WeChat https on 443 (" + e.getMessage() + ")");
                return;
            }
            tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
            tls.createContext("/", StubServer::handle);
            tls.setExecutor(pool);
            tls.start();
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        if (tls != null) tls.stop(0);
        pool.shutdownNow();
        server = null;
        tls = null;
    }

    /** Reloads the data file and forgets everything users created (and their uploaded files). */
    public static void reset() {
        synchronized (Store.class) {
            try {
                Store.load(Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json")));
                if (files != null) {
                    try (Stream<Path> old = Files.list(files)) {
                        for (Path f : (Iterable<Path>) old::iterator) Files.delete(f);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The last code the SMS stand-in sent to this phone, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (Store.class) {
            return Store.lastSms.get(phone);
        }
    }

    /** The newest row the server keeps in a table (such as "certifications"), or null. */
    public static Map<String, Object> lastRow(String table) {
        synchronized (Store.class) {
            List<Map<String, Object>> rows = Store.t(table);
            return rows.isEmpty() ? null : new HashMap<>(rows.get(rows.size() - 1));
        }
    }

    private static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/App/") || path.startsWith("/app/") || path.startsWith("/sns/")) {
                api(x, path.startsWith("/sns/") ? path.substring(1) : path.substring(5));
            } else if (path.startsWith("/files/") && !path.contains("..")) {
                Path f = files.resolve(path.substring(7));
                if (Files.isRegularFile(f)) send(x, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f));
                else send(x, 404, "text/plain", "not found".getBytes());
            } else if (path.startsWith("/img/")) {
                send(x, 200, "image/png", image(path));
            } else if (path.equals("/apk/2019/app.apk")) {
                send(x, 200, "application/vnd.android.package-archive", "stand-in update file\n".getBytes());
            } else if (path.startsWith("/服务协议/") && path.endsWith(".html")) {
                page(x, path.substring(6, path.length() - 5));
            } else {
                send(x, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private static void api(HttpExchange x, String route) throws Exception {
        Handler h = routes.get(route);
        if (h == null) {
            send(x, 404, "text/plain", ("no such path: " + route).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req q = new Req();
        parse(x.getRequestURI().getRawQuery(), q);
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), q);
        }
        Map<String, Object> answer;
        synchronized (Store.class) {
            try {
                if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), q);
                answer = h.handle(q);
            } catch (Exception e) {
                e.printStackTrace();
                answer = Store.fail("服务器错误: " + e);
            }
        }
        send(x, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String query, Req q) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            q.params.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become parameters, parts with a file name are stored and given a URL. */
    private static void multipart(byte[] body, String boundary, Req q) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head), file = FILENAME.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    if (content.length > 0) q.files.put(name.group(1), save(file.group(1), content));
                } else {
                    q.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int k = from; k <= a.length - b.length; k++) {
            for (int j = 0; j < b.length; j++) {
                if (a[k + j] != b[j]) continue outer;
            }
            return k;
        }
        return -1;
    }

    private static String save(String fileName, byte[] content) throws IOException {
        String ext = fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = Store.id("f") + ext;
        Files.write(files.resolve(name), content);
        return Store.base + "/files/" + name;
    }

    /** A placeholder picture: one solid colour, chosen from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 160; y++) {
            for (int xx = 0; xx < 240; xx++) img.setRGB(xx, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The agreement pages, whose titles and texts are in the data file under "pages". */
    @SuppressWarnings("unchecked")
    private static void page(HttpExchange x, String name) throws IOException {
        Map<String, Object> pages, p;
        synchronized (Store.class) {
            pages = (Map<String, Object>) Store.data.getOrDefault("pages", new HashMap<>());
        }
        p = (Map<String, Object>) pages.get(name);
        if (p == null) {
            send(x, 404, "text/plain", "not found".getBytes());
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.get("title") + "</title></head><body><h3>"
                + p.get("title") + "</h3><p>" + p.get("text") + "</p></body></html>";
        send(x, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        x.getResponseBody().write(body);
    }
}
