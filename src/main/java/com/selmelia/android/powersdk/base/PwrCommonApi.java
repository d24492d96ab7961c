package com.selmelia.android.powersdk.base;

import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

/**
 * 各模块共用的用户中心接口
 */
public interface PwrCommonApi {

    /**
     * 获取应用的打开地址（data.url）
     *
     * @param params appId：应用id，type：终端类型
     */
    @GET("/api/idaas/front/ucuser/app/getUri")
    Observable<PWRBaseResponse<JSONObject>> getUri(@Header("Authorization") String cookie, @QueryMap Map<String, Object> params);
}
