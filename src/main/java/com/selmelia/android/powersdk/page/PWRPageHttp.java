/*
 * Hands out the PWRPageUcService proxy that PWRBaseHttpUtil.getUcApiService builds for the
 * user-center API.
 */
package com.selmelia.android.powersdk.page;

import com.selmelia.android.powersdk.base.util.net.PWRBaseHttpUtil;

/**
 * page模块的网络请求
 */
public class PWRPageHttp {

    /**
     * 用户中心的page接口
     */
    public static PWRPageUcService getPageUcService() {
        return PWRBaseHttpUtil.getUcApiService(PWRPageUcService.class);
    }
}
