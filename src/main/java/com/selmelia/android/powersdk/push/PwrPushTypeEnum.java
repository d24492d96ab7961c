/*
 * Numbers each push channel with a fixed integer.
 */
package com.selmelia.android.powersdk.push;

/**
 * 推送渠道，value为绑定推送时提交的pushType
 */
public enum PwrPushTypeEnum {
    /**
     * The pushers pass getValue() as the channel number in handleRegister, so changing a number
     * changes what gets reported for that channel.
     */
    XIAOMI(1), HUAWEI(2), MEIZU(3), OPPO(4), VIVO(5), GETUI(6), HONOR(7);

    private final int value;

    PwrPushTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
