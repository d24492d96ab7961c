package com.selmelia.android.powersdk.base.enums;

/**
 * 消息会话类型
 */
public enum SessionTypeEnum {
    /**
     * 单聊
     */
    SINGLE(1),
    /**
     * 群聊
     */
    GROUP(2),
    /**
     * 应用通知
     */
    APP_NOTICE(3);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
