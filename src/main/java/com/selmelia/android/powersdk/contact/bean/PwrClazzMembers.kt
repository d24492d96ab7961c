/*
 * Holds a class's teacher and parent contact lists; both stay null unless set.
 */
package com.selmelia.android.powersdk.contact.bean

import com.selmelia.android.powersdk.base.bean.PwrContact

/**
 * 班级成员
 */
class PwrClazzMembers {

    /**
     * 班级老师列表
     */
    var teacherList: List<PwrContact>? = null

    /**
     * 班级家长列表
     */
    var parentList: List<PwrContact>? = null

    constructor()

    /**
     * Takes parents before teachers, which reverses the field order.
     */
    constructor(parentList: List<PwrContact>?, teacherList: List<PwrContact>?) {
        this.parentList = parentList
        this.teacherList = teacherList
    }
}
