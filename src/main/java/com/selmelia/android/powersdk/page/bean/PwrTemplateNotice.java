/*
 * Holds a notice list and a long time value through plain accessors; the setter stores the list
 * reference as given, and neither field is checked.
 */
package com.selmelia.android.powersdk.page.bean;

import java.util.List;

/**
 * 公告模块：公告列表和翻动间隔（毫秒）
 */
public class PwrTemplateNotice {
    private List<PwrNotice> noticeList;
    /**
     * Stays 0 when never set.
     */
    private long time;

    public List<PwrNotice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<PwrNotice> noticeList) {
        this.noticeList = noticeList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
