/*
 * Fetches a contact's details from the server, turns the JSON reply into a PwrUserDetail and
 * caches it in preferences under "personalInfo" plus the userId. getPersonalInfo runs the request
 * on the io scheduler and delivers the result on the main thread. On success it parses the reply
 * with dealData, writes the cache, then reports the parsed detail. On error it reports failure
 * along with the last cached detail. The companion functions read and write that same key as JSON.
 */
package com.selmelia.android.powersdk.contact.userInfo

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.selmelia.android.powersdk.base.activity.PWRBaseModel
import com.selmelia.android.powersdk.base.bean.PwrLoginConfig
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService
import com.selmelia.android.powersdk.base.util.PwrJsonUtil
import com.selmelia.android.powersdk.base.util.PwrRSAUtils
import com.selmelia.android.powersdk.base.util.net.PWRBaseHttpUtil
import com.selmelia.android.powersdk.base.util.net.PWRBaseObserver
import com.selmelia.android.powersdk.component.net.PWRBaseResponse
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.component.util.sharepreference.PwrPreferenceModel
import com.selmelia.android.powersdk.contact.PwrContactService
import com.selmelia.android.powersdk.contact.bean.PwrUserDetail

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PwrUserDetailModel : PWRBaseModel() {


    fun getPersonalInfo(auth: String?, userId: String?, callBack: PwrCommonCallBack?) {
        // A blank userId fails at once through the callback, and no request is sent.
        if (PwrValidateUtil.isBlank(userId)) {
            callBack?.onFailed(PwrResults(false, "userId为空"))
            return
        }
        PWRBaseHttpUtil.getUcApiService(PwrContactService::class.java).getPersonalInfo(auth, userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PWRBaseObserver<JSONObject>() {
                override fun onSuccess(value: PWRBaseResponse<JSONObject>?) {
                    // dealData returns null when the response has no data. In that case the cache
                    // write is skipped, but success is still reported with a null detail.
                    val userDetail = dealData(userId, value?.data)
                    updateLocalPersonalInfo(userId, userDetail)
                    callBack?.onSuccess(PwrResults(true, "",userDetail))
                }

                override fun onError(e: PWRHttpExceptionHandle.ResponseException) {
                    // The failure result carries the cached detail so the caller can still show
                    // older data. It is null when nothing was cached or the cached text failed to
                    // parse.
                    callBack?.onFailed(PwrResults(false, e.message, getLocalPersonalInfo(userId)))
                }
            })
    }

    /**
     * Copies name and imgPath, then sets email and phone. Each non-null detailInfoList entry is
     * turned into a JSON string. updateTime is stamped with the current time, and initDetailInfo
     * is called after all of this.
     */
    private fun dealData(userId: String?, data: JSONObject?): PwrUserDetail? {
        if (data == null) {
            return null
        }
        var userDetail = PwrUserDetail()
        userDetail.userId = userId
        userDetail.name = PwrJsonUtil.getNotNullString(data, "name")
        userDetail.imgPath = PwrJsonUtil.getNotNullString(data, "imgPath")
        val email = PwrJsonUtil.getNotNullString(data, "email")
        val phone = PwrJsonUtil.getNotNullString(data, "phone")
        // email and phone are decrypted with the login config's public key only when the routed
        // service reports success. If no PwrRouteService is found, or the service reports failure,
        // the strings are stored as received.
        var routeService = ARouter.getInstance().build("/page/loginConfig").navigation()
        if(null != routeService && routeService is PwrRouteService){
            routeService.run(null,"",null,object:PwrCommonCallBack{
                override fun onFailed(result: PwrResults) {
                    userDetail.email = email
                    userDetail.phone = phone
                }

                override fun onSuccess(result: PwrResults?) {
                    // A null result gives a null config, so a null key is passed to both decrypt
                    // calls.
                    val pwrLoginConfig:PwrLoginConfig? = result?.let { it.`object` as PwrLoginConfig }
                    userDetail.email = PwrRSAUtils.decryptByPublicKey(email,pwrLoginConfig?.publicKey)
                    userDetail.phone = PwrRSAUtils.decryptByPublicKey(phone, pwrLoginConfig?.publicKey)
                }
            })
        }else{
            userDetail.email = email
            userDetail.phone = phone
        }

        var detailInfoListJSONArray = data.getJSONArray("detailInfoList")
        if (!PwrValidateUtil.isEmpty(detailInfoListJSONArray)) {
            userDetail.detailInfoList = ArrayList()
            // Null elements are dropped. For example, a three-entry array with one null yields a
            // two-item list of JSON strings.
            for (index in 0 until detailInfoListJSONArray.size) {
                detailInfoListJSONArray[index]?.let { userDetail.detailInfoList!!.add(JSONObject.toJSONString(it)) }
            }
        }
        userDetail.updateTime = System.currentTimeMillis()
        userDetail.initDetailInfo()
        return userDetail
    }

    companion object {
        /**
         * 获取本地缓存的联系人信息
         */
        fun getLocalPersonalInfo(userId: String?): PwrUserDetail? {
            // A blank userId reads nothing and returns null.
            if (PwrValidateUtil.isBlank(userId)) {
                return null
            }
            var userDetail: PwrUserDetail? = null
            // Any exception while parsing is printed and leaves the result null.
            PwrPreferenceModel.instance(null)?.getString("personalInfo" + userId, "")?.let {
                try {
                    userDetail = JSONObject.parseObject(it, PwrUserDetail::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return userDetail
        }

        /**
         * 更新本地缓存的联系人信息
         */
        fun updateLocalPersonalInfo(userId: String?, userDetail: PwrUserDetail?) {
            // Writes only when the userId is not blank and the detail is not null. The write
            // replaces any earlier entry under the same key.
            if (!PwrValidateUtil.isBlank(userId) && userDetail != null) {
                PwrPreferenceModel.instance(null)?.putString(
                    "personalInfo" + userId,
                    JSONObject.toJSONString(userDetail)
                )
            }
        }
    }
}
