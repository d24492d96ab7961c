/*
 * Gives startup code one static point to read the login config held by the PwrEnvConfigManager
 * singleton.
 */
package com.selmelia.android.powersdk.page.splash;

import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.bean.PwrLoginConfig;

/**
 * 启动相关的数据
 */
public class PwrSplashModel {

    /**
     * 本地的登录配置，即配置文件中的loginConfig
     */
    public static PwrLoginConfig getLocalConfig() {
        // The result can be null; PwrLoginConfigService checks for that before answering.
        return PwrEnvConfigManager.getInstance().getLoginConfig();
    }
}
