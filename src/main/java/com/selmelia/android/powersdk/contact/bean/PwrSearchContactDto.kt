package com.selmelia.android.powersdk.contact.bean

import com.selmelia.android.powersdk.base.bean.PwrContact
import com.selmelia.android.powersdk.base.bean.PwrEmptyDto

/**
 * 搜索到的联系人信息
 */
class PwrSearchContactDto : PwrEmptyDto() {

    /**
     * 联系人
     */
    var contact: PwrContact? = null

    /**
     * 高亮的词
     */
    var highLightWord: String? = null


}
