/*
 * Searches contacts in two ways. Users are looked up in the local contact database and each match
 * is wrapped with the keyword to highlight. Groups are fetched from another module reached through
 * an ARouter route. Both searches report success with a list through the callback, and the group
 * search falls back to an empty list when that route yields no service.
 */
package com.selmelia.android.powersdk.contact.search

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.selmelia.android.powersdk.base.activity.PWRBaseModel
import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.bean.PwrSearchGroupDto
import com.selmelia.android.powersdk.base.database.greendao.PwrContactDb
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService
import com.selmelia.android.powersdk.component.util.PwrValidateUtil
import com.selmelia.android.powersdk.contact.bean.PwrSearchContactDto
import com.selmelia.android.powersdk.contact.enums.PwrBookTypeEnum

import java.util.ArrayList

/**
 * file：PwrSearchModel
 */
class PwrSearchModel : PWRBaseModel() {

    fun searchUser(userId: String?, keyWord: String?, callBack: PwrCommonCallBack?) {
        val resultList = ArrayList<PwrSearchContactDto>()
        val dbDatas = ArrayList<PwrContact?>()
        // Only contacts of the USER book type belonging to this user are searched.
        val users = PwrContactDb.getInstance().searchContactByKeyWord(userId, PwrBookTypeEnum.USER.value, keyWord, true)
        dbDatas.addAll(users)
        if (!PwrValidateUtil.isEmpty(dbDatas)) {
            // Null entries are skipped, so the result can be shorter than the database hits; each
            // kept contact carries the raw keyword for highlighting.
            for (contact in dbDatas) {
                if (contact == null) {
                    continue
                }
                val searchDto = PwrSearchContactDto()
                searchDto.highLightWord = keyWord
                searchDto.contact = contact
                resultList.add(searchDto)
            }
        }
        // Success is reported even with no matches, carrying an empty list.
        callBack?.onSuccess(PwrResults(true, "", resultList))

    }

    fun searchGroup(userId: String?, keyWord: String?, callBack: PwrCommonCallBack?) {
        // ARouter's navigation returns null when nothing is registered for the path, which selects
        // the empty-list branch below.
        val module: PwrRouteService? =
            ARouter.getInstance()
                .build("/im/chat/searchGroup")
                .navigation() as PwrRouteService?
        if (module != null) {
            val param = JSONObject()
            param["userId"] = userId
            param["keyWord"] = keyWord
            module.run(
                null,
                null,
                param,
                object : PwrCommonCallBack {
                    override fun onFailed(result: PwrResults) {
                        // Failures from the group module are passed on unchanged.
                        callBack?.onFailed(result)
                    }

                    override fun onSuccess(result: PwrResults) {
                        // The module's result object is cast to a list of PwrSearchGroupDto and
                        // rewrapped in a new success result with an empty message.
                        val data = result.getObject() as List<PwrSearchGroupDto>
                        callBack?.onSuccess(PwrResults(true, "", data))
                    }
                },
            )
        } else {
            callBack?.onSuccess(PwrResults(true, "", ArrayList<PwrSearchGroupDto>()))
        }
    }
}
