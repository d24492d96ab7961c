/*
 * Drives PwrThirdLoginActivity through its own views: the login button, the password toggle, the
 * area spinner, the agreement checkbox, the third-party list and the privacy text. open starts the
 * screen with requestLogin and tabTag extras and fills in the account fields. Outcomes are read
 * from the next started intent, the activity's result code and finishing state, and the stored
 * logged-in user. setUp starts the stub server and maps the main route to a plain Activity so
 * navigation can be inspected.
 */
package com.selmelia.android.powersdk.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.component.util.sharepreference.PwrPreferenceModel;
import com.selmelia.android.powersdk.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PwrThirdLoginActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
        TestRoutes.registerActivity("/page/main", Activity.class);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The tests share this screen's package, so they reach its view fields directly.
     */
    private static PwrThirdLoginActivity open(String account, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PwrThirdLoginActivity.class)
                .putExtra("requestLogin", true).putExtra("tabTag", "msg");
        PwrThirdLoginActivity activity = Robolectric.buildActivity(PwrThirdLoginActivity.class, intent).setup().get();
        activity.accountEt.setText(account);
        activity.pwdEt.setText(password);
        return activity;
    }

    @Test
    public void aLoginNeedsTheAgreementThenStoresTheUserAndOpensTheMainPage() throws Exception {
        PwrThirdLoginActivity activity = open("zhangsan", "123456");
        activity.loginBtn.performClick();
        // The sleep and the looper idle give any request time to finish. The null checks then show
        // that nothing happened, not that it had not happened yet.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        // Without the agreement ticked, no user is stored and no screen opens.
        assertNull(LoginedUserUtils.getLoginedUser(null));

        activity.togglePwd.performClick();
        assertTrue(activity.pwdEt.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        activity.spinnerArea.setSelection(2);
        activity.agree.setChecked(true);
        activity.loginBtn.performClick();
        TestServer.waitFor(activity::isFinishing);
        Intent main = nextStarted();
        assertEquals("msg", main.getStringExtra("tabTag"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("u1", LoginedUserUtils.getLoginedUser(null).getUserId());
        assertEquals("310000", PwrPreferenceModel.instance(null).getString("pwr.selectedRegion", ""));
    }

    @Test
    public void aThirdPartyTapLogsInThroughItAndFailuresShowTheServersMessage() {
        PwrThirdLoginActivity activity = open("lisi_city", "wrong");
        activity.agree.setChecked(true);
        RecyclerView list = activity.findViewById(R.id.thirdRv);
        // Row 1 is a third-party provider. Tapping it logs in through that provider with the typed
        // account and password.
        assertEquals("市教育网", ((TextView) list.getChildAt(1).findViewById(R.id.nameTv)).getText().toString());
        list.getChildAt(1).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The failure toast uses a custom view, so its text is read from toastView and not from
        // the toast itself.
        assertEquals("第三方账号或密码错误", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastView)).getText().toString());

        activity.pwdEt.setText("city123");
        list.getChildAt(1).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals("u2", LoginedUserUtils.getLoginedUser(null).getUserId());
        assertTrue(nextStarted().hasExtra("tabTag"));

        // The web route is mapped only now, so the agreement text's navigation leaves an intent
        // whose url can be compared.
        TestRoutes.registerActivity("/page/web", Activity.class);
        activity.agreeTv.performClick();
        assertEquals(PwrEnvConfigManager.getInstance().getLoginConfig().getPrivacyUrl(), nextStarted().getStringExtra("url"));
    }

    @Test
    public void loginLoginOpensThisScreenInModeZeroAndStaysOtherwise() {
        // attach registers the library's own routes. With the settings file's login mode,
        // /login/login resolves to this screen.
        TestRoutes.attach();
        ARouter.getInstance().build("/login/login").navigation();
        assertEquals(PwrThirdLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Changes the private config object of the singleton by reflection. The change lasts for
        // the rest of this test.
        JSONObject config = ReflectionHelpers.getField(PwrEnvConfigManager.getInstance(), "config");
        config.getJSONObject("loginConfig").put("loginMode", "1");
        // With login mode "1", the route is registered to a plain Activity, and navigation then
        // opens that Activity instead.
        TestRoutes.registerActivity("/login/login", Activity.class);
        ARouter.getInstance().build("/login/login").navigation();
        assertEquals(Activity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
