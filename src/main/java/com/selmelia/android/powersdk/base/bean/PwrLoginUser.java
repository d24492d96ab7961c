package com.selmelia.android.powersdk.base.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 登录记录：每个账号一条，记最近一次登录的区域和时间
 */
@Entity
public class PwrLoginUser {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    @Property(nameInDb = "ACCOUNT")
    private String account;
    @Property(nameInDb = "REGION_ID")
    private String regionId;
    @Property(nameInDb = "LOGIN_TIME")
    private long loginTime;

    @Generated(hash = 1578430473)
    public PwrLoginUser(Long id, String account, String regionId, long loginTime) {
        this.id = id;
        this.account = account;
        this.regionId = regionId;
        this.loginTime = loginTime;
    }

    @Generated(hash = 1011863442)
    public PwrLoginUser() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRegionId() {
        return this.regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public long getLoginTime() {
        return this.loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
