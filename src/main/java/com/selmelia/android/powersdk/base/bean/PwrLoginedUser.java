/*
 * Mutable holder for the signed-in user's profile and session cookies, handed to screens by
 * PWRBaseActivity.getLoginedUser. Every field starts null or false. Getters return stored values
 * unchanged, and no setter validates its input.
 */
package com.selmelia.android.powersdk.base.bean;

/**
 * 当前登录的用户
 */
public class PwrLoginedUser {
    private String userId;
    private String userName;
    private String realName;
    private String phone;
    private String email;
    private String headIcon;
    private String unitName;
    /**
     * identities is one String; any list inside it is left for callers to parse.
     */
    private String identities;
    /**
     * mobileCookie and refreshCookie are plain strings kept in memory with the rest of the
     * profile. This class does not track whether they have expired.
     */
    private String mobileCookie;
    private String refreshCookie;
    /**
     * login starts false, so an instance filled without setLogin(true) reads as logged out even
     * when other fields hold values.
     */
    private boolean login;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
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

    public String getMobileCookie() {
        return mobileCookie;
    }

    public void setMobileCookie(String mobileCookie) {
        this.mobileCookie = mobileCookie;
    }

    public String getRefreshCookie() {
        return refreshCookie;
    }

    public void setRefreshCookie(String refreshCookie) {
        this.refreshCookie = refreshCookie;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
