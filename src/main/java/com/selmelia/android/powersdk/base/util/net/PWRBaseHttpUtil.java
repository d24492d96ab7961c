/*
 * Builds the SDK's configured PWRHttpRetrofit, hands it to PWRHttpUtil, and offers shortcuts that
 * fetch API services for the gateway and user-center base URLs. initRetrofit must run before any
 * getter, because otherwise PWRHttpUtil creates a plain PWRHttpRetrofit without these redirect,
 * proxy, TLS and interceptor settings. The anonymous subclass overrides hooks of PWRHttpRetrofit.
 * Every getter forwards a base URL from PwrEnvConfigManager and a request mode to the inherited
 * getApiService.
 */
package com.selmelia.android.powersdk.base.util.net;

import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.util.net.interceptor.HeaderInterceptor;
import com.selmelia.android.powersdk.base.util.net.interceptor.TokenInterceptor;
import com.selmelia.android.powersdk.component.net.PWRHttpUtil;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpRetrofit;
import com.selmelia.android.powersdk.component.net.retrofit.PWRSSLSocketClient;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

public abstract class PWRBaseHttpUtil extends PWRHttpUtil {


    /**
     * 初始化
     *
     */
    public static void initRetrofit() {
        // None of these overrides runs inside initRetrofit itself; they run whenever the parent
        // class asks for them.
        final PWRHttpRetrofit pwrHttpRetrofit = new PWRHttpRetrofit() {
            @Override
            protected OkHttpClient.Builder getOkHttpClientBuilder() {
                // Starts from the parent's builder and extends it, so whatever the parent
                // configured is kept.
                OkHttpClient.Builder builder = super.getOkHttpClientBuilder();
                //禁止https自动跳转到http
                builder.followRedirects(false);
                // With both flags off, a 3xx reply, including one from https to http, is handed
                // back as is instead of being followed.
                builder.followSslRedirects(false);

                // Registers proxy endpoints for particular hosts in the shared ProxyStore. These
                // puts run on every call of this method, before the store is checked below.
                PWRBaseProxySelector.ProxyStore.put("mytest.host.example", "192.168.22.78", 80);
                PWRBaseProxySelector.ProxyStore.put("bitest.host.example", "192.168.22.78", 80);
                PWRBaseProxySelector.ProxyStore.put("supportrc.host.example", "192.168.22.80", 80);
                PWRBaseProxySelector.ProxyStore.put("dmprc.host.example", "192.168.22.80", 80);
                PWRBaseProxySelector.ProxyStore.put("birc.host.example", "192.168.22.80", 80);
                PWRBaseProxySelector.ProxyStore.put("myrc.host.example", "192.168.22.80", 80);
                PWRBaseProxySelector.ProxyStore.put("openrc.host.example", "192.168.22.80", 80);


                // The proxy selector is replaced only when ProxyStore.get() is non-empty;
                // otherwise OkHttp keeps its own selector.
                if(!PwrValidateUtil.isEmpty(PWRBaseProxySelector.ProxyStore.get())) {
                    builder.proxySelector(PwrValidateUtil.isEmpty(PWRBaseProxySelector.ProxyStore.get()) ? ProxySelector.getDefault() : new PWRBaseProxySelector());
                }
                // Replaces the TLS setup with the socket factory, trust manager and hostname
                // verifier from PWRSSLSocketClient. The first trust manager is cast to
                // X509TrustManager because OkHttp's two-argument sslSocketFactory requires that
                // type.
                builder.sslSocketFactory(PWRSSLSocketClient.getSSLSocketFactory(),  (X509TrustManager)PWRSSLSocketClient.getTrustManager()[0]);
                builder.hostnameVerifier(PWRSSLSocketClient.getHostnameVerifier());

                return builder;
            }

            @Override
            protected Converter.Factory getConverterFactory(int responseMode) {
                // Response parsing is chosen by responseMode, for example 2 from
                // getLdAuthApiService, and the choice is delegated to PWRBaseConverterFactory.
                return PWRBaseConverterFactory.create(responseMode);
            }

            @Override
            protected Interceptor getLdInterceptor() {
                // The argument 0 matches the request mode the Ld getters pass, just as the 1 below
                // matches the mode the Uc getters pass.
                return new TokenInterceptor(0);
            }

            @Override
            protected List<Interceptor> getUcInterceptor() {
                // A new list is built on each call, with HeaderInterceptor listed before
                // TokenInterceptor(1). Keep that order if the token step should see headers that
                // are already set.
                List<Interceptor> interceptors = new ArrayList<Interceptor>();
                interceptors.add(new HeaderInterceptor());
                interceptors.add(new TokenInterceptor(1));
                return interceptors;
            }

            @Override
            protected Interceptor getThirdInterceptor(){
                // Third-party calls get only the needAuth-driven Authorization header and no token
                // interceptor.
                return new HeaderInterceptor();
            }
        };

        // Stores the instance in PWRHttpUtil's static field, replacing any default instance
        // created earlier.
        init(pwrHttpRetrofit);
    }

    /**
     * 获取logindelegate的ApiService,用于调用登录代理模块接口
     * @param service retrofit接口
     */
    public static <T> T getLdApiService(final Class<T> service) {
        // Uses request mode 0 against the gateway URL from PwrEnvConfigManager and leaves the
        // response mode to the parent's default.
        return getApiService(service, PwrEnvConfigManager.getInstance().getPowerAppGateway(), 0);
    }

    /**
     * 获取logindelegate的ApiService,用于调用登录代理模块接口
     * @param service retrofit接口
     */
    public static <T> T getLdAuthApiService(final Class<T> service) {
        // Same target and request mode as getLdApiService, but it adds response mode 2, the kind
        // of value getConverterFactory uses to choose a converter.
        return getApiService(service, PwrEnvConfigManager.getInstance().getPowerAppGateway(), 0, 2);
    }

    /**
     * 获取ucuser的ApiService,用于调用ucuser模块接口
     * @param service retrofit接口
     */
    public static <T> T getUcApiService(final Class<T> service) {
        // Uses request mode 1 against the user-center URL.
        return getApiService(service, PwrEnvConfigManager.getInstance().getUcUrl(), 1);
    }

    /**
     * 获取ucuser的ApiService,用于调用ucuser模块接口
     * @param service retrofit接口
     */
    public static <T> T getUcApiService(final Class<T> service, Map<String, String> header) {
        // Also forwards a header map to the four-argument getApiService.
        return getApiService(service, PwrEnvConfigManager.getInstance().getUcUrl(), 1, header);
    }
}
