/*
 * Part of the backend stand-in (see StubServer): the login module's endpoints (PWRLoginApiService). Third-party
 * login against the data file's thirdAccounts; login codes (a phone number's after an image-code check, an
 * e-mail address's) and the login with them; the code check that issues a temporary token, which
 * getFormalToken (BaseApi) redeems for the user's tokens; the first-login code sent to the account's phone and
 * its check; and, for the signed-in user, codes sent to a new e-mail address or phone number and the change.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

class LoginApi {

    static void register(StubServer server) {
        String uc = BaseApi.UC;
        server.route("POST", uc + "/login/thirdLogin", false, request -> {
            String thirdCode = request.required("thirdCode");
            String account = request.required("account");
            for (int i = 0; i < server.list("thirdAccounts").size(); i++) {
                JSONObject third = server.list("thirdAccounts").getJSONObject(i);
                if (thirdCode.equals(third.getString("thirdCode")) && account.equals(third.getString("account"))
                        && third.getString("password").equals(request.param("password"))) {
                    return server.login(server.user(third.getString("userId")));
                }
            }
            throw new StubServer.ApiError("第三方账号或密码错误");
        });
        server.route("POST", uc + "/login/getVcode", false, request -> {
            server.checkCode(request.required("uuid"), request.param("imgCode"));
            String phone = request.required("phoneNumber");
            if (server.find("users", "phone", phone) == null) {
                throw new StubServer.ApiError("该手机号未注册");
            }
            server.sendCode(phone, 6);
            return "";
        });
        server.route("POST", uc + "/login/getEmailVcode", false, request -> {
            String email = request.required("email");
            if (server.find("users", "email", email) == null) {
                throw new StubServer.ApiError("该邮箱未注册");
            }
            server.sendCode(email, 6);
            return "";
        });
        server.route("POST", uc + "/login/vcodeLogin", false, request -> {
            JSONObject user = userOf(server, request.required("account"));
            server.checkCode(request.param("account"), request.param("code"));
            return server.login(user);
        });
        server.route("POST", uc + "/login/checkVerificationCode", false, request -> {
            JSONObject user = userOf(server, request.required("account"));
            server.checkCode(request.param("account"), request.param("code"));
            return server.issueTemporaryToken(user.getString("userId"));
        });
        server.route("GET", uc + "/login/getFirstLoginVcode", false, request -> {
            server.sendCode(phoneOf(server, request.required("account")), 6);
            return "";
        });
        server.route("POST", uc + "/login/checkPhoneCode", false, request -> {
            String phone = phoneOf(server, request.required("account"));
            try {
                server.checkCode(phone, request.param("code"));
                return true;
            } catch (StubServer.ApiError e) {
                return false;
            }
        });
        server.route("POST", uc + "/common/verifyEmail", true, request -> {
            server.sendCode(request.required("sendTo"), 6);
            return "";
        });
        server.route("POST", uc + "/common/sendVerificationCode", true, request -> {
            server.sendCode(request.required("phoneNumber"), 6);
            return "";
        });
        server.route("POST", uc + "/user/setEmail", true, request -> change(server, request, "email", "email", "oldEmail"));
        server.route("POST", uc + "/user/setPhone", true, request -> change(server, request, "phone", "phoneNumber", "oldPhoneNumber"));
    }

    /** The user whose phone number or e-mail address is the account. */
    private static JSONObject userOf(StubServer server, String account) throws StubServer.ApiError {
        JSONObject user = server.find("users", "phone", account);
        user = user != null ? user : server.find("users", "email", account);
        if (user == null) {
            throw new StubServer.ApiError("用户不存在");
        }
        return user;
    }

    private static String phoneOf(StubServer server, String account) throws StubServer.ApiError {
        JSONObject user = server.find("users", "account", account);
        if (user == null || user.getString("phone").isEmpty()) {
            throw new StubServer.ApiError("账号不存在或未绑定手机号");
        }
        return user.getString("phone");
    }

    /** Sets the signed-in user's field to the new value the code was sent to; a given old value must be the current one. */
    private static String change(StubServer server, StubServer.Request request, String field, String key, String oldKey)
            throws StubServer.ApiError {
        JSONObject user = server.user(request.userId);
        String value = request.required(key);
        String old = request.param(oldKey);
        if (old != null && !old.equals(user.getString(field))) {
            throw new StubServer.ApiError("原" + ("email".equals(field) ? "邮箱" : "手机号") + "不正确");
        }
        server.checkCode(value, request.param("code"));
        synchronized (server) {
            user.put(field, value);
        }
        return "";
    }
}
