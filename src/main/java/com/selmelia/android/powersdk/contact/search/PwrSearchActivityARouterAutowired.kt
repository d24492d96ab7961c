/*
 * Reads each routed extra from the target PwrSearchActivity's intent, using a key that matches the
 * field name, and writes it into that field. inject casts its target to PwrSearchActivity, so any
 * other target type throws ClassCastException.
 */
package com.selmelia.android.powersdk.contact.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the search extras into the activity. A missing key keeps the field's current value.
 */
class `PwrSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PwrSearchActivity
        substitute.canSearchContact = substitute.intent.getBooleanExtra("canSearchContact", substitute.canSearchContact)
        substitute.canSearchGroup = substitute.intent.getBooleanExtra("canSearchGroup", substitute.canSearchGroup)
        substitute.canSearchChatRecord = substitute.intent.getBooleanExtra("canSearchChatRecord", substitute.canSearchChatRecord)
        substitute.canSearchFile = substitute.intent.getBooleanExtra("canSearchFile", substitute.canSearchFile)
        substitute.canSearchClazz = substitute.intent.getBooleanExtra("canSearchClazz", substitute.canSearchClazz)
        substitute.selectMode = substitute.intent.getIntExtra("selectMode", substitute.selectMode)
        // The String fields are read through extras, so an intent with no Bundle leaves them
        // unchanged. Bundle.getString with a default also returns that default when the key maps
        // to null, so a null extra does not clear the field.
        substitute.btnStr = substitute.intent.extras?.getString("btnStr", substitute.btnStr) ?: substitute.btnStr
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        substitute.roomName = substitute.intent.extras?.getString("roomName", substitute.roomName) ?: substitute.roomName
        substitute.roomId = substitute.intent.extras?.getString("roomId", substitute.roomId) ?: substitute.roomId
    }
}
