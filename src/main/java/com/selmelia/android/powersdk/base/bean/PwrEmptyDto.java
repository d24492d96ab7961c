/*
 * Base for list rows; type is 0 until set and tells row kinds apart.
 */
package com.selmelia.android.powersdk.base.bean;

/**
 * 列表数据的基类：type为数据在列表中的类型
 */
public class PwrEmptyDto {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
