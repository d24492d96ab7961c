/*
 * Holds one app entry: its ids, name and type, where tapping it should lead, icons at several
 * sizes, display flags and message badge data. It has only getters and setters, and
 * getFormatAppName returns the name unchanged.
 */
package com.selmelia.android.powersdk.page.bean;

public class PwrAppBean {

    /**
     * ManageAppInnerAdapter checks this id against the common-apps set to decide whether to show
     * the add button.
     */
    private String appId;
    private String appName;

    /**
     * A plain string with no link enforced here to the group that lists the app.
     */
    private String groupId;
    /**
     * 应用类型
     */
    private int appType;
    private String description;
    /**
     * 当点击了应用快捷方式时服务端返回的应用跳转方式
     */
    private int redirectAppType;
    /**
     * 当你点击了单个快捷方式时服务端返回的应用跳转方式的地址
     */
    private String redirectAppUri;
    /**
     * ManageAppInnerAdapter loads this as a rounded icon and falls back to a placeholder drawable.
     */
    private String iconUrl;

    /**
     * The three sized icon URLs are stored separately from iconUrl and are not derived from it.
     */
    private String bigAppIconUrl;
    private String mediumAppIconUrl;
    private String normalAppIconUrl;

    /**
     * Held as an int, not a boolean, so callers decide what each value means.
     */
    private int showHeadNaviBar;

    /**
     * An int flag stored independently of the common-apps set that the adapter checks.
     */
    private int isCommon;

    private int orderId;

    private int recommend;

    /**
     * The badge fields msgShow, msgType and msgNum are independent, and nothing here keeps them
     * consistent.
     */
    private boolean msgShow;

    private String msgType;

    private int msgNum;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    //应用名称显示不做截取
    public String getFormatAppName() {
        // ManageAppInnerAdapter uses this for the row title, so any formatting added here shows in
        // the app list.
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRedirectAppType() {
        return redirectAppType;
    }

    public void setRedirectAppType(int redirectAppType) {
        this.redirectAppType = redirectAppType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBigAppIconUrl() {
        return bigAppIconUrl;
    }

    public void setBigAppIconUrl(String bigAppIconUrl) {
        this.bigAppIconUrl = bigAppIconUrl;
    }

    public String getMediumAppIconUrl() {
        return mediumAppIconUrl;
    }

    public void setMediumAppIconUrl(String mediumAppIconUrl) {
        this.mediumAppIconUrl = mediumAppIconUrl;
    }

    public String getNormalAppIconUrl() {
        return normalAppIconUrl;
    }

    public void setNormalAppIconUrl(String normalAppIconUrl) {
        this.normalAppIconUrl = normalAppIconUrl;
    }

    public String getRedirectAppUri() {
        return redirectAppUri;
    }

    public void setRedirectAppUri(String redirectAppUri) {
        this.redirectAppUri = redirectAppUri;
    }

    public int getShowHeadNaviBar() {
        return showHeadNaviBar;
    }

    public void setShowHeadNaviBar(int showHeadNaviBar) {
        this.showHeadNaviBar = showHeadNaviBar;
    }

    public int getIsCommon() {
        return isCommon;
    }

    public void setIsCommon(int isCommon) {
        this.isCommon = isCommon;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public boolean isMsgShow() {
        return msgShow;
    }

    public void setMsgShow(boolean msgShow) {
        this.msgShow = msgShow;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
