/*
 * Builds the display rows for a user's profile. initDetailInfo parses each JSON string in
 * detailInfoList and rebuilds infoList with one group of labelled key-value rows per entry. A
 * group may hold unit name, joined department names, duty, and each class's name, subject and
 * parent identity; blank values are skipped. Call it after detailInfoList is filled, because a
 * null list leaves infoList untouched.
 */
package com.selmelia.android.powersdk.contact.bean

import androidx.databinding.BaseObservable
import com.alibaba.fastjson.JSONObject
import com.selmelia.android.powersdk.base.util.PwrJsonUtil
import com.selmelia.android.powersdk.component.util.PwrValidateUtil

/**
 * 用户个人信息
 */
class PwrUserDetail : BaseObservable() {

    // 联系人userId
    var userId: String? = ""
    var name: String = ""
    var imgPath: String = ""
    var email: String = ""
    var phone: String = ""
    var updateTime: Long? = 0

    var detailInfoList: ArrayList<String>? = null
    var infoList: ArrayList<ArrayList<PwrKeyValueDto>>? = null

    fun initDetailInfo() {

        val detailInfos = detailInfoList ?: return

        // The list is cleared in place, and only created when missing, so repeated calls do not
        // pile up duplicate groups.
        infoList?.clear()
        if (infoList == null) {
            infoList = arrayListOf()
        }

        for (detailInfo in detailInfos) {
            // Empty and "{}" strings add no group; any other entry always adds one, even if it
            // turns out empty.
            if (detailInfo == "" || detailInfo == "{}") {
                continue
            }

            val detailInfoJson = JSONObject.parseObject(detailInfo)
            // This local list shadows the property, which is reached below as this.infoList.
            val infoList = ArrayList<PwrKeyValueDto>()
            // 机构名称
            val unitName = PwrJsonUtil.getNotNullString(detailInfoJson, "unitName")
            if (!PwrValidateUtil.isBlank(unitName)) {
                infoList.add(PwrKeyValueDto("机构", unitName))
            }
            // 部门名称
            val deptNames = detailInfoJson.getJSONArray("deptName")
            deptNames?.let {
                val sb = StringBuilder()
                for (i in 0 until it.size) {
                    val deptName = it[i] as String
                    if (!PwrValidateUtil.isBlank(deptName)) {
                        sb.append(deptName)
                        sb.append("\n \n")
                    }
                }
                // Example: ["A","","B"] builds "A\n \nB\n \n", and cutting the trailing separator
                // gives "A\n \nB". An all-blank array still adds a department row with an empty
                // value.
                if (sb.endsWith("\n \n")) {
                    sb.delete(sb.lastIndexOf("\n \n"), sb.length)
                }
                infoList.add(PwrKeyValueDto("部门", sb.toString()))
            }
            // 职务
            val job = PwrJsonUtil.getNotNullString(detailInfoJson, "duty")
            if (!PwrValidateUtil.isBlank(job)) {
                infoList.add(PwrKeyValueDto("职位", job, true))
            }
            // 班级
            val classInfo = detailInfoJson.getJSONArray("classInfo")
            if (!PwrValidateUtil.isEmpty(classInfo)) {
                for (i in 0 until classInfo.size) {
                    val info = classInfo[i] as JSONObject
                    // 班级名称
                    val className = PwrJsonUtil.getNotNullString(info, "className")
                    if (!PwrValidateUtil.isBlank(className)) {
                        infoList.add(PwrKeyValueDto("班级", className))
                    }
                    // 任教科目
                    val teacherSubject = PwrJsonUtil.getNotNullString(info, "subject")
                    if (!PwrValidateUtil.isBlank(teacherSubject)) {
                        infoList.add(PwrKeyValueDto("任教科目", teacherSubject))
                    }
                    // 家长身份
                    val parentIdentity = PwrJsonUtil.getNotNullString(info, "parentIdentity")
                    if (!PwrValidateUtil.isBlank(parentIdentity)) {
                        infoList.add(PwrKeyValueDto("家长身份", parentIdentity))
                    }
                }
            }
            if (infoList.isNotEmpty()) {
                infoList[infoList.size - 1].isLast = true
            }
            this.infoList!!.add(infoList)
        }
    }
}
