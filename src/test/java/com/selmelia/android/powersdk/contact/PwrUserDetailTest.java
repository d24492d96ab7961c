package com.selmelia.android.powersdk.contact;

import static com.selmelia.android.powersdk.contact.ContactViews.texts;
import static com.selmelia.android.powersdk.contact.ContactViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import com.selmelia.android.powersdk.contact.userInfo.PwrUserDetailActivity;
import com.selmelia.android.powersdk.contact.userInfo.PwrUserDetailModel;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * The user detail screen, opened through its route.
 */
@RunWith(RobolectricTestRunner.class)
public class PwrUserDetailTest {
    private PwrLoginedUser user;

    /** The message module's chat opening, as a host registers it. */
    public static class ChatJump implements PwrRouteService {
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

    static PwrUserDetailActivity open(String userId) {
        Postcard postcard = ARouter.getInstance().build("/contact/userDetail");
        if (userId != null) {
            postcard.withString("userId", userId);
        }
        postcard.navigation();
        return ContactViews.started(PwrUserDetailActivity.class);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastView)).getText().toString();
    }

    @Test
    public void showsTheServersDetailsDecryptedAndCachedThenTheCachedCopyWhenTheRequestFails() {
        PwrUserDetailActivity detail = open("u2");
        waitForText(detail, "教务处");
        List<String> shown = Arrays.asList("李四", "邮箱：", "lisi@school.example", "电话：", "13800000002", "机构", "第一中学",
                "部门", "教务处", "职位", "教师", "班级", "初一(1)班", "任教科目", "数学", "个人信息");
        assertEquals(shown, texts(detail));
        assertEquals(View.GONE, detail.bottomLayout.getVisibility());
        assertEquals("lisi@school.example", PwrUserDetailModel.Companion.getLocalPersonalInfo("u2").getEmail());

        user.setMobileCookie("expired");
        user.setRefreshCookie(null);
        LoginedUserUtils.refreshLoginedUser(user);
        PwrUserDetailActivity failed = open("u2");
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals(shown, texts(failed));
    }

    @Test
    public void missingUserIdClosesTheScreenWithItsToast() {
        PwrUserDetailActivity detail = open(null);
        assertTrue(detail.isFinishing());
        assertEquals("userId为空", toast());
    }

    @Test
    public void sendMessageOpensTheChatThroughTheMessageModuleWhenTheSettingsIncludeIt() {
        ((JSONObject) ReflectionHelpers.getField(PwrEnvConfigManager.getInstance(), "config")).put("includeMsgModule", true);
        TestRoutes.registerProvider("/im/chat/jump", ChatJump.class);
        PwrUserDetailActivity detail = open("u2");
        waitForText(detail, "发消息");
        detail.sendBtn.performClick();
        // ButterKnife's click debouncing re-enables clicks through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JSONObject.parseObject("{\"sessionType\":1,\"sessionId\":\"u2\",\"channelId\":\"\",\"name\":\"李四\","
                + "\"avatar\":\"\",\"goBack\":true,\"isFromList\":false,\"unreadNum\":0,\"showPop\":false}"), ChatJump.param);
    }
}
