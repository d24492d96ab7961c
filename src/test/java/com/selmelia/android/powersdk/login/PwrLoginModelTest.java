/*
 * Tests PwrLoginModel's logins, its code requests and checks, and its email and phone changes
 * against the stub server, then its storing and navigation after a login. Every model call goes
 * through await: it gets a new Result listener and blocks until any callback marks it done.
 * Assertions then read either the success value or the server's failure message. The tests read
 * back codes the server recorded through sentCode, so a code must be requested before it can be
 * used. form and json build request bodies from alternating key and value strings.
 */
package com.selmelia.android.powersdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.base.bean.PwrImgVerifyCode;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.database.greendao.PwrDaoManager;
import com.selmelia.android.powersdk.base.database.greendao.PwrLoginUserDao;
import com.selmelia.android.powersdk.base.interfaces.PWRBaseApiListener;
import com.selmelia.android.powersdk.base.interfaces.PWRUcApiListener;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;
import com.selmelia.android.powersdk.component.util.sharepreference.PwrPreferenceModel;
import com.selmelia.android.powersdk.login.activity.PwrLoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PwrLoginModelTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own model.
     */
    private final PwrLoginModel model = new PwrLoginModel();
    private Context context;
    private StubServer server;

    /** What reached a listener; failures and errors both as their message. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static class Result implements PWRUcApiListener, PWRBaseApiListener, PwrCommonCallBack {
        // These fields are volatile because a callback may set them on another thread while await
        // polls done. Each callback sets value or fail before done, so once a reader sees done it
        // also sees the result.
        volatile boolean done;
        volatile Object value;
        volatile String fail;

        <T> T value() {
            // The cast is unchecked and the caller picks the type. A wrong type only fails, with
            // ClassCastException, where the result is used.
            return (T) value;
        }

        @Override
        public void onSuccess(Object object) {
            value = object;
            done = true;
        }

        @Override
        public void onFail(String msg) {
            fail = msg;
            done = true;
        }

        @Override
        public void onError(PWRHttpExceptionHandle.ResponseException e) {
            // Error callbacks go through onFail, so a request exception looks to the tests the
            // same as a failure message from the server.
            onFail(e.message);
        }

        @Override
        public void onSuccess(PwrResults results) {
            // This success carries nothing the tests read. It only sets done, and value stays
            // null.
            done = true;
        }

        @Override
        public void onFailed(PwrResults results) {
            onFail(results.getMessage());
        }
    }

    /**
     * Runs the model call with a fresh Result and returns once any of its callbacks has fired. The
     * returned value and fail are read only after that point.
     */
    static Result await(Consumer<Result> call) {
        Result result = new Result();
        call.accept(result);
        TestServer.waitFor(() -> result.done);
        return result;
    }

    /**
     * Pairs must come in key and value order. For example, form("a", "1", "b", "2") gives {a=1,
     * b=2}. An odd count throws ArrayIndexOutOfBoundsException at pairs[i + 1], and a repeated key
     * keeps its last value.
     */
    static Map<String, Object> form(String... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Wraps the same map as a fastjson JSONObject, for the model calls that take a JSON body.
     */
    static JSONObject json(String... pairs) {
        return new JSONObject(form(pairs));
    }

    @Before
    public void setUp() {
        // The server is kept in a field so tests can read back the codes it has sent.
        server = TestServer.get();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginsGiveTheServersUserAndFailuresTheServersMessage() {
        PwrLoginedUser user = await(r -> model.login(context, r, form("account", "zhangsan", "password", "123456"))).<PwrLoginedUser>value();
        assertEquals("张三", user.getRealName());
        assertNotNull(user.getMobileCookie());
        assertEquals("账号或密码错误", await(r -> model.login(context, r, form("account", "zhangsan", "password", "x"))).fail);

        // thirdCode picks the provider. The same credentials under another thirdCode fail with the
        // server's message.
        assertEquals("u1", await(r -> model.thirdLogin(context, r, form("thirdCode", "eduCloud", "account", "zs_cloud", "password", "cloud123"))).<PwrLoginedUser>value().getUserId());
        assertEquals("第三方账号或密码错误", await(r -> model.thirdLogin(context, r, form("thirdCode", "cityEdu", "account", "zs_cloud", "password", "cloud123"))).fail);

        String email = "lisi@school.example";
        // A sent code is reported as an empty-string value. The code itself is read only from the
        // server.
        assertEquals("", await(r -> model.getEmailVcode(r, json("email", email))).value);
        // A wrong code is tried first, and the correct code still logs in afterwards.
        assertEquals("验证码错误", await(r -> model.vcodeLogin(r, form("account", email, "code", "x"))).fail);
        assertEquals("u2", await(r -> model.vcodeLogin(r, form("account", email, "code", server.sentCode(email)))).<PwrLoginedUser>value().getUserId());

        await(r -> model.getEmailVcode(r, json("email", email)));
        // checkVerificationCode returns a temporary token, which getFormalToke exchanges for the
        // full user with its tokens.
        String temporary = await(r -> model.checkVerificationCode(r, json("account", email, "code", server.sentCode(email)))).<String>value();
        PwrLoginedUser formal = await(r -> model.getFormalToke(context, temporary, new HashMap<>(), r)).<PwrLoginedUser>value();
        assertEquals("李四", formal.getRealName());
        assertNotNull(formal.getRefreshCookie());
        // A second exchange of the same temporary token fails, so the token works only once.
        assertEquals("临时token无效", await(r -> model.getFormalToke(context, temporary, new HashMap<>(), r)).fail);
    }

    @Test
    public void codesAreSentOnlyPastTheirChecksAndCheckedRightAndWrong() {
        // The uuid names the image. The server records the image's answer under that uuid, and the
        // test reads it back with sentCode(uuid).
        PwrImgVerifyCode img = await(r -> model.getImgVerifyCode(r, new HashMap<>())).<PwrImgVerifyCode>value();
        assertTrue(img.getImg().startsWith("data:image/"));
        String phone = "13800000002";
        assertEquals("验证码错误", await(r -> model.getVcode(r, form("phoneNumber", phone, "uuid", img.getUuid(), "imgCode", "x"))).fail);
        // A wrong image answer leaves no SMS code recorded for the phone.
        assertEquals(null, server.sentCode(phone));
        PwrImgVerifyCode img2 = await(r -> model.getImgVerifyCode(r, new HashMap<>())).<PwrImgVerifyCode>value();
        assertEquals("", await(r -> model.getVcode(r, form("phoneNumber", phone, "uuid", img2.getUuid(), "imgCode", server.sentCode(img2.getUuid())))).value);
        // The SMS code is six characters long.
        assertEquals(6, server.sentCode(phone).length());
        // "000000x" has seven characters, so it can never match the six-character code.
        assertEquals("验证码错误", await(r -> model.checkVerificationCode(r, json("account", phone, "code", "000000x"))).fail);

        assertEquals("", await(r -> model.sendVerificationCode("wangwu", r)).value);
        // This check reports a mismatch as the value false, not through onFail.
        assertEquals(false, await(r -> model.firstLoginCheckPhoneCode("wangwu", json("code", "x"), r)).value);
        assertEquals(true, await(r -> model.firstLoginCheckPhoneCode("wangwu", json("code", server.sentCode("13800000003")), r)).value);
        assertEquals("账号不存在或未绑定手机号", await(r -> model.sendVerificationCode("sunqi", r)).fail);
    }

    @Test
    public void emailAndPhoneChangeWithAndWithoutTheOldValue() {
        // The modify calls act on the logged-in user, so a login comes first.
        TestServer.login("zhangsan");
        String email = "zs@new.example";
        await(r -> model.sendCodeFromModifyEmail(email, r));
        // A null old email sets the new address without checking the old one.
        assertEquals("", await(r -> model.changeEmail(server.sentCode(email), email, null, r)).value);
        assertEquals("", await(r -> model.getEmailVcode(r, json("email", email))).value);

        String back = "zhangsan@school.example";
        await(r -> model.sendCodeFromModifyEmail(back, r));
        // Passing the new address as the old one is refused, so the old value must be the current
        // one.
        assertEquals("原邮箱不正确", await(r -> model.changeEmail(server.sentCode(back), back, back, r)).fail);
        assertEquals("", await(r -> model.changeEmail(server.sentCode(back), back, email, r)).value);
        // After the change back, the earlier address is no longer registered, so a code request
        // for it fails.
        assertEquals("该邮箱未注册", await(r -> model.getEmailVcode(r, json("email", email))).fail);

        String phone = "13900000001";
        await(r -> model.sendCodeFromSetPhone(phone, 1, r));
        assertEquals("验证码错误", await(r -> model.changePhone("x", phone, "13800000001", r)).fail);
        assertEquals("", await(r -> model.changePhone(server.sentCode(phone), phone, "13800000001", r)).value);
        await(r -> model.sendCodeFromModifyPwd("13800000001", r));
        // An empty old phone is accepted here, with a code that sendCodeFromModifyPwd sent.
        assertEquals("", await(r -> model.changePhone(server.sentCode("13800000001"), "13800000001", "", r)).value);
    }

    @Test
    public void doAfterLoginStoresUserAndOneRecordPerAccountAndGoMainPageOpensTheMainPage() {
        // The saved region is used when doAfterLogin gets an empty region id. That is why the
        // first record holds 310000.
        PwrPreferenceModel.instance(null).putString("pwr.selectedRegion", "310000");
        PwrLoginedUser user = new PwrLoginedUser();
        user.setMobileCookie("token");
        user.setRefreshCookie("refresh");
        // A null previous user stands for a first login. The callback must fire for done to be
        // true.
        assertTrue(await(r -> PwrLoginModel.doAfterLogin(null, user, "", "zhangsan", r)).done);
        PwrLoginedUser stored = LoginedUserUtils.getLoginedUser(null);
        assertTrue(stored.isLogin());
        assertEquals("refresh", stored.getRefreshCookie());
        // This adds a record for a second account.
        await(r -> PwrLoginModel.doAfterLogin(stored, user, "", "lisi", r));
        // This logs the first account in again with region 110000. Ordered by account, the records
        // are the second account (310000) and then the first (110000). So there are 2 records, and
        // the repeat login updated the existing record instead of adding a third.
        await(r -> PwrLoginModel.doAfterLogin(stored, user, "110000", "zhangsan", r));
        PwrLoginUserDao dao = PwrDaoManager.getDaoSession().getPwrLoginUserDao();
        List<com.selmelia.android.powersdk.base.bean.PwrLoginUser> records = dao.queryBuilder().orderAsc(PwrLoginUserDao.Properties.Account).list();
        assertEquals(2, records.size());
        assertEquals("310000", records.get(0).getRegionId());
        assertEquals("110000", records.get(1).getRegionId());

        // Maps the main route to a plain Activity, so the navigation gives an intent the test can
        // inspect.
        TestRoutes.registerActivity("/page/main", Activity.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test checks that the result is OK, the activity finishes, tabTag and
        // hideNavigationBar are passed on, and no autoLogin extra is set.
        PwrLoginModel.goMainPage(activity, true, true, "msg", false, "http://127.0.0.1:18090/a", true);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("msg", main.getStringExtra("tabTag"));
        assertTrue(main.getBooleanExtra("hideNavigationBar", false));
        assertFalse(main.hasExtra("autoLogin"));
    }
}
