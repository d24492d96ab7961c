/*
 * Declares the Retrofit endpoints used by the contact feature. Each call sends the caller's
 * Authorization header and returns an RxJava Observable of PWRBaseResponse. The payload stays an
 * untyped fastjson JSONObject or JSONArray, so callers parse it themselves. Only the class-member
 * call is a form-encoded POST built from an arbitrary field map. @JvmSuppressWildcards keeps the
 * map's value type free of a Java wildcard, which Retrofit would reject.
 */
package com.selmelia.android.powersdk.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmelia.android.powersdk.component.net.PWRBaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PwrContactService {

    /**
     * userId goes in the query string, and Retrofit leaves out a null query value.
     */
    @GET("/api/idaas/front/ucuser/getPersonalInfo")
    fun getPersonalInfo(
        @Header("Authorization") authorization: String?,
        @Query("userId") userId: String?
    ): Observable<PWRBaseResponse<JSONObject>>

    /**
     * 获取机构列表
     */
    @GET("/api/idaas-admin/unit/userUnits")
    fun getUnitList(
        @Header("Authorization") authorization: String?
    ): Observable<PWRBaseResponse<JSONObject>>

    /**
     * 获取部门列表
     */
    @GET("/api/idaas-admin/dept/userdept")
    fun getDeptList(
        @Header("Authorization") authorization: String?
    ): Observable<PWRBaseResponse<JSONArray>>

    /**
     * 获取部门下成员
     */
    @GET("/api/idaas-admin/dept/otherDeptUser")
    fun getDeptUser(
        @Header("Authorization") authorization: String?,
        @Query("unitId") unitId: String?
    ): Observable<PWRBaseResponse<JSONObject>>


    /**
     * 获取班级列表
     */
    @GET("/api/idaas-admin/bg/basedata/class/userClass")
    fun getClazzList(
        @Header("Authorization") authorization: String?
    ): Observable<PWRBaseResponse<JSONArray>>

    /**
     * 获取班级下成员
     */
    @FormUrlEncoded
    @POST("/api/idaas-admin/bg/basedata/class/classMember")
    fun getClazzMembers(
        @Header("Authorization") authorization: String?,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<PWRBaseResponse<JSONObject>>


}
