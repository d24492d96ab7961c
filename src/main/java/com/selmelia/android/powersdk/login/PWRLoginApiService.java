package com.selmelia.android.powersdk.login;

import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录模块的用户中心接口
 */
public interface PWRLoginApiService {

    /**
     * 账号密码登录：account、password、equipment
     */
    @FormUrlEncoded
    @POST("/api/idaas/front/ucuser/login/login")
    Observable<PWRBaseResponse<JSONObject>> login(@FieldMap Map<String, Object> params);

    /**
     * 第三方账号登录：thirdCode（第三方登录方式）、account、password、equipment
     */
    @FormUrlEncoded
    @POST("/api/idaas/front/ucuser/login/thirdLogin")
    Observable<PWRBaseResponse<JSONObject>> thirdLogin(@FieldMap Map<String, Object> params);

    /**
     * 验证码登录：account（收到验证码的手机号或邮箱）、code
     */
    @FormUrlEncoded
    @POST("/api/idaas/front/ucuser/login/vcodeLogin")
    Observable<PWRBaseResponse<JSONObject>> vcodeLogin(@FieldMap Map<String, Object> params);

    /**
     * 获取登录短信验证码：phoneNumber，图形验证码uuid、imgCode
     */
    @FormUrlEncoded
    @POST("/api/idaas/front/ucuser/login/getVcode")
    Observable<PWRBaseResponse<String>> getVcode(@FieldMap Map<String, Object> params);

    /**
     * 获取登录邮箱验证码：{email}
     */
    @POST("/api/idaas/front/ucuser/login/getEmailVcode")
    Observable<PWRBaseResponse<String>> getEmailVcode(@Body JSONObject params);

    /**
     * 校验验证码：{account, code}，成功时data为换取正式token用的临时token
     */
    @POST("/api/idaas/front/ucuser/login/checkVerificationCode")
    Observable<PWRBaseResponse<String>> checkVerificationCode(@Body JSONObject params);

    /**
     * 发送邮箱验证码（设置页）
     */
    @Headers("needAuth:1")
    @POST("/api/idaas/front/ucuser/common/verifyEmail")
    Observable<PWRBaseResponse<String>> verifyEmail(@Body JSONObject params);

    /**
     * 发送短信验证码（设置页）
     */
    @Headers("needAuth:1")
    @FormUrlEncoded
    @POST("/api/idaas/front/ucuser/common/sendVerificationCode")
    Observable<PWRBaseResponse<String>> sendVerificationCode(@Field("type") String type, @Field("phoneNumber") String phoneNumber,
                                                             @Field("modifyType") Object modifyType, @Field("isChecked") int isChecked);

    /**
     * 更换邮箱
     */
    @Headers("needAuth:1")
    @POST("/api/idaas/front/ucuser/user/setEmail")
    Observable<PWRBaseResponse<String>> setEmail(@Body JSONObject params);

    /**
     * 更换手机号
     */
    @Headers("needAuth:1")
    @POST("/api/idaas/front/ucuser/user/setPhone")
    Observable<PWRBaseResponse<String>> setPhone(@Body JSONObject params);

    /**
     * 首次登录：向账号绑定的手机发送验证码
     */
    @GET("/api/idaas/front/ucuser/login/getFirstLoginVcode")
    Observable<PWRBaseResponse<String>> getFirstLoginVcode(@Query("account") String account);

    /**
     * 首次登录：校验手机验证码{code}
     */
    @POST("/api/idaas/front/ucuser/login/checkPhoneCode")
    Observable<PWRBaseResponse<Boolean>> checkPhoneCode(@Query("account") String account, @Body JSONObject params);
}
