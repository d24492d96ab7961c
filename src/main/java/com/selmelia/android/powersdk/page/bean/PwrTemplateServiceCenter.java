/*
 * Plain data holder for one service-center entry with name, remark, image URL and target URL
 * strings. Unlike the hot-query entry it has no open-mode field, and every field stays null until
 * set.
 */
package com.selmelia.android.powersdk.page.bean;

/**
 * 服务中心的一项
 */
public class PwrTemplateServiceCenter {
    private String name;
    private String remark;
    private String imgUrl;
    private String toUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }
}
