package com.selmelia.android.powersdk.contact.bean

import androidx.databinding.BaseObservable

/**
 * 个人信息中的一行：名称和值，needDividerLine为是否显示分割线，isLast为是否是分组中的最后一行
 */
class PwrKeyValueDto @JvmOverloads constructor(
    var key: String? = null,
    var value: String? = null,
    var needDividerLine: Boolean? = false
) : BaseObservable() {
    var isLast: Boolean? = false
}
