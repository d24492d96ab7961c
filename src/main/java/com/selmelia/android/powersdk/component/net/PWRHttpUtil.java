/*
 * Keeps one shared PWRHttpRetrofit in a static field and exposes static getters that turn a
 * Retrofit interface into a service for a given base URL. A subclass normally supplies the
 * instance through init. If a getter runs first, a plain PWRHttpRetrofit is created instead and
 * stays in use until init replaces it.
 */
package com.selmelia.android.powersdk.component.net;

import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpRetrofit;

import java.util.Map;

/**
 * http请求工具类
 */
public class PWRHttpUtil {
    /**
     * Shared by all getters and subclasses; it stays null until init or the first getter call.
     */
    private static PWRHttpRetrofit httpRetrofit;

    /**
     * 初始化
     */
    protected static void init(PWRHttpRetrofit pwrHttpRetrofit) {
        PWRLogUtil.info("HttpUtil.init初始化成功");
        httpRetrofit = pwrHttpRetrofit;
    }

    /**
     * 获取ApiService
     */
    public static <T> T getApiService(final Class<T> service, String baseUrl) {
        createHttpRetrofit();
        // The two-argument form passes -1 for both modes and null headers, which leaves the
        // defaults to PWRHttpRetrofit.
        return httpRetrofit.getApiService(service, baseUrl, -1, -1, null);
    }

    /**
     * 获取ApiService
     */
    public static <T> T getApiService(final Class<T> service, String baseUrl, int requestMode) {
        createHttpRetrofit();
        return httpRetrofit.getApiService(service, baseUrl, requestMode);
    }

    public static <T> T getApiService(final Class<T> service, String baseUrl, int requestMode, Map<String,String> header) {
        createHttpRetrofit();
        return httpRetrofit.getApiService(service, baseUrl, requestMode, header);
    }

    /**
     * 获取ApiService
     */
    public static <T> T getApiService(final Class<T> service, String baseUrl, int requestMode, int responseMode) {
        createHttpRetrofit();
        return httpRetrofit.getApiService(service, baseUrl, requestMode, responseMode);
    }

    /**
     * Creates a default instance on first use and logs that init has not run, so the getters never
     * dereference null.
     */
    private static void createHttpRetrofit() {
        if (httpRetrofit == null) {
            PWRLogUtil.info("HttpUtil未初始化");
            httpRetrofit = new PWRHttpRetrofit();
        }
    }

    /**
     * Same fallback as createHttpRetrofit, but without the log line.
     */
    public static PWRHttpRetrofit getHttpRetrofit() {
        if (httpRetrofit == null) {
            httpRetrofit = new PWRHttpRetrofit();
        }
        return httpRetrofit;
    }

}
