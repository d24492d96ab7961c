/*
 * Plain id-and-name pair for one level of a unit or department path. A list of these is held as
 * JSON text in PwrContact.
 */
package com.selmelia.android.powersdk.base.bean;

/**
 * 通讯录的层级：单位或部门的id和名称
 */
public class PwrCatalog {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
