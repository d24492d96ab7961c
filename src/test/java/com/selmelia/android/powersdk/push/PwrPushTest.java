/*
 * Robolectric tests that drive PwrPushHelper, PwrAbstractPusher and PwrNoticeHelper against the
 * stub server that TestServer provides. setUp clears the cached pusher and installs one Recorder
 * as the app's push callback, so every vendor and server result of a test lands in that recorder's
 * fields. Results arrive through callbacks, so each step waits on a recorder or server condition
 * with TestServer.waitFor before it asserts. Steps that bind a token unbind it again and wait for
 * the server's binding list to empty, so later steps start with no bindings.
 */
package com.selmelia.android.powersdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.bean.PwrChannel;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.database.greendao.PwrDaoManager;
import com.selmelia.android.powersdk.base.enums.SessionTypeEnum;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService;
import com.selmelia.android.powersdk.push.getui.PwrGetuiPusher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PwrPushTest {
    private StubServer server;
    private Application app;
    private Activity activity;
    /**
     * One recorder per test instance, passed both as the push callback and as the
     * PwrCommonCallBack of single calls. Its fields are volatile so that writes made on a callback
     * thread are seen by the test thread that polls them.
     */
    private final Recorder recorder = new Recorder();

    /** What reached the app's push callback and a PwrCommonCallBack. */
    static class Recorder implements PwrPushCallback, PwrCommonCallBack {
        volatile String token;
        volatile int pushType;
        /**
         * Boxed so that null means no call has arrived yet; a test sets a field back to null
         * before it waits for the next result.
         */
        volatile Boolean bound, unbound;
        volatile String bindError, message;
        /**
         * Kept until a test clears them. A later waitFor on success therefore needs a reset first,
         * as in the unbind test.
         */
        volatile PwrResults success, failure;

        @Override
        public void handleMessage(String tag, String message) {
            this.message = tag + ":" + message;
        }

        @Override
        public void bind(boolean isSuccess, String errorMsg) {
            bound = isSuccess;
            bindError = errorMsg;
        }

        @Override
        public void unbind(boolean isSuccess, String errorMsg) {
            // Only the outcome is kept; the error message of an unbind is dropped.
            unbound = isSuccess;
        }

        @Override
        public void getPushToken(boolean isSuccess, String token, int pushType, String errorMsg) {
            this.token = token;
            this.pushType = pushType;
        }

        @Override
        public void onSuccess(PwrResults results) {
            success = results;
        }

        @Override
        public void onFailed(PwrResults results) {
            failure = results;
        }
    }

    /** The message module's chat jump service, as a host registers it. */
    public static class ChatJump implements PwrRouteService {
        /**
         * Static because the test registers only the class with the router and never holds the
         * instance that receives run(). This field carries the last param back to the asserts.
         */
        static JSONObject param;

        @Override
        public void run(Context context, String mainActivityName, JSONObject param, PwrCommonCallBack callBack) {
            ChatJump.param = param;
        }

        @Override
        public void refreshLocalData() {
        }

        @Override
        public void init(Context context) {
        }
    }

    @Before
    public void setUp() {
        server = TestServer.get();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Dropping the cached pusher makes each test register a vendor afresh instead of reusing
        // one from an earlier test.
        PwrPushHelper.sPusher = null;
        PwrPushHelper.sPushCallback = recorder;
    }

    @Test
    public void registerPushTakesTheFallbackVendorsTokenAndBindsItOnTheServer() {
        // Before any login, registration fails to bind, and the failure comes back through the
        // push callback's bind().
        PwrPushHelper.registerPush(app, activity, "");
        TestServer.waitFor(() -> recorder.bound != null);
        assertFalse(recorder.bound);
        assertEquals("bindPush绑定失败，uniqueId为空", recorder.bindError);

        TestServer.login("zhangsan");
        // Clears the earlier false so the wait below stops on the new result rather than on the
        // stale one.
        recorder.bound = null;
        PwrPushHelper.registerPush(app, activity, "");
        TestServer.waitFor(() -> recorder.bound != null);
        assertTrue(recorder.bound);
        assertEquals(PwrPushTypeEnum.GETUI.getValue(), recorder.pushType);
        // The server binding is found by the token the vendor reported, which it also stores as
        // channelId.
        JSONObject binding = server.pushBindings().stream().filter(b -> recorder.token.equals(b.getString("puserId"))).findFirst().get();
        assertEquals("u1", binding.getString("userId"));
        assertEquals(recorder.token, binding.getString("channelId"));
        assertEquals("6", binding.getString("pushType"));
        assertEquals("powersdk", binding.getString("pversion"));
        assertEquals("100.0", binding.getString("appVersion"));
        // false leaves the vendor's push switched on; the wait below ensures the list is empty
        // before the token checks.
        PwrPushHelper.unBindPush(app, "u1", false, null);
        TestServer.waitFor(() -> server.pushBindings().isEmpty());

        // A token of only a space counts as empty. The failure is asserted without waiting, so it
        // is reported before bindPush returns.
        PwrPushHelper.bindPush(activity, "u1", " ", 6, recorder);
        assertEquals("bindPush绑定失败，token为空", recorder.failure.getMessage());
        assertFalse(recorder.failure.isSuccess());

        // a version name with a suffix is sent as the number of its version
        ((JSONObject) ReflectionHelpers.getField(PwrEnvConfigManager.getInstance(), "config")).put("appVer", "1.0.0-beta");
        PwrPushHelper.bindPush(activity, "u1", "token-beta", 6, recorder);
        TestServer.waitFor(() -> recorder.success != null);
        // The suffixed "1.0.0-beta" gives the same "100.0" as the plain version checked earlier.
        assertEquals("100.0", server.pushBindings().get(0).getString("appVersion"));
        PwrPushHelper.unBindPush(app, "u1", false, null);
        TestServer.waitFor(() -> server.pushBindings().isEmpty());
    }

    @Test
    public void unBindPushUnbindsOnTheServerAndTheVendorWhenAskedAndReports() {
        TestServer.login("zhangsan");
        PwrPushHelper.registerPush(app, activity, "u1");
        TestServer.waitFor(() -> recorder.bound != null);

        // Unbinding with false removes the server binding, but Getui push stays turned on.
        PwrPushHelper.unBindPush(app, "u1", false, recorder);
        TestServer.waitFor(() -> recorder.success != null && recorder.unbound != null);
        assertTrue(recorder.unbound);
        assertTrue(server.pushBindings().stream().noneMatch(b -> recorder.token.equals(b.getString("puserId"))));
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));

        recorder.success = null;
        // Passing true also turns push off at the vendor.
        PwrPushHelper.unBindPush(app, "u1", true, recorder);
        TestServer.waitFor(() -> recorder.success != null);
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));

        // Logged in as zhangsan, whose binding belongs to u1, unbinding u2 is refused. The wait
        // also needs unbound to turn false, because the previous unbind left it true.
        PwrPushHelper.unBindPush(app, "u2", false, recorder);
        TestServer.waitFor(() -> recorder.failure != null && !recorder.unbound);
        assertEquals("无权操作其他用户", recorder.failure.getMessage());
        assertFalse(recorder.failure.isSuccess());
    }

    @Test
    public void aNotificationClickHandsTheUriQueryAsJsonToTheAppAndClosesTheActivity() {
        new PwrGetuiPusher(app, activity);
        PwrAbstractPusher.handleMessage(activity, new Intent().setData(Uri.parse("app://push?tagCode=homework&url=http%253A%252F%252Fa.example%252Fx%253Fy%253D1")));
        TestServer.waitFor(activity::isFinishing);
        // The handler reports the tag "push", so the message text is "push:" followed by the JSON
        // of the query parameters.
        JSONObject message = JSON.parseObject(recorder.message.substring("push:".length()));
        assertEquals("homework", message.getString("tagCode"));
        assertEquals("http://a.example/x?y=1", message.getString("url"));
    }

    @Test
    public void dealPushPageOpensTheChannelOrChatOfTheCurrentUsersPayloadOnly() {
        TestRoutes.registerProvider("/im/chat/jump", ChatJump.class);
        PwrDaoManager.getDaoSession().getPwrChannelDao().insert(new PwrChannel(null, "ch-other", "homework", "other"));
        // Both channels share tagCode homework. The test expects ch-local, not ch-other, to be the
        // one opened.
        PwrDaoManager.getDaoSession().getPwrChannelDao().insert(new PwrChannel(null, "ch-local", "homework", "local"));
        ChatJump.param = null;

        // receiveId matches the current user "u1", so the chat jump service runs with that channel
        // as an app-notice session.
        PwrNoticeHelper.dealPushPage(activity, JSON.parseObject("{receiveId:'u1',tagCode:'homework'}"), "u1");
        assertEquals("ch-local", ChatJump.param.getString("channelId"));
        assertEquals(SessionTypeEnum.APP_NOTICE.getValue(), ChatJump.param.getIntValue("sessionType"));

        // The tag jytSingleChat opens a single chat keyed by the sender's id rather than a
        // channel.
        PwrNoticeHelper.dealPushPage(activity, JSON.parseObject("{receiveId:'u1',tagCode:'jytSingleChat',sendObjId:'u2',sendObjName:'李四'}"), "u1");
        assertEquals("u2", ChatJump.param.getString("sessionId"));
        assertEquals(SessionTypeEnum.SINGLE.getValue(), ChatJump.param.getIntValue("sessionType"));

        ChatJump.param = null;
        // A payload for another user, and one without a tagCode, must both leave param null,
        // meaning no jump ran.
        PwrNoticeHelper.dealPushPage(activity, JSON.parseObject("{receiveId:'u2',tagCode:'homework'}"), "u1");
        PwrNoticeHelper.dealPushPage(activity, JSON.parseObject("{receiveId:'u1'}"), "u1");
        assertNull(ChatJump.param);
    }
}
