/*
 * Plain data holder for one notice: its name, target URL and openWin flag, reached through getters
 * and setters. An unset openWin reads as 0.
 */
package com.selmelia.android.powersdk.page.bean;

/**
 * 一条公告
 */
public class PwrNotice {
    private String name;
    private String toUrl;
    private int openWin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public int getOpenWin() {
        return openWin;
    }

    public void setOpenWin(int openWin) {
        this.openWin = openWin;
    }
}
