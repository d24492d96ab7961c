/*
 * Plain data holder for one hot-query entry. It holds a name, a remark, an image URL, a target URL
 * and an int open mode, each read and written through a getter and setter with no checks.
 */
package com.selmelia.android.powersdk.page.bean;

/**
 * 热门查询的一项
 */
public class PwrTemplateHotQuery {
    private String name;
    private String remark;
    private String imgUrl;
    /**
     * Open mode for toUrl. It stays 0 until a setter or deserializer assigns it.
     */
    private int openWin;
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

    public int getOpenWin() {
        return openWin;
    }

    public void setOpenWin(int openWin) {
        this.openWin = openWin;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }
}
