// Stand-in for the app's API server, which cannot be reached: a small working HTTP server on a free
// 127.0.0.1 port serving the endpoints of app/net/ApiService.java and the app's direct OkHttp calls,
// each answer computed from in-memory state. Envelope: {"errorCode":0,"message":"...","data":...};
// 0 = success, 403 = unknown or expired token, 999 = request refused. The log stands in for SMS.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiStubServer {
    static final int ERR = 999, TOKEN = 403;
    static final long DAY = 86_400_000L;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface H { Object on(Req r) throws Exception; }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(String msg) { return new Fail(ERR, msg); }

    /** A non-JSON answer (picture, page, apk). */
    record Blob(String type, byte[] bytes) {}

    static class Person {
        int id;
        String name = "", gender = "", birthday = "", head = "", cert = "", certType = "1", mobile = "", address = "";
    }

    static final class User extends Person {
        String pwd = "", wx = "", token;
        boolean identity;
        int balance;
        long created = System.currentTimeMillis();
        boolean filled() { return !name.isEmpty() && !gender.isEmpty() && !birthday.isEmpty(); }
    }

    static final class Rel extends Person { int owner; }

    static final class Dev { int id, owner; String code, name, mac; long added; }

    static final class Rep {
        String no, code, item, sn, index;
        int owner, relId, risk, mark, age;
        String name, gender;
        long time;
        List<Map<String, Object>> values = new ArrayList<>();
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<Integer, Rel> rels = new LinkedHashMap<>();
    final Map<String, Dev> devs = new LinkedHashMap<>();
    final Map<String, Integer> packages = new HashMap<>();
    final Map<String, Rep> reps = new LinkedHashMap<>();
    final Map<String, Blob> files = new HashMap<>();
    final Map<Integer, Community.Sort> sorts = new LinkedHashMap<>();
    final Map<Integer, Community.Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Community.Cmt> cmts = new LinkedHashMap<>();
    final Map<Integer, Community.Act> acts = new LinkedHashMap<>();
    /** Catalogues: check types with their BLE item settings, recharge packs. */
    final List<Map<String, Object>> checkTypes = new ArrayList<>(), rechargeConfigs = new ArrayList<>();
    /** Everything else, each map tagged by "what": notice, order, sign, version, inform, push, feedback, appeal. */
    final List<Map<String, Object>> records = new ArrayList<>();
    /** The explained-report page's content: "expertService", "serviceRange", "serviceAdvantage". */
    final Map<String, List<Map<String, Object>>> explain = new HashMap<>();
    final Map<String, List<String>> media = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> ads = new LinkedHashMap<>();
    final Random rnd = new Random();
    /** One error reply each: its message by the path it answers. */
    private final Map<String, String> failing = new HashMap<>();
    private final Map<String, String> queries = new HashMap<>();
    private int seq;

    private final HttpServer http;
    private final Map<String, H> exact = new HashMap<>();
    private final List<Object[]> patterns = new ArrayList<>();

    private ApiStubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        Accounts.install(this);
        Checks.install(this);
        Community.install(this);
        Wallet.install(this);
        on("GET", "files/{}", r -> blob(files.get(r.g[0])));
        on("GET", "img/{}", r -> new Blob("image/png", png(r.g[0])));
    }

    public static ApiStubServer start() throws IOException { return start(0); }

    public static ApiStubServer start(int port) throws IOException {
        ApiStubServer s = new ApiStubServer(port);
        s.http.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    // ---- test hooks ----

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) { return sms.get(phone); }

    /** Adds an entry to the explained-report page: kind is expertService, serviceRange or serviceAdvantage. */
    public synchronized void putExplain(String kind, String name, String description) {
        explain.computeIfAbsent(kind, k -> new ArrayList<>()).add(m("name", name, "description", description, "img", ""));
    }

    /** Logs the phone in, registering it on first use, and returns its new token. */
    public synchronized String login(String phone) {
        User u = byMobile(phone);
        if (u == null) u = Accounts.register(this, phone);
        Accounts.login(this, u);
        return u.token;
    }

    /** Registers a device; returns the text its QR code carries. */
    public synchronized String putDevice(String code, String name, String mac) {
        Dev d = new Dev();
        d.id = next();
        d.code = code;
        d.name = name;
        d.mac = mac.toUpperCase();
        devs.put(code, d);
        return qrText(d);
    }

    public synchronized int putActivity(String name, String content, long beginMs, long endMs, String address, String price,
                                        String gift, String attention, String process, String type) {
        return Community.putActivity(this, name, content, beginMs, endMs, address, price, gift, attention, process, type);
    }

    public synchronized int putTopicSort(String title, String content) { return Community.putSort(this, title, content); }

    public synchronized void putNotice(String phone, String text) {
        User u = byMobile(phone);
        if (u != null) Community.notice(this, u.id, text);
    }

    /** Publishes an app version; getVersion offers it to older clients, its apk is served here. */
    public synchronized void putVersion(String versionName, byte[] apk) { Wallet.putVersion(this, versionName, apk); }

    public synchronized void failNextUpload() { failNext("api/addReportFile", "上传失败"); }

    /** The query string of the last request to this path ("null" when it had none), as a proxy's log shows it. */
    public synchronized String lastQuery(String path) { return queries.get(path); }

    /** The next request to this path is answered with this error, as a server that is down for a moment. */
    public synchronized void failNext(String path, String msg) { failing.put(path, msg); }

    /** Dates a report's check back by this many ms (an upload is stamped with the time it arrives). */
    public synchronized void backdate(String packageNo, long ms) { reps.get(packageNo).time -= ms; }

    /** What the server kept of one kind (inform, feedback, push, ...), oldest first. */
    public synchronized List<Map<String, Object>> kept(String what) {
        return records.stream().filter(o -> what.equals(o.get("what"))).toList();
    }

    /** Adds a clip to a getMediaList list (video_list, check_audio_list, check_start_list, check_finish_list). */
    public synchronized String putMedia(String list, byte[] bytes, String type) {
        String url = keep(bytes, type);
        media.get(list).add(url);
        return url;
    }

    // ---- routing ----

    void on(String method, String path, H h) {
        if (!path.contains("{}")) exact.put(method + " " + path, h);
        else patterns.add(new Object[]{method, Pattern.compile(path.replace("{}", "([^/]+)")), h});
    }

    final class Req {
        final String method, path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String token;
        String[] g = {};

        Req(String method, String path) { this.method = method; this.path = path; }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; }
        }

        String need(String k, String what) {
            if (s(k).isEmpty()) throw fail(what + "不能为空");
            return s(k);
        }

        User user() {
            User u = token == null ? null : tokens.get(token);
            if (u == null) throw new Fail(TOKEN, "登录过期,请重新登录");
            return u;
        }
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        // a request target starting with "//" (the appeal URL) parses as an authority: keep it as a path
        URI uri = x.getRequestURI();
        String path = ((uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath())
                .replaceAll("/+", "/").replaceAll("^/|/$", "");
        Req r = new Req(x.getRequestMethod(), path);
        query(uri.getRawQuery(), r.p);
        queries.put(path, String.valueOf(uri.getRawQuery()));
        byte[] body = x.getRequestBody().readAllBytes();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) multipart(body, ct, r);
        else if (ct.startsWith("application/x-www-form-urlencoded")) query(new String(body, UTF_8), r.p);
        r.token = x.getRequestHeaders().getFirst("token");
        if (r.token == null || r.token.isEmpty()) r.token = r.p.get("token");
        Object out;
        int status = 200;
        try {
            String refusal = failing.remove(path);
            if (refusal != null) throw fail(refusal);
            H h = exact.get(r.method + " " + path);
            for (int k = 0; h == null && k < patterns.size(); k++) {
                Object[] pt = patterns.get(k);
                Matcher mt = ((Pattern) pt[1]).matcher(path);
                if (pt[0].equals(r.method) && mt.matches()) {
                    h = (H) pt[2];
                    r.g = new String[mt.groupCount()];
                    for (int j = 0; j < r.g.length; j++) r.g[j] = URLDecoder.decode(mt.group(j + 1), UTF_8);
                }
            }
            if (h == null) {
                status = 404;
                out = envelope(404, "no such endpoint: " + r.method + " /" + path, null);
            } else {
                out = h.on(r);
                if (!(out instanceof Blob)) out = envelope(0, "success", out);
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        Blob b = out instanceof Blob ? (Blob) out : new Blob("application/json; charset=utf-8", GSON.toJson(out).getBytes(UTF_8));
        log(r.method + " /" + path + " -> " + status + (out instanceof Map ? " " + ((Map<?, ?>) out).get("errorCode") : ""));
        x.getResponseHeaders().set("Content-Type", b.type);
        x.sendResponseHeaders(status, b.bytes.length == 0 ? -1 : b.bytes.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b.bytes); }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return m("errorCode", code, "message", msg, "data", data);
    }

    private static void query(String q, Map<String, String> into) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) into.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    private static void multipart(byte[] body, String ct, Req r) {
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            byte[] bytes = val.getBytes(ISO_8859_1);
            if (head.contains("filename=")) r.files.put(n.group(1), bytes);
            else r.p.put(n.group(1), new String(bytes, UTF_8));
        }
    }

    // ---- helpers shared by the areas ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** One page of a list as {list, pageNum, pageSize, pages, total}. */
    static Map<String, Object> page(List<?> all, Req r) {
        int size = Math.max(1, r.i("pageSize", 10)), num = Math.max(1, r.i("pageNum", 1));
        return m("list", slice(all, num, size), "pageNum", num, "pageSize", size,
                "pages", (all.size() + size - 1) / size, "total", all.size());
    }

    static <T> List<T> slice(List<T> all, int num, int size) {
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    synchronized int next() { return ++seq; }

    void log(String s) { System.out.println("[api-stub] " + s); }

    static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern).format(new Date(t)); }

    static long dayStart(long t) {
        return LocalDate.parse(fmt(t, "yyyy-MM-dd")).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static int age(String birthday) {
        try { return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears(); } catch (Exception e) { return 0; }
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (!mobile.isEmpty() && u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The user with this id, or an empty one for a removed account. */
    User user(int id) {
        User u = users.get(id);
        return u != null ? u : new User();
    }

    String url(String path) { return baseUrl() + path; }

    /** Keeps an uploaded picture and returns the URL it is served at. */
    String keep(byte[] bytes, String type) {
        String id = next() + "." + type.replaceAll(".*/(x-)?", "").replace("jpeg", "jpg").replace("mpeg", "mp3");
        files.put(id, new Blob(type, bytes));
        return url("files/" + id);
    }

    /** The entry with this numeric id, or a refusal naming what is missing. */
    static <T> T find(Map<Integer, T> map, String id, String missing) {
        T t = id.matches("\\d{1,9}") ? map.get(Integer.valueOf(id)) : null;
        if (t == null) throw fail(missing);
        return t;
    }

    static Object blob(Blob b) {
        if (b == null) throw fail("文件不存在");
        return b;
    }

    /** What a device's QR code holds: its code and name, as the app's bind screen reads them. */
    static String qrText(Dev d) { return GSON.toJson(m("code", d.code, "name", d.name)); }

    /** A picture of this text as a QR code (ZXing): a device's QR picture holds its qrText. */
    public static byte[] qr(String text) throws Exception {
        BitMatrix q = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) img.setRGB(x, y, q.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    /** A small picture drawn from the bits of the seed's hash (stands in for device and cover pictures). */
    static byte[] png(String seed) throws IOException {
        int h = seed.hashCode(), color = 0xFF000000 | (h * 0x9E3779B1 >>> 8);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 96; y++)
            for (int x = 0; x < 96; x++) {
                int bit = Math.min(x / 12, 7 - x / 12) * 8 + y / 12;
                img.setRGB(x, y, (h >>> (bit % 32) & 1) == 1 ? color : 0xFFFFFFFF);
            }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    static Blob html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
        return new Blob("text/html; charset=utf-8", page.getBytes(UTF_8));
    }

    static String esc(Object s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
