/*
 * Maps each conversation kind to a fixed integer code: single chat is 1, group is 2 and app notice
 * is 3.
 */
package com.selmelia.android.powersdk.base.enums;

/**
 * 会话类型：单聊、群聊、应用通知
 */
public enum SessionTypeEnum {
    SINGLE(1),
    GROUP(2),
    APP_NOTICE(3);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
