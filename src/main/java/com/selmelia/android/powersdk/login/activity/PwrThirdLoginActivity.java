/*
 * Signs a user in with account and password. The login button goes through PwrLoginModel.login; a
 * tapped third-login entry goes through PwrLoginModel.thirdLogin with that entry's code added to
 * the parameters. Both paths share one listener. On success it saves the chosen region id under
 * KEY_REGION and runs PwrLoginModel.doAfterLogin, and only when that also succeeds does goMainPage
 * receive the routed arguments. Every failure is shown as a short toast. The spinner position
 * indexes the pwr_region_id array, and the saved id picks the spinner's starting position on the
 * next visit.
 */
package com.selmelia.android.powersdk.login.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.activity.PWRBaseActivity;
import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel;
import com.selmelia.android.powersdk.base.bean.PwrLoginConfig;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.bean.PwrThirdLoginConfig;
import com.selmelia.android.powersdk.base.interfaces.PWRUcApiListener;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.util.PwrRouteUtil;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;
import com.selmelia.android.powersdk.component.toast.PWRToastUtil;
import com.selmelia.android.powersdk.component.ui.input.PWRDelEditText;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.component.util.sharepreference.PwrPreferenceModel;
import com.selmelia.android.powersdk.login.R;
import com.selmelia.android.powersdk.login.R2;
import com.selmelia.android.powersdk.login.adapter.PwrThirdLoginAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * 登录页（登录方式为"0"时由/login/login替换而来）：账号密码登录，或用所填账号密码通过第三方登录方式登录；
 * 须勾选同意协议。登录成功后保存登录用户和登录记录，进入主界面。
 * 路由参数是进入主界面时带上的参数，见PwrLoginModel.goMainPage。
 */
@Route(path = "/login/third")
public class PwrThirdLoginActivity extends PWRBaseActivity<ViewDataBinding, PWRBaseViewModel> {
    /**
     * Preference key for the region id of the last successful login.
     */
    private static final String KEY_REGION = "pwr.selectedRegion";

    @BindView(R2.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R2.id.returnRl)
    RelativeLayout returnRl;
    @BindView(R2.id.login_icon)
    ImageView iconIv;
    @BindView(R2.id.welcome_tx)
    TextView nameTv;
    @BindView(R2.id.accountEt)
    PWRDelEditText accountEt;
    @BindView(R2.id.pwrInput)
    RelativeLayout pwrInput;
    @BindView(R2.id.pwdEt)
    PWRDelEditText pwdEt;
    @BindView(R2.id.togglePwd)
    ToggleButton togglePwd;
    @BindView(R2.id.loginBtn)
    Button loginBtn;
    @BindView(R2.id.regionLayout)
    LinearLayout regionLayout;
    @BindView(R2.id.spinnerArea)
    Spinner spinnerArea;
    @BindView(R2.id.registerTv)
    TextView registerTv;
    @BindView(R2.id.agreeLl)
    LinearLayout agreeLl;
    @BindView(R2.id.agree)
    CheckBox agree;
    @BindView(R2.id.agreeTv)
    TextView agreeTv;

    /**
     * These routed values are not read here; they are passed unchanged to PwrLoginModel.goMainPage
     * after a successful login.
     */
    @Autowired
    boolean requestLogin;
    @Autowired
    boolean reLogin;
    @Autowired
    String tabTag;
    @Autowired
    boolean reloadTab;
    @Autowired
    String webUrl;
    @Autowired
    boolean hideNavigationBar;

    /**
     * Instance used for the two login calls; doAfterLogin and goMainPage are called statically.
     */
    private final PwrLoginModel loginModel = new PwrLoginModel();
    /**
     * Loaded in initView and indexed by the spinner position, so the spinner's entries must match
     * this array in order and count.
     */
    private String[] regionIds;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.pwr_ac_third_login;
    }

    @Override
    protected int initVariableId() {
        return 0;
    }

    @Override
    public void initView() {
        // The config may be null; the privacy link and the third-login list both check for that.
        PwrLoginConfig loginConfig = PwrEnvConfigManager.getInstance().getLoginConfig();
        nameTv.setText("欢迎登录" + PwrEnvConfigManager.getInstance().getAppName());
        returnRl.setOnClickListener(v -> finish());
        togglePwd.setOnCheckedChangeListener((button, show) -> {
            // Checked shows the password as plain text, unchecked masks it. The cursor is then put
            // back at the end of the text.
            pwdEt.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            pwdEt.setSelection(pwdEt.length());
        });
        agreeTv.setOnClickListener(v -> PwrRouteUtil.jumpPrivacyWebView(loginConfig == null ? null : loginConfig.getPrivacyUrl()));

        regionIds = getResources().getStringArray(R.array.pwr_region_id);
        // Looks up the saved id, or regionIds[0] when none is saved. An id that is no longer in
        // the array gives -1, and Math.max turns that into position 0. The array must not be
        // empty, because regionIds[0] is read first.
        int region = Arrays.asList(regionIds).indexOf(PwrPreferenceModel.instance(this).getString(KEY_REGION, regionIds[0]));
        spinnerArea.setSelection(Math.max(region, 0));

        loginBtn.setOnClickListener(v -> login(null));

        // A missing config or a missing entry list gives an empty grid, so only the
        // account-and-password button remains.
        PwrThirdLoginAdapter adapter = new PwrThirdLoginAdapter(R.layout.pwr_item_third_login,
                loginConfig == null || loginConfig.getThirdLoginConfigs() == null ? new ArrayList<>() : loginConfig.getThirdLoginConfigs());
        adapter.setOnItemClickListener((a, view, position) -> login(adapter.getItem(position)));
        RecyclerView thirdRv = findViewById(R.id.thirdRv);
        // Third-login entries are laid out four to a row.
        thirdRv.setLayoutManager(new GridLayoutManager(this, 4));
        thirdRv.setAdapter(adapter);
    }

    /**
     * @param thirdLogin 为空时账号密码登录，否则通过该第三方登录方式登录
     */
    private void login(PwrThirdLoginConfig thirdLogin) {
        // The account is trimmed but the password is not, so spaces typed in the password are sent
        // as they are.
        String account = accountEt.getText().toString().trim();
        String password = pwdEt.getText().toString();
        if (PwrValidateUtil.isBlank(account) || PwrValidateUtil.isBlank(password)) {
            PWRToastUtil.showToastShort(this, "请输入账号和密码");
            return;
        }
        // Both the input check and the agreement check run before any request, so no call is made
        // without them.
        if (!agree.isChecked()) {
            PWRToastUtil.showToastShort(this, "请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        // The region is read when the button is tapped and captured by the listener, so the saved
        // region is the one used for this attempt even if the spinner changes afterwards.
        String regionId = regionIds[spinnerArea.getSelectedItemPosition()];
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        PWRUcApiListener<PwrLoginedUser> listener = new PWRUcApiListener<PwrLoginedUser>() {
            @Override
            public void onSuccess(PwrLoginedUser user) {
                // The region is stored only after the server accepts the login.
                PwrPreferenceModel.instance(PwrThirdLoginActivity.this).putString(KEY_REGION, regionId);
                // 以服务器返回的用户为登录用户，保留其全部信息
                PwrLoginModel.doAfterLogin(user, user, regionId, account, new PwrCommonCallBack() {
                    @Override
                    public void onSuccess(PwrResults results) {
                        PwrLoginModel.goMainPage(PwrThirdLoginActivity.this, requestLogin, reLogin, tabTag, reloadTab, webUrl, hideNavigationBar);
                    }

                    @Override
                    public void onFailed(PwrResults results) {
                        PWRToastUtil.showToastShort(PwrThirdLoginActivity.this, results.getMessage());
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                PWRToastUtil.showToastShort(PwrThirdLoginActivity.this, msg);
            }

            @Override
            public void onError(PWRHttpExceptionHandle.ResponseException e) {
                PWRToastUtil.showToastShort(PwrThirdLoginActivity.this, e.message);
            }
        };
        if (thirdLogin == null) {
            loginModel.login(this, listener, params);
        } else {
            // thirdCode is added only on this path; the account-and-password path sends just
            // account and password.
            params.put("thirdCode", thirdLogin.getCode());
            loginModel.thirdLogin(this, listener, params);
        }
    }
}
