/*
 * Plain data holder for one app group, with no logic beyond its getters and setters. The setter
 * stores the caller's list itself rather than a copy.
 */
package com.selmelia.android.powersdk.page.bean;

import java.util.List;

/**
 * 应用分组：分组id、展示样式（1大图标，2中图标，3普通图标，其他为小图标加名称）和组内应用
 */
public class PwrAppGroupBean {
    private String groupId;
    /**
     * An unset groupParam reads as 0.
     */
    private int groupParam;
    private List<PwrAppBean> appVoList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGroupParam() {
        return groupParam;
    }

    public void setGroupParam(int groupParam) {
        this.groupParam = groupParam;
    }

    public List<PwrAppBean> getAppVoList() {
        return appVoList;
    }

    public void setAppVoList(List<PwrAppBean> appVoList) {
        this.appVoList = appVoList;
    }
}
