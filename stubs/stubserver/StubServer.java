/*
 * Stand-in for the PowerSDK backend, which cannot be had here: the UC/IDaaS server (settings "ucUrl") and
 * the gateway (settings "powerAppGateway", served under /gateway). A small HTTP server on 127.0.0.1 that
 * answers the SDK's endpoints from its own data file (server-data.json) in the SDK's envelope
 * {"code":200,"message":"...","data":...}. It checks credentials and the Authorization token, issues and
 * refreshes tokens, ends their sessions on logout, answers an unknown or expired token with HTTP 401,
 * "sends" verification codes (kept in its outbox, readable through sentCode) and checks them, and keeps
 * what clients store (push bindings).
 * The endpoints are registered by the *Api classes beside it, one per area of the SDK.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    public static final int PORT = 18090;
    public static final String DATA_FILE = "stubs/stubserver/server-data.json";
    static final String GATEWAY = "/gateway";
    private static final long TOKEN_LIFETIME_MS = 2 * 60 * 60 * 1000L;

    /** One endpoint: returns the envelope's data, or throws ApiError. */
    interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** A failure answered as the envelope {code, message} with the given HTTP status. */
    static class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        /** A failed request: HTTP 200 with a failure code. */
        ApiError(String message) {
            this(200, 500, message);
        }
    }

    /** A request: query, form fields, JSON body and headers; userId is the token's user when checked. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        JSONObject body = new JSONObject();
        String userId;

        String param(String name) {
            String value = params.get(name);
            return value != null ? value : body.getString(name);
        }

        String required(String name) throws ApiError {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(name + "不能为空");
            }
            return value;
        }
    }

    private static class Session {
        final String userId;
        final String refreshToken;
        volatile long expiresAt;

        Session(String userId, String refreshToken) {
            this.userId = userId;
            this.refreshToken = refreshToken;
            this.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        }
    }

    final JSONObject data;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> temporaryTokens = new ConcurrentHashMap<>();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    final List<JSONObject> pushBindings = new ArrayList<>();

    public StubServer(int port, String dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        BaseApi.register(this);
        ContactApi.register(this);
        LoginApi.register(this);
        PageApi.register(this);
    }

    /** Starts a server on 127.0.0.1:PORT (the port the settings file names) with the data file. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(PORT, DATA_FILE);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code "sent" to a phone number, e-mail address or image-code key (the outbox). */
    public String sentCode(String target) {
        return outbox.get(target);
    }

    /** Lets every access token issued so far run out, as time would. */
    public void expireAccessTokens() {
        for (Session session : accessTokens.values()) {
            session.expiresAt = 0;
        }
    }

    /** The push bindings clients stored. */
    public synchronized List<JSONObject> pushBindings() {
        return new ArrayList<>(pushBindings);
    }

    /** Registers an endpoint; with auth, the Authorization header must carry a valid access token. */
    void route(String method, String path, boolean auth, Handler handler) {
        routes.put(method + " " + path, auth ? request -> {
            request.userId = userOfToken(request.headers.get("authorization"));
            return handler.handle(request);
        } : handler);
    }

    private String userOfToken(String token) throws ApiError {
        Session session = token == null ? null : accessTokens.get(token);
        if (session == null) {
            throw new ApiError(401, 401, "登录已失效，请重新登录");
        }
        if (session.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(401, 401, "token已过期");
        }
        return session.userId;
    }

    // ---- tokens and codes ----

    /** The user as the SDK's login answers give it, with a new access token and refresh token. */
    JSONObject login(JSONObject user) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(token, new Session(user.getString("userId"), refresh));
        refreshTokens.put(refresh, user.getString("userId"));
        JSONObject logined = loginedUser(user);
        logined.put("mobileCookie", token);
        logined.put("refreshCookie", refresh);
        logined.put("login", true);
        return logined;
    }

    JSONObject refresh(String refreshToken) throws ApiError {
        String userId = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (userId == null) {
            throw new ApiError(401, 401, "refreshToken无效");
        }
        JSONObject tokens = login(user(userId));
        JSONObject result = new JSONObject();
        result.put("mobileCookie", tokens.getString("mobileCookie"));
        result.put("refreshCookie", tokens.getString("refreshCookie"));
        return result;
    }

    /** Ends an access token's session: the token and the refresh token issued with it stop working. */
    void logout(String token) {
        Session session = accessTokens.remove(token);
        if (session != null) {
            refreshTokens.remove(session.refreshToken);
        }
    }

    String issueTemporaryToken(String userId) {
        String token = "tmp-" + UUID.randomUUID();
        temporaryTokens.put(token, userId);
        return token;
    }

    /** Redeems a temporary token once. */
    String userOfTemporaryToken(String token) throws ApiError {
        String userId = token == null ? null : temporaryTokens.remove(token);
        if (userId == null) {
            throw new ApiError(401, 401, "临时token无效");
        }
        return userId;
    }

    /** "Sends" a new code of the given length to the target. */
    String sendCode(String target, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        outbox.put(target, code.toString());
        return code.toString();
    }

    /** Checks a code sent to the target; a right code is used up. */
    void checkCode(String target, String code) throws ApiError {
        if (code == null || target == null || !code.equalsIgnoreCase(outbox.get(target))) {
            throw new ApiError("验证码错误");
        }
        outbox.remove(target);
    }

    // ---- data ----

    JSONArray list(String name) {
        JSONArray array = data.getJSONArray(name);
        return array != null ? array : new JSONArray();
    }

    JSONObject find(String list, String key, String value) {
        for (int i = 0; i < list(list).size(); i++) {
            JSONObject item = list(list).getJSONObject(i);
            if (value != null && value.equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    /** The items of a list whose key is one of the comma-separated values; unknown values are skipped. */
    List<JSONObject> findAll(String list, String key, String values) {
        List<JSONObject> items = new ArrayList<>();
        for (String value : values.split(",")) {
            JSONObject item = find(list, key, value.trim());
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    JSONObject user(String userId) throws ApiError {
        JSONObject user = find("users", "userId", userId);
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        return user;
    }

    /** The fields of a user that the SDK keeps as the logged-in user. */
    JSONObject loginedUser(JSONObject user) {
        JSONObject logined = new JSONObject();
        for (String key : new String[]{"userId", "userName", "realName", "phone", "email", "unitName", "identities"}) {
            logined.put(key, user.get(key));
        }
        logined.put("headIcon", user.getString("headUrl"));
        return logined;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject envelope = new JSONObject();
        try {
            String path = exchange.getRequestURI().getPath();
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) {
                throw new ApiError(404, 404, "接口不存在：" + path);
            }
            envelope.put("data", handler.handle(parse(exchange)));
            envelope.put("code", 200);
            envelope.put("message", "成功");
        } catch (ApiError e) {
            status = e.status;
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            envelope.put("code", 500);
            envelope.put("message", "服务器错误：" + e);
        }
        byte[] bytes = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String body = read(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, request.params);
        } else if (type.startsWith("application/json") && !body.isEmpty()) {
            request.body = JSON.parseObject(body);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
