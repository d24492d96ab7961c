/*
 * Holds one process-wide greenDAO session over a writable database file. init must run before any
 * table helper calls getDaoSession, which returns null until then.
 */
package com.selmelia.android.powersdk.base.database.greendao;

import android.content.Context;

/**
 * 数据库（greenDAO）：启动时打开，各Db工具类从这里取DaoSession
 */
public class PwrDaoManager {
    private static final String DB_NAME = "pwr_sdk.db";
    private static DaoSession daoSession;

    public static void init(Context context) {
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, DB_NAME).getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
