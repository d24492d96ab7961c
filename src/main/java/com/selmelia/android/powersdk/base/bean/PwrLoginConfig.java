package com.selmelia.android.powersdk.base.bean;

/**
 * 登录配置：登录方式和加解密用的公钥
 */
public class PwrLoginConfig {
    private String loginMode;
    private String publicKey;

    public String getLoginMode() {
        return loginMode;
    }

    public void setLoginMode(String loginMode) {
        this.loginMode = loginMode;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
