/*
 * Login settings mapped from the loginConfig object of the env config through these setters. Any
 * field absent from the JSON stays null, including the third-party list. Callers must therefore
 * handle null, not only an empty list.
 */
package com.selmelia.android.powersdk.base.bean;

import java.util.List;

/**
 * 登录配置：登录方式和加解密用的公钥
 */
public class PwrLoginConfig {
    private String loginMode;
    private String publicKey;
    /**
     * Holds exactly the list the setter receives; no copy is made.
     */
    private List<PwrThirdLoginConfig> thirdLoginConfigs;
    private String privacyUrl;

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

    /**
     * 第三方登录方式列表（登录方式为"0"时的登录页）
     */
    public List<PwrThirdLoginConfig> getThirdLoginConfigs() {
        return thirdLoginConfigs;
    }

    public void setThirdLoginConfigs(List<PwrThirdLoginConfig> thirdLoginConfigs) {
        this.thirdLoginConfigs = thirdLoginConfigs;
    }

    /**
     * 用户协议和隐私政策页面地址
     */
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }
}
