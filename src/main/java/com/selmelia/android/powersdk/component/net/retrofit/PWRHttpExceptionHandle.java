/*
 * Converts any request failure into a ResponseException with a numeric code and a user-facing
 * message. Checks run in order: already converted, HTTP error status, JSON parse failure, timeout,
 * connection or DNS failure, and finally anything else. HTTP errors keep their status as the code;
 * the other cases get codes from 1000 to 1003.
 */
package com.selmelia.android.powersdk.component.net.retrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 把请求中的各种异常转换为ResponseException，message为可展示给用户的文字
 */
public class PWRHttpExceptionHandle {
    /**
     * These local codes lie outside the HTTP status range that HttpException codes use.
     */
    public static final int ERROR_UNKNOWN = 1000;
    public static final int ERROR_PARSE = 1001;
    public static final int ERROR_NETWORK = 1002;
    public static final int ERROR_TIMEOUT = 1003;

    public static ResponseException handleException(Throwable e) {
        // Returning it as is keeps the original code when an exception is handled twice, as in
        // PWRBaseObserver.
        if (e instanceof ResponseException) {
            return (ResponseException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // For example, a 503 whose error body has no message becomes code 503 with
            // "网络错误(503)".
            String message = getServerMessage(httpException);
            return new ResponseException(e, httpException.code(),
                    PwrValidateUtil.isBlank(message) ? "网络错误(" + httpException.code() + ")" : message);
        }
        if (e instanceof JSONException) {
            return new ResponseException(e, ERROR_PARSE, "解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseException(e, ERROR_TIMEOUT, "连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseException(e, ERROR_NETWORK, "网络连接失败，请检查网络");
        }
        // The fallback keeps the exception's own message when it has one.
        return new ResponseException(e, ERROR_UNKNOWN, PwrValidateUtil.isBlank(e.getMessage()) ? "未知错误" : e.getMessage());
    }

    /**
     * 错误状态的响应体也是统一结构时，取其中的message
     */
    private static String getServerMessage(HttpException e) {
        try {
            // Reading the error body consumes it, so it cannot be read again afterwards.
            ResponseBody body = e.response() == null ? null : e.response().errorBody();
            if (body == null) {
                return null;
            }
            JSONObject envelope = JSON.parseObject(body.string());
            return envelope == null ? null : envelope.getString("message");
        } catch (Exception ignore) {
            return null;
        }
    }

    public static class ResponseException extends Exception {
        public int code;
        /**
         * getMessage returns this field, so assigning it later changes what callers see.
         */
        public String message;

        public ResponseException(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }

        public ResponseException(int code, String message) {
            this(null, code, message);
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
