/*
 * Pairs a module code with that module's data, which stays an untyped JSON object.
 */
package com.selmelia.android.powersdk.page.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 首页模板的一个模块：模块编码和模块数据
 */
public class PwrTemplate {
    private String moduleCode;
    /**
     * Kept as a JSONObject, so its content is read or converted by the caller.
     */
    private JSONObject moduleData;

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public JSONObject getModuleData() {
        return moduleData;
    }

    public void setModuleData(JSONObject moduleData) {
        this.moduleData = moduleData;
    }
}
