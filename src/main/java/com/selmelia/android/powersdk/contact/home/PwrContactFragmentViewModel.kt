/*
 * Forwards department-and-user list requests to one PwrContactModel created with, and kept for the
 * life of, this view model.
 */
package com.selmelia.android.powersdk.contact.home

import android.app.Application
import android.content.Context

import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack

class PwrContactFragmentViewModel(application: Application) : PWRBaseViewModel(application) {
    private val contactModel = PwrContactModel()

    fun getDeptAndUserList(context: Context?, authorization: String?, userId: String?, unitId: String?, callBack: PwrCommonCallBack?) {
        // Nulls pass through unchecked; any result can only come back through callBack.
        contactModel.getDeptAndUserList(context, authorization, userId, unitId,callBack)
    }
}
