/*
 * Starts the stub backend once per JVM and logs in through its password-login endpoint, storing
 * the user as the SDK's current user. waitFor pumps the Robolectric main looper, because request
 * results observed on the main thread arrive only while it runs.
 */
package com.selmelia.android.powersdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.base.util.net.PWRBaseHttpUtil;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import stubserver.StubServer;

/**
 * The backend stand-in for tests: started once on the port the settings name, and a login through its
 * password login that stores the user as the SDK's logged-in user.
 */
public final class TestServer {
    /**
     * Shared by every test in the JVM; get() fills it on first use.
     */
    private static StubServer server;

    /**
     * A private Retrofit interface for the login endpoint, created through the SDK's UC API
     * service.
     */
    interface LoginApi {
        @FormUrlEncoded
        @POST("/api/idaas/front/ucuser/login/login")
        Observable<PWRBaseResponse<PwrLoginedUser>> login(@FieldMap Map<String, Object> params);
    }

    /**
     * Synchronized, so concurrent first calls start only one server. A failed start is rethrown
     * unchecked and leaves server null, so the next call tries again.
     */
    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static PwrLoginedUser login(String account) {
        get();
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", "123456");
        // blockingFirst waits on the calling thread for the single response, and getData takes the
        // user out of the wrapper. Every account uses the same password.
        PwrLoginedUser user = PWRBaseHttpUtil.getUcApiService(LoginApi.class).login(params).blockingFirst().getData();
        // Makes this user the SDK's logged-in user, so requests made afterwards act on its behalf.
        LoginedUserUtils.refreshLoginedUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (results of requests arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        // A 10-second limit. For example, a condition that never becomes true fails with "timed
        // out" about 10 seconds after the call.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks queued on the main looper, so callbacks observed on the main thread
            // get to fire.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the background request threads time to post their results.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
