/*
 * Part of the backend stand-in (see StubServer): password login, token refresh, image codes, the formal
 * token, the gateway's push bindings, and the PWRBaseApiService calls the SDK offers its host: logout (ends
 * the token's session and drops the device's push bindings), the user's phone setting, the server's
 * switch-host setting, and users by baseUserId or userId.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

class BaseApi {
    static final String UC = "/api/idaas/front/ucuser";

    static void register(StubServer server) {
        server.route("POST", UC + "/login/login", false, request -> {
            JSONObject user = server.find("users", "account", request.required("account"));
            if (user == null || !user.getString("password").equals(request.param("password"))) {
                throw new StubServer.ApiError("账号或密码错误");
            }
            return server.login(user);
        });
        server.route("POST", UC + "/common/refreshToken", false, request -> server.refresh(request.param("refreshToken")));
        server.route("GET", UC + "/common/getImgVerifyCode", false, request -> {
            String key = UUID.randomUUID().toString();
            String code = server.sendCode(key, 4);
            String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='80' height='30'><text x='10' y='22' font-size='20'>"
                    + code + "</text></svg>";
            JSONObject result = new JSONObject();
            result.put("uuid", key);
            result.put("img", "data:image/svg+xml;base64," + Base64.getEncoder().encodeToString(svg.getBytes(StandardCharsets.UTF_8)));
            return result;
        });
        server.route("POST", "/api/idaas/temporary/login/ucuser/getFormalToken", false,
                request -> server.login(server.user(server.userOfTemporaryToken(request.headers.get("authorization")))));
        server.route("POST", StubServer.GATEWAY + "/pushserver/push/bindPush", true, request -> {
            JSONObject binding = new JSONObject();
            for (String key : new String[]{"deviceType", "puserId", "channelId", "pversion", "pushType", "userId", "appVersion", "deviceId"}) {
                binding.put(key, request.param(key));
            }
            checkOwnUser(request, request.required("userId"));
            request.required("puserId");
            synchronized (server) {
                server.pushBindings.removeIf(b -> binding.getString("puserId").equals(b.getString("puserId")));
                server.pushBindings.add(binding);
            }
            return binding;
        });
        server.route("POST", StubServer.GATEWAY + "/pushserver/push/unbindPush", true, request -> {
            String userId = request.required("userId");
            checkOwnUser(request, userId);
            removeBindings(server, userId, request.param("deviceId"));
            return new JSONObject();
        });
        server.route("GET", "/app/login/logout.do", true, request -> {
            removeBindings(server, request.userId, request.required("deviceId"));
            server.logout(request.headers.get("authorization"));
            return "";
        });
        server.route("GET", "/app/user/phone/setting.do", true, request -> server.user(request.userId).getString("phoneSetting"));
        server.route("GET", "/app/config/showSwitchHost.do", false, request -> server.data.getString("showSwitchHost"));
        server.route("POST", UC + "/user/baseUserIds", true, request -> {
            JSONObject result = new JSONObject(true);
            for (JSONObject user : server.findAll("users", "baseUserId", request.required("baseUserIds"))) {
                result.put(user.getString("baseUserId"), server.loginedUser(user));
            }
            return result;
        });
        server.route("POST", UC + "/ucUser/accountInfo", true, request -> {
            JSONArray result = new JSONArray();
            for (JSONObject user : server.findAll("users", "userId", request.required("userIds"))) {
                result.add(server.loginedUser(user));
            }
            return result;
        });
    }

    /** Removes the user's push bindings on the device, or on every device when deviceId is null. */
    private static void removeBindings(StubServer server, String userId, String deviceId) {
        synchronized (server) {
            server.pushBindings.removeIf(b -> userId.equals(b.getString("userId"))
                    && (deviceId == null || deviceId.equals(b.getString("deviceId"))));
        }
    }

    private static void checkOwnUser(StubServer.Request request, String userId) throws StubServer.ApiError {
        if (!userId.equals(request.userId)) {
            throw new StubServer.ApiError(403, 403, "无权操作其他用户");
        }
    }
}
