/*
 * Plain data holder for one card: icon, name, login flag and target URL, each reached through a
 * getter and setter. An unset needLogin reads as 0.
 */
package com.selmelia.android.powersdk.page.bean;

/**
 * 卡片模块的一张卡片
 */
public class PwrCard {
    private String icon;
    private String name;
    private int needLogin;
    private String toUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }
}
