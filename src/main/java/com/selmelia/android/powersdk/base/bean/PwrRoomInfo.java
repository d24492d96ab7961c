/*
 * Group row that can share a list with other PwrEmptyDto rows. ext is kept as raw JSON text, and
 * parsing it is left to callers.
 */
package com.selmelia.android.powersdk.base.bean;

/**
 * 群组：名称和扩展信息（JSON，含logoUrl）
 */
public class PwrRoomInfo extends PwrEmptyDto {
    private String roomName;
    private String ext;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
