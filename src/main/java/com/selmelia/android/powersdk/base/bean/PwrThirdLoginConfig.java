/*
 * One entry of PwrLoginConfig's third-party list, filled through its setters. Fields absent from
 * the config stay null, imgS included.
 */
package com.selmelia.android.powersdk.base.bean;

/**
 * 第三方登录方式：code为登录时提交的第三方标识，name为名称，imgS为图标地址
 */
public class PwrThirdLoginConfig {
    private String code;
    private String name;
    private String imgS;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgS() {
        return imgS;
    }

    public void setImgS(String imgS) {
        this.imgS = imgS;
    }
}
