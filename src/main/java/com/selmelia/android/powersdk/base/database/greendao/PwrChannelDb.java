/*
 * Eager singleton that reads notification channels through the DAO session from PwrDaoManager,
 * which must already be initialised.
 */
package com.selmelia.android.powersdk.base.database.greendao;

import com.selmelia.android.powersdk.base.bean.PwrChannel;

import java.util.List;
import java.util.Set;

/**
 * 应用通知频道表
 */
public class PwrChannelDb {
    private static final PwrChannelDb instance = new PwrChannelDb();

    public static PwrChannelDb getInstance() {
        return instance;
    }

    /**
     * 某环境下这些通知标签的频道
     */
    public List<PwrChannel> getChannelByTags(String envId, Set<String> tagCodes) {
        // Matches envId exactly and any tag in the set. Every matching row is returned, so
        // repeated rows for one tag all come back.
        return PwrDaoManager.getDaoSession().getPwrChannelDao().queryBuilder()
                .where(PwrChannelDao.Properties.EnvId.eq(envId), PwrChannelDao.Properties.TagCode.in(tagCodes))
                .list();
    }
}
