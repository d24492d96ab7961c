/*
 * Shared key strings and integer codes used when opening and returning from the contact screens,
 * so the sending side and the receiving side refer to the same constant.
 */
package com.selmelia.android.powersdk.contact.constant

/**
 * @description: 跳转Activity时的请求参数
 */
object PwrRequestInfo {

    /**
     * Each string value is the lookup key itself, so both sides must use the constant rather than
     * a retyped literal, or the lookup will not match.
     */
    const val UNIT_ID = "unitId"                //单位ID
    const val PARENT_ADDRESS = "parentAddress"  //成员列表上级地址
    const val IS_OTHER_ORG = "isOtherOrg"      //是否选择其他机构
    const val CAN_SEARCH = "canSearch"          //是否能够搜索
    const val SELECT_MODE = "selectMode"        //选择模式
    const val SELECTED_USER_LIST = "selectedUserList"   //选中的成员列表
    const val SELECTED_DEPT_LIST = "selectedDeptList"   //选中的部门列表
    const val IS_ADD = "isAdd"
    const val TYPE = "type"

    //刷新操作
    const val REFRESH_SELECTED_MEMBER = 2   //刷新已选成员信息
    const val REFRESH_ACTIVITY_TITLE = 3    //刷新选择样式

    //返回Activity时的请求参数
    const val REQUEST_CHOOSE_DETAIL = 4     //返回已选成员信息
}
