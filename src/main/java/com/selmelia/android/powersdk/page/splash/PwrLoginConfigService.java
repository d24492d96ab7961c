/*
 * Route service that answers any request with the locally configured login config, read through
 * PwrSplashModel. The context, activity name and param are ignored.
 */
package com.selmelia.android.powersdk.page.splash;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.bean.PwrLoginConfig;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService;

/**
 * 路由服务：把本地的登录配置（PwrLoginConfig）交给调用方
 */
@Route(path = "/page/loginConfig")
public class PwrLoginConfigService implements PwrRouteService {

    @Override
    public void run(Context context, String mainActivityName, JSONObject param, PwrCommonCallBack callBack) {
        PwrLoginConfig loginConfig = PwrSplashModel.getLocalConfig();
        // A missing config is reported through onFailed and never as onSuccess with null data, so
        // callers can assume the data is non-null on success.
        if (loginConfig == null) {
            callBack.onFailed(new PwrResults(false, "没有登录配置"));
        } else {
            callBack.onSuccess(new PwrResults(true, "", loginConfig));
        }
    }

    /**
     * Nothing is cached here, so refreshLocalData and init have no work to do.
     */
    @Override
    public void refreshLocalData() {
    }

    @Override
    public void init(Context context) {
    }
}
