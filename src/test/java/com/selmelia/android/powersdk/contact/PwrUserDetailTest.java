/*
 * Opens `PwrUserDetailActivity` through the `/contact/userDetail` route and checks its texts, its
 * toasts, the detail it keeps locally, and the chat-opening call it makes. The first test first
 * loads the screen with a working token, then spoils the token so that the second opening can only
 * show the kept copy. `ChatJump` stands in for the message module's chat route and records the
 * param of its last call for the send-message test. The last two tests build
 * `PwrUserDetailAdapter` and `PwrCustomNestedScrollView` by hand to check row binding and the
 * order of scrolling.
 */
package com.selmelia.android.powersdk.contact;

import static com.selmelia.android.powersdk.contact.ContactViews.texts;
import static com.selmelia.android.powersdk.contact.ContactViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.TestServer;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto;
import com.selmelia.android.powersdk.contact.userInfo.PwrCustomNestedScrollView;
import com.selmelia.android.powersdk.contact.userInfo.PwrUserDetailActivity;
import com.selmelia.android.powersdk.contact.userInfo.PwrUserDetailAdapter;
import com.selmelia.android.powersdk.contact.userInfo.PwrUserDetailModel;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user detail screen, opened through its route.
 */
@RunWith(RobolectricTestRunner.class)
public class PwrUserDetailTest {
    /**
     * Kept so the first test can spoil its cookies and push the changed user back.
     */
    private PwrLoginedUser user;

    /** The message module's chat opening, as a host registers it. */
    public static class ChatJump implements PwrRouteService {
        /**
         * Static because the router, not the test, creates the provider instance; a test resets it
         * to null and then reads what the last call received.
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
        TestRoutes.attach();
        user = TestServer.login("zhangsan");
    }

    /**
     * The `userId` extra is added only when it is non-null, so the missing-id path can be reached;
     * `ContactViews.started` returns the activity the navigation started.
     */
    static PwrUserDetailActivity open(String userId) {
        Postcard postcard = ARouter.getInstance().build("/contact/userDetail");
        if (userId != null) {
            postcard.withString("userId", userId);
        }
        postcard.navigation();
        return ContactViews.started(PwrUserDetailActivity.class);
    }

    private static String toast() {
        // Reads the text of the latest toast's own view through `R.id.toastView`; if no toast was
        // shown yet, the lookup throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastView)).getText().toString();
    }

    @Test
    public void showsTheServersDetailsDecryptedAndCachedThenTheCachedCopyWhenTheRequestFails() {
        PwrUserDetailActivity detail = open("u2");
        // The department is awaited because it arrives with the server's answer, after the screen
        // first shows.
        waitForText(detail, "教务处");
        List<String> shown = Arrays.asList("李四", "邮箱：", "lisi@school.example", "电话：", "13800000002", "机构", "第一中学",
                "部门", "教务处", "职位", "教师", "班级", "初一(1)班", "任教科目", "数学", "个人信息");
        assertEquals(shown, texts(detail));
        // The bottom bar stays hidden here; "发消息" only shows in the test that adds
        // `includeMsgModule` to the config.
        assertEquals(View.GONE, detail.bottomLayout.getVisibility());
        // A successful load keeps the detail under the user's id, which is what the failed
        // reopening below falls back on.
        assertEquals("lisi@school.example", PwrUserDetailModel.Companion.getLocalPersonalInfo("u2").getEmail());

        user.setMobileCookie("expired");
        user.setRefreshCookie(null);
        LoginedUserUtils.refreshLoginedUser(user);
        PwrUserDetailActivity failed = open("u2");
        // The toast comes after the failed request completes, so the test polls for it.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新登录", toast());
        // Despite the failure, the screen shows exactly the texts from the first load, taken from
        // the kept copy.
        assertEquals(shown, texts(failed));
    }

    @Test
    public void missingUserIdClosesTheScreenWithItsToast() {
        // With no `userId` the screen finishes at once and says so in a toast.
        PwrUserDetailActivity detail = open(null);
        assertTrue(detail.isFinishing());
        assertEquals("userId为空", toast());
    }

    @Test
    public void sendMessageOpensTheChatThroughTheMessageModuleWhenTheSettingsIncludeIt() {
        ((JSONObject) ReflectionHelpers.getField(PwrEnvConfigManager.getInstance(), "config")).put("includeMsgModule", true);
        // without the message module's chat service the button sends nothing
        ChatJump.param = null;
        // With no provider at `/im/chat/jump` the button has nothing to call, so `param` stays
        // null.
        TestRoutes.unregister("/im/chat/jump");
        PwrUserDetailActivity alone = open("u2");
        waitForText(alone, "发消息");
        alone.sendBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ChatJump.param);

        TestRoutes.registerProvider("/im/chat/jump", ChatJump.class);
        PwrUserDetailActivity detail = open("u2");
        waitForText(detail, "发消息");
        detail.sendBtn.performClick();
        // ButterKnife's click debouncing re-enables clicks through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // The chat is opened for a session of type 1 whose id is the user id, with the shown name
        // and empty channel and avatar. Parsing the expected string gives a `JSONObject` that
        // compares key by key, so the order of keys does not matter.
        assertEquals(JSONObject.parseObject("{\"sessionType\":1,\"sessionId\":\"u2\",\"channelId\":\"\",\"name\":\"李四\","
                + "\"avatar\":\"\",\"goBack\":true,\"isFromList\":false,\"unreadNum\":0,\"showPop\":false}"), ChatJump.param);
    }

    @Test
    public void aRecycledGroupRowShowsItsOwnRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ArrayList<PwrKeyValueDto>> groups = new ArrayList<>();
        groups.add(new ArrayList<>(Arrays.asList(new PwrKeyValueDto("机构", "第一中学"))));
        groups.add(new ArrayList<>(Arrays.asList(new PwrKeyValueDto("班级", "初一(1)班"))));
        // Two groups of one row each; `onCreateViewHolder` runs directly so a single holder can be
        // bound twice, as when a row is recycled.
        PwrUserDetailAdapter adapter = new PwrUserDetailAdapter(groups);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        PwrUserDetailAdapter.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        // After binding group 0 and then group 1, the holder's inner adapter holds group 1's rows.
        // Group 0's source list still starts with "机构", so rebinding did not write into the list
        // it showed before.
        adapter.onBindViewHolder(row, 1);
        assertEquals("班级", row.getAdapter().getData().get(0).getKey());
        assertEquals("机构", groups.get(0).get(0).getKey());
    }

    @Test
    public void aDownwardSwipeScrollsTheListBackBeforeThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Fifty rows of 100 px give 5000 px of content in a 500 px frame, so the list can scroll
        // well past its top.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        PwrCustomNestedScrollView page = new PwrCustomNestedScrollView(activity, null);
        page.addView(frame);
        // `setChild` names the list that the page must scroll back before it moves itself.
        page.setChild(list);
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls the list 1000 px down, and the offset is recorded as the baseline.
        list.scrollBy(0, 1000);
        int scrolled = list.computeVerticalScrollOffset();

        long now = SystemClock.uptimeMillis();
        // A press at y 100 and a move to y 300 make a 200 px downward drag, sent to the outer
        // page. The list's offset has to shrink, so the page passes the drag to the list first.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertTrue(list.computeVerticalScrollOffset() < scrolled);
    }
}
