/*
 * Writes directly into ARouter's Warehouse route table and into _ARouter's static context field.
 * Every register call re-attaches the context first, so routes added in one test navigate with
 * that test's Application.
 */
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test help for ARouter under Robolectric.
 * Each test gets a new Application, but ARouter is initialised once per JVM and keeps the first one
 * as the context of navigations that name none: attach() points it at the current test's Application.
 * register*() add (and unregister() takes away) a route of the host app (one this SDK navigates to but does not hold), the way a
 * host's route table would, so that tests can see the navigation arrive.
 */
public class TestRoutes {
    public static void attach() {
        // mContext is a private static field, so reflection is the only way to replace it after
        // ARouter has been initialised.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(TestRoutes.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
    }

    public static void registerActivity(String path, Class<?> target) {
        register(path, RouteType.ACTIVITY, target);
    }

    public static void registerProvider(String path, Class<?> target) {
        register(path, RouteType.PROVIDER, target);
        // Drops any provider instance that ARouter has cached for this class, so the next
        // navigation creates a new one under the current test.
        Warehouse.providers.remove(target);
    }

    /** Takes a route away again, as for a host that registers none there. */
    public static void unregister(String path) {
        // Only the route entry is removed; any cached provider instance stays in
        // Warehouse.providers.
        Warehouse.routes.remove(path);
    }

    private static void register(String path, RouteType type, Class<?> target) {
        attach();
        // The group is the first path segment, so "/contact/userDetail" gives "contact". A path
        // without a second slash makes indexOf return -1, and substring then throws.
        String group = path.substring(1, path.indexOf('/', 1));
        Warehouse.routes.put(path, RouteMeta.build(type, target, path, group, null, -1, Integer.MIN_VALUE));
    }
}
