/*
 * Registered with ARouter as a path replacement service, so routed string paths pass through
 * forString() before navigation. Only "/login/login" can change: it becomes "/login/third" when
 * the environment's login config has mode "0", and every other case returns the path as given.
 */
package com.selmelia.android.powersdk.login.service;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.bean.PwrLoginConfig;

@Route(path = "/login/replace")
public class PwrLoginReplaceService implements PathReplaceService {

    @Override
    public String forString(String path) {
        if(!"/login/login".equals(path)){
            return path;
        }

        // The config is read on every call, so a change to it applies from the next navigation on.
        PwrLoginConfig loginConfig = PwrEnvConfigManager.getInstance().getLoginConfig();
        if(loginConfig == null){
            return path;
        }

        // Only the exact string "0" switches routes; a null mode or any other value keeps the
        // original path.
        String loginMode = loginConfig.getLoginMode();

        //密码登录
        if(!"0".equals(loginMode)){
            return path;
        }

        //选择第三方登录方式
        return "/login/third";
    }

    @Override
    public Uri forUri(Uri path) {
        // Uri-based navigation is never rewritten, so a Uri for the login page keeps its own
        // target.
        return path;
    }

    /**
     * The service keeps no state and needs no setup.
     */
    @Override
    public void init(Context context) {

    }
}
