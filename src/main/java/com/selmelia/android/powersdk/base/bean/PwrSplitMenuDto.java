/*
 * Section header row. The no-argument constructor leaves name null, and showMore stays false
 * unless set, so the more link is hidden by default.
 */
package com.selmelia.android.powersdk.base.bean;

/**
 * 列表中的分组标题，showMore为是否显示"更多"
 */
public class PwrSplitMenuDto extends PwrEmptyDto {
    private String name;
    private boolean showMore;

    public PwrSplitMenuDto() {
    }

    public PwrSplitMenuDto(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
