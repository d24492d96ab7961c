/*
 * Copies PwrUserDetailActivity's userId and userType from the extras of its launching intent. Each
 * field keeps its current value when its extra is absent.
 */
package com.selmelia.android.powersdk.contact.userInfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PwrUserDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PwrUserDetailActivity
        // getString returns the current userId when the key is missing, and the elvis covers a
        // null extras bundle.
        substitute.userId = substitute.intent.extras?.getString("userId", substitute.userId) ?: substitute.userId
        substitute.userType = substitute.intent.getIntExtra("userType", substitute.userType)
    }
}
