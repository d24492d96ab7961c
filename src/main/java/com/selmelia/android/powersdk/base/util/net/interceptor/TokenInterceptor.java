/*
 * OkHttp interceptor that attaches the stored user token. When a request that carried a token gets
 * a 401, it exchanges the refresh token for new tokens through the user-center refresh call, saves
 * them to the logged-in user and retries once. Refresh is serialized by a static synchronized
 * method. A static record of the last replaced token lets other requests that failed with that
 * same token reuse the new one instead of refreshing again.
 */
package com.selmelia.android.powersdk.base.util.net.interceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.base.util.net.PWRBaseApiService;
import com.selmelia.android.powersdk.base.util.net.PWRBaseHttpUtil;
import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.component.util.PWRContextUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * token拦截器：
 * 登录代理(mode 0)的请求带上登录用户的token（用户中心的请求由HeaderInterceptor带上）；
 * 登录用户的token过期（401）时，用refreshToken换新token，存入登录用户，再重发一次请求。
 */
public class TokenInterceptor implements Interceptor {
    public static final int MODE_LD = 0;
    public static final int MODE_UC = 1;
    private static final String REFRESH_PATH = "/api/idaas/front/ucuser/common/refreshToken";
    private static final int CODE_TOKEN_EXPIRED = 401;
    /**
     * 最近一次刷新掉的旧token，同时过期的其他请求据此改用新token
     */
    private static String lastExpiredToken;

    private final int mode;

    public TokenInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only login-proxy mode adds the header, and it never overwrites one the caller already
        // set.
        if (mode == MODE_LD && request.header("Authorization") == null) {
            PwrLoginedUser user = LoginedUserUtils.getLoginedUser(PWRContextUtil.getApplication());
            if (user != null && !PwrValidateUtil.isBlank(user.getMobileCookie())) {
                request = request.newBuilder().header("Authorization", user.getMobileCookie()).build();
            }
        }
        Response response = chain.proceed(request);
        // The token is read from the request actually sent, so both an added token and a
        // caller-supplied token count.
        String token = request.header("Authorization");
        // A 401 from the refresh path itself is returned as is, which prevents a refresh loop.
        if (response.code() != CODE_TOKEN_EXPIRED || PwrValidateUtil.isBlank(token)
                || request.url().encodedPath().endsWith(REFRESH_PATH)) {
            return response;
        }
        String newToken = refreshToken(token);
        if (newToken == null) {
            return response;
        }
        // The 401 response is closed before the second proceed; the retry's response is returned
        // whatever its code, so each request is retried at most once.
        response.close();
        return chain.proceed(request.newBuilder().header("Authorization", newToken).build());
    }

    /**
     * @return 新token；过期的不是登录用户的token或刷新失败时为null
     */
    private static synchronized String refreshToken(String expiredToken) throws IOException {
        PwrLoginedUser user = LoginedUserUtils.getLoginedUser(PWRContextUtil.getApplication());
        if (user == null) {
            return null;
        }
        // Example: requests A and B are both sent with token t1 and both get 401. A refreshes and
        // records t1. When B enters, it matches t1 and takes the saved new token without a second
        // call.
        if (expiredToken.equals(lastExpiredToken)) {
            return user.getMobileCookie();
        }
        // A token that is not the user's current one, for example a caller's own header, is not
        // refreshed, and neither is one without a stored refresh token.
        if (!expiredToken.equals(user.getMobileCookie()) || PwrValidateUtil.isBlank(user.getRefreshCookie())) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("refreshToken", user.getRefreshCookie());
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", expiredToken);
        // execute runs synchronously on this thread while the lock is held, so concurrent
        // refreshers wait for its result.
        retrofit2.Response<ResponseBody> refreshResponse = PWRBaseHttpUtil.getUcApiService(PWRBaseApiService.class)
                .refreshTokenEX(params, headers).execute();
        if (!refreshResponse.isSuccessful() || refreshResponse.body() == null) {
            PWRLogUtil.error("刷新token失败：" + refreshResponse.code());
            return null;
        }
        // A 2xx HTTP status still needs envelope code 200 and a data object before the tokens are
        // accepted.
        JSONObject envelope = JSON.parseObject(refreshResponse.body().string());
        JSONObject data = envelope.getJSONObject("data");
        if (envelope.getIntValue("code") != PWRBaseResponse.SUCCESS_CODE || data == null) {
            PWRLogUtil.error("刷新token失败：" + envelope.getString("message"));
            return null;
        }
        user.setMobileCookie(data.getString("mobileCookie"));
        user.setRefreshCookie(data.getString("refreshCookie"));
        LoginedUserUtils.refreshLoginedUser(user);
        // The token is recorded as replaced only after the new tokens have been saved.
        lastExpiredToken = expiredToken;
        return user.getMobileCookie();
    }
}
