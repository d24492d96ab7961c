/*
 * Plain mutable holder for a user-center account record: eight string fields with matching getters
 * and setters, no validation, and null for any field never set.
 */
package com.selmelia.android.powersdk.page.bean;

/**
 * 用户中心的账号信息
 */
public class PwrUcUserInfo {
    /**
     * Kept as text, so no numeric parsing or range check happens here.
     */
    private String id;
    private String realName;
    private String userName;
    private String email;
    private String phone;
    private String imgPath;
    private String unitName;
    /**
     * Kept as one string rather than a list; nothing here splits or parses it.
     */
    private String identities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getIdentities() {
        return identities;
    }

    public void setIdentities(String identities) {
        this.identities = identities;
    }
}
