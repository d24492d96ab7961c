package com.selmelia.android.powersdk.base.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 应用通知的频道：某环境下某通知标签（tagCode）对应的频道id
 */
@Entity
public class PwrChannel {
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "CHANNEL_ID")
    private String channelId;
    @Property(nameInDb = "TAG_CODE")
    private String tagCode;
    @Property(nameInDb = "ENV_ID")
    private String envId;

    @Generated(hash = 1405472436)
    public PwrChannel(Long id, String channelId, String tagCode, String envId) {
        this.id = id;
        this.channelId = channelId;
        this.tagCode = tagCode;
        this.envId = envId;
    }

    @Generated(hash = 1370420766)
    public PwrChannel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTagCode() {
        return this.tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getEnvId() {
        return this.envId;
    }

    public void setEnvId(String envId) {
        this.envId = envId;
    }
}
