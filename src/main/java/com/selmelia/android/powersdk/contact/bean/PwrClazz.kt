/*
 * Fields start as empty strings and ownerType as 0 until filled.
 */
package com.selmelia.android.powersdk.contact.bean

/**
 * 班级：所在单位、班级信息，以及用户在班级中的身份（ownerType）和孩子姓名
 */
class PwrClazz {
    var unitId: String = ""
    var unitName: String = ""
    var classId: String = ""
    var className: String = ""
    var ownerType: Int = 0
    var studentName: String = ""
}
