/*
 * Lists the flows that can open the phone-verification page; each constant carries a fixed int
 * code that getValue() returns.
 */
package com.selmelia.android.powersdk.page.setPhone;

/**
 * 打开手机验证页面的流程
 */
public enum AuthPhoneType {
    /**
     * 修改密码前验证手机
     */
    AUTH_PHONE_BY_MODIFY_PWD(1);

    private final int value;

    AuthPhoneType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
