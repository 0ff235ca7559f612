/*
 * Stand-in for the app's backend, which local runs and tests cannot reach: the REST API (the
 * account-api host, and the api host that the web bridge prefixes to relative paths), the JSON config
 * files on config storage (/fe-config-v2/<file>.json; a query string such as a SAS token is ignored)
 * and the storage host, all on ONE loopback port, so the app's host setting need only point them here.
 * REST answers use the envelope that BNResponse parses ({"code", "message", "data"}); config files are
 * served whole. Answers come from JSON files in a data dir, and requests that change state write to
 * it. Sign-in is a plain stand-in (no crypto is checked); bearer tokens not issued here get HTTP 401.
 * README.md beside this file describes the data, the roles and the session rules.
 *
 * Start: java stubs/apistub/ApiStubServer.java [--port N] [--data DIR] [--in-place]
 * In-process: ApiStubServer.start(0, Paths.get("stubs/apistub/data")) works on a temp copy of DIR.
 */
package apistub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public final class ApiStubServer {
    /** Paths that the app calls only for NC and family roles. */
    static final Set<String> NC_FAMILY_PATHS = Set.of("/ad/banners/dashboardSlider/v2", "/ad/banners/login/v2",
            "/ad/banners/square/v2", "/ad/banners/mgm/v2", "/ad/banners/survey/v2", "/redemption/gift/coupons/v2",
            "/redemption/gifts/ncAuthed/summary");
    static final String JSON = "application/json; charset=utf-8";
    private static final Object NULL = new Object(); // the value of a data key that holds null

    private HttpServer http;
    private Path data;
    private boolean copied;

    /** Starts on 127.0.0.1:port (0 = a free port), working on a temp copy of dataDir. */
    public static ApiStubServer start(int port, Path dataDir) throws IOException {
        return start(port, dataDir, false);
    }
    /** As start(port, dataDir); with inPlace=true the changes are written into dataDir itself. */
    public static ApiStubServer start(int port, Path dataDir, boolean inPlace) throws IOException {
        System.setProperty("java.awt.headless", "true");
        if (!Files.isDirectory(dataDir)) throw new IOException("no data dir: " + dataDir.toAbsolutePath());
        ApiStubServer s = new ApiStubServer();
        s.data = inPlace ? dataDir : copyDir(dataDir);
        s.copied = !inPlace;
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        s.http.start();
        System.out.println("ApiStubServer listening on " + s.baseUrl());
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    /** The data dir in use: the temp copy unless started in place. */
    public Path dataDir() { return data; }

    /** Stops the server and deletes its temp copy of the data. */
    public void stop() {
        http.stop(0);
        if (!copied) return;
        try (Stream<Path> walk = Files.walk(data)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 8765;
        Path dir = Paths.get("stubs/apistub/data");
        boolean inPlace = false;
        for (int k = 0; k < args.length; k++) {
            if (args[k].equals("--port") && k + 1 < args.length) port = Integer.parseInt(args[++k]);
            else if (args[k].equals("--data") && k + 1 < args.length) dir = Paths.get(args[++k]);
            else if (args[k].equals("--in-place")) inPlace = true;
            else throw new IllegalArgumentException("usage: ApiStubServer [--port N] [--data DIR] [--in-place]");
        }
        ApiStubServer server = start(port, dir, inPlace);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    private static final class Req {
        String method, path;
        Headers headers;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, Object> body = new LinkedHashMap<>(); // the JSON object sent, else badBody
        boolean badBody;
        String rawBody;
    }

    private record Reply(int status, String type, String text, byte[] bytes) {
        static Reply json(int status, Object value) { return new Reply(status, JSON, Json.write(value), null); }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.headers = ex.getRequestHeaders();
            String rawQuery = ex.getRequestURI().getRawQuery();
            r.query.putAll(form(rawQuery));
            String body = r.rawBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                Object parsed = body.isBlank() ? null : Json.parse(body);
                if (parsed instanceof Map) r.body = cast(parsed);
                else r.badBody = parsed != null; // OkHttpHelper sends the literal null for no params
            } catch (RuntimeException e) {
                r.badBody = true;
            }
            synchronized (this) {
                reply = route(r);
            }
        } catch (Exception e) {
            reply = Reply.json(500, envelope(500, "stub error: " + e, null));
        }
        byte[] bytes = reply.text() == null ? reply.bytes()
                : reply.text().replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(Req r) throws Exception {
        String p = r.path;
        if (r.method.equals("GET") && p.startsWith("/img/")) return png(p);
        if (r.method.equals("GET") && p.startsWith("/web/")) return html(p);
        if (r.method.equals("POST") && p.equals("/web/pay")) return payDeclined(r.rawBody);
        if (r.method.equals("GET") && p.startsWith("/webbundle/")) return file(p);
        if (r.method.equals("GET") && p.startsWith("/files/")) return file(p);
        if (r.method.equals("GET") && p.endsWith(".json")) return configFile(p);
        Map<String, Object> session = null;
        String auth = r.headers.getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            session = findSession("accessToken", auth.substring(7).trim());
            if (session == null || expired(session)) return unauthorized("the access token is unknown, expired or deleted");
        }
        if (r.badBody) return ok(-1, "malformed JSON body", null);
        if (p.startsWith("/login/session")) return sessions(r, session);
        String role = session != null ? str(session.get("role"))
                : Optional.ofNullable(r.headers.getFirst("role")).orElse("neverLogin");
        String group = group(role);
        if (NC_FAMILY_PATHS.contains(p) && !group.equals("nc") && !group.equals("family")) group = "nc";
        Reply action = actions(r, group, session);
        if (action != null) return action;
        Optional<Object> found = lookup(group, p);
        if (found.isPresent()) return ok(0, "OK", afterRead(r, found.get(), session));
        for (String g : List.of("guest", "ec", "nc", "family")) {
            if (findKey(readMap("api/" + g + ".json"), p) != null) return ok(-1, "not for role " + role, null);
        }
        if (p.startsWith("/api/")) return ok(0, "echo", map("method", r.method, "path", p, "query", r.query, "params", r.body, "bearer", session != null));
        return Reply.json(404, envelope(404, "no such endpoint: " + r.method + " " + p, null));
    }

    /** The data for path: the role group's file first, then common.json; empty when neither has it. */
    private Optional<Object> lookup(String group, String path) throws Exception {
        for (String file : List.of("api/" + group + ".json", "api/common.json")) {
            Map<String, Object> m = readMap(file);
            String key = findKey(m, path);
            if (key != null) return Optional.of(m.get(key) == null ? NULL : m.get(key));
        }
        return Optional.empty();
    }

    private static String findKey(Map<String, Object> m, String path) {
        if (m.containsKey(path)) return path;
        String[] want = path.split("/", -1);
        for (String key : m.keySet()) {
            String[] have = key.split("/", -1);
            boolean match = key.contains("*") && have.length == want.length;
            for (int i = 0; i < have.length && match; i++) match = have[i].equals("*") || have[i].equals(want[i]);
            if (match) return key;
        }
        return null;
    }

    private Map<String, Object> readMap(String rel) throws Exception {
        Path f = data.resolve(rel);
        return Files.isRegularFile(f) ? cast(Json.parse(Files.readString(f))) : new LinkedHashMap<>();
    }
    private void writeMap(String rel, Map<String, Object> m) throws Exception {
        Files.writeString(data.resolve(rel), Json.write(m) + "\n");
    }
    private Map<String, Object> state() throws Exception { return readMap("state.json"); }
    private Reply saved(Map<String, Object> st, Object data) throws Exception {
        writeMap("state.json", st);
        return ok(0, "OK", data);
    }
    /** The list under key in m, created when missing. */
    private static List<Object> list(Map<String, Object> m, String key) {
        if (!(m.get(key) instanceof List)) m.put(key, new ArrayList<>());
        return cast(m.get(key));
    }
    /** Applies what earlier requests changed (state.json) to the data that a read returns. */
    private Object afterRead(Req r, Object value, Map<String, Object> session) throws Exception {
        if (value == NULL) return null;
        Map<String, Object> st = state();
        Map<String, Object> m = value instanceof Map ? cast(value) : null;
        List<Object> l = value instanceof List ? cast(value) : List.of();
        switch (r.path) {
            case "/ad/topNotification":
                boolean clicked = list(st, "topNotificationClicks").stream().anyMatch(c -> m != null
                        && num(field(c, "bannerId")) == num(m.get("bannerId"))
                        && str(field(c, "deviceId")).equals(str(r.query.get("deviceId"))));
                return clicked ? null : value;
            case "/ad/banners/survey":
            case "/ad/banners/survey/v2":
                return m != null && list(st, "answeredSurveys").contains(m.get("customerKey")) ? null : value;
            case "/personal/optPush/getCustomerOptInPush":
                return st.get("optIn") != null ? st.get("optIn") : value;
            case "/redemption/gifts/summary":
            case "/redemption/gifts/ncAuthed/summary":
                if (m == null) return value;
                List<Object> gifts = list(m, "unusedGifts");
                int before = gifts.size();
                gifts.removeIf(g -> list(st, "redeemed").contains(field(g, "redemptionNo")));
                m.put("newUnusedGiftCount", Math.max(0, num(m.get("newUnusedGiftCount")) - (before - gifts.size())));
                return m;
            case "/plan/retention/detail":
                l.removeIf(plan -> list(st, "retentionOrders").stream()
                        .anyMatch(o -> Objects.equals(field(o, "masterKey"), field(plan, "masterKey"))));
                return value;
            case "/ad/banners/event/v2":
                l.stream().filter(e -> list(st, "ignoredEvents").contains(field(e, "eventId")))
                        .forEach(e -> ApiStubServer.<Map<String, Object>>cast(e).put("isShow", false));
                return value;
            case "/personal/account/customerInfo/v2":
            case "/personal/account/customerInfo/longTermAuthed":
                if (session != null && m != null) {
                    m.put("pps", session.get("pps"));
                    m.put("cusName", account(readMap("accounts.json"), str(session.get("pps"))).get("cusName"));
                }
                return value;
            case "/payment/instantPaymentForm":
                if (m != null) m.put("amount", r.query.getOrDefault("amount", str(m.get("amount"))));
                if (m != null) m.put("orderRef", "ORD" + token().substring(0, 8));
                return value;
            case "/shop/sso/shopify":
                String target = r.query.getOrDefault("redirectUrl", str(value));
                return target + (target.contains("?") ? "&" : "?") + "sso=" + token().substring(0, 16);
            default:
                return value;
        }
    }

    /** Requests that change state (they write state.json); null for a plain read. */
    private Reply actions(Req r, String group, Map<String, Object> session) throws Exception {
        Map<String, Object> b = r.body;
        Map<String, Object> st = state();
        switch (r.method + " " + r.path) {
            case "POST /ad/topNotification/click":
                if (!(b.get("bannerId") instanceof Number)) return ok(-1, "bannerId is required", null);
                list(st, "topNotificationClicks").add(map("bannerId", b.get("bannerId"), "deviceId", b.get("deviceId")));
                return saved(st, null);
            case "PUT /ad/banners/survey":
                if (blank(b.get("customerKey"))) return ok(-1, "customerKey is required", null);
                list(st, "answeredSurveys").add(b.get("customerKey"));
                return saved(st, null);
            case "PUT /personal/optPush/updateCustomerOptInPush":
                if (!(b.get("accept") instanceof Boolean)) return ok(-1, "accept is required", null);
                st.put("optIn", map("accept", b.get("accept"), "createDate", now("yyyy-MM-dd HH:mm:ss"), "display", true));
                return saved(st, null);
            case "PUT /ad/banners/event":
                if (blank(b.get("eventId"))) return ok(-1, "eventId is required", null);
                if (Boolean.TRUE.equals(b.get("ignore"))) list(st, "ignoredEvents").add(b.get("eventId"));
                return saved(st, null);
            case "POST /plan/retention/submit": {
                Object key = b.get("masterKey");
                if (blank(key) || blank(b.get("effectiveStartDate")) || blank(b.get("combCode"))
                        || !(b.get("serviceCodes") instanceof List) || ((List<?>) b.get("serviceCodes")).isEmpty()) {
                    return ok(-3, "masterKey, effectiveStartDate, combCode and serviceCodes are required", null);
                }
                if (list(st, "retentionOrders").stream().anyMatch(o -> key.equals(field(o, "masterKey")))) {
                    return ok(-4, "plan already renewed", null);
                }
                Object plans = lookup(group, "/plan/retention/detail").orElse(NULL);
                if (!(plans instanceof List) || ((List<?>) plans).stream().noneMatch(pl -> key.equals(field(pl, "masterKey")))) {
                    return ok(-3, "no renewable plan " + key, null);
                }
                String pps = str((session != null ? session : account(readMap("accounts.json"), "")).get("pps"));
                Map<String, Object> order = map("pps", pps, "orderId", "RN" + token().substring(0, 8),
                        "orderTime", now("yyyy-MM-dd HH:mm"));
                list(st, "retentionOrders").add(map("masterKey", key, "order", order, "request", b));
                return saved(st, order);
            }
            case "POST /personal/game/task/status":
                if (blank(b.get("taskId"))) return ok(-1, "taskId is required", null);
                return ok(0, "OK", map("finishDailyTask", list(st, "gainedStamps").contains(b.get("taskId")), "expirationDate",
                        LocalDate.now().atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            case "POST /personal/game/stamp": {
                Object task = b.get("taskId");
                if (blank(task)) return ok(-1, "taskId is required", null);
                if (list(st, "gainedStamps").contains(task)) return ok(-1, "stamp already gained", null);
                Object table = lookup(group, "/personal/game/stamp").orElse(NULL);
                Object entry = field(table, str(task)) != null ? field(table, str(task)) : field(table, "*");
                Map<String, Object> gain = new LinkedHashMap<>(entry instanceof Map ? cast(entry) : map("stampAmt", "1"));
                gain.putIfAbsent("taskName", task);
                list(st, "gainedStamps").add(task);
                return saved(st, gain);
            }
            default:
                break;
        }
        if (r.method.equals("PUT") && r.path.startsWith("/redemption/") && b.containsKey("redemptionNo")) {
            Object no = b.get("redemptionNo");
            boolean nc = group.equals("nc") || group.equals("family");
            Object sum = lookup(group, nc ? "/redemption/gifts/ncAuthed/summary" : "/redemption/gifts/summary").orElse(NULL);
            Object gift = (sum instanceof Map ? list(cast(sum), "unusedGifts") : List.of()).stream()
                    .filter(g -> no.equals(field(g, "redemptionNo"))).findFirst().orElse(null);
            if (gift == null) return ok(-1, "unknown redemptionNo " + no, null);
            if (list(st, "redeemed").contains(no)) return ok(-1, "coupon already redeemed", null);
            list(st, "redeemed").add(no);
            List<?> urls = field(gift, "redemptionUrls") instanceof List ? (List<?>) field(gift, "redemptionUrls") : List.of();
            return saved(st, map("redirectUrl", urls.isEmpty() ? "" : str(urls.get(0))));
        }
        return null;
    }

    private Reply sessions(Req r, Map<String, Object> bearer) throws Exception {
        Map<String, Object> b = r.body;
        Map<String, Object> acc = readMap("accounts.json");
        Map<String, Object> account = account(acc, str(b.getOrDefault("username", b.get("pps"))));
        boolean saveLogin = "true".equals(str(b.get("saveLogin")));
        switch (r.method + " " + r.path) {
            case "POST /login/session/united/passwordBased/v5":
            case "POST /login/session/united/emailBased/v5":
                if (blank(b.get("username")) || blank(b.get("password"))) return ok(-1, "username, password required", null);
                return login(acc, account, saveLogin);
            case "POST /login/session/united/biometric/v5":
                if (blank(b.get("username")) || blank(b.get("signature"))) return ok(-1, "username, signature required", null);
                return login(acc, account, saveLogin);
            case "POST /login/session/preAuthed/v5":
                if (blank(b.get("username"))) return ok(-1, "username is required", null);
                return ok(0, "OK", issue(acc, "preAuthed", str(account.get("pps")), token(), "pre"));
            case "PUT /login/session/v5":
            case "PUT /login/session/longTermAuthed/v5": {
                if (blank(b.get("refreshToken"))) return ok(-1, "refreshToken is required", null);
                Map<String, Object> old = findSession("refreshToken", str(b.get("refreshToken")));
                if (old == null) return ok(-2, "refresh token is invalid or expired", null);
                Object refused = field(account(acc, str(old.get("pps"))), "refreshCode");
                if (refused instanceof Number) return ok(((Number) refused).intValue(), "refresh refused for this account", map());
                dropSessions(s -> s.get("refreshToken").equals(old.get("refreshToken")));
                return ok(0, "OK", issue(acc, str(old.get("role")), str(old.get("pps")), str(old.get("grant")),
                        str(old.get("kind"))));
            }
            case "DELETE /login/session/v5":
            case "DELETE /login/session/longTermAuthed/v5":
            case "DELETE /login/session/preAuthed/v5":
                if (bearer == null) return unauthorized("no access token");
                dropSessions(s -> s.get("grant").equals(bearer.get("grant")));
                return ok(0, "OK", null);
            case "POST /login/session/verificationOtp":
                if (blank(b.get("pps")) || !sha256("checkSign:" + b.get("pps")).equals(b.get("checkSign"))) {
                    return ok(-1, "pps and the checkSign of its login are required", null);
                }
                return ok(0, "verification code sent", null);
            case "POST /login/session/verificationOtp/validation": // the code is accounts.json's otpCode
                if (blank(b.get("pps")) || !sha256(str(acc.get("otpCode"))).equalsIgnoreCase(str(b.get("verificationCode")))) {
                    return ok(-1, "wrong verification code", null);
                }
                return ok(0, "OK", loginData(acc, account, false));
            default:
                return Reply.json(404, envelope(404, "no such endpoint: " + r.method + " " + r.path, null));
        }
    }

    /** Answers a well-formed login: a session, or (code 1) a request for a second-device code. */
    private Reply login(Map<String, Object> acc, Map<String, Object> account, boolean saveLogin) throws Exception {
        if (!Boolean.TRUE.equals(account.get("secondDeviceOtp"))) return ok(0, "OK", loginData(acc, account, saveLogin));
        return ok(1, "second device verification required", map("pps", account.get("pps"), "verifyOtp", true,
                "checkSign", sha256("checkSign:" + account.get("pps")), "session", null));
    }
    private Map<String, Object> loginData(Map<String, Object> acc, Map<String, Object> account, boolean saveLogin)
            throws Exception {
        String role = str(account.get("role"));
        if (saveLogin) role = role.equals("authed") ? "longTermAuthed" : role.replace("Authed", "LongTermAuthed");
        String pps = str(account.get("pps"));
        String grant = token(); // the sessions of one sign-in share it, and a delete removes them all
        return map("pps", pps, "ncEmail", account.get("ncEmail"), "verifyOtp", false, "checkSign", null,
                "session", issue(acc, role, pps, grant, "short"),
                "longTermSession", saveLogin ? issue(acc, role, pps, grant, "long") : null);
    }

    /** Records a new session; returns what the app reads (accessToken, refreshToken, expiresIn, role). */
    private Map<String, Object> issue(Map<String, Object> acc, String role, String pps, String grant, String kind)
            throws Exception {
        Object expiresIn = field(acc.get("expiresIn"), kind);
        Map<String, Object> view = map("accessToken", token(), "refreshToken", token(),
                "expiresIn", expiresIn instanceof Number ? expiresIn : 1800, "role", role);
        Map<String, Object> record = new LinkedHashMap<>(view);
        record.putAll(map("pps", pps, "grant", grant, "kind", kind, "issuedAt", System.currentTimeMillis()));
        Map<String, Object> file = readMap("sessions.json");
        list(file, "sessions").add(record);
        writeMap("sessions.json", file);
        return view;
    }

    private Map<String, Object> findSession(String key, String value) throws Exception {
        Object s = list(readMap("sessions.json"), "sessions").stream()
                .filter(o -> value.equals(field(o, key))).findFirst().orElse(null);
        return cast(s);
    }
    private void dropSessions(Predicate<Map<String, Object>> which) throws Exception {
        Map<String, Object> file = readMap("sessions.json");
        list(file, "sessions").removeIf(s -> which.test(cast(s)));
        writeMap("sessions.json", file);
    }
    private static boolean expired(Map<String, Object> s) {
        return num(s.get("issuedAt")) + num(s.get("expiresIn")) * 1000 < System.currentTimeMillis();
    }
    /** The account whose username or pps matches; else the first (an encrypted username can't be read). */
    private static Map<String, Object> account(Map<String, Object> acc, String username) {
        List<Object> all = list(acc, "accounts");
        for (Object a : all) {
            if (username.equalsIgnoreCase(str(field(a, "username"))) || username.equals(str(field(a, "pps")))) return cast(a);
        }
        return all.isEmpty() ? map("pps", "", "role", "authed") : cast(all.get(0));
    }

    static String group(String role) {
        if (role == null || role.isEmpty() || role.equals("neverLogin")) return "guest";
        return role.startsWith("nc") ? "nc" : role.startsWith("family") ? "family" : "ec";
    }

    private Reply configFile(String p) throws Exception {
        String name = p.substring(p.lastIndexOf('/') + 1);
        Path f = data.resolve("config").resolve(name);
        if (!Files.isRegularFile(f) && name.indexOf('_') > 0) f = f.resolveSibling(name.substring(name.indexOf('_') + 1));
        if (!Files.isRegularFile(f)) return Reply.json(404, envelope(404, "no such config file: " + name, null));
        return new Reply(200, JSON, Files.readString(f), null);
    }

    /** A 320x160 PNG of one colour, picked from the path. */
    private static Reply png(String p) throws Exception {
        int h = p.hashCode();
        int[] pixels = new int[320 * 160];
        Arrays.fill(pixels, ((0x50 + (h & 0x7f)) << 16) | ((0x50 + ((h >> 8) & 0x7f)) << 8) | (0x50 + ((h >> 16) & 0x7f)));
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 320, 160, pixels, 0, 320);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", null, out.toByteArray());
    }

    private Reply html(String p) {
        String safe = p.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>Stub page</title></head><body><h1>Stub page</h1><p>" + safe + "</p></body></html>", null);
    }

    /** The payment gateway (a billing service) declines every payment: a page that leads to the posted form's failUrl. */
    private static Reply payDeclined(String body) {
        String failUrl = form(body).getOrDefault("failUrl", "").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta http-equiv=\"refresh\" content=\"0; url=" + failUrl + "\"><title>Payment declined</title></head>"
                + "<body><h1>Payment declined</h1><p><a href=\"" + failUrl + "\">Continue</a></p></body></html>", null);
    }

    /** The fields of a query string or a form-urlencoded body. */
    private static Map<String, String> form(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** A file of the data dir (offline web bundles, downloads), served as it is stored. */
    private Reply file(String p) throws IOException {
        Path f = data.resolve(p.substring(1)).normalize();
        if (!f.startsWith(data) || !Files.isRegularFile(f)) return Reply.json(404, envelope(404, "no such file: " + p, null));
        return new Reply(200, "application/octet-stream", null, Files.readAllBytes(f));
    }

    private static Path copyDir(Path src) throws IOException {
        Path dst = Files.createTempDirectory("apistub-data");
        try (Stream<Path> walk = Files.walk(src)) {
            for (Path f : (Iterable<Path>) walk::iterator) {
                Path target = dst.resolve(src.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(target);
                else Files.copy(f, target);
            }
        }
        return dst;
    }

    private static Reply ok(int code, String message, Object data) { return Reply.json(200, envelope(code, message, data)); }
    private static Reply unauthorized(String why) {
        Map<String, Object> m = envelope(401, "Unauthorized", null);
        m.putAll(map("error", "invalid_token", "error_description", why));
        return Reply.json(401, m);
    }
    private static Map<String, Object> envelope(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) { return (T) o; }
    /** A field of a JSON object, or null when o is no object. */
    private static Object field(Object o, String key) { return o instanceof Map ? ((Map<?, ?>) o).get(key) : null; }
    private static String str(Object o) { return o == null ? "" : o.toString(); }
    private static long num(Object o) { return o instanceof Number ? ((Number) o).longValue() : 0; }
    private static boolean blank(Object o) { return !(o instanceof String) || ((String) o).isBlank(); }
    private static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }
    private static String token() { return UUID.randomUUID().toString().replace("-", ""); }
    private static String sha256(String s) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    /** A minimal JSON reader/writer: objects keep their key order; integers read as Long. */
    static final class Json {
        private final String s;
        private int i;
        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json j = new Json(text);
            try {
                Object v = j.value();
                while (j.i < text.length() && Character.isWhitespace(text.charAt(j.i))) j.i++;
                if (j.i == text.length()) return v;
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("bad JSON at " + j.i, e);
            }
            throw new IllegalArgumentException("trailing text at " + j.i);
        }

        private char peek() {
            while (Character.isWhitespace(s.charAt(i))) i++;
            return s.charAt(i);
        }
        private char take(String allowed) {
            if (allowed.indexOf(peek()) < 0) throw new IllegalArgumentException("one of " + allowed + " expected");
            return s.charAt(i++);
        }
        private Object value() {
            char c = peek();
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                if (peek() == '}') { i++; return m; }
                do { String k = string(); take(":"); m.put(k, value()); } while (take(",}") == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                if (peek() == ']') { i++; return l; }
                do l.add(value()); while (take(",]") == ',');
                return l;
            }
            if (c == '"') return string();
            for (String w : List.of("true", "false", "null")) {
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private String string() {
            take("\"");
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') b.append(c);
                else if ((c = s.charAt(i++)) == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else b.append("nrtbf".indexOf(c) < 0 ? c : "\n\r\t\b\f".charAt("nrtbf".indexOf(c)));
            }
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v) {
            if (v == null || v instanceof Number || v instanceof Boolean) { b.append(v); return; }
            if (!(v instanceof Map || v instanceof Collection)) { quote(b, v.toString()); return; }
            b.append(v instanceof Map ? '{' : '[');
            int k = 0;
            for (Object item : v instanceof Map ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
                if (k++ > 0) b.append(',');
                if (v instanceof Map && item instanceof Map.Entry<?, ?> e) {
                    quote(b, String.valueOf(e.getKey()));
                    b.append(':');
                    item = e.getValue();
                }
                write(b, item);
            }
            b.append(v instanceof Map ? '}' : ']');
        }

        private static void quote(StringBuilder b, String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            b.append('"');
        }
    }
}
