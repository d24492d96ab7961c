package com.selmelia.android.powersdk.contact.bean

import com.selmelia.android.powersdk.base.bean.PwrEmptyDto

/**
 * 查询聊天消息
 */
class PwrSearchChatMsgDto : PwrEmptyDto() {

    /**
     * 头像
     */
    var icon: String? = null

    /**
     * 会话id
     */
    var chatId: String? = null

    /**
     * 消息id
     */
    var msgId: String? = null

    /**
     * 会话名称
     */
    var chatName: String? = null

    /**
     * 聊天类型
     */
    var chatType: Int = 0

    /**
     * 消息数量
     */
    var num: Int = 0

    /**
     * 内容
     */
    var content: String? = null

    /**
     * 高亮的词
     */
    var highLightWord: String? = null

    /**
     * 发送时间
     */
    var sendTime: Long = 0
}
