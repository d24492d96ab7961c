/*
 * Names the allowed login modes by the integer that a login configuration's loginMode lists; only
 * verification-code login, value 2, is defined.
 */
package com.selmelia.android.powersdk.base.enums;

/**
 * 登录方式，登录配置的loginMode列出所允许的方式的值
 */
public enum PwrLoginModelEnum {
    /**
     * 验证码登录
     */
    VCodeLogin(2);

    private final int value;

    PwrLoginModelEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
