/*
 * Mirrors nested data of the form options.list, where each element holds a shortcut's name, icon
 * and target URL. Every level can be null when it is not set.
 */
package com.selmelia.android.powersdk.page.bean;

import java.util.List;

/**
 * 快捷入口：options.list为入口列表
 */
public class PwrQuickEnteryBean {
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
         * One shortcut entry with three String fields, each null until set.
         */
        public static class ListBean {
            private String name;
            private String icon;
            private String toUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getToUrl() {
                return toUrl;
            }

            public void setToUrl(String toUrl) {
                this.toUrl = toUrl;
            }
        }
    }
}
