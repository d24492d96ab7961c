/*
 * Keeps one PwrUserDetailModel per ViewModel and forwards personal-info requests to it unchanged.
 * Results reach the caller only through the callback it passes in.
 */
package com.selmelia.android.powersdk.contact.userInfo

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.contact.bean.PwrUserDetail

class PwrUserDetailViewModel(application: Application) : PWRBaseViewModel(application) {

    private val userDetailModel = PwrUserDetailModel()
    var userDetail: MutableLiveData<PwrUserDetail> = MutableLiveData()

    /**
     * 获取个人信息
     */
    fun getPersonalInfo(auth: String?, userId: String?, callBack: PwrCommonCallBack?) {
        userDetailModel.getPersonalInfo(auth, userId, callBack)
    }
}
