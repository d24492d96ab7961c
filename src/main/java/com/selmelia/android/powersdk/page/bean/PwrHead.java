/*
 * Holds header settings: an image URL, a search type with its hint text, a target URL, a jump tag
 * and a corner flag, all through plain getters and setters.
 */
package com.selmelia.android.powersdk.page.bean;

public class PwrHead {

    private String imgUrl;
    /**
     * An int with no range check, so callers must handle unknown values.
     */
    private int searchType;
    private String searchTip;

    /**
     * Stored as given, with no validation of the URL.
     */
    private String toUrl;

    /**
     * 跳转的标记
     */
    private String tag;
    /**
     * Defaults to false when it is never set.
     */
    private boolean corner;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getSearchTip() {
        return searchTip;
    }

    public void setSearchTip(String searchTip) {
        this.searchTip = searchTip;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public boolean isCorner() {
        return corner;
    }

    public void setCorner(boolean corner) {
        this.corner = corner;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
