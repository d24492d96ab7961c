/*
 * Serves the contact book with units, departments, classes, department members and class members
 * for one user, choosing on each call between a server fetch and locally stored data. Each public
 * getter checks the context and user id, then asks its matching needRequest check whether
 * INTERVAL_TIME has passed since the time stored for that data in PwrUserCache. If so, a private
 * request method calls PwrContactService through RxJava; otherwise a getLocal method answers from
 * storage. A successful fetch turns the JSON into PwrContact rows written to PwrContactDb, or into
 * lists serialized into the per-user cache, and then stamps the time; a failed fetch reports the
 * error together with the local data. The unit refresh reads the department list cached by the
 * department refresh, and the department refresh starts a member refresh for every unit it
 * receives.
 */
package com.selmelia.android.powersdk.contact.home

import android.app.Activity
import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmelia.android.powersdk.base.activity.PWRBaseModel
import com.selmelia.android.powersdk.base.bean.PwrCatalog
import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.database.greendao.PwrContactDb
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.util.PwrJsonUtil
import com.selmelia.android.powersdk.base.util.net.PWRBaseHttpUtil
import com.selmelia.android.powersdk.base.util.net.PWRBaseObserver
import com.selmelia.android.powersdk.component.net.PWRBaseResponse
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.component.util.sharepreference.PwrUserCache
import com.selmelia.android.powersdk.contact.PwrContactService
import com.selmelia.android.powersdk.contact.bean.PwrClazz
import com.selmelia.android.powersdk.contact.bean.PwrClazzMembers
import com.selmelia.android.powersdk.contact.bean.PwrDept
import com.selmelia.android.powersdk.contact.constant.PwrConstant
import com.selmelia.android.powersdk.contact.enums.PwrBookTypeEnum

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds no fields of its own; every call reads and writes state through a PwrUserCache built from
 * context and user id, and through the PwrContactDb instance.
 */
class PwrContactModel : PWRBaseModel() {

    /**
     * 是否需要请求单位数据
     */
    private fun needRequestUnitList(context: Context?, userId: String?): Boolean {
        // Returns false, meaning local data is served, when there is no context, the activity is
        // finishing or the user id is blank; getUnitList has already reported these cases as
        // failures before calling here.
        if (context == null) {
            return false
        }
        if (context is Activity && context.isFinishing) {
            return false
        }
        if (PwrValidateUtil.isBlank(userId)) {
            return false
        }
        val userCache = PwrUserCache(context, userId)
        // The result turns true once now minus this stored time reaches INTERVAL_TIME. For
        // example, stored time T and now T + INTERVAL_TIME - 1 gives false and local rows are
        // served; now T + INTERVAL_TIME gives true because the test is >=.
        val curTime = userCache.getLongValue("unitListTime")
        // 时间间隔两个小时
        return (System.currentTimeMillis() - curTime) >= INTERVAL_TIME
    }

    /**
     * 获取用户所在单位
     * 刷新逻辑
     */
    fun getUnitList(context: Context?, authorization: String?, userId: String?, callBack: PwrCommonCallBack?) {
        // Each rejection reports failure with a message and no data, and returns before the cache
        // or the database is touched.
        if (context == null) {
            callBack?.onFailed(PwrResults(false, "上下文为空"))
            return
        }
        if (context is Activity && context.isFinishing) {
            callBack?.onFailed(PwrResults(false, "页面关闭"))
            return
        }
        if (PwrValidateUtil.isBlank(userId)) {
            callBack?.onFailed(PwrResults(false, "用户id为空"))
            return
        }
        // userCache is only handed on to requestUnitList, which stamps unitListTime on it when the
        // reply carries organisations.
        val userCache = PwrUserCache(context, userId)
        // 是否需要请求接口获取
        if (needRequestUnitList(context, userId)) {
            requestUnitList(context, authorization, userId, userCache, callBack)
        } else { // 不需要请求接口，使用本地的数据
            // The local answer is the UNIT rows stored in PwrContactDb for this user. It is still
            // reported as success even when getLocalUnitList returns null.
            callBack?.onSuccess(
                PwrResults(true, "", getLocalUnitList(context, userId))
            )
        }
    }

    /**
     * 请求单位数据
     */
    private fun requestUnitList(
        context: Context,
        authorization: String?,
        userId: String?,
        userCache: PwrUserCache,
        callBack: PwrCommonCallBack?
    ) {
        // The request runs on the IO scheduler and its callbacks on the Android main thread, so
        // the parsing and every PwrContactDb write in onSuccess run on the main thread.
        val service = PWRBaseHttpUtil.getUcApiService(PwrContactService::class.java)
        service.getUnitList(authorization)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PWRBaseObserver<JSONObject>() {
                override fun onSuccess(value: PWRBaseResponse<JSONObject>?) {
                    // value or its data may be null; dataObject then stays null and the orgList
                    // check below takes the empty branch, after the deletion has already run.
                    val dataObject = value?.data
                    // 获取本地单位数据
                    val localUnitData = getLocalDeptList(context, userId, null)
                    val localUnitIds = ArrayList<String>()
                    if (localUnitData != null) {
                        for (dept in localUnitData) {
                            if (dept.unitId != null) {
                                localUnitIds.add(dept.unitId)
                            }
                        }
                    }
                    // 本地单位id
                    val oldUnitList = PwrContactDb.getInstance()
                        .getOwnerUnitList(userId, localUnitIds, PwrBookTypeEnum.UNIT.value)
                    // Maps each stored unit's bookId to its row id, so that createTopUnit and
                    // dealUnitList can put the old id on the rebuilt record of the same unit. For
                    // example, a stored row with id 7 and bookId u1 makes the new u1 record carry
                    // id 7.
                    val curUnitMap = HashMap<String, Long>()
                    if (!PwrValidateUtil.isEmpty(oldUnitList)) {
                        for (unit in oldUnitList) {
                            val bookId = unit.bookId
                            val id = unit.id
                            curUnitMap[bookId] = id
                        }
                    }
                    // This deletion runs before the orgList check, so it happens even when the
                    // reply carries no organisations. It is passed the same id list as the lookup
                    // above.
                    PwrContactDb.getInstance().deleteOtherUnits(userId, PwrBookTypeEnum.UNIT.value, localUnitIds)
                    val unitArray = dataObject?.getJSONArray("orgList")
                    val contactUnitArray = ArrayList<PwrContact>()
                    // With no orgList, nothing is inserted and the time is not stamped, so the
                    // next call fetches again; the caller gets the empty list.
                    if (PwrValidateUtil.isEmpty(unitArray)) {
                        callBack?.onSuccess(PwrResults(true, "", contactUnitArray))
                        return
                    }
                    // Each org yields its top unit followed by its unitList entries. Each org's
                    // batch is written separately, and contactUnitArray keeps the same order
                    // across all orgs.
                    for (i in 0 until unitArray!!.size) {
                        val orgObject = unitArray.getJSONObject(i)
                        val orgContactArray = ArrayList<PwrContact>()
                        // 最顶层的单位
                        orgContactArray.add(createTopUnit(userId, orgObject, curUnitMap))
                        // 同级单位UnitList
                        val data = dealUnitList(orgObject, userId, curUnitMap)
                        if (!PwrValidateUtil.isEmpty(data)) {
                            orgContactArray.addAll(data!!)
                        }
                        PwrContactDb.getInstance().insertOrReplaceBatch(orgContactArray)
                        contactUnitArray.addAll(orgContactArray)
                    }

                    // Stamped only on this path, after every org's batch has been written, so the
                    // freshness window starts from a completed save.
                    userCache.setLongValue("unitListTime", System.currentTimeMillis())
                    callBack?.onSuccess(PwrResults(true, "", contactUnitArray))
                }

                override fun onError(e: PWRHttpExceptionHandle.ResponseException) {
                    // On failure the callback still receives the locally stored units as its data,
                    // so callers can show them next to the error message.
                    callBack?.onFailed(
                        PwrResults(false, e.message, getLocalUnitList(context, userId))
                    )
                }
            })
    }

    /**
     * 获取本地数据
     */
    private fun getLocalUnitList(context: Context?, userId: String?): List<PwrContact>? {
        // Reads the UNIT rows for the user straight from PwrContactDb. There is no user-id check
        // here; getUnitList has already rejected a blank id.
        if (context == null) {
            return null
        }
        if (context is Activity && context.isFinishing) {
            return null
        }
        return PwrContactDb.getInstance().getContactByType(
            userId, PwrBookTypeEnum.UNIT.value, true
        )
    }

    /**
     * 处理单位数据
     */
    private fun dealUnitList(
        dataObject: JSONObject?,
        userId: String?,
        curUnitMap: HashMap<String, Long>
    ): List<PwrContact>? {
        // Returns null, not an empty list, when the org object or its unitList is missing.
        // requestUnitList then saves only the top unit for that org.
        if (dataObject == null) {
            return null
        }
        val unitArray = dataObject.getJSONArray("unitList")
        if (PwrValidateUtil.isEmpty(unitArray)) {
            return null
        }
        val contactArray = ArrayList<PwrContact>()
        for (i in 0 until unitArray.size) {
            val unitObject = unitArray.getJSONObject(i)
            if (unitObject == null) {
                continue
            }
            val unit = PwrContact()
            val unitId = PwrJsonUtil.getNotNullString(unitObject, "unitId")
            // Reuses the stored row id of a unit already known under this bookId, so the rewritten
            // record keeps that id.
            if (curUnitMap.containsKey(unitId)) {
                unit.id = curUnitMap[unitId]
            }
            unit.unitId = unitId
            val unitName = PwrJsonUtil.getNotNullString(unitObject, "unitName")
            unit.unitName = unitName
            unit.unitClass = unitObject.getIntValue("unitClass")
            unit.displayOrder = unitObject.getIntValue("displayOrder")
            unit.bookId = unitId
            unit.bookName = unitName
            unit.bookType = PwrBookTypeEnum.UNIT.value
            // parentId is taken from the reply as given, and businessParentId copies it. Unlike
            // department rows, no parent remapping is done for units.
            unit.parentId = PwrJsonUtil.getNotNullString(unitObject, "parentId")
            unit.businessParentId = unit.parentId
            unit.display = true
            unit.ownerId = userId

            // catalogList is a one-element array holding the unit's own id and name, so a unit's
            // path consists of itself alone.
            val catalogList = ArrayList<PwrCatalog>()
            val catalog = PwrCatalog()
            catalog.id = unitId
            catalog.name = unitName
            catalogList.add(catalog)
            unit.catalogList = JSON.toJSONString(catalogList)

            contactArray.add(unit)
        }
        return contactArray
    }

    /**
     * 是否需要请求部门数据
     */
    private fun needRequestDeptList(context: Context?, userId: String?): Boolean {
        // Same rule as needRequestUnitList, timed by deptListTime, which only requestDeptList
        // stamps.
        if (context == null) {
            return false
        }
        if (context is Activity && context.isFinishing) {
            return false
        }
        if (PwrValidateUtil.isBlank(userId)) {
            return false
        }
        val userCache = PwrUserCache(context, userId)
        val curTime = userCache.getLongValue("deptListTime")
        // 时间间隔两个小时
        return (System.currentTimeMillis() - curTime) >= INTERVAL_TIME
    }

    /**
     * 获取推荐通讯录
     * 1.获取单位及单位下用户列表。
     */
    fun getDeptList(context: Context?, authorization: String?, userId: String?, callBack: PwrCommonCallBack?) {
        // Each rejection reports failure with a message and no data, before anything is read.
        if (context == null) {
            callBack?.onFailed(PwrResults(false, "上下文为空"))
            return
        }
        if (context is Activity && context.isFinishing) {
            callBack?.onFailed(PwrResults(false, "页面关闭"))
            return
        }
        if (PwrValidateUtil.isBlank(userId)) {
            callBack?.onFailed(PwrResults(false, "用户id为空"))
            return
        }
        val userCache = PwrUserCache(context, userId)
        // The cached list is read before the freshness check because requestDeptList needs it to
        // know which unit rows to delete before saving new ones.
        val localDeptList = getLocalDeptList(context, userId, userCache)
        // 是否需要请求接口获取
        if (needRequestDeptList(context, userId)) {
            requestDeptList(context, authorization, userId, userCache, localDeptList as MutableList<PwrDept>, callBack)
        } else { // 不需要请求接口，使用本地的数据
            // The local answer is the list parsed from the cached deptList string; it is an empty
            // list when nothing has been cached yet.
            callBack?.onSuccess(PwrResults(true, "", localDeptList))
        }
    }

    /**
     * 获取本地数据
     */
    fun getLocalDeptList(context: Context?, userId: String?, userCache: PwrUserCache?): List<PwrDept>? {
        // Public, and also called by requestUnitList with a null userCache. A cache object is then
        // built from context and userId, which is why a blank userId with no cache returns null.
        if (context == null) {
            return null
        }
        if (context is Activity && context.isFinishing) {
            return null
        }
        if (null == userCache && PwrValidateUtil.isBlank(userId)) {
            return null
        }
        // deptList holds the JSON written by requestDeptList. A blank value means it was never
        // written and yields an empty list.
        val deptList = (userCache ?: PwrUserCache(context, userId)).getStringValue("deptList", "")
        return if (!PwrValidateUtil.isBlank(deptList)) {
            var data: List<PwrDept>? = ArrayList()
            try {
                // If parsing throws, the error is printed and data keeps the empty list it started
                // with, so unreadable cache text reads as no departments.
                data = JSON.parseArray(deptList, PwrDept::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            data
        } else {
            ArrayList()
        }
    }

    /**
     * 请求单位下部门和人员数据
     */
    private fun requestDeptList(
        context: Context,
        authorization: String?,
        userId: String?,
        userCache: PwrUserCache,
        localDeptData: MutableList<PwrDept>,
        callBack: PwrCommonCallBack?
    ) {
        val service = PWRBaseHttpUtil.getUcApiService(PwrContactService::class.java)
        service.getDeptList(authorization)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PWRBaseObserver<JSONArray>() {
                override fun onSuccess(value: PWRBaseResponse<JSONArray>?) {
                    // data is a JSON array of units, each with unitId, unitName and a deptList. A
                    // null array skips the save and the member requests, but the cache is still
                    // overwritten with empty lists below.
                    val unitArray = value?.data
                    // 1.处理单位数据
                    val unitContactList = ArrayList<PwrContact>()
                    // 1-1.按本地单位id清除单位数据
                    if (!PwrValidateUtil.isEmpty(localDeptData)) {
                        val unitIdList = ArrayList<String>()
                        for (deptBean in localDeptData) {
                            unitIdList.add(deptBean.unitId)
                        }
                        PwrContactDb.getInstance().deleteOwnerUnitList(userId, unitIdList, PwrBookTypeEnum.UNIT.value)
                    }
                    // 1-2.重新保存单位数据
                    if (!PwrValidateUtil.isEmpty(unitArray)) {
                        val unitIdList = ArrayList<String>()
                        for (i in 0 until unitArray!!.size) {
                            val unitObject = unitArray.getJSONObject(i)
                            if (unitObject == null) {
                                continue
                            }
                            // getString leaves a missing id or name null here, whereas
                            // dealUnitList reads the same fields through
                            // PwrJsonUtil.getNotNullString.
                            val unitId = unitObject.getString("unitId")
                            val unitName = unitObject.getString("unitName")
                            val unitContactBean = PwrContact()
                            unitContactBean.ownerId = userId
                            unitContactBean.bookId = unitId
                            unitContactBean.unitId = unitId
                            unitContactBean.unitName = unitName
                            // 单位返回的对象，都是单位的数据类型
                            unitContactBean.bookType = PwrBookTypeEnum.UNIT.value
                            // Only the rows built here set type to the adapter's unit type; rows
                            // built by dealUnitList and createTopUnit leave type unset.
                            unitContactBean.type = PwrContactAdapter.TYPE_UNIT
                            unitContactBean.bookName = unitName
                            unitContactBean.display = true

                            val catalogList = ArrayList<PwrCatalog>()
                            val catalog = PwrCatalog()
                            catalog.id = unitId
                            catalog.name = unitName
                            catalogList.add(catalog)
                            unitContactBean.catalogList = JSON.toJSONString(catalogList)

                            unitContactList.add(unitContactBean)
                            unitIdList.add(unitId)
                        }
                        // Saved before the member requests start, so that dealDeptAndUsers can
                        // load the root unit row by this unit id when those replies arrive.
                        PwrContactDb.getInstance().insertOrReplaceBatch(unitContactList)
                        // 2.请求各个单位下的部门和人员数据
                        if (!PwrValidateUtil.isEmpty(unitIdList)) {
                            for (id in unitIdList) {
                                if (!PwrValidateUtil.isBlank(id)) {
                                    // One member request per unit with a non-blank id, each fired
                                    // without waiting for the others. Their callbacks are empty,
                                    // so their results reach only the database and their per-unit
                                    // deptUserTime stamps, never this method's caller.
                                    requestDeptAndUserList(
                                        context,
                                        authorization,
                                        userId,
                                        id,
                                        userCache,
                                        object : PwrCommonCallBack {
                                            override fun onFailed(result: PwrResults) {
                                            }

                                            override fun onSuccess(result: PwrResults) {
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // Departments are rebuilt from the same reply into PwrDept objects. Then the
                    // time, the department list and the built unit contacts are written to the
                    // cache in that order, and the caller receives departmentList.
                    val departmentList = dealDeptList(unitArray ?: JSONArray())
                    userCache.setLongValue("deptListTime", System.currentTimeMillis())
                    userCache.setStringValue("deptList", JSON.toJSONString(departmentList))
                    userCache.setStringValue("unitList", JSON.toJSONString(unitContactList))
                    callBack?.onSuccess(PwrResults(true, "", departmentList))
                }

                override fun onError(e: PWRHttpExceptionHandle.ResponseException) {
                    // On failure the caller gets the error message along with the department list
                    // parsed from the cache.
                    callBack?.onFailed(
                        PwrResults(false, e.message, getLocalDeptList(context, userId, userCache))
                    )
                }
            })
    }

    /**
     * 是否需要请求班级数据
     */
    private fun needRequestClazzList(context: Context?, userId: String?): Boolean {
        // Same rule as the other checks, timed by clazzListTime, which only requestClazzList
        // stamps.
        if (context == null) {
            return false
        }
        if (context is Activity && context.isFinishing) {
            return false
        }
        if (PwrValidateUtil.isBlank(userId)) {
            return false
        }
        val userCache = PwrUserCache(context, userId)
        val curTime = userCache.getLongValue("clazzListTime")
        // 时间间隔两个小时
        return (System.currentTimeMillis() - curTime) >= INTERVAL_TIME
    }

    /**
     * 获取班级列表
     */
    fun getClazzList(context: Context?, authorization: String?, userId: String?, callBack: PwrCommonCallBack?) {
        // Each rejection reports failure with a message and no data.
        if (context == null) {
            callBack?.onFailed(PwrResults(false, "上下文为空"))
            return
        }
        if (context is Activity && context.isFinishing) {
            callBack?.onFailed(PwrResults(false, "页面关闭"))
            return
        }
        if (PwrValidateUtil.isBlank(userId)) {
            callBack?.onFailed(PwrResults(false, "用户id为空"))
            return
        }
        val userCache = PwrUserCache(context, userId)
        // 是否需要请求接口获取
        if (needRequestClazzList(context, userId)) {
            requestClazzList(context, authorization, userId, userCache, callBack)
        } else { // 不需要请求接口，使用本地的数据
            // The local answer is the class list parsed from the cached clazzList string.
            val localClazzList = getLocalClazzList(context, userId, userCache)
            callBack?.onSuccess(PwrResults(true, "",localClazzList))
        }
    }

    /**
     * 获取本地班级数据
     */
    fun getLocalClazzList(context: Context?, userId: String?, userCache: PwrUserCache?): List<PwrClazz>? {
        // Mirrors getLocalDeptList with the clazzList key: null when there is no context, the
        // activity is finishing, or there is no cache and no user id; an empty list for blank or
        // unreadable text.
        if (context == null) {
            return null
        }
        if (context is Activity && context.isFinishing) {
            return null
        }
        if (null == userCache && PwrValidateUtil.isBlank(userId)) {
            return null
        }
        val clazzList = (userCache ?: PwrUserCache(context, userId)).getStringValue("clazzList", "")
        return if (!PwrValidateUtil.isBlank(clazzList)) {
            var data: List<PwrClazz>? = ArrayList()
            try {
                data = JSON.parseArray(clazzList, PwrClazz::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            data
        } else {
            ArrayList()
        }
    }

    /**
     * 请求班级列表
     */
    private fun requestClazzList(
        context: Context,
        authorization: String?,
        userId: String?,
        userCache: PwrUserCache,
        callBack: PwrCommonCallBack?
    ) {
        val service = PWRBaseHttpUtil.getUcApiService(PwrContactService::class.java)
        service.getClazzList(authorization)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PWRBaseObserver<JSONArray>() {
                override fun onSuccess(value: PWRBaseResponse<JSONArray>?) {
                    // The reply is an array of units, each with a classList. The classes are
                    // flattened into one list, cached as JSON and returned; nothing is written to
                    // PwrContactDb.
                    val unitArray = value?.data
                    val clazzList = dealClazzList(unitArray ?: JSONArray())
                    // The time is stamped even for an empty or null reply, so an empty class list
                    // is served locally until INTERVAL_TIME passes.
                    userCache.setLongValue("clazzListTime", System.currentTimeMillis())
                    userCache.setStringValue("clazzList", JSON.toJSONString(clazzList))
                    callBack?.onSuccess(PwrResults(true, "",clazzList))
                }

                override fun onError(e: PWRHttpExceptionHandle.ResponseException) {
                    callBack?.onFailed(
                        PwrResults(false, e.message, getLocalClazzList(context, userId, userCache))
                    )
                }
            })
    }

    /**
     * 是否需要请求部门和人员数据
     */
    fun needRequestDeptAndUser(context: Context?, userId: String?, unitId: String?): Boolean {
        // Public. The timestamp key is deptUserTime followed by the unit id, so each unit is
        // refreshed on its own schedule; requestDeptList's per-unit requests also stamp these
        // keys.
        if (context == null) {
            return false
        }
        if (context is Activity && context.isFinishing) {
            return false
        }
        if (PwrValidateUtil.isBlank(userId)) {
            return false
        }
        if (PwrValidateUtil.isBlank(unitId)) {
            return false
        }
        val userCache = PwrUserCache(context, userId)
        val curTime = userCache.getLongValue("deptUserTime$unitId")
        // 时间间隔两个小时
        return (System.currentTimeMillis() - curTime) >= INTERVAL_TIME
    }

    /**
     * 获取单位下部门和人员数据
     */
    fun getDeptAndUserList(
        context: Context?,
        authorization: String?,
        userId: String?,
        unitId: String?,
        callBack: PwrCommonCallBack?
    ) {
        // A blank unit id is rejected here as well, since the request and the timestamp key are
        // per unit.
        if (context == null) {
            callBack?.onFailed(PwrResults(false, "上下文为空"))
            return
        }
        if (context is Activity && context.isFinishing) {
            callBack?.onFailed(PwrResults(false, "页面关闭"))
            return
        }
        if (PwrValidateUtil.isBlank(userId)) {
            callBack?.onFailed(PwrResults(false, "用户id为空"))
            return
        }
        if (PwrValidateUtil.isBlank(unitId)) {
            callBack?.onFailed(PwrResults(false, "单位id为空"))
            return
        }
        val userCache = PwrUserCache(context, userId)
        // 是否需要请求接口获取
        if (needRequestDeptAndUser(context, userId, unitId)) {
            requestDeptAndUserList(context, authorization, userId, unitId, userCache, callBack)
        } else { // 不需要请求接口，使用本地的数据
            // The local answer is the USER and DEPT rows stored for this unit.
            callBack?.onSuccess(
                PwrResults(true, "", getLocalDeptAndUsers(context, userId, unitId))
            )
        }
    }

    /**
     * 请求单位下部门和人员数据
     */
    private fun requestDeptAndUserList(
        context: Context,
        authorization: String?,
        userId: String?,
        unitId: String?,
        userCache: PwrUserCache,
        callBack: PwrCommonCallBack?
    ) {
        val service = PWRBaseHttpUtil.getUcApiService(PwrContactService::class.java)
        service.getDeptUser(authorization, unitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PWRBaseObserver<JSONObject>() {
                override fun onSuccess(value: PWRBaseResponse<JSONObject>?) {
                    // 获取当前单位下的部门和用户
                    val dataObject = value?.data
                    // 1.清除本地数据
                    val typeList = ArrayList<Int>()
                    typeList.add(PwrBookTypeEnum.USER.value)
                    typeList.add(PwrBookTypeEnum.DEPT.value)
                    PwrContactDb.getInstance().deleteByUIdAndTypes(userId, unitId, typeList)
                    // 2.保存后台返回的数据
                    val contactArray = dealDeptAndUsers(dataObject, userId, unitId)
                    userCache.setLongValue("deptUserTime$unitId", System.currentTimeMillis())
                    if (!PwrValidateUtil.isEmpty(contactArray)) {
                        PwrContactDb.getInstance().insertOrReplaceBatch(contactArray)
                    }
                    // contactArray may be null here and is passed on to the caller as the data.
                    callBack?.onSuccess(PwrResults(true, "", contactArray))
                }

                override fun onError(e: PWRHttpExceptionHandle.ResponseException) {
                    callBack?.onFailed(
                        PwrResults(false, e.message, getLocalDeptAndUsers(context, userId, unitId))
                    )
                }
            })
    }

    /**
     * 处理部门和用户数据
     */
    private fun dealDeptAndUsers(dataObject: JSONObject?, ownerId: String?, unitId: String?): List<PwrContact>? {
        // Returns null when the reply or its deptList is missing; the caller then stores nothing
        // for the unit.
        if (dataObject == null) {
            return null
        }
        val deptArray = dataObject.getJSONArray("deptList")
        if (PwrValidateUtil.isEmpty(deptArray)) {
            return null
        }
        val totalArray = ArrayList<PwrContact>()
        // totalArray collects every department, dataArray only the visible ones, which get tree
        // parents and catalogs, and userArray the users, which are appended at the end.
        val dataArray = ArrayList<PwrContact>() // 树形结构需要展示的数据
        val userArray = ArrayList<PwrContact>() // 通讯录需要展示的用户数据
        // 记录所有部门id。
        // key: dept.getBookId()
        // value: dept
        val addressDeptMap = HashMap<String?, PwrContact>()
        // 根单位
        val rootUnit: PwrContact =
            PwrContactDb.getInstance().getContactByIdAndType(ownerId, unitId, PwrBookTypeEnum.UNIT.value)
        for (i in 0 until deptArray.size) {
            val deptObject = deptArray.getJSONObject(i)
            if (deptObject == null) {
                continue
            }
            // 1-1.部门
            val dept = PwrContact()
            dept.ownerId = ownerId
            dept.unitId = unitId
            dept.unitName = rootUnit.bookName

            val deptId = PwrJsonUtil.getNotNullString(deptObject, "deptId")
            dept.deptId = deptId
            val deptName = PwrJsonUtil.getNotNullString(deptObject, "deptName")
            dept.deptName = deptName
            val deptCode = PwrJsonUtil.getNotNullString(deptObject, "deptCode")
            dept.deptCode = deptCode

            // When parentId equals this fixed all-zero id, it is replaced by unitId, so the
            // department's businessParentId points at the unit and getShowParent stops there.
            var parentId = PwrJsonUtil.getNotNullString(deptObject, "parentId")
            if (parentId == "00000000000000000000000000000000") {
                parentId = unitId
            }
            dept.businessParentId = parentId

            dept.bookId = deptId
            dept.bookName = deptName
            dept.bookType = PwrBookTypeEnum.DEPT.value

            dept.displayOrder = deptObject.getIntValue("displayOrder")
            dept.display = deptObject.getBooleanValue("display")
            // Keyed by bookId, which equals deptId. A later department with the same id replaces
            // the earlier map entry, though both stay in totalArray.
            addressDeptMap[dept.bookId] = dept
            totalArray.add(dept)

            // Hidden departments are still stored, but they are left out of the tree pass below,
            // so their parentId is never set here.
            if (dept.display) {
                dataArray.add(dept)
            }

            // 1-2.部门下的用户
            val userJsonArray = deptObject.getJSONArray("userList")
            if (!PwrValidateUtil.isEmpty(userJsonArray)) {
                // 记录用户顺序
                var userOrderNum = 0
                for (j in 0 until userJsonArray!!.size) {
                    val userObject = userJsonArray.getJSONObject(j)
                    if (userObject == null) {
                        continue
                    }
                    val user = PwrContact()
                    user.ownerId = ownerId
                    user.unitId = unitId
                    val userId = PwrJsonUtil.getNotNullString(userObject, "userId")
                    user.userId = userId
                    user.deptId = deptId
                    user.deptName = deptName
                    user.deptCode = deptCode
                    // Users hang directly on their own department id even when that department is
                    // hidden; only department rows get their parent remapped below.
                    user.parentId = deptId
                    user.businessParentId = user.parentId
                    val baseUserId = PwrJsonUtil.getNotNullString(userObject, "baseUserId")
                    // bookId is the baseUserId, while userId is kept in its own field.
                    user.bookId = baseUserId
                    val realName = PwrJsonUtil.getNotNullString(userObject, "realName")
                    user.bookName = realName
                    user.bookType = PwrBookTypeEnum.USER.value
                    val headUrl = PwrJsonUtil.getNotNullString(userObject, "headUrl")
                    user.headUrl = headUrl
                    val pinyin = PwrJsonUtil.getNotNullString(userObject, "pinyin")
                    user.pinyin = pinyin

                    user.displayOrder = ++userOrderNum
                    user.display = userObject.getBooleanValue("display")

                    userArray.add(user)

                }
            }
        }

        // Adding the root unit under unitId lets getCatalogList finish each path with the unit's
        // entry, because every remapped parent chain ends at unitId.
        addressDeptMap[unitId] = rootUnit

        // A memo from a businessParentId to its nearest visible ancestor id, shared across
        // departments so that a chain of hidden departments is walked only once.
        val dataParentMap = HashMap<String, String>()
        for (dept in dataArray) {
            val dataParentIdSet = HashSet<String>()
            val businessParentId = dept.businessParentId
            // 1.检查map中是否存在该父id,存在则直接使用,不存在则处理
            val parentId = dataParentMap[businessParentId]
            // An empty cached value, left by a walk that hit a missing parent, counts as absent,
            // and the walk is repeated.
            if (parentId != null && parentId.isNotEmpty()) {
                dept.parentId = parentId
                continue
            }
            // 2.需要在dataList中找到正确的父id,即第一个可以显示的父
            val showParent = getShowParent(dept, addressDeptMap, dataParentIdSet, unitId)
            // 3.更新树列表数据的父id
            dept.parentId = showParent
            // 4.缓存父id
            dataParentMap[businessParentId] = showParent!!
            // 5.保存查询链涉及 id 的父id
            if (!PwrValidateUtil.isEmpty(dataParentIdSet)) {
                for (id in dataParentIdSet) {
                    dataParentMap[id] = showParent
                }
            }
        }

        // 设置父级信息
        for (dept in dataArray) {
            val catalogList = ArrayList<PwrCatalog>()
            getCatalogList(dept.bookId, addressDeptMap, catalogList)
            dept.catalogList = JSON.toJSONString(catalogList)
        }

        // Departments, hidden ones included, come first and users after; this is the list written
        // to the database and returned.
        totalArray.addAll(userArray)

        return totalArray
    }

    /**
     * 获取当前显示的父
     */
    private fun getShowParent(
        dept: PwrContact?,
        addressDeptMap: Map<String?, PwrContact>,
        dataParentIdSet: HashSet<String>,
        unitId: String?
    ): String? {
        // An empty string is returned for a null row, a user row, a blank parent, or a parent
        // missing from addressDeptMap.
        if (dept == null) {
            return ""
        }
        if (dept.bookType == PwrBookTypeEnum.USER.value) {
            return ""
        }
        val businessParentId = dept.businessParentId
        if (PwrValidateUtil.isBlank(businessParentId)) {
            return ""
        }
        // Every parent id visited is added before the checks, so the caller can point all of them
        // at the same result.
        dataParentIdSet.add(businessParentId)
        // Reaching the unit id ends the walk; the unit is treated as visible whatever its stored
        // flag is.
        if (businessParentId == unitId) {
            return unitId
        }
        val parentDept = addressDeptMap[businessParentId] ?: return ""
        // The recursion ends at the first visible department, at the unit, or at a missing parent.
        return if (parentDept.display) {
            parentDept.bookId
        } else getShowParent(parentDept, addressDeptMap, dataParentIdSet, unitId)
    }

    /**
     * 获取本地数据
     */
    private fun getLocalDeptAndUsers(context: Context?, userId: String?, unitId: String?): List<PwrContact>? {
        // Reads the USER and DEPT rows stored for this unit. There is no id check here;
        // getDeptAndUserList has already rejected blank ids before reaching this path.
        if (context == null) {
            return null
        }
        if (context is Activity && context.isFinishing) {
            return null
        }
        val typeList = ArrayList<Int>()
        typeList.add(PwrBookTypeEnum.USER.value)
        typeList.add(PwrBookTypeEnum.DEPT.value)

        return PwrContactDb.getInstance().getContactByUIdAndTypes(userId, unitId, typeList, true)
    }

    /**
     * 请求班级下的老师和家长的数据
     */
    private fun requestClazzMember(
        context: Context,
        authorization: String?,
        userId: String?,
        clazzIds: String?,
        userCache: PwrUserCache,
        callBack: PwrCommonCallBack?
    ) {
        // getClazzMember does not reject a blank class id. When a refresh is due, this check turns
        // it into a failure without data, before any request is made.
        if (PwrValidateUtil.isBlank(clazzIds)) {
            callBack?.onFailed(PwrResults(false, "clazzIds为空"))
            return
        }
        val params = HashMap<String, Any>()
        // Only the request parameter is trimmed; the predicate drops leading and trailing
        // characters up to and including space. The delete, the stored rows and the timestamp key
        // use clazzIds as passed.
        params["classIds"] = clazzIds!!.trim { it <= ' ' }
        val service = PWRBaseHttpUtil.getUcApiService(PwrContactService::class.java)
        service.getClazzMembers(authorization, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PWRBaseObserver<JSONObject>() {
                override fun onSuccess(value: PWRBaseResponse<JSONObject>?) {
                    val dataObject = value?.data
                    // The PARENT and TEACHER rows filed under this class id are deleted before
                    // inserting, so members missing from the reply disappear. An empty reply
                    // leaves none stored but still stamps the time.
                    val typeList = ArrayList<Int>()
                    typeList.add(PwrBookTypeEnum.PARENT.value)
                    typeList.add(PwrBookTypeEnum.TEACHER.value)
                    PwrContactDb.getInstance().deleteByUIdAndTypes(userId, clazzIds, typeList)

                    val clazzMember = dealClazzMembers(dataObject, userId, clazzIds)
                    val contactArray = ArrayList<PwrContact>()
                    if (clazzMember != null) {
                        if (!PwrValidateUtil.isEmpty(clazzMember.parentList)) {
                            clazzMember.parentList?.let { contactArray.addAll(it) }
                        }
                        if (!PwrValidateUtil.isEmpty(clazzMember.teacherList)) {
                            clazzMember.teacherList?.let { contactArray.addAll(it) }
                        }
                    }
                    PwrContactDb.getInstance().insertOrReplaceBatch(contactArray)
                    userCache.setLongValue("clazzMember$clazzIds", System.currentTimeMillis())
                    // The caller receives the PwrClazzMembers object, possibly null, rather than
                    // the flat list that was saved.
                    callBack?.onSuccess(PwrResults(true, "", clazzMember))
                }

                override fun onError(e: PWRHttpExceptionHandle.ResponseException) {
                    callBack?.onFailed(
                        PwrResults(false, e.message, getLocalClazzMembers(context, userId, clazzIds))
                    )
                }
            })
    }

    /**
     * 处理班级老师和家长数据
     */
    private fun dealClazzMembers(dataObject: JSONObject?, userId: String?, clazzId: String?): PwrClazzMembers? {
        // Returns null when the reply or its classList is missing; requestClazzMember then saves
        // an empty batch.
        if (dataObject == null) {
            return null
        }
        // 获取当前单位下的班级
        val unitArray = dataObject.getJSONArray("classList")
        if (PwrValidateUtil.isEmpty(unitArray)) {
            return null
        }
        val teacherList = ArrayList<PwrContact>()
        val parentList = ArrayList<PwrContact>()
        // Every entry of classList adds its families and teachers to the same two lists. All of
        // them are filed under the single clazzId passed in, as both parentId and unitId, so
        // getLocalClazzMembers can query by that id.
        for (i in 0 until unitArray!!.size) {
            val unitObject = unitArray.getJSONObject(i)
            if (unitObject == null) {
                continue
            }
            val familyArray = unitObject.getJSONArray("familyList")
            if (!PwrValidateUtil.isEmpty(familyArray)) {
                for (j in 0 until familyArray!!.size) {
                    val familyObject = familyArray.getJSONObject(j)
                    if (familyObject == null) {
                        continue
                    }
                    // Fields are read with getString, so a missing key leaves the value null.
                    val bookId = familyObject.getString("baseUserId")
                    val userId1 = familyObject.getString("userId")
                    val name = familyObject.getString("name")
                    val pingyin = familyObject.getString("pinyin")
                    val member = PwrContact()
                    member.ownerId = userId
                    member.userId = userId1
                    member.bookId = bookId
                    member.bookName = name
                    member.bookType = PwrBookTypeEnum.PARENT.value
                    member.parentId = clazzId
                    member.businessParentId = member.parentId
                    member.unitId = clazzId
                    member.pinyin = pingyin
                    parentList.add(member)
                }
            }
            val teacherArray = unitObject.getJSONArray("teacherList")
            if (!PwrValidateUtil.isEmpty(teacherArray)) {
                for (j in 0 until teacherArray!!.size) {
                    val teacherObject = teacherArray.getJSONObject(j)
                    if (teacherObject == null) {
                        continue
                    }
                    val bookId = teacherObject.getString("baseUserId")
                    val userId1 = teacherObject.getString("userId")
                    val name = teacherObject.getString("name")
                    val pingyin = teacherObject.getString("pinyin")
                    val member = PwrContact()
                    member.ownerId = userId
                    member.userId = userId1
                    member.bookId = bookId
                    member.bookName = name
                    member.bookType = PwrBookTypeEnum.TEACHER.value
                    member.parentId = clazzId
                    member.businessParentId = member.parentId
                    member.unitId = clazzId
                    member.pinyin = pingyin
                    teacherList.add(member)
                }
            }
        }

        // Parents come first in the constructor, matching getLocalClazzMembers.
        return PwrClazzMembers(parentList, teacherList)
    }

    /**
     * 获取本地班级老师和家长数据
     */
    private fun getLocalClazzMembers(context: Context?, userId: String?, clazzId: String?): PwrClazzMembers? {
        if (context == null) {
            return null
        }
        if (context is Activity && context.isFinishing) {
            return null
        }
        val typeList = ArrayList<Int>()
        typeList.add(PwrBookTypeEnum.TEACHER.value)
        // Teachers and parents are queried separately to fill the two lists of PwrClazzMembers;
        // typeList is cleared and reused for the second query.
        val teacherData = PwrContactDb.getInstance().getContactByUIdAndTypes(userId, clazzId, typeList, true)

        typeList.clear()
        typeList.add(PwrBookTypeEnum.PARENT.value)
        val parendData = PwrContactDb.getInstance().getContactByUIdAndTypes(userId, clazzId, typeList, true)

        return PwrClazzMembers(parendData, teacherData)
    }

    /**
     * 是否需要请求班级老师和家长数据
     */
    fun needRequestClazzMember(context: Context?, userId: String?, clazzId: String?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity && context.isFinishing) {
            return false
        }
        if (PwrValidateUtil.isBlank(userId)) {
            return false
        }
        val userCache = PwrUserCache(context, userId)
        // The key is clazzMember followed by the class id, so each class id, or comma-joined set
        // passed as one string, has its own refresh time. clazzId is not checked for blanks here.
        val curTime = userCache.getLongValue("clazzMember$clazzId")
        // 时间间隔两个小时
        return (System.currentTimeMillis() - curTime) >= INTERVAL_TIME
    }

    /**
     * 获取班级老师和家长数据
     */
    fun getClazzMember(
        context: Context?,
        authorization: String?,
        userId: String?,
        clazzId: String?,
        callBack: PwrCommonCallBack?
    ) {
        if (context == null) {
            callBack?.onFailed(PwrResults(false, "上下文为空"))
            return
        }
        if (context is Activity && context.isFinishing) {
            callBack?.onFailed(PwrResults(false, "页面关闭"))
            return
        }
        if (PwrValidateUtil.isBlank(userId)) {
            callBack?.onFailed(PwrResults(false, "用户id为空"))
            return
        }
        // A blank clazzId passes these guards. If a refresh is due, requestClazzMember reports the
        // failure; otherwise local rows are looked up with it.
        val userCache = PwrUserCache(context, userId)
        // 是否需要请求接口获取
        if (needRequestClazzMember(context, userId, clazzId)) {
            requestClazzMember(context, authorization, userId, clazzId, userCache, callBack)
        } else { // 不需要请求接口，使用本地的数据
            callBack?.onSuccess(PwrResults(true, "",getLocalClazzMembers(context, userId, clazzId)))
        }
    }

    companion object {
        /**
         * Shared by all five needRequest checks as the minimum age, in milliseconds, of a stored
         * fetch time before the server is asked again.
         */
        const val INTERVAL_TIME: Long = PwrConstant.TWO_HOUR_INTERVAL // 2个小时，单位毫秒

        /**
         * 创建最顶层的数据
         */
        private fun createTopUnit(userId: String?, unitObject: JSONObject, curUnitMap: HashMap<String, Long>): PwrContact {
            // Reads orgId and orgName, where dealUnitList reads unitId and unitName. top is set to
            // 1 only on records built here.
            val unitId = unitObject.getString("orgId")
            val unitName = unitObject.getString("orgName")
            val unitClass = unitObject.getIntValue("unitClass")
            val displayOrder = unitObject.getIntValue("displayOrder")
            val unitBean = PwrContact()

            if (curUnitMap.containsKey(unitId)) {
                unitBean.id = curUnitMap[unitId]
            }
            unitBean.ownerId = userId
            unitBean.unitId = unitId
            unitBean.unitName = unitName
            unitBean.unitClass = unitClass
            unitBean.bookId = unitId
            unitBean.bookName = unitName
            unitBean.bookType = PwrBookTypeEnum.UNIT.value
            unitBean.displayOrder = displayOrder
            unitBean.top = 1
            // 最顶层的父是系统生成的id。
            unitBean.parentId = "99999999999999999999999999999999"
            unitBean.businessParentId = unitBean.parentId
            unitBean.display = true

            val catalogList = ArrayList<PwrCatalog>()
            val catalog = PwrCatalog()
            catalog.id = unitId
            catalog.name = unitName
            catalogList.add(catalog)
            unitBean.catalogList = JSON.toJSONString(catalogList)

            return unitBean
        }

        /**
         * 处理部门
         */
        private fun dealDeptList(unitArray: JSONArray): List<PwrDept> {
            // Flattens units into one PwrDept per department, each carrying its unit's id and
            // name. A unit with no departments contributes nothing, so it is absent from the
            // cached deptList and from the unit ids requestUnitList derives from it.
            val dataList = ArrayList<PwrDept>()
            if (!PwrValidateUtil.isEmpty(unitArray)) {
                for (i in 0 until unitArray.size) {
                    val unitObject = unitArray.getJSONObject(i)
                    if (unitObject == null) {
                        continue
                    }
                    val deptArray = unitObject.getJSONArray("deptList")
                    if (!PwrValidateUtil.isEmpty(deptArray)) {
                        for (j in 0 until deptArray.size) {
                            val deptObject = deptArray.getJSONObject(j)
                            if (deptObject != null) {
                                val dept = PwrDept()
                                dept.unitId = PwrJsonUtil.getNotNullString(unitObject, "unitId")
                                dept.unitName = PwrJsonUtil.getNotNullString(unitObject, "unitName")
                                dept.deptId = PwrJsonUtil.getNotNullString(deptObject, "deptId")
                                dept.deptName = PwrJsonUtil.getNotNullString(deptObject, "deptName")
                                dept.deptCode = PwrJsonUtil.getNotNullString(deptObject, "deptCode")

                                // If userList is missing or unreadable, the exception is caught
                                // and printed, and the department keeps the empty list set just
                                // before.
                                val userListArray = deptObject.getJSONArray("userList")
                                var userList: List<PwrDept.User>? = ArrayList()
                                try {
                                    userList = JSON.parseArray(userListArray.toJSONString(), PwrDept.User::class.java)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                dept.userList = userList

                                dataList.add(dept)
                            }
                        }
                    }
                }
            }
            return dataList
        }

        /**
         * 处理班级
         */
        private fun dealClazzList(unitArray: JSONArray): List<PwrClazz> {
            // Flattens units into one PwrClazz per class, each carrying its unit's id and name
            // plus ownerType and studentName from the class entry.
            val dataList = ArrayList<PwrClazz>()
            if (!PwrValidateUtil.isEmpty(unitArray)) {
                for (i in 0 until unitArray.size) {
                    val unitObject = unitArray.getJSONObject(i)
                    if (unitObject == null) {
                        continue
                    }
                    val clazzArray = unitObject.getJSONArray("classList")
                    if (!PwrValidateUtil.isEmpty(clazzArray)) {
                        for (j in 0 until clazzArray!!.size) {
                            val clazzObject = clazzArray.getJSONObject(j)
                            if (clazzObject != null) {
                                val clazz = PwrClazz()
                                clazz.unitId = PwrJsonUtil.getNotNullString(unitObject, "unitId")
                                clazz.unitName = PwrJsonUtil.getNotNullString(unitObject, "unitName")
                                clazz.classId = PwrJsonUtil.getNotNullString(clazzObject, "classId")
                                clazz.className = PwrJsonUtil.getNotNullString(clazzObject, "className")
                                clazz.ownerType = clazzObject.getIntValue("ownerType")
                                clazz.studentName = PwrJsonUtil.getNotNullString(clazzObject, "studentName")
                                dataList.add(clazz)
                            }
                        }
                    }
                }
            }
            return dataList
        }

        /**
         * 获取层级关系
         */
        private fun getCatalogList(id: String?, addressDeptMap: Map<String?, PwrContact>, catalogList: MutableList<PwrCatalog>) {
            // Walks parentId links upward through addressDeptMap, inserting each step at index 0
            // so the list reads from top to bottom. It stops at a null id or an id not in the map,
            // such as the root unit's own parentId.
            if (id == null) {
                return
            }
            val dept = addressDeptMap[id] ?: return
            val parentId = dept.parentId
            val catalog = PwrCatalog()
            catalog.id = id
            catalog.name = dept.bookName
            catalogList.add(0, catalog)
            getCatalogList(parentId, addressDeptMap, catalogList)
        }

        /**
         * 获取推荐通讯录数据
         */
        fun mockTopContactData(): List<PwrContact?> {
            // A fixed sample list for the top of the contact book: the group entry, then the
            // sample unit and class rows, then the other-units entry last. Nothing is read from
            // the network or from storage.
            val mockDataList = ArrayList<PwrContact?>()

            mockDataList.add(getGroupData()) //群组数据

            val contactData = getContactData()
            if (!PwrValidateUtil.isEmpty(contactData)) {
                mockDataList.addAll(contactData)
            }

            mockDataList.add(getOtherUnitData())
            return mockDataList
        }

        /**
         * Only type and name are set; the entry has no ids.
         */
        fun getGroupData(): PwrContact {
            val contact = PwrContact()
            contact.type = PwrContactAdapter.TYPE_GROUP
            contact.bookName = "我的群组"
            return contact
        }

        /**
         * 部门的假数据
         */
        fun mockDeptData(): List<PwrDept> {
            // Three sample departments across two units, with one variable reused for each new
            // PwrDept.
            val deptList = ArrayList<PwrDept>()
            var dept = PwrDept()
            dept.unitId = "1"
            dept.unitName = "示例学校"
            dept.deptId = "1"
            dept.deptName = "数学组"
            deptList.add(dept)
            dept = PwrDept()
            dept.unitId = "1"
            dept.unitName = "示例学校"
            dept.deptId = "2"
            dept.deptName = "体育组"
            deptList.add(dept)
            dept = PwrDept()
            dept.unitId = "2"
            dept.unitName = "示例主管单位"
            dept.deptId = "3"
            dept.deptName = "后勤部门"
            deptList.add(dept)
            return deptList
        }

        /**
         * 班级的假数据
         */
        fun mockClazzData(): List<PwrClazz> {
            // Three sample classes, with one variable reused for each new PwrClazz.
            val clazzList = ArrayList<PwrClazz>()
            var clazz = PwrClazz()
            clazz.unitId = "1"
            clazz.unitName = "示例学校"
            clazz.classId = "1"
            clazz.className = "8年级2班"
            clazzList.add(clazz)
            clazz = PwrClazz()
            clazz.unitId = "3"
            clazz.unitName = "示例学校"
            clazz.classId = "2"
            clazz.className = "8年级1班"
            clazzList.add(clazz)
            clazz = PwrClazz()
            clazz.unitId = "3"
            clazz.unitName = "示例学校"
            clazz.classId = "3"
            clazz.className = "8年级2班"
            clazzList.add(clazz)
            return clazzList
        }

        /**
         * 获取通讯录假数据
         */
        private fun getContactData(): List<PwrContact> {
            // Rows are typed with PwrContactAdapter view types in display order: unit header, org
            // entry, two departments, class tip, then class items.
            val dataList = ArrayList<PwrContact>()
            val contact = PwrContact()
            contact.type = PwrContactAdapter.TYPE_UNIT
            contact.bookName = "示例学校"
            dataList.add(contact)
            val contact1 = PwrContact()
            contact1.type = PwrContactAdapter.TYPE_UNIT_ORG
            contact1.bookName = "组织架构"
            dataList.add(contact1)
            val contact2 = PwrContact()
            contact2.type = PwrContactAdapter.TYPE_UNIT_DEPT
            contact2.bookName = "数学组"
            dataList.add(contact2)
            val contact3 = PwrContact()
            contact3.type = PwrContactAdapter.TYPE_UNIT_DEPT
            contact3.bookName = "体育组"
            dataList.add(contact3)
            val contact4 = PwrContact()
            contact4.type = PwrContactAdapter.TYPE_UNIT_CLAZZ_TIP
            contact4.bookName = "班级"
            dataList.add(contact4)
            val contact5 = PwrContact()
            contact5.type = PwrContactAdapter.TYPE_CLAZZ_ITEM
            contact5.bookName = "8年级2班"
            dataList.add(contact5)
            val contact6 = PwrContact()
            contact6.type = PwrContactAdapter.TYPE_CLAZZ
            contact6.bookName = "示例学校"
            dataList.add(contact6)
            val contact7 = PwrContact()
            contact7.type = PwrContactAdapter.TYPE_CLAZZ_ITEM
            contact7.bookName = "8年级1班"
            dataList.add(contact7)
            val contact8 = PwrContact()
            contact8.type = PwrContactAdapter.TYPE_CLAZZ_ITEM
            contact8.bookName = "8年级2班"
            dataList.add(contact8)
            return dataList
        }

        fun getOtherUnitData(): PwrContact {
            val contact = PwrContact()
            // Uses the same fixed id that createTopUnit assigns as the parentId of top units.
            contact.bookId = "99999999999999999999999999999999"
            contact.type = PwrContactAdapter.TYPE_OTHER_UNIT
            contact.bookName = "上下级单位"
            return contact
        }
    }
}
