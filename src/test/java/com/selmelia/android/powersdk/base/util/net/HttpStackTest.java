/*
 * Drives the Retrofit clients end to end against a local stub server. Each test logs a user in,
 * calls through the gateway or user-center client, and waits for the result to reach a base
 * observer. Outcome records whichever callback fired, and await subscribes it on the main thread
 * and polls until done is set. The tests cover interceptors that add authorisation, refreshing an
 * expired token, how the different failures reach onError, and which hosts the proxy selector
 * sends through its table.
 */
package com.selmelia.android.powersdk.base.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.component.net.PWRHttpUtil;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;
import com.selmelia.android.powersdk.component.util.PWRDataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Proxy;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.stream.Collectors;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {
    /**
     * Used by both probe methods. With its leading slash removed, it is also appended to the
     * user-center base URL for the raw getString call.
     */
    private static final String PERSONAL_INFO = "/api/idaas/front/ucuser/getPersonalInfo";
    private StubServer server;

    /**
     * The two endpoints differ only in the needAuth:1 header marker, so comparing them shows that
     * authorisation is added because of that marker alone.
     */
    interface UcProbe {
        @Headers("needAuth:1")
        @GET(PERSONAL_INFO)
        Observable<PWRBaseResponse<JSONObject>> personalInfo(@Query("userId") String userId);

        @GET(PERSONAL_INFO)
        Observable<PWRBaseResponse<JSONObject>> personalInfoWithoutMarker(@Query("userId") String userId);
    }

    /** What reached a PWRBaseObserver. */
    static class Outcome<T> extends PWRBaseObserver<T> {
        /**
         * done is always set after data or error, so a finished outcome carries exactly the one
         * that arrived.
         */
        T data;
        PWRHttpExceptionHandle.ResponseException error;
        boolean done;

        @Override
        public void onSuccess(PWRBaseResponse<T> value) {
            data = value.getData();
            done = true;
        }

        @Override
        public void onError(PWRHttpExceptionHandle.ResponseException e) {
            error = e;
            done = true;
        }
    }

    static <T> Outcome<T> await(Observable<PWRBaseResponse<T>> call) {
        Outcome<T> outcome = new Outcome<>();
        call.observeOn(AndroidSchedulers.mainThread()).subscribe(outcome);
        TestServer.waitFor(() -> outcome.done);
        return outcome;
    }

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @Test
    public void gatewayAndUcClientsReachTheirServersWithTheirInterceptors() {
        // Binding goes through the plain gateway client and unbinding through the authenticating
        // one. The server's binding list shows the push token arrive and then disappear.
        PwrLoginedUser user = TestServer.login("zhangsan");
        Map<String, Object> binding = new HashMap<>();
        binding.put("userId", user.getUserId());
        binding.put("puserId", "push-token-1");
        binding.put("deviceId", "dev1");
        assertNotNull(await(PWRBaseHttpUtil.getLdApiService(PWRBaseApiService.class).bind(binding)).data);
        assertEquals("push-token-1", server.pushBindings().get(0).getString("puserId"));
        assertNotNull(await(PWRBaseHttpUtil.getLdAuthApiService(PWRBaseApiService.class).unbind(binding)).data);
        assertTrue(server.pushBindings().isEmpty());

        // The image-code call returns a uuid. The stub server reports the code it generated for
        // that uuid, which is expected to be four characters long.
        JSONObject imgCode = await(PWRBaseHttpUtil.getUcApiService(PWRBaseApiService.class).getImgVerifyCode(new HashMap<>())).data;
        assertEquals(4, server.sentCode(imgCode.getString("uuid")).length());
    }

    @Test
    public void hostCallsAnswerFromTheDataAndLogoutEndsTheSession() {
        PWRBaseApiService gateway = PWRBaseHttpUtil.getLdApiService(PWRBaseApiService.class);
        PWRBaseApiService uc = PWRBaseHttpUtil.getUcApiService(PWRBaseApiService.class);
        TestServer.login("zhangsan");
        // The same phoneSetting call answers differently for each logged-in user, which shows that
        // every login switches the session in use.
        assertEquals("公开", await(gateway.phoneSetting()).data);
        PwrLoginedUser lisi = TestServer.login("lisi");
        assertEquals("隐藏", await(gateway.phoneSetting()).data);
        assertEquals("false", await(gateway.showSwitchHost()).data);
        // Unknown ids such as nobody are dropped, so only the two known keys come back.
        JSONObject baseUsers = await(uc.getBaseUsers(lisi.getMobileCookie(), "bu1,bu4,nobody")).data;
        assertEquals(new HashSet<>(Arrays.asList("bu1", "bu4")), baseUsers.keySet());
        assertEquals("赵六", baseUsers.getJSONObject("bu4").getString("realName"));
        // Accounts come back in the order the ids were asked for: u3 first, then u2.
        JSONArray accounts = await(uc.getAccountInfo(lisi.getMobileCookie(), "u3,u2")).data;
        assertEquals("王五", accounts.getJSONObject(0).getString("realName"));
        assertEquals("lisi", accounts.getJSONObject(1).getString("userName"));
        // An empty id list is refused by the server, and the server's message reaches onError as
        // the exception's message.
        assertEquals("userIds不能为空", await(uc.getAccountInfo(lisi.getMobileCookie(), "")).error.message);

        // Two devices are bound for the same user so the test can show that logging out from one
        // device removes only that device's binding.
        for (String deviceId : new String[]{"dev1", "dev2"}) {
            Map<String, Object> binding = new HashMap<>();
            binding.put("userId", "u2");
            binding.put("puserId", "push-" + deviceId);
            binding.put("deviceId", deviceId);
            await(gateway.bind(binding));
        }
        assertNotNull(await(gateway.logout("dev1")).data);
        assertEquals(Collections.singletonList("dev2"), server.pushBindings().stream()
                .filter(b -> "u2".equals(b.getString("userId"))).map(b -> b.getString("deviceId")).collect(Collectors.toList()));
        // After logout the session has ended, so both the gateway call and the user-center call
        // with the old cookie get 401.
        assertEquals(401, await(gateway.phoneSetting()).error.code);
        assertEquals(401, await(uc.getBaseUsers(lisi.getMobileCookie(), "bu1")).error.code);
        // Logs in again and removes the remaining binding, so u2 is left with no binding on the
        // shared server.
        TestServer.login("lisi");
        await(gateway.unbind(Collections.<String, Object>singletonMap("userId", "u2")));
    }

    @Test
    public void headerInterceptorAuthorisesByTheNeedAuthMarker() {
        PwrLoginedUser user = TestServer.login("lisi");
        // With the marker the call succeeds and without it the same request gets 401. An
        // Authorization header passed to the client factory authorises the call even without the
        // marker.
        assertEquals("李四", await(PWRBaseHttpUtil.getUcApiService(UcProbe.class).personalInfo("u2")).data.getString("name"));
        assertEquals(401, await(PWRBaseHttpUtil.getUcApiService(UcProbe.class).personalInfoWithoutMarker("u2")).error.code);
        assertNotNull(await(PWRBaseHttpUtil.getUcApiService(UcProbe.class, Collections.singletonMap("Authorization", user.getMobileCookie()))
                .personalInfoWithoutMarker("u2")).data);

        // The token is written under kehou_authorization and the logged-in user is replaced with
        // an empty one. When the raw call runs, that preference entry is the only place the token
        // is stored.
        RuntimeEnvironment.getApplication().getSharedPreferences(PWRDataUtil.NAME, Context.MODE_PRIVATE).edit()
                .putString("kehou_authorization", user.getMobileCookie()).commit();
        LoginedUserUtils.refreshLoginedUser(new PwrLoginedUser());
        String text = await(PWRBaseHttpUtil.getUcApiService(PWRBaseApiService.class)
                .getString(PwrEnvConfigManager.getInstance().getUcUrl() + PERSONAL_INFO.substring(1), Collections.singletonMap("userId", "u2"))).data;
        assertTrue(text.contains("李四"));
    }

    @Test
    public void anExpiredTokenIsRefreshedStoredAndTheRequestRepeated() {
        PwrLoginedUser user = TestServer.login("zhangsan");
        // Expiring every access token makes the first attempt fail. The client is expected to
        // refresh, store the new pair and repeat the request, so the name arrives and both stored
        // cookies differ from the ones issued at login.
        server.expireAccessTokens();
        assertEquals("张三", await(PWRBaseHttpUtil.getUcApiService(UcProbe.class).personalInfo("u1")).data.getString("name"));
        PwrLoginedUser stored = LoginedUserUtils.getLoginedUser(null);
        assertNotEquals(user.getMobileCookie(), stored.getMobileCookie());
        assertNotEquals(user.getRefreshCookie(), stored.getRefreshCookie());

        // With an unknown refresh cookie the refresh itself fails, and the 401 carrying the
        // server's expiry message reaches onError.
        server.expireAccessTokens();
        stored.setRefreshCookie("unknown");
        LoginedUserUtils.refreshLoginedUser(stored);
        PWRHttpExceptionHandle.ResponseException error = await(PWRBaseHttpUtil.getUcApiService(UcProbe.class).personalInfo("u1")).error;
        assertEquals(401, error.code);
        assertEquals("token已过期", error.message);
    }

    @Test
    public void failedEnvelopesNetworkErrorsAndFailingHandlersReachOnError() {
        TestServer.login("zhangsan");
        // For an unknown user the failed envelope's server message comes through both as the
        // message field and as getMessage.
        PWRHttpExceptionHandle.ResponseException failed = await(PWRBaseHttpUtil.getUcApiService(UcProbe.class).personalInfo("nobody")).error;
        assertEquals("用户不存在", failed.message);
        assertEquals(failed.message, failed.getMessage());

        // Nothing is expected to answer at this address, so the failure arrives as ERROR_NETWORK
        // rather than as an HTTP status.
        PWRHttpExceptionHandle.ResponseException offline = await(PWRHttpUtil.getApiService(UcProbe.class, "http://127.0.0.1:9/", 1).personalInfo("u1")).error;
        assertEquals(PWRHttpExceptionHandle.ERROR_NETWORK, offline.code);

        // An exception thrown inside onSuccess is expected to be routed to onError of the same
        // observer, which records its message and sets done.
        Outcome<JSONObject> throwing = new Outcome<JSONObject>() {
            @Override
            public void onSuccess(PWRBaseResponse<JSONObject> value) {
                throw new IllegalStateException("坏数据");
            }
        };
        PWRBaseHttpUtil.getUcApiService(UcProbe.class).personalInfo("u1").observeOn(AndroidSchedulers.mainThread()).subscribe(throwing);
        TestServer.waitFor(() -> throwing.done);
        assertEquals("坏数据", throwing.error.message);
    }

    @Test
    public void settingsPointAtThisMachineAndOnlyListedHostsUseTheProxyTable() {
        PwrEnvConfigManager config = PwrEnvConfigManager.getInstance();
        assertEquals("127.0.0.1", URI.create(config.getUcUrl()).getHost());
        assertEquals("127.0.0.1", URI.create(config.getPowerAppGateway()).getHost());
        PWRBaseHttpUtil.getUcApiService(UcProbe.class);
        PWRBaseProxySelector selector = new PWRBaseProxySelector();
        // The configured user-center host goes direct, while a host listed in the proxy table gets
        // a proxy address. The unresolved suffix is stripped because that address is built without
        // a name lookup.
        assertEquals(Proxy.Type.DIRECT, selector.select(URI.create(config.getUcUrl())).get(0).type());
        assertEquals("192.168.22.78:80", selector.select(URI.create("http://mytest.host.example/")).get(0).address().toString().replace("/<unresolved>", ""));
    }
}
