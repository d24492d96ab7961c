/*
 * Holds one list of app ids for the whole process, created when the class loads. getAppsInCommon
 * returns that same live list, so an edit by one caller is seen by all.
 */
package com.selmelia.android.powersdk.page.appManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用应用的appId
 */
public class AppsInCommon {
    private static final AppsInCommon instance = new AppsInCommon();
    private final List<String> appsInCommon = new ArrayList<>();

    public static AppsInCommon getInstance() {
        return instance;
    }

    public List<String> getAppsInCommon() {
        return appsInCommon;
    }
}
