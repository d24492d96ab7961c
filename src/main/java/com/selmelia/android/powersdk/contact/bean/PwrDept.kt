/*
 * Department fields default to empty strings, but userList stays null until set, and every User
 * field except display is nullable, so readers must check for null.
 */
package com.selmelia.android.powersdk.contact.bean

/**
 * 部门：所在单位、部门信息和部门下的用户
 */
class PwrDept {
    var unitId: String = ""
    var unitName: String = ""
    var deptId: String = ""
    var deptName: String = ""
    var deptCode: String = ""
    var userList: List<User>? = null

    /**
     * 部门下的用户
     */
    class User {
        var userId: String? = null
        var baseUserId: String? = null
        var realName: String? = null
        var headUrl: String? = null
        var pinyin: String? = null
        var display: Boolean = false
    }
}
