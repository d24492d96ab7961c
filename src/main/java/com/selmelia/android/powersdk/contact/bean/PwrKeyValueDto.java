/*
 * A mutable key/value row bound in layouts as an observable object; the setters raise no change
 * notification, so a value changed after binding appears only when the row is bound again.
 */
package com.selmelia.android.powersdk.contact.bean;

import androidx.databinding.BaseObservable;

/**
 * 个人信息中的一行：名称和值，needDividerLine为是否显示分割线，last为是否是分组中的最后一行
 * （Java：随个人信息以fastjson缓存，需要无参构造）
 */
public class PwrKeyValueDto extends BaseObservable {
    private String key;
    private String value;
    private boolean needDividerLine;
    private boolean last;

    /**
     * Leaves key and value null until the setters run.
     */
    public PwrKeyValueDto() {
    }

    public PwrKeyValueDto(String key, String value) {
        // The two-argument form leaves needDividerLine false, and no constructor sets last, which
        // stays false until setLast.
        this(key, value, false);
    }

    public PwrKeyValueDto(String key, String value, boolean needDividerLine) {
        this.key = key;
        this.value = value;
        this.needDividerLine = needDividerLine;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getNeedDividerLine() {
        return needDividerLine;
    }

    public void setNeedDividerLine(boolean needDividerLine) {
        this.needDividerLine = needDividerLine;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
