package com.selmelia.android.powersdk.base.interfaces;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;

/**
 * 模块之间通过路由提供的服务
 */
public interface PwrRouteService extends IProvider {
    /**
     * @param mainActivityName 主页面类名
     * @param param            参数
     * @param callBack         结果回调
     */
    void run(Context context, String mainActivityName, JSONObject param, PwrCommonCallBack callBack);

    /**
     * 刷新服务的本地数据
     */
    void refreshLocalData();
}
