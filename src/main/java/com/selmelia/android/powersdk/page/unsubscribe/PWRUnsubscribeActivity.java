/*
 * Shows an account-deletion warning and a button that starts deletion. initView puts the app name
 * into an HTML template and renders it through Html.fromHtml. On a tap, a user with no phone
 * number is sent to the password-check page; otherwise the view model's senCode is called with
 * that phone.
 */
package com.selmelia.android.powersdk.page.unsubscribe;

import android.os.Bundle;
import android.text.Html;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.activity.PWRBaseActivity;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.BR;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.R2;
import com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBinding;

@Route(path = "/page/unsubscribe")
public class PWRUnsubscribeActivity extends PWRBaseActivity<PwrAcUnsubscribeBinding, PWRUnsubscribeViewModel> {

    /**
     * The %s is replaced by the app name, and the br, strong and font tags only take effect
     * because the text goes through Html.fromHtml.
     */
    private String content = "注销前请认真阅读以下重要提醒。账号注销后，你将无法再使用该账号，在%s留存的信息也将被处理且无法恢复，<br>包括但不限于：<br> " +
            "<strong><font color=\"#197dff\"> • </font></strong> 姓名、头像等个人信息 <br> " +
            "<strong><font color=\"#197dff\"> • </font></strong> 已加入企业/组织的身份信息 <br> " +
            "<strong><font color=\"#197dff\"> • </font></strong> 已发布的内容信息 <br> " +
            "<strong><font color=\"#197dff\"> • </font></strong> 以及在使用各产品/服务留存的其他业务信息";

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.pwr_ac_unsubscribe;
    }

    @Override
    protected int initVariableId() {
        return BR.unsubscribe;
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvContent.setText(Html.fromHtml(String.format(content, PwrEnvConfigManager.getInstance().getAppName())));
    }

    /**
     * Wired up by PWRUnsubscribeActivity_ViewBinding, which attaches this to btn_unsubscribe.
     */
    @OnClick(R2.id.btn_unsubscribe)
    public void clickUnsubscribe() {
        // Uses the logged-in user's result directly, so a logged-in user is required here.
        String phone = LoginedUserUtils.getLoginedUser(this).getPhone();
        // A null or blank phone leads to the password check instead of sending a code.
        if (PwrValidateUtil.isBlank(phone)) {
            ARouter.getInstance().build("/page/settings/account/checkPwd").navigation();
        } else {
            viewModel.senCode(phone);
        }
    }

}
