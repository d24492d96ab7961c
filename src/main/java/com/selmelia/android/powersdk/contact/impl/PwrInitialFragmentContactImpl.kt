/*
 * Builds the contact home fragment with a search flag and returns the fragment itself as the
 * result object of a successful callback. Nothing is stored between calls.
 */
package com.selmelia.android.powersdk.contact.impl

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.selmelia.android.powersdk.base.bean.PwrResults
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService
import com.selmelia.android.powersdk.contact.home.PwrContactHome

@Route(path = "/contact/initialFragment")
class PwrInitialFragmentContactImpl : PwrRouteService {
    override fun run(
        context: Context?,
        mainActivityName: String?,
        param: JSONObject?,
        callBack: PwrCommonCallBack?
    ) {
        // A null param gives false, and so does a param without the key, because getBooleanValue
        // returns false for absent keys.
        val canSearch = param != null && param.getBooleanValue("canSearch")
        val fragment = newInstance(canSearch)
        if (callBack != null) {
            callBack.onSuccess(PwrResults(true, "", fragment))
        }
    }

    override fun refreshLocalData() {}

    override fun init(context: Context) {
    }

    companion object {
        /**
         * The flag travels in the instance's arguments Bundle under the key canSearch rather than
         * through a constructor.
         */
        fun newInstance(canSearch: Boolean): PwrContactHome {
            val instance = PwrContactHome()
            val arguments = Bundle()
            arguments.putBoolean("canSearch", canSearch)
            instance.arguments = arguments
            return instance
        }
    }
}
