package com.selmelia.android.powersdk.page;

import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.page.bean.PwrTemplate;
import com.selmelia.android.powersdk.page.bean.PwrUcUserInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * page模块的用户中心接口
 */
public interface PWRPageUcService {

    /**
     * token对应用户的账号信息
     */
    @GET("/api/idaas/front/ucuser/user/accountInfo")
    Observable<PWRBaseResponse<PwrUcUserInfo>> accountInfo(@Header("Authorization") String token);

    /**
     * 校验手机号或邮箱（{"phone":...}或{"email":...}）是否可用
     */
    @Headers("needAuth:1")
    @POST("/api/idaas/front/ucuser/user/verifyPhoneOrEmail")
    Observable<PWRBaseResponse<String>> verifyPhoneOrEmail(@Body JSONObject body);

    /**
     * 首页模板的模块列表
     */
    @GET("/api/idaas/front/ucuser/template/list")
    Observable<PWRBaseResponse<List<PwrTemplate>>> templateList();

    /**
     * 发送注销账号的短信验证码
     */
    @FormUrlEncoded
    @Headers("needAuth:1")
    @POST("/api/idaas/front/ucuser/user/cancel/sendCode")
    Observable<PWRBaseResponse<String>> sendUnsubscribeCode(@Field("phone") String phone);
}
