/*
 * Mirrors nested data of the form options.list, where each element holds an app's id, name, icon
 * and header-bar flag. The outer classes only carry the nesting, and every level can be null when
 * it is not set.
 */
package com.selmelia.android.powersdk.page.bean;

import java.util.List;

/**
 * 常用应用：options.list为应用列表
 */
public class PwrMyAppBean {
    /**
     * Null until set, so callers must check it before calling getList.
     */
    private OptionsBean options;

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public static class OptionsBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One app entry. An unset showHeadNaviBar reads as 0.
         */
        public static class ListBean {
            private String appId;
            private String appName;
            private String icon;
            private int showHeadNaviBar;

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getShowHeadNaviBar() {
                return showHeadNaviBar;
            }

            public void setShowHeadNaviBar(int showHeadNaviBar) {
                this.showHeadNaviBar = showHeadNaviBar;
            }

            /**
             * 不做截取
             */
            public String getFormatAppName() {
                // Returns the same value as getAppName, null included.
                return appName;
            }
        }
    }
}
