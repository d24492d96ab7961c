/*
 * Screen routed at "/page/authentication" that offers identity verification by phone or by
 * password. The phone option and its divider are shown only when the cached login config's mode
 * string contains the verification-code login value. Each option opens its own page through
 * ARouter.
 */
package com.selmelia.android.powersdk.page.authentication;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmelia.android.powersdk.base.activity.PWRBaseActivity;
import com.selmelia.android.powersdk.base.bean.PwrLoginConfig;
import com.selmelia.android.powersdk.base.enums.PwrLoginModelEnum;
import com.selmelia.android.powersdk.component.ui.item.PWRSettingItem;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.R2;
import com.selmelia.android.powersdk.page.setPhone.AuthPhoneType;
import com.selmelia.android.powersdk.page.splash.PwrSplashModel;

@Route(path = "/page/authentication")
public class PWRAuthenticationActivity extends PWRBaseActivity {

    @BindView(R2.id.tv_phone_verify)
    PWRSettingItem phoneVersify;

    @BindView(R2.id.line)
    View line;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.pwr_ac_authentication;
    }

    @Override
    protected int initVariableId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        PwrLoginConfig pwrLoginConfig = PwrSplashModel.getLocalConfig();
        // The empty default keeps the check below false when no config is cached.
        String loginMode = "";
        if (pwrLoginConfig != null) {
            loginMode = pwrLoginConfig.getLoginMode();
        }
        // This is a substring test on the mode string, not an exact match, so a string listing
        // several modes matches if any part contains that value's digits.
        boolean isShowPhoneVerify = loginMode != null && loginMode.contains(String.valueOf(PwrLoginModelEnum.VCodeLogin.getValue()));
        // The divider follows the phone item, so no stray line remains when the option is hidden.
        phoneVersify.setVisibility(isShowPhoneVerify ? View.VISIBLE : View.GONE);
        line.setVisibility(isShowPhoneVerify ? View.VISIBLE : View.GONE);
    }


    @OnClick(R2.id.tv_phone_verify)
    public void clickToPhoneVerify() {
        // Passes the AUTH_PHONE_BY_MODIFY_PWD type value so that the phone page knows which flow
        // launched it.
        ARouter.getInstance().build("/page/settings/account/phone").withInt("type", AuthPhoneType.AUTH_PHONE_BY_MODIFY_PWD.getValue()).navigation();
    }

    @OnClick(R2.id.tv_pwd_verify)
    public void clickToPwdVerify() {
        ARouter.getInstance().build("/page/settings/modify/pwd").navigation();
    }

}
