/*
 * Runs SDK start-up once per process in a fixed order: context holder, env config, database,
 * router, then Retrofit. Any failure here is thrown as an unchecked exception, which stops launch.
 * For example, a missing config asset fails at the env config step, before the database or network
 * are set up.
 */
package com.selmelia.android.powersdk.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmelia.android.powersdk.base.database.greendao.PwrDaoManager;
import com.selmelia.android.powersdk.base.util.net.PWRBaseHttpUtil;
import com.selmelia.android.powersdk.component.util.PWRContextUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * SDK的启动：持有Application、读取环境配置、打开数据库、注册路由表并初始化ARouter、初始化网络请求
 */
public class PwrApplication extends Application {
    /**
     * 路由表（按arouter-compiler生成的形式编写），ARouter通过其路由缓存加载
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$contact",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$login",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$login",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$page",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        PWRContextUtil.init(this);
        PwrEnvConfigManager.getInstance().init(this);
        PwrDaoManager.init(this);
        initRouter();
        PWRBaseHttpUtil.initRetrofit();
    }

    /**
     * JVM或未打包dex时ARouter扫描不到路由表，所以先把路由表类名写入ARouter的路由缓存
     */
    private void initRouter() {
        try {
            // The route set is stored with this build's versionName and versionCode, so ARouter's
            // cache is recorded against the running version.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Collecting into a Set drops any repeated table name and loses array order. ARouter
            // loads every entry, so order does not matter.
            Set<String> routeTables = new HashSet<>();
            for (String table : ROUTE_TABLES) {
                routeTables.add(table);
            }
            // commit() writes synchronously, so the cache is complete before ARouter.init runs
            // below.
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routeTables)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is not expected to be missing. If it is, this is rethrown
            // unchecked so onCreate fails instead of starting with no routes.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
