// Stand-in for the shop's HTTP server (and for the SMS gateway, the WeChat login/pay back end and
// the file store): JDK HttpServer + Gson, state in memory, seed data in seed.json beside this file.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The shop server's stand-in. Routes are "method + path regex -> handler"; AccountApi, ShopApi and
 * OrderApi register theirs. Answers use the envelope {"data":..,"mate":{"code":..,"msg":..}}.
 */
public class ShopServer {
    public static final int PORT = 18080;
    static final int OK = 200, NOT_LOGGED_IN = 1000, NO_CARD = 10000, REFUSED = 500;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private static ShopServer running;

    private final int port;
    private HttpServer http;
    private ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private JsonObject state;
    private final Map<String, String> sessions = new HashMap<>();     // SESSION cookie -> memberCode
    private final Map<String, String> smsCodes = new HashMap<>();     // phone -> login SMS code
    private final Map<String, String> bankSmsCodes = new HashMap<>(); // reserved phone -> bank SMS code
    private final Map<String, byte[]> files = new HashMap<>();        // uploaded files by name
    private byte[] licencePicture;

    private ShopServer(int port) {
        this.port = port;
        AccountApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        route("GET", "/files/([^/]+)", true, r -> {
            byte[] bytes = files.get(r.group(1));
            return bytes == null ? new Raw(404, "text/plain;charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8))
                    : new Raw(200, contentType(r.group(1)), bytes);
        });
        route("GET", "/pic/([^/]+)\\.png", true, r -> new Raw(200, "image/png",
                r.group(1).equals("licence") ? licencePicture : picture(r.group(1))));
        route("GET", "/rule/([^/]+)", true, r -> rulePage(r.group(1)));
    }

    public static synchronized ShopServer start(int port) {
        if (running != null) return running;
        // A server started by another class loader (another Robolectric sandbox) gives up the port.
        Object other = System.getProperties().get("shopserver.running." + port);
        if (other instanceof AutoCloseable) {
            try {
                ((AutoCloseable) other).close();
            } catch (Exception ignored) {
                // it was stopped already
            }
        }
        ShopServer server = new ShopServer(port);
        server.reset();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        server.executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "shop-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        running = server;
        System.getProperties().put("shopserver.running." + port, (AutoCloseable) server::stop);
        return server;
    }

    public void stop() {
        synchronized (ShopServer.class) {
            if (http == null) return;
            http.stop(0);
            http = null;
            executor.shutdownNow();
            if (running == this) running = null;
            System.getProperties().remove("shopserver.running." + port);
        }
    }

    public synchronized void reset() {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json")) {
            if (in == null) throw new IllegalStateException("/shopserver/seed.json is not on the class path");
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base());
            state = new JsonParser().parse(text).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        smsCodes.clear();
        bankSmsCodes.clear();
        files.clear();
        licencePicture = picture("licence");
        state.addProperty("seq", 100);
        state.add("wechatTokens", new JsonObject());
        state.add("bankSms", new JsonObject());
        for (JsonElement n : state.getAsJsonArray("news")) {
            String date = daysAgo(intOf(str(n.getAsJsonObject(), "daysAgo"), 0));
            for (String k : new String[]{"createDate", "createDateStr", "releaseDate", "releaseDateStr"}) {
                n.getAsJsonObject().addProperty(k, date);
            }
        }
        for (JsonElement m : state.getAsJsonArray("members")) {
            ShopApi.setUpGoods(this, m.getAsJsonObject());
            OrderApi.setUpOrders(this, m.getAsJsonObject());
        }
    }

    public String smsCode(String phone) {
        synchronized (this) {
            return smsCodes.get(phone);
        }
    }

    public String bankSmsCode(String phone) {
        synchronized (this) {
            return bankSmsCodes.get(phone);
        }
    }

    public JsonObject state() {
        return state;
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(PORT);
        System.out.println("shop server stand-in on " + server.base() + "/ (members: 13800138000 and 13900139000, password 123456)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing and HTTP plumbing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String regex, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.open = open;
            this.handler = handler;
        }
    }

    /** A refusal answered in the envelope with a non-200 code. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A bare answer, not wrapped in the envelope. */
    static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: path groups, query, JSON body (empty object if none), raw body, the member. */
    static class Req {
        HttpExchange ex;
        Matcher matcher;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        JsonObject member;

        String group(int i) {
            try {
                return URLDecoder.decode(matcher.group(i).replace("+", "%2B"), "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            return str(body, name);
        }
    }

    void route(String method, String regex, boolean open, Handler handler) {
        routes.add(new Route(method, regex, open, handler));
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req();
            r.ex = ex;
            r.raw = readAll(ex.getRequestBody());
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(r.raw, StandardCharsets.UTF_8), r.query);
            }
            if (r.raw.length > 0 && (type == null || !type.startsWith("multipart"))) {
                try {
                    JsonElement body = new JsonParser().parse(new String(r.raw, StandardCharsets.UTF_8));
                    if (body.isJsonObject()) r.body = body.getAsJsonObject();
                } catch (RuntimeException notJson) {
                    // not a JSON body; handlers that need one find it empty
                }
            }
            Route found = null;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(ex.getRequestMethod()) && m.matches()) {
                    found = route;
                    r.matcher = m;
                    break;
                }
            }
            Object result;
            synchronized (this) {
                try {
                    if (found == null) {
                        System.out.println("[HTTP] no route for " + ex.getRequestMethod() + " " + path);
                        throw new Refusal(404, "接口不存在");
                    }
                    r.member = sessionMember(ex);
                    if (!found.open && r.member == null) throw new Refusal(NOT_LOGGED_IN, "请先登录");
                    result = found.handler.handle(r);
                } catch (Refusal refusal) {
                    result = envelope(refusal.code, refusal.getMessage(), JsonNull.INSTANCE);
                } catch (Exception bug) {
                    bug.printStackTrace();
                    result = envelope(REFUSED, "服务器内部错误", JsonNull.INSTANCE);
                }
            }
            if (!(result instanceof Raw)) {
                JsonElement data = result instanceof JsonElement ? (JsonElement) result
                        : result == null ? new JsonObject() : new JsonPrimitive(String.valueOf(result));
                if (!(result instanceof JsonObject && ((JsonObject) result).has("mate"))) {
                    data = envelope(OK, "成功", data);
                }
                result = new Raw(200, "application/json;charset=UTF-8", GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
            }
            Raw raw = (Raw) result;
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject mate = new JsonObject();
        mate.addProperty("code", code);
        mate.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("mate", mate);
        return o;
    }

    private static void parseQuery(String raw, Map<String, String> into) throws java.io.UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- sessions and members

    private JsonObject sessionMember(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("SESSION") && sessions.containsKey(kv[1])) {
                    return memberByCode(sessions.get(kv[1]));
                }
            }
        }
        return null;
    }

    /** Starts a session for the member: sets the SESSION cookie on the answer. */
    void logIn(Req r, JsonObject member) {
        String id = hex(16);
        sessions.put(id, str(member, "memberCode"));
        r.ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + id + "; Path=/");
    }

    JsonArray members() {
        return state.getAsJsonArray("members");
    }

    JsonObject memberByCode(String code) {
        return find(members(), "memberCode", code);
    }

    JsonObject memberByPhone(String phone) {
        return find(members(), "operatorPhone", phone);
    }

    /** The first SMS login of a new phone registers a member: not verified, no card, a new shop. */
    JsonObject register(String phone) {
        JsonObject m = new JsonObject();
        String code = next("M");
        m.addProperty("memberCode", code);
        m.addProperty("cmemberCode", "C0001");
        m.addProperty("memberName", "店主" + phone.substring(phone.length() - 4));
        m.addProperty("operatorName", "");
        m.addProperty("operatorCode", code);
        m.addProperty("operatorPhone", phone);
        m.addProperty("operatorAccount", phone);
        m.addProperty("loginPassword", "");
        m.addProperty("operatorIdNumber", "");
        m.addProperty("memberRealnameAuth", "0");
        JsonObject shop = new JsonObject();
        String shopsCode = next("S");
        shop.addProperty("shopsCode", shopsCode);
        shop.addProperty("shopsName", "小店" + phone.substring(phone.length() - 4));
        shop.addProperty("shopsType", "1");
        shop.addProperty("shopsOpenStep", "1");
        shop.addProperty("memberCode", code);
        shop.addProperty("memberName", str(m, "memberName"));
        shop.addProperty("dataBillstate", "1");
        shop.addProperty("shopsGrade", "2");
        shop.addProperty("shopsLog", "");
        shop.addProperty("shopsAbout", "");
        shop.addProperty("shopsArea", "");
        shop.addProperty("shopsAddress", "");
        shop.addProperty("shopsContact", phone);
        shop.addProperty("shopsNotifyPhone", phone);
        shop.addProperty("shopsInvitationCode", inviteCode());
        shop.addProperty("shopsMiniUrl", base() + "/pic/qr-" + shopsCode + ".png");
        shop.addProperty("shopsSaleRatio", "0.25");
        shop.addProperty("shopsMarketRatio", "0.3");
        shop.addProperty("modifyGradeCode", "00100000003");
        shop.addProperty("shopsAutoOption", "0");
        shop.addProperty("shopsAutoDelivery", "0");
        shop.addProperty("shopsAutoChange", "0");
        shop.addProperty("shopsAutoMerge", "0");
        shop.addProperty("autoMergeNode", "-1,-1,-1,-1,");
        shop.addProperty("autoApply", "0");
        shop.addProperty("nowTake", "1");
        shop.addProperty("accountCode", "");
        shop.addProperty("shopsOpenDate", now());
        m.add("shop", shop);
        for (String list : new String[]{"goods", "orders", "deliverys", "dropshippings", "cards"}) {
            m.add(list, new JsonArray());
        }
        members().add(m);
        ShopApi.setUpGoods(this, m);
        return m;
    }

    private String inviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
            boolean used = false;
            for (JsonElement m : members()) {
                used |= sb.toString().equals(str(m.getAsJsonObject().getAsJsonObject("shop"), "shopsInvitationCode"));
            }
            if (!used) return sb.toString();
        }
    }

    /** The UserBean the login calls answer. */
    JsonObject userBean(JsonObject m) {
        JsonObject shop = m.getAsJsonObject("shop");
        JsonObject u = new JsonObject();
        for (String k : new String[]{"cmemberCode", "memberCode", "memberName", "operatorName", "operatorCode",
                "operatorAccount", "operatorPhone", "operatorIdNumber"}) {
            u.addProperty(k, str(m, k));
        }
        u.addProperty("companyName", str(shop, "shopsName"));
        u.addProperty("memberType", "1");
        u.addProperty("operatorLevel", "1");
        u.addProperty("operatorWechat", m.has("openid") ? str(m, "openid") : "");
        u.addProperty("memberDataBillstate", "1");
        u.addProperty("operatorDataBillstate", "1");
        u.addProperty("shopsCode", str(shop, "shopsCode"));
        u.addProperty("shopsName", str(shop, "shopsName"));
        u.add("perMap", new JsonObject());
        u.add("attributes", new JsonObject());
        return u;
    }

    /** Makes and keeps a login SMS code for the phone; the console is the SMS gateway's stand-in. */
    String makeSmsCode(String phone, boolean bank) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        (bank ? bankSmsCodes : smsCodes).put(phone, code);
        System.out.println("[SMS] " + phone + " -> " + code + (bank ? " (bank card)" : ""));
        return code;
    }

    boolean smsCodeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    boolean bankSmsCodeMatches(String phone, String code) {
        return code != null && code.equals(bankSmsCodes.get(phone));
    }

    String storeFile(String name, byte[] bytes) {
        String clean = name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "");
        String stored = next("F") + "-" + (clean.isEmpty() ? "upload.jpg" : clean);
        files.put(stored, bytes);
        return base() + "/files/" + stored;
    }

    String base() {
        return "http://127.0.0.1:" + port;
    }

    // ---------------------------------------------------------------- small helpers

    String next(String prefix) {
        int n = state.get("seq").getAsInt() + 1;
        state.addProperty("seq", n);
        return prefix + String.format(Locale.ROOT, "%05d", n);
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (list == null || value == null) return null;
        for (JsonElement e : list) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject need(JsonArray list, String key, String value, String msg) throws Refusal {
        JsonObject o = find(list, key, value);
        if (o == null) throw new Refusal(REFUSED, msg);
        return o;
    }

    static JsonObject list(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("list", items);
        return o;
    }

    static boolean contains(JsonObject o, String key, String... fields) {
        if (key == null || key.trim().isEmpty()) return true;
        for (String f : fields) {
            if (str(o, f).contains(key.trim())) return true;
        }
        return false;
    }

    static JsonObject pageTools(int offset, int limit, int count) {
        JsonObject p = new JsonObject();
        p.addProperty("pageNo", offset / Math.max(limit, 1) + 1);
        p.addProperty("pageSize", limit);
        p.addProperty("recordCount", count);
        p.addProperty("recordCountNo", count);
        p.addProperty("totalPage", (count + limit - 1) / Math.max(limit, 1));
        return p;
    }

    static int intOf(String s, int dflt) {
        try {
            return s == null || s.trim().isEmpty() ? dflt : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s, TIME);
        } catch (RuntimeException e) {
            return LocalDateTime.of(2000, 1, 1, 0, 0);
        }
    }

    /** Seed dates are relative: N days ago at 10:00, or half an hour ago for today. */
    static String daysAgo(int days) {
        return (days == 0 ? LocalDateTime.now().minusMinutes(30) : LocalDate.now().minusDays(days).atTime(10, 0)).format(TIME);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".html")) return "text/html;charset=UTF-8";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- pages and pictures

    private static final Map<String, String> RULE_PAGES = new LinkedHashMap<>();

    static {
        RULE_PAGES.put("shopAgreement_protocol.html", "长青平台用户注册协议");
        RULE_PAGES.put("qyb_fukuan_protocol.html", "自动付款协议");
        RULE_PAGES.put("qyb_fuwufei_protocol.html", "费用计算协议");
        RULE_PAGES.put("qyb_shegou_protocol.html", "赊购协议");
    }

    private Raw rulePage(String page) {
        String title = RULE_PAGES.get(page);
        if (title == null) return new Raw(404, "text/plain;charset=UTF-8", "页面不存在".getBytes(StandardCharsets.UTF_8));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1>"
                + "<p>本协议是您与平台之间就使用智慧小店服务所订立的协议。请您在使用服务前仔细阅读本协议的全部内容。</p>"
                + "<p>一、您应当使用真实信息注册并完成实名认证，妥善保管账号和密码。</p>"
                + "<p>二、您在平台上的经营活动应当遵守国家法律法规，不得销售违法违规商品。</p>"
                + "<p>三、平台依据本协议及相关规则为您提供服务，并按约定收取费用。</p>"
                + "<p>四、本协议的解释、效力及纠纷的解决，适用中华人民共和国法律。</p>"
                + "</body></html>";
        return new Raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A small PNG made in code: a solid square in a colour taken from the name, with a white
     * frame; names starting with "qr" get a block pattern instead (the QR picture's stand-in).
     */
    static byte[] picture(String name) {
        int size = 120;
        int h = name.hashCode();
        int r = 64 + (h & 0x7f), g = 64 + ((h >> 8) & 0x7f), b = 64 + ((h >> 16) & 0x7f);
        boolean qr = name.startsWith("qr");
        java.util.Random bits = new java.util.Random(h);
        boolean[] cells = new boolean[12 * 12];
        for (int i = 0; i < cells.length; i++) cells[i] = bits.nextBoolean();
        ByteArrayOutputStream rawRows = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            rawRows.write(0);
            for (int x = 0; x < size; x++) {
                boolean frame = x < 6 || y < 6 || x >= size - 6 || y >= size - 6;
                boolean dark = qr ? !frame && cells[(y / 10) * 12 + x / 10] : !frame;
                rawRows.write(qr ? (dark ? 0 : 255) : (dark ? r : 255));
                rawRows.write(qr ? (dark ? 0 : 255) : (dark ? g : 255));
                rawRows.write(qr ? (dark ? 0 : 255) : (dark ? b : 255));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rawRows.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int len = data.length;
        out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len}, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
