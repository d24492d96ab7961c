/*
 * Holds the SDK's environment settings as one shared JSON object, loaded once from an asset. init
 * must run before any getter. Until then every getter reads an empty object and returns null, 0 or
 * false.
 */
package com.selmelia.android.powersdk.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.bean.PwrLoginConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 环境配置，读自assets下的配置文件pwr_env_config.json
 */
public class PwrEnvConfigManager {
    public static final String CONFIG_FILE = "pwr_env_config.json";
    private static final PwrEnvConfigManager instance = new PwrEnvConfigManager();
    /**
     * Starts as an empty object rather than null, so a getter called before init returns a default
     * instead of throwing.
     */
    private JSONObject config = new JSONObject();

    public static PwrEnvConfigManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // try-with-resources closes the asset stream whether reading succeeds or fails.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The whole file is buffered before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte chunks still decodes intact.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            config = JSON.parseObject(out.toString("UTF-8"));
        } catch (IOException e) {
            // Rethrown unchecked with the file name, so a missing or unreadable asset fails
            // startup immediately.
            throw new IllegalStateException("读取配置文件" + CONFIG_FILE + "失败", e);
        }
    }

    /**
     * 用户中心地址
     */
    public String getUcUrl() {
        return config.getString("ucUrl");
    }

    /**
     * 网关（登录代理）地址
     */
    public String getPowerAppGateway() {
        return config.getString("powerAppGateway");
    }

    public String getAppName() {
        return config.getString("appName");
    }

    public String getAppVer() {
        return config.getString("appVer");
    }

    public String getEnvId() {
        return config.getString("envId");
    }

    /**
     * 头像显示类型，见PwrIconUtil
     */
    public int getIconShowType() {
        // A missing key yields 0 instead of throwing.
        return config.getIntValue("iconShowType");
    }

    /**
     * 是否包含消息模块
     */
    public boolean isIncludeMsgModule() {
        return config.getBooleanValue("includeMsgModule");
    }

    public PwrLoginConfig getLoginConfig() {
        // Maps the nested object through PwrLoginConfig's setters. Returns null when loginConfig
        // is absent.
        return config.getObject("loginConfig", PwrLoginConfig.class);
    }
}
