package com.selmelia.android.powersdk.contact.bean

import com.selmelia.android.powersdk.base.bean.PwrEmptyDto

/**
 * 搜索到的文件
 */
class PwrSearchFileDto : PwrEmptyDto() {

    /**
     * 会话id
     */
    var chatId: String? = null

    /**
     * 消息id
     */
    var msgId: String? = null

    /**
     * 会话图标
     */
    var chatIcon: String? = null

    /**
     * 会话名称
     */
    var chatName: String? = null

    /**
     * 下载链接
     */
    var downloadUrl: String? = null

    /**
     * 是否发出
     */
    var isOut: Boolean = false

    /**
     * 文件类型
     */
    var fileType: String? = null

    /**
     * 聊天类型
     */
    var chatType: Int = 0

    /**
     * 文件名
     */
    var fileName: String? = null

    /**
     * 文件大小
     */
    var fileSize: Long = 0

    /**
     * 高亮的词
     */
    var highLightWord: String? = null

    /**
     * 发送时间
     */
    var sendTime: Long = 0
}
