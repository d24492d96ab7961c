/*
 * Declares the Retrofit endpoints the SDK calls: push alias and tag binding, streamed downloads, a
 * generic string fetch, logout, phone settings, and the idaas user-center calls for base users,
 * token refresh, image verify codes, formal tokens and account info. Most methods return an RxJava
 * Observable wrapping PWRBaseResponse, so nothing is sent until it is subscribed. refreshTokenEX
 * instead returns a Retrofit Call of the raw body. Paths that start with "/" resolve from the host
 * root and drop any path on the base URL, while the push paths are resolved against it. getString
 * carries a needAuth header that HeaderInterceptor reads to choose its Authorization value.
 */
package com.selmelia.android.powersdk.base.util.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 针对logindelegate的ApiService
 */
public interface PWRBaseApiService {

    /**
     * 上传推送别名和tag
     */
    @FormUrlEncoded
    @POST("pushserver/push/bindPush")
    Observable<PWRBaseResponse<JSONObject>> bind(@FieldMap Map<String, Object> params);

    /**
     * 取消推送别名和tag
     */
    @FormUrlEncoded
    @POST("pushserver/push/unbindPush")
    Observable<PWRBaseResponse<JSONObject>> unbind(@FieldMap Map<String, Object> params);

    /**
     * 下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * 获取字符串
     * @param url 待请求的URL
     * @param params 参数map
     */
    @GET
    @Headers({"needAuth:2" //请求鉴权参数，用户鉴权：1；知识库个人鉴权：2
    })
    Observable<PWRBaseResponse<String>> getString(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 注销登录接口
     */
    @GET("/app/login/logout.do")
    Observable<PWRBaseResponse<String>> logout(@Query("deviceId") String deviceId);

    /**
     * 获取手机设置信息
     */
    @GET("/app/user/phone/setting.do")
    Observable<PWRBaseResponse<String>> phoneSetting();

    /**
     * Like phoneSetting, this is a bare GET with no query, so any authentication must come from
     * the interceptors of the service this interface is obtained through.
     */
    @GET("/app/config/showSwitchHost.do")
    Observable<PWRBaseResponse<String>> showSwitchHost();

    /**
     * Form-encoded POST: the token goes into the Authorization header exactly as passed, and
     * baseUserIds is sent as one string field, so a list of ids must arrive already joined into
     * one string.
     */
    @FormUrlEncoded
    @POST("/api/idaas/front/ucuser/user/baseUserIds")
    Observable<PWRBaseResponse<JSONObject>> getBaseUsers(@Header("Authorization") String Authorization,
                                                         @Field("baseUserIds") String baseUserIds);

    //刷新token
    @FormUrlEncoded
    @POST("/api/idaas/front/ucuser/common/refreshToken")
    Observable<PWRBaseResponse<JSONObject>> refreshToken(@FieldMap Map<String, Object> params, @HeaderMap Map<String, Object> headersMap);

    /**
     * Same endpoint as refreshToken, but it returns a Call of the raw body, so it can be run
     * synchronously with execute() and parsed by the caller rather than through the converter.
     */
    @FormUrlEncoded
    @POST("/api/idaas/front/ucuser/common/refreshToken")
    Call<ResponseBody> refreshTokenEX(@FieldMap Map<String, Object> params, @HeaderMap Map<String, Object> headersMap);


    /**
     * Every entry of paramsMap becomes a query parameter, and Retrofit turns each value into a
     * string.
     */
    @GET("/api/idaas/front/ucuser/common/getImgVerifyCode")
    Observable<PWRBaseResponse<JSONObject>> getImgVerifyCode(@QueryMap Map<String, Object> paramsMap);

    /**
     * The JSON content type is fixed, yet the method declares no body, so its inputs travel only
     * as query parameters plus the Authorization header.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/idaas/temporary/login/ucuser/getFormalToken")
    Observable<PWRBaseResponse<JSONObject>> getFormalToke(@Header("Authorization") String Authorization,
                                                          @QueryMap Map<String, Object> paramsMap);
    //根据baseUnitIds、userIds、userCode等获取各用户所有账号下的基础信息
    @FormUrlEncoded
    @POST("/api/idaas/front/ucuser/ucUser/accountInfo")
    Observable<PWRBaseResponse<JSONArray>> getAccountInfo(@Header("Authorization") String Authorization,
                                                          @Field("userIds") String userIds);

}
