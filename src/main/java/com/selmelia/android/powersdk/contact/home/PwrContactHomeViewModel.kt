/*
 * Forwards department list requests to one PwrContactModel created with, and kept for the life of,
 * this view model.
 */
package com.selmelia.android.powersdk.contact.home

import android.app.Application
import android.content.Context

import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack

class PwrContactHomeViewModel(application: Application) : PWRBaseViewModel(application) {
    private val contactModel = PwrContactModel()

    fun getDeptList(context: Context?, authorization: String?, userId: String?, callBack: PwrCommonCallBack?) {
        // Unlike getDeptAndUserList, no unitId is sent; any result comes back only through
        // callBack.
        contactModel.getDeptList(context, authorization, userId,callBack)
    }
}
