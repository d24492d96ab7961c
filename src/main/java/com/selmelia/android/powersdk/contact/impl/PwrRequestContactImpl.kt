/*
 * Fetches contact data over the network for the logged-in user, for either the current unit or the
 * list of other units. For the current unit, a department request and an optional class request
 * each fill their own list and set a completion flag in their callbacks. Each then calls
 * curUnitCallback, which answers the caller only once every requested list is done. Failed
 * requests are logged and still count as done, so the caller gets a success result with whatever
 * data arrived. The other-unit path passes the model's result through unchanged.
 */
package com.selmelia.android.powersdk.contact.impl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService
import com.selmelia.android.powersdk.base.util.LoginedUserUtils
import com.selmelia.android.powersdk.component.log.PWRLogUtil
import com.selmelia.android.powersdk.contact.bean.PwrClazz
import com.selmelia.android.powersdk.contact.bean.PwrDept
import com.selmelia.android.powersdk.contact.home.PwrContactModel

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

@Route(path = "/contact/requestContact")
class PwrRequestContactImpl : PwrRouteService {
    val tag: String = PwrRequestContactImpl::class.java.simpleName

    override fun run(context: Context?, mainActivityName: String?, param: JSONObject?, callBack: PwrCommonCallBack?) {
        // The default of true applies only when param is null; a param without the key yields
        // false and takes the other-unit path.
        val isCurUnit = param?.getBooleanValue("isCurUnit") ?: true
        if (isCurUnit) {
            getCurUnitData(context, param, callBack)
        } else {
            getOtherUnitData(context, callBack)
        }
    }

    private fun getCurUnitData(context: Context?, param: JSONObject?, callBack: PwrCommonCallBack?) {
        // Same rule: a null param includes classes, but a param missing the key excludes them.
        val includeClazz = param?.getBooleanValue("includeClazz") ?: true
        val contactModel = PwrContactModel()
        // If there is no session user, the cookie and user id are passed to the model as null.
        val loginedUser = LoginedUserUtils.getLoginedUser(null)
        // Both request callbacks share these flags and lists. Each callback sets its own flag
        // before the completion check, so whichever request finishes last sees both flags true.
        val deptSuccess = AtomicBoolean(false)
        val clazzSuccess = AtomicBoolean(false)
        val deptList: ArrayList<PwrDept> = ArrayList()
        val clazzList: ArrayList<PwrClazz> = ArrayList()
        contactModel.getDeptList(
            context,
            loginedUser?.getMobileCookie(),
            loginedUser?.userId,
            object : PwrCommonCallBack {
                override fun onSuccess(result: PwrResults?) {
                    if (result != null) {
                        // The result object is cast to a list of PwrDept. A null result leaves the
                        // list empty but still counts as finished.
                        deptList.addAll(result.getObject() as List<PwrDept>)
                    }
                    deptSuccess.set(true)
                    curUnitCallback(deptSuccess, clazzSuccess, includeClazz, deptList, clazzList, callBack)
                }

                override fun onFailed(result: PwrResults?) {
                    if (result != null) {
                        PWRLogUtil.error(result.message)
                        if (result.getObject() != null) {
                            deptList.addAll(result.getObject() as List<PwrDept>)
                        }
                    }
                    // A failure still marks the request finished, so one failing request cannot
                    // keep the caller waiting; any partial data it carried has already been kept.
                    deptSuccess.set(true)
                    curUnitCallback(deptSuccess, clazzSuccess, includeClazz, deptList, clazzList, callBack)
                }
            })
        // Without classes only the department request is made, and curUnitCallback then ignores
        // clazzSuccess.
        if (includeClazz) {
            contactModel.getClazzList(context, loginedUser?.getMobileCookie(), loginedUser?.userId, object : PwrCommonCallBack {
                override fun onFailed(result: PwrResults?) {
                    if (result != null) {
                        PWRLogUtil.error(result.getMessage())
                        if (result.getObject() != null) {
                            clazzList.addAll(result.getObject() as List<PwrClazz>)
                        }
                    }
                    clazzSuccess.set(true)
                    curUnitCallback(deptSuccess, clazzSuccess, includeClazz, deptList, clazzList, callBack)
                }

                override fun onSuccess(result: PwrResults?) {
                    if (result != null) {
                        clazzList.addAll(result.getObject() as List<PwrClazz>)
                    }
                    clazzSuccess.set(true)
                    curUnitCallback(deptSuccess, clazzSuccess, includeClazz, deptList, clazzList, callBack)
                }
            })
        }
    }

    private fun curUnitCallback(
        deptSuccess: AtomicBoolean,
        clazzSuccess: AtomicBoolean,
        includeClazz: Boolean,
        deptList: ArrayList<PwrDept>,
        clazzList: ArrayList<PwrClazz>,
        callBack: PwrCommonCallBack?
    ) {
        // Example: with includeClazz true, the first callback to return sees one flag still false
        // and does nothing; the second sees both true and reports. With includeClazz false, the
        // department callback alone reports.
        if (deptSuccess.get() && (includeClazz && clazzSuccess.get() || !includeClazz)) {
            // The clazzList key is present only when classes were requested.
            val result = hashMapOf<String, Any>()
            result["deptList"] = deptList
            if (includeClazz) {
                result["clazzList"] = clazzList
            }
            if (callBack != null) {
                callBack.onSuccess(PwrResults(true, "", result))
            }
        }
    }

    /**
     * No merging or logging here: the model's success or failure goes straight to the caller.
     */
    private fun getOtherUnitData(context: Context?, callBack: PwrCommonCallBack?) {
        val contactModel = PwrContactModel()
        val loginedUser = LoginedUserUtils.getLoginedUser(null)
        contactModel.getUnitList(context, loginedUser?.getMobileCookie(), loginedUser?.userId, object : PwrCommonCallBack {
            override fun onSuccess(result: PwrResults?) {
                callBack?.onSuccess(result)
            }

            override fun onFailed(result: PwrResults?) {
                callBack?.onFailed(result)
            }
        })
    }

    override fun refreshLocalData() {
    }

    override fun init(context: Context) {
    }
}
