/*
 * Reads the department and class lists for one user from local data and returns them together in a
 * single JSON object through the caller's callback. All work happens synchronously inside run. No
 * state is kept between calls, and the init and refresh hooks do nothing.
 */
package com.selmelia.android.powersdk.contact.impl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService
import com.selmelia.android.powersdk.contact.home.PwrContactModel

/**
 * file：PwrGetDeptAndClazzImpl
 */
@Route(path = "/contact/getDeptAndClazz")
class PwrGetDeptAndClazzImpl : PwrRouteService {
    override fun run(context: Context?, mainActivityName: String?, param: JSONObject?, callBack: PwrCommonCallBack?) {
        // With no param the user id is an empty string; if param lacks the key, fastjson's
        // getString gives null instead.
        val userId: String? = if (param != null) param.getString("userId") else ""

        val contactModel = PwrContactModel()
        // Both lists are read with a null third argument, and the reads happen before the callback
        // is checked.
        val deptList = contactModel.getLocalDeptList(context, userId, null)
        val clazzList = contactModel.getLocalClazzList(context, userId, null)
        if (callBack != null) {
            val result: JSONObject = JSONObject()
            val deptJsonArray = JSONArray()
            deptJsonArray.addAll(deptList!!)
            val clazzJsonArray = JSONArray()
            clazzJsonArray.addAll(clazzList!!)
            // Callers read the two arrays under the keys deptList and clazzList; success carries
            // an empty message.
            result["deptList"] = deptJsonArray
            result["clazzList"] = clazzJsonArray
            callBack.onSuccess(PwrResults(true, "", result))
        }
    }

    override fun refreshLocalData() {
    }

    override fun init(context: Context) {
    }
}
