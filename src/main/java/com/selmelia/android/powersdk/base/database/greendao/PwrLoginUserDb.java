/*
 * Keeps at most one stored login record per account by looking up the existing row and reusing its
 * id before the write.
 */
package com.selmelia.android.powersdk.base.database.greendao;

import com.selmelia.android.powersdk.base.bean.PwrLoginUser;

/**
 * 登录记录表
 */
public class PwrLoginUserDb {

    /**
     * 保存一次登录：同一账号只留一条，新的登录替换旧记录
     */
    public static void changeLoginUser(PwrLoginUser loginUser) {
        PwrLoginUserDao dao = PwrDaoManager.getDaoSession().getPwrLoginUserDao();
        PwrLoginUser old = dao.queryBuilder().where(PwrLoginUserDao.Properties.Account.eq(loginUser.getAccount())).unique();
        if (old != null) {
            // Copying the old id makes insertOrReplace overwrite that row instead of adding a
            // second row for the same account.
            loginUser.setId(old.getId());
        }
        dao.insertOrReplace(loginUser);
    }
}
