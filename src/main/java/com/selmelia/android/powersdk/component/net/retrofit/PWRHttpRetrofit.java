/*
 * Builds Retrofit service proxies whose OkHttp clients all derive from one lazily created base
 * client, so they share its connection pool and timeouts. Each call adds a fixed-header
 * interceptor when headers are given, then the interceptors the subclass supplies for the request
 * mode, then the converter factory the subclass picks for the response mode. The default hooks
 * return null, so the base class adds none of them.
 */
package com.selmelia.android.powersdk.component.net.retrofit;

import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit封装。requestMode决定加哪些拦截器：0 登录代理(Ld)，1 用户中心(Uc)，2 第三方，其他值不加；
 * responseMode交给getConverterFactory选择解析方式。子类重写各个protected方法定制。
 * 请求默认在io线程执行。
 */
public class PWRHttpRetrofit {
    public static final int REQUEST_MODE_LD = 0;
    public static final int REQUEST_MODE_UC = 1;
    public static final int REQUEST_MODE_THIRD = 2;

    private OkHttpClient baseClient;

    public <T> T getApiService(Class<T> service, String baseUrl, int requestMode) {
        // A responseMode of -1 means none was chosen; it is still passed to getConverterFactory.
        return getApiService(service, baseUrl, requestMode, -1, null);
    }

    public <T> T getApiService(Class<T> service, String baseUrl, int requestMode, Map<String, String> header) {
        return getApiService(service, baseUrl, requestMode, -1, header);
    }

    public <T> T getApiService(Class<T> service, String baseUrl, int requestMode, int responseMode) {
        return getApiService(service, baseUrl, requestMode, responseMode, null);
    }

    public <T> T getApiService(Class<T> service, String baseUrl, int requestMode, int responseMode, final Map<String, String> header) {
        // newBuilder copies the base settings and shares the base client's connection pool and
        // dispatcher.
        OkHttpClient.Builder builder = getBaseClient().newBuilder();
        if (header != null && !header.isEmpty()) {
            // This interceptor is added first, so mode interceptors already see these headers;
            // TokenInterceptor, for instance, then keeps a caller's Authorization.
            builder.addInterceptor(chain -> {
                Request.Builder requestBuilder = chain.request().newBuilder();
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    // header replaces any existing value with the same name.
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
                return chain.proceed(requestBuilder.build());
            });
        }
        // Any other mode adds no mode interceptors.
        if (requestMode == REQUEST_MODE_LD) {
            addInterceptor(builder, getLdInterceptor());
        } else if (requestMode == REQUEST_MODE_UC) {
            List<Interceptor> interceptors = getUcInterceptor();
            if (!PwrValidateUtil.isEmpty(interceptors)) {
                for (Interceptor interceptor : interceptors) {
                    addInterceptor(builder, interceptor);
                }
            }
        } else if (requestMode == REQUEST_MODE_THIRD) {
            addInterceptor(builder, getThirdInterceptor());
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
        // A null factory leaves only Retrofit's built-in converters.
        Converter.Factory converterFactory = getConverterFactory(responseMode);
        if (converterFactory != null) {
            retrofitBuilder.addConverterFactory(converterFactory);
        }
        return retrofitBuilder.build().create(service);
    }

    /**
     * 所有请求共用一个连接池，各模式的client由它派生
     */
    private synchronized OkHttpClient getBaseClient() {
        // Synchronized lazy creation means concurrent first callers build only one base client, so
        // getOkHttpClientBuilder runs once per instance.
        if (baseClient == null) {
            baseClient = getOkHttpClientBuilder().build();
        }
        return baseClient;
    }

    private static void addInterceptor(OkHttpClient.Builder builder, Interceptor interceptor) {
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
    }

    /**
     * Overrides change every mode at once, because the result is built once into the base client;
     * the defaults are 15 s connect and 30 s read and write.
     */
    protected OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    protected Converter.Factory getConverterFactory(int responseMode) {
        return null;
    }

    protected Interceptor getLdInterceptor() {
        return null;
    }

    protected List<Interceptor> getUcInterceptor() {
        return null;
    }

    protected Interceptor getThirdInterceptor() {
        return null;
    }
}
