/*
 * Proxy selector that routes hosts registered in the static ProxyStore through an HTTP proxy. All
 * other hosts go to the system selector captured when the instance was created. The store is read
 * on every select, so a host registered later takes effect on its next connection.
 */
package com.selmelia.android.powersdk.base.util.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按域名走代理：ProxyStore中登记的域名经其代理访问，其他域名按系统默认
 */
public class PWRBaseProxySelector extends ProxySelector {
    /**
     * Captured at construction, so even if this instance is later installed as the default,
     * delegation still reaches the earlier selector rather than itself.
     */
    private final ProxySelector defaultSelector = ProxySelector.getDefault();

    @Override
    public List<Proxy> select(URI uri) {
        // The lookup matches the exact host only, so a subdomain of a registered host is not
        // proxied.
        Proxy proxy = ProxyStore.get().get(uri.getHost());
        if (proxy != null) {
            return Collections.singletonList(proxy);
        }
        // With no system selector, other hosts connect directly.
        return defaultSelector != null ? defaultSelector.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        if (defaultSelector != null) {
            defaultSelector.connectFailed(uri, sa, ioe);
        }
    }

    /**
     * 域名与代理的登记表
     */
    public static class ProxyStore {
        private static final Map<String, Proxy> proxies = new ConcurrentHashMap<>();

        public static void put(String host, String ip, int port) {
            // The address is left unresolved, so the proxy name is looked up at connect time;
            // registering a host again replaces its proxy.
            proxies.put(host, new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(ip, port)));
        }

        public static Map<String, Proxy> get() {
            return proxies;
        }
    }
}
