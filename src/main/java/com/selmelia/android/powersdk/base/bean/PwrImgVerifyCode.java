/*
 * Plain holder filled through its setters. Both fields stay null until set, and nothing here
 * checks their format.
 */
package com.selmelia.android.powersdk.base.bean;

/**
 * 图形验证码：uuid为校验时回传的标识，img为图片（data URI）
 */
public class PwrImgVerifyCode {
    private String uuid;
    private String img;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
