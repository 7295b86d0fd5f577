/*
 * Stand-in for the app's backend, which cannot be had (test scope only, not part of the app).
 * HTTP plumbing: listens on the host and port of the app's setting R.string.base_url, parses query
 * strings, form bodies (on any method, the app sends most calls as PUT) and multipart uploads,
 * routes /api/<lower-case URL constant> to the handlers in MallApi, PointsApi and RedeemApi, and
 * wraps every answer in the envelope {"code","msg","data"}: 200 with data, 400 with the reason as
 * the "data" string, 201 when a call needs a login and carries no valid token. It also serves the
 * uploaded files, plain placeholder images, the link pages and the game page MeFragment opens.
 * Start it alone with main(); tests call start() and reset().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MallServer {
    public static final int PER_PAGE = 10;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static MallServer running;

    public final String base;
    /** Everything the server holds; replaced by reset(). */
    public volatile State state;
    private final Map<String, Api> routes = new HashMap<>();

    public interface Api { Object call(Req r) throws Exception; }

    /** A rule that fails: answered with code 400 and the reason as "data". */
    public static class Fail extends RuntimeException { Fail(String m) { super(m); } }
    /** No valid token on a call that needs a login: answered with code 201. */
    public static class NoLogin extends RuntimeException { }

    /** Starts the server once per JVM on the address of the app's setting; returns the running one. */
    public static synchronized MallServer start() {
        if (running == null) {
            try {
                running = new MallServer(baseUrl());
            } catch (IOException e) {
                throw new IllegalStateException("cannot start stub server: " + e, e);
            }
        }
        return running;
    }

    public static void main(String[] args) {
        MallServer s = start();
        System.out.println("[stubserver] listening on " + s.base + " (users 13800000001 / 13800000002, password 123456)");
    }

    private MallServer(String base) throws IOException {
        this.base = base;
        URI u = URI.create(base);
        state = new State(base);
        MallApi.register(routes);
        PointsApi.register(routes);
        RedeemApi.register(routes);
        HttpServer http = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort() < 0 ? 80 : u.getPort()), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
        http.start();
    }

    /** Re-seeds the state so each test starts clean. */
    public synchronized State reset() {
        return state = new State(base);
    }

    /** The app's R.string.base_url, read relative to the working directory. */
    static String baseUrl() {
        try {
            String xml = Files.readString(Path.of("src/main/res/values/strings.xml"));
            Matcher m = Pattern.compile("name=\"base_url\"[^>]*>\\s*([^<\\s]+)").matcher(xml);
            if (m.find()) return m.group(1).replaceAll("/+$", "");
        } catch (IOException ignored) {
        }
        return "http://127.0.0.1:8686";
    }

    // ---------------------------------------------------------------- request

    /** One parsed request: parameters from the query, the form or the multipart text parts. */
    public static class Req {
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, State.Upload> files = new HashMap<>();
        public String token = "", msg;
        public State s;

        public String str(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        public String need(String k, String err) {
            String v = str(k);
            if (v.isEmpty()) throw fail(err);
            return v;
        }

        public double dbl(String k, String err) {
            try { return Double.parseDouble(str(k)); } catch (NumberFormatException e) { throw fail(err); }
        }

        public int integer(String k, String err) {
            try { return Integer.parseInt(str(k)); } catch (NumberFormatException e) { throw fail(err); }
        }

        public String phone(String k) {
            String v = need(k, "请输入手机号");
            if (!v.matches("1[3-9]\\d{9}")) throw fail("请输入正确的手机号");
            return v;
        }

        public int page() {
            try { return Math.max(1, Integer.parseInt(str("page"))); } catch (NumberFormatException e) { return 1; }
        }

        public State.User userOrNull() {
            Integer id = token.isEmpty() ? null : s.tokens.get(token);
            return id == null ? null : s.user(id);
        }

        public State.User user() {
            State.User u = userOrNull();
            if (u == null) throw new NoLogin();
            return u;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req();
            r.s = state;
            parse(ex, r);
            if (path.startsWith("/api/")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(api(path.substring(5).toLowerCase(), r)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && r.s.files.containsKey(path.substring(7))) {
                State.Upload f = r.s.files.get(path.substring(7));
                send(ex, 200, f.type, f.data);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/page/")) {
                State.Link l = r.s.link(path.substring(6));
                if (l == null) send(ex, 404, "text/plain", "not found".getBytes());
                else html(ex, l.title, "<img src=\"" + l.pic + "\" width=\"100%\"><p>" + esc(l.text) + "</p>");
            } else if (path.equals("/ddz") || path.startsWith("/ddz/")) {
                game(ex, r);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> api(String name, Req r) {
        Api a = routes.get(name);
        synchronized (r.s) {
            try {
                if (r.s.down != null) throw fail(r.s.down);
                if (a == null) throw fail("接口不存在: " + name);
                Object data = a.call(r);
                return m("code", 200, "msg", r.msg != null ? r.msg : data instanceof String ? data : "success", "data", data);
            } catch (Fail f) {
                return m("code", 400, "msg", f.getMessage(), "data", f.getMessage());
            } catch (NoLogin n) {
                return m("code", 201, "msg", "请先登录", "data", null);
            } catch (Exception e) {
                return m("code", 400, "msg", "服务器错误", "data", "服务器错误: " + e);
            }
        }
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r.p);
        String h = ex.getRequestHeaders().getFirst("token");
        r.token = !r.str("token").isEmpty() ? r.str("token") : h == null ? "" : h.trim();
    }

    private static void form(String s, Map<String, String> p) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static void multipart(byte[] b, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0) {
            int start = i + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            int headEnd = indexOf(b, crlf2, start);
            int next = headEnd < 0 ? -1 : indexOf(b, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (name != null && file == null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
            else if (name != null) r.files.put(name, new State.Upload(file, t.find() ? t.group(1).trim() : "application/octet-stream", data));
            i = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- pages and images

    /**
     * The game page MeFragment opens (path /ddz/?account=…&token=…) belongs to a game's own server;
     * this plain page stands in for it. It greets the account the token belongs to and offers the
     * app's JS interface (android.paymentVip() closes the page) and a copy:// link.
     */
    private void game(HttpExchange ex, Req r) throws IOException {
        State.User u = r.userOrNull();
        String account = r.str("account");
        String body = u == null || !u.phone.equals(account)
                ? "<p>登录已失效，请重新登录（账号 " + esc(account) + "）</p>"
                : "<p>欢迎，" + esc(u.nick) + "</p><p>账号：" + esc(u.phone) + "</p><p>金钻：" + num(u.coins[1]) + "</p>"
                + "<p><a href=\"copy://" + esc(u.phone) + "\">复制账号</a></p>";
        html(ex, "游戏大厅", body + "<p><button onclick=\"window.android&&android.paymentVip()\">返回</button></p>");
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain placeholder picture: one solid colour chosen from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 160, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- helpers for the handlers

    static Fail fail(String why) { return new Fail(why); }

    /** An ordered JSON object from key/value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A paged list {data, per_page, current_page, total}; pages start at 1. */
    static Map<String, Object> page(List<?> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PER_PAGE);
        return m("data", all.subList(from, Math.min(all.size(), from + PER_PAGE)), "per_page", PER_PAGE,
                "current_page", page, "total", all.size());
    }

    /** Sets the success message for calls whose "data" is an (empty) string list. */
    static List<Object> done(Req r, String msg) {
        r.msg = msg;
        return new ArrayList<>();
    }

    static double round(double d, int places) { return BigDecimal.valueOf(d).setScale(places, RoundingMode.HALF_UP).doubleValue(); }

    static String money(double d) { return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String num(double d) { return BigDecimal.valueOf(d).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }

    static String now() { return time(System.currentTimeMillis()); }

    static String time(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static Set<Integer> ids(String list) {
        Set<Integer> ids = new HashSet<>();
        for (String s : list.split(",")) {
            try { ids.add(Integer.parseInt(s.trim())); } catch (NumberFormatException ignored) { }
        }
        return ids;
    }
}
