/*
 * Keeps a name-keyed table of callbacks and runs the one registered under a name when that name is
 * notified. The callback runs synchronously with the given params map, and names with no callback
 * are ignored. A callback must be registered before a notify can reach it. getInstance(Context)
 * uses the instance a NotifyBean context supplies, and otherwise falls back to one lazily created
 * shared instance.
 */
package com.selmelia.android.powersdk.base.util;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PwrNotifyUtil {
    private static PwrNotifyUtil notifyService;

    public interface NotifyBean {
        PwrNotifyUtil getBean();
    }

    public interface NotifyListen {
        void run(Map<String, Object> params);
    }

    /**
     * Holds one listener per name, so registering a name again replaces the earlier listener.
     */
    private Map<String, NotifyListen> listenMap = Collections.synchronizedMap(new HashMap<>());

    public static PwrNotifyUtil getInstance() {
        if (notifyService == null) {
            notifyService = new PwrNotifyUtil();
        }
        return notifyService;
    }

    public static PwrNotifyUtil getInstance(Context context) {
        if (context == null) {
            return getInstance();
        } else if (context instanceof NotifyBean) {
            // Lets a context that implements NotifyBean keep its own registry apart from the
            // shared one.
            return ((NotifyBean) context).getBean();
        } else {
            return getInstance();
        }

    }

    public void register(String name, NotifyListen listen) {
        listenMap.put(name, listen);
    }

    public void remove(String name) {
        listenMap.remove(name);
    }

    public void notify(String name, Map<String, Object> params) {
        NotifyListen listen = listenMap.get(name);
        if (listen != null) {
            listen.run(params);
        }
    }

    public boolean hasNotify(String name) {
        NotifyListen listen = listenMap.get(name);
        return listen != null;
    }

}
