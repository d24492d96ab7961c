/*
 * Tests the account pages. These cover refreshing user info and checking a phone or email through
 * PwrUserInfoModel, and the unsubscribe and authentication screens. They also check the
 * login-config route service. await turns a PWRBaseApiListener outcome into an "ok:" or "fail:"
 * string. open navigates by route, checks the target class and builds that activity with the
 * routed intent. setUp attaches the real routes, and single tests map some routes to plain
 * activities so the next started intent names a known class.
 */
package com.selmelia.android.powersdk.page.account;

import static com.selmelia.android.powersdk.page.PageViews.click;
import static com.selmelia.android.powersdk.page.PageViews.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.bean.PwrLoginConfig;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.interfaces.PWRBaseApiListener;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.page.PageViews;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.authentication.PWRAuthenticationActivity;
import com.selmelia.android.powersdk.page.unsubscribe.PWRUnsubscribeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageAccountTest {

    @Before
    public void setUp() {
        TestRoutes.attach();
    }

    /** The listener's outcome: "ok:" + data or "fail:" + message (listeners may run on an io thread). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String await(java.util.function.Consumer<PWRBaseApiListener> call) {
        // Only the first outcome is returned. The list lets the listener, which may run on another
        // thread, report back to the waiting test thread.
        List<String> result = new ArrayList<>();
        call.accept(new PWRBaseApiListener() {
            public void onSuccess(Object data) {
                result.add("ok:" + data);
            }

            public void onFail(String msg) {
                result.add("fail:" + msg);
            }
        });
        TestServer.waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    /** Opens a screen through its route and returns it. */
    private static <T extends Activity> T open(String path, Class<T> cls) {
        // The route is followed first, and the intent is checked to target cls before the activity
        // is built from it with its extras.
        ARouter.getInstance().build(path).navigation();
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void userInfoStoresTheServersUserAndVerifyChecksPhoneOrEmail() {
        PwrLoginedUser user = TestServer.login("zhangsan");
        // Storing a stale name first makes the server's name visible after the refresh.
        user.setRealName("旧名字");
        LoginedUserUtils.refreshLoginedUser(user);
        assertTrue(await(l -> PwrUserInfoModel.getUserInfo(user.getMobileCookie(), l)).startsWith("ok:"));
        PwrLoginedUser stored = LoginedUserUtils.getLoginedUser(null);
        assertEquals("张三", stored.getRealName());
        assertEquals("u1", stored.getUserId());
        // The test expects the stored token to stay the one the call was made with.
        assertEquals(user.getMobileCookie(), stored.getMobileCookie());

        // A phone bound to another account fails with the server's message. An email check
        // succeeds, and the address comes back as the data.
        assertEquals("fail:该手机号已被其他账号绑定", await(l -> PwrUserInfoModel.verify(PwrUserInfoModel.TYPE_PHONE, "13800000002", l)));
        assertEquals("ok:new@school.example", await(l -> PwrUserInfoModel.verify(PwrUserInfoModel.TYPE_EMAIL, "new@school.example", l)));
        // An unknown token makes the refresh fail.
        assertTrue(await(l -> PwrUserInfoModel.getUserInfo("expired", l)).startsWith("fail:"));
    }

    @Test
    public void unsubscribeSendsTheCodeToTheUsersPhoneOrAsksForThePassword() {
        // The password-check route goes to a plain Activity so its start can be recognised.
        TestRoutes.registerActivity("/page/settings/account/checkPwd", Activity.class);
        TestServer.login("zhangsan");
        PWRUnsubscribeActivity activity = open("/page/unsubscribe", PWRUnsubscribeActivity.class);
        assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString().contains("在PowerSDK留存的信息"));
        click(activity.findViewById(R.id.btn_unsubscribe));
        // When the user has a bound phone, tapping sends the code to it and opens no screen.
        TestServer.waitFor(() -> TestServer.get().sentCode("13800000001") != null);
        assertNull(nextStarted());

        // The second account is expected to have no bound phone, so the same tap opens the
        // password check.
        TestServer.login("sunqi");
        click(activity.findViewById(R.id.btn_unsubscribe));
        assertEquals(Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void authenticationOffersThePhoneOnlyWithCodeLogin() {
        TestRoutes.registerActivity("/page/settings/account/phone", Activity.class);
        // The modify-password route is mapped to this class only so its start can be told apart.
        TestRoutes.registerActivity("/page/settings/modify/pwd", PWRUnsubscribeActivity.class);
        PWRAuthenticationActivity activity = open("/page/authentication", PWRAuthenticationActivity.class);
        // With the settings file's login mode, both the phone option and its divider are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_phone_verify).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.line).getVisibility());

        PageViews.setLoginMode("1,2");
        // A new instance is built so the screen reads the new mode while it sets up.
        activity = Robolectric.buildActivity(PWRAuthenticationActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_phone_verify).getVisibility());
        click(activity.findViewById(R.id.tv_phone_verify));
        // Phone verification opens the phone route with type 1.
        assertEquals(1, nextStarted().getIntExtra("type", 0));
        click(activity.findViewById(R.id.tv_pwd_verify));
        assertEquals(PWRUnsubscribeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginConfigServiceHandsOnTheSettingsLoginConfig() {
        PwrRouteService service = (PwrRouteService) ARouter.getInstance().build("/page/loginConfig").navigation();
        PwrResults[] results = new PwrResults[1];
        // The result is read right after run returns, so this test expects the callback to fire
        // synchronously.
        service.run(null, "", null, new PwrCommonCallBack() {
            public void onSuccess(PwrResults r) {
                results[0] = r;
            }

            public void onFailed(PwrResults r) {
            }
        });
        assertEquals(PwrEnvConfigManager.getInstance().getLoginConfig().getPublicKey(),
                ((PwrLoginConfig) results[0].getObject()).getPublicKey());
    }
}
