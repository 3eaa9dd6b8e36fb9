/*
 * Stand-in for the app's backend (a game's server, not served): plain, in-memory, on this machine;
 * JDK only (com.sun.net.httpserver), bound to 127.0.0.1. Nothing is stored on disk and nothing is
 * sent anywhere else. Billing is a stand-in too: prepay answers "unpaid" (empty prepayId) unless a
 * test handed out an id with setPrepayId, and no request ever makes anyone VIP (only setVip does).
 *
 * Every answer is HTTP 200 with {"status": int, "msg": string, "data": object}; status 200 = ok,
 * 502 = missing or unknown token on a path that needs login, 400/404 = error (message in msg).
 * The token is read from the request header "token"; login answers also set the response header
 * "token". Params are read from the query string and from a form body, for every path.
 *
 * Run alone: java -cp <dir> backend.ShureBackend [port [acct=password ...]]   (default port 8765)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShureBackend {

    /** One member, as the client's Member model reads it. */
    private static final class Account {
        String id, acct, pwdMd5, unionid, nickname = "", headimg = "", createTime, vipValidDate = "";
        boolean vip, forever;

        Map<String, Object> json() {
            return map("id", id, "nickname", nickname, "haedimg", headimg,   // "haedimg" (sic) as the client reads it
                    "create_time", createTime, "vipValidDate", vipValidDate,
                    "isVIP", vip ? 1 : 0, "isRewardTask", 0, "isForever", forever ? 1 : 0);
        }
    }

    private final Object lock = new Object();
    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String[]> wechatCodes = new HashMap<>();   // code -> {unionid, nickname}
    private final List<Map<String, Object>> uploads = new ArrayList<>();
    private final List<Map<String, Object>> requests = new ArrayList<>();
    private String prepayId = null;
    private String appVersion = "1.0.0", updateUrl = "";
    private int nextId = 10001;

    private ShureBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    // ---------------------------------------------------------------- test hooks

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static ShureBackend start(int port) {
        try {
            return new ShureBackend(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    /** e.g. "http://127.0.0.1:8765/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Stores MD5(password) (lower-case hex, as the client sends it); returns the member id. */
    public String createAccount(String acct, String password) {
        synchronized (lock) {
            Account a = find(acct);
            if (a == null) {
                a = newAccount();
                a.acct = acct;
                a.nickname = acct;
            }
            a.pwdMd5 = md5(password);
            return a.id;
        }
    }

    /** acct may be an account name, a WeChat unionid or a member id. validDate "yyyy-MM-dd" or null. */
    public void setVip(String acct, boolean vip, boolean forever, String validDate) {
        synchronized (lock) {
            Account a = find(acct);
            if (a == null) throw new IllegalArgumentException("no such member: " + acct);
            a.vip = vip;
            a.forever = forever;
            a.vipValidDate = validDate == null ? "" : validDate;
        }
    }

    /** Hands out one prepay id, used by the next wx_pay/shurePrePay call only (null clears it). */
    public void setPrepayId(String id) {
        synchronized (lock) { prepayId = id; }
    }

    public void setAppVersion(String version, String url) {
        synchronized (lock) {
            appVersion = version;
            updateUrl = url == null ? "" : url;
        }
    }

    /** Registers a WeChat OAuth code for login/shureMp; each code works once. */
    public void addWechatCode(String code, String unionid, String nickname) {
        synchronized (lock) { wechatCodes.put(code, new String[]{unionid, nickname}); }
    }

    /** Every token becomes unknown, so paths that need login answer 502. */
    public void expireSessions() {
        synchronized (lock) { tokens.clear(); }
    }

    /** Copies of every record/updateRecord: memberId, mode, level, milli, useTime, createTime. */
    public List<Map<String, Object>> uploads() {
        synchronized (lock) { return copy(uploads); }
    }

    /** Copies of every request: path, method, token (or null), params. */
    public List<Map<String, Object>> requests() {
        synchronized (lock) { return copy(requests); }
    }

    /** The last request to path (e.g. "login/acct"), or null. */
    public Map<String, Object> lastRequest(String path) {
        synchronized (lock) {
            for (int i = requests.size() - 1; i >= 0; i--)
                if (requests.get(i).get("path").equals(path)) return new LinkedHashMap<>(requests.get(i));
            return null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        ShureBackend b = start(port);
        for (int i = 1; i < args.length; i++) {      // optional demo accounts: acct=password
            String[] kv = args[i].split("=", 2);
            if (kv.length == 2) System.out.println("account " + kv[0] + " id " + b.createAccount(kv[0], kv[1]));
        }
        System.out.println("backend stand-in on " + b.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> answer;
        String loginToken = null;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (lock) {
                requests.add(map("path", path, "method", ex.getRequestMethod(), "token", token, "params", p));
                answer = route(path, p, token);
                Object data = answer.get("data");
                if (path.startsWith("login/") && data instanceof Map && ((Map<?, ?>) data).get("token") != null)
                    loginToken = (String) ((Map<?, ?>) data).get("token");
            }
        } catch (RuntimeException e) {
            answer = fail(400, "请求错误: " + e.getMessage());
        }
        byte[] body = json(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (loginToken != null) ex.getResponseHeaders().set("token", loginToken);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Called with lock held. */
    private Map<String, Object> route(String path, Map<String, String> p, String token) {
        Account me = token == null ? null : tokens.get(token);
        switch (path) {
            case "online/shureIndex": {
                return ok(map("appParams", map("versionInfo", "", "version", appVersion, "updateUrl", updateUrl,
                        "verForce", 0, "isShowFullAd", 0, "isShowRewardAd", 0, "taskAdCount", 3,
                        "isCdkey", 0, "isShowSplash", 0, "shareType", 0)));
            }
            case "login/acct": {
                Account a = find(p.get("acct"));
                if (a == null || a.pwdMd5 == null || !a.pwdMd5.equalsIgnoreCase(p.getOrDefault("pwd", "")))
                    return fail(400, "账号或密码错误");
                return loginOk(a);
            }
            case "login/shureMpAuth": {
                if (blank(p.get("wx_uid"))) return fail(400, "微信授权信息缺失");
                Account a = wechatMember(p.get("wx_uid"), p.get("wx_nickname"));
                if (!blank(p.get("wx_head_img"))) a.headimg = p.get("wx_head_img");
                return loginOk(a);
            }
            case "login/shureMp": {
                String[] w = p.get("code") == null ? null : wechatCodes.remove(p.get("code"));
                if (w == null) return fail(400, "微信登录失败，请重试");
                return loginOk(wechatMember(w[0], w[1]));
            }
            case "payConfig/vipList":
                return ok(map("list", List.of(
                        map("id", 1, "name", "月度会员", "amt", new BigDecimal("12.00")),
                        map("id", 2, "name", "年度会员", "amt", new BigDecimal("68.00")),
                        map("id", 3, "name", "永久会员", "amt", new BigDecimal("98.00")))));
            case "record/rankMonthList":
                return ok(map("list", rank(p.get("mode"), p.get("level"))));
            case "member/shureIndex":
            case "wx_pay/shurePrePay":
            case "record/updateRecord":
                if (me == null) return fail(502, "登录已过期，请重新登录");
                break;
            default:
                return fail(404, "接口不存在: " + path);
        }
        if (path.equals("member/shureIndex")) return ok(map("member", me.json()));
        if (path.equals("wx_pay/shurePrePay")) {
            String id = prepayId == null ? "" : prepayId;   // unpaid unless a test handed one out
            prepayId = null;
            return ok(map("prepayId", id));
        }
        // record/updateRecord
        if (blank(p.get("mode")) || blank(p.get("level")) || blank(p.get("milli"))) return fail(400, "参数错误");
        int milli;
        try { milli = Integer.parseInt(p.get("milli").trim()); } catch (NumberFormatException e) { return fail(400, "参数错误"); }
        Map<String, Object> u = map("id", uploads.size() + 1, "memberId", me.id, "mode", p.get("mode"),
                "level", p.get("level"), "milli", milli, "useTime", p.getOrDefault("useTime", ""),
                "createTime", now("yyyy-MM-dd HH:mm:ss"));
        uploads.add(u);
        return ok(map("id", u.get("id")));
    }

    /** This month's best (lowest milli) upload per member for mode+level, ascending. */
    private List<Map<String, Object>> rank(String mode, String level) {
        String month = now("yyyy-MM");
        Map<String, Map<String, Object>> best = new LinkedHashMap<>();
        for (Map<String, Object> u : uploads) {
            if (!u.get("mode").equals(mode) || !u.get("level").equals(level)
                    || !((String) u.get("createTime")).startsWith(month)) continue;
            Map<String, Object> b = best.get((String) u.get("memberId"));
            if (b == null || (int) u.get("milli") < (int) b.get("milli")) best.put((String) u.get("memberId"), u);
        }
        List<Map<String, Object>> sorted = new ArrayList<>(best.values());
        sorted.sort(Comparator.comparingInt(u -> (int) u.get("milli")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : sorted) {
            Account a = find((String) u.get("memberId"));
            rows.add(map("rankIndex", rows.size() + 1, "createTime", u.get("createTime"), "useTime", u.get("useTime"),
                    "milli", u.get("milli"), "haedimg", a.headimg, "nickname", a.nickname, "meId", a.id,
                    "isVIP", a.vip ? 1 : 0, "isForever", a.forever ? 1 : 0, "vipValidDate", a.vipValidDate));
        }
        return rows;
    }

    // ---------------------------------------------------------------- helpers (lock held)

    private Map<String, Object> loginOk(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a);
        return ok(map("token", t, "member", a.json()));
    }

    private Account newAccount() {
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.createTime = now("yyyy-MM-dd HH:mm:ss");
        accounts.add(a);
        return a;
    }

    private Account wechatMember(String unionid, String nickname) {
        for (Account a : accounts) if (unionid.equals(a.unionid)) return a;
        Account a = newAccount();
        a.unionid = unionid;
        a.nickname = blank(nickname) ? "微信用户" : nickname;
        return a;
    }

    private Account find(String key) {
        if (key == null) return null;
        for (Account a : accounts) if (key.equals(a.acct)) return a;
        for (Account a : accounts) if (key.equals(a.unionid) || key.equals(a.id)) return a;
        return null;
    }

    private static Map<String, Object> ok(Map<String, Object> data) {
        return map("status", 200, "msg", "ok", "data", data);
    }

    private static Map<String, Object> fail(int status, String msg) {
        return map("status", status, "msg", msg, "data", map());
    }

    /** Ordered map from key, value, key, value, ... (map values are copied). */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            m.put((String) kv[i], v instanceof Map ? new LinkedHashMap<>((Map<?, ?>) v) : v);
        }
        return m;
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> src) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : src) out.add(new LinkedHashMap<>(m));
        return out;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Tiny JSON writer: maps, lists, strings, numbers, booleans, null. */
    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object x : (Collection<?>) o) {
                if (!first) sb.append(',');
                first = false;
                write(sb, x);
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
