/*
 * Part of the backend stand-in (see StubServer): the page module's endpoints - the logged-in user's
 * account info, checking a phone number or e-mail address before it is bound, the launch URL of an app
 * of the data file's apps (with a one-time ticket for the user), the home page's template modules of
 * the data file's templates, and the SMS code for deleting the account.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

class PageApi {

    static void register(StubServer server) {
        server.route("GET", BaseApi.UC + "/user/accountInfo", true, request -> {
            JSONObject user = server.user(request.userId);
            JSONObject info = new JSONObject();
            info.put("id", user.getString("userId"));
            for (String key : new String[]{"realName", "userName", "email", "phone", "unitName", "identities"}) {
                info.put(key, user.get(key));
            }
            info.put("imgPath", user.getString("headUrl"));
            return info;
        });
        server.route("POST", BaseApi.UC + "/user/verifyPhoneOrEmail", true, request -> {
            String key = request.param("phone") != null ? "phone" : "email";
            String value = request.required(key);
            if (!value.matches("phone".equals(key) ? "1\\d{10}" : "[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new StubServer.ApiError("phone".equals(key) ? "手机号格式不正确" : "邮箱格式不正确");
            }
            JSONObject owner = server.find("users", key, value);
            if (owner != null && !owner.getString("userId").equals(request.userId)) {
                throw new StubServer.ApiError("phone".equals(key) ? "该手机号已被其他账号绑定" : "该邮箱已被其他账号绑定");
            }
            return value;
        });
        server.route("GET", BaseApi.UC + "/app/getUri", true, request -> {
            JSONObject app = server.find("apps", "appId", request.required("appId"));
            if (app == null) {
                throw new StubServer.ApiError("应用不存在");
            }
            String url = app.getString("url");
            JSONObject result = new JSONObject();
            result.put("url", url + (url.contains("?") ? "&" : "?") + "ticket=" + server.issueTemporaryToken(request.userId));
            return result;
        });
        server.route("GET", BaseApi.UC + "/template/list", false, request -> server.list("templates"));
        server.route("POST", BaseApi.UC + "/user/cancel/sendCode", true, request -> {
            String phone = request.required("phone");
            if (!phone.equals(server.user(request.userId).getString("phone"))) {
                throw new StubServer.ApiError("手机号与当前账号不符");
            }
            server.sendCode(phone, 6);
            return "";
        });
    }
}
