package com.selmelia.android.powersdk.contact.home

import android.app.Application
import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel

/**
 * @description: 地址列表，下级单位/部门ViewModel
 */
class PwrBelowAddressViewModel constructor(
    application: Application,
) : PWRBaseViewModel(application) {
}
