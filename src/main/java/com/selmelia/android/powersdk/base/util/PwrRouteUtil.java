/*
 * Opens screens through ARouter by path, passing options as extras. The web page overloads all go
 * through one full method, which fills in defaults: no headers, no menu actions, and the GIF
 * loader on. The only exception is the privacy variant, which turns the loader off. Contact search
 * either starts for a result in an Activity or starts plainly. The mode constants describe
 * selection on the search screen.
 */
package com.selmelia.android.powersdk.base.util;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

public class PwrRouteUtil {

    /**
     * Values for selectMode; isSelectMode treats only SINGLE_MODE and MULTI_MODE as selection, so
     * NONE_MODE and any other value mean no selection.
     */
    public static final int NONE_MODE = 0;
    public static final int SINGLE_MODE = 1;
    public static final int MULTI_MODE = 2;

    public static void jumpWebView(String url) {
        jumpWebView(url, false, false, "", 0, 0, 0, true);
    }

    /**
     * Same as jumpWebView(url) except needGifLoading is false.
     */
    public static void jumpPrivacyWebView(String url) {
        jumpWebView(url, false, false, "", 0, 0, 0, false);
    }

    public static void jumpWebView(String url, boolean hideNav) {
        jumpWebView(url, hideNav, false, "", 0, 0, 0, true);
    }

    public static void jumpWebView(String url, boolean hideNav, boolean customBack) {
        jumpWebView(url, hideNav, customBack, "", 0, 0, 0, true);
    }

    /**
     * Any positive refresh, copy or open value turns on the "..." menu through hasMore in the full
     * method.
     */
    public static void jumpWebView(String url, boolean hideNav, int refresh, int copy, int open) {
        jumpWebView(url, hideNav, false, "", refresh, copy, open, true);
    }

    public static void jumpWebView(String url, boolean hideNav, String headers) {
        jumpWebView(url, hideNav, false, headers, 0, 0, 0, true);
    }

    /**
     * Blank urls are dropped without navigating. hasMore is the sum test refresh + copy + open >
     * 0, so refresh=1, copy=0, open=0 gives true.
     */
    public static void jumpWebView(String url, boolean hideNav, boolean customBack, String headers, int refresh, int copy, int open, boolean needGifLoading) {
        if (PwrValidateUtil.isBlank(url)) {
            return;
        }
        ARouter.getInstance()
                .build("/page/web")
                .withString("url", url)// 跳转url
                .withBoolean("hideNavigationBar", hideNav)// 默认false，是否隐藏导航
                .withBoolean("customBack", customBack)// 默认false，是否添加按钮点击监听
                .withString("headers", headers)// 请求头参数
                .withBoolean("hasMore", refresh + copy + open > 0)// 默认false，是否显示"..."
                .withInt("refresh", refresh)// 是否允许刷新
                .withInt("copy", copy)// 是否允许复制
                .withInt("open", open)// 是否允许打开
                .withBoolean("needGifLoading", needGifLoading)
                .navigation();
    }

    /**
     * Passes empty strings and type 0 for the button text, type, room name and room id.
     */
    public static void jumpContactSearch(Activity context, int requestCode,
                                         boolean canSearchContact, boolean canSearchGroup, boolean canSearchChatRecord, boolean canSearchFile, boolean canSearchClazz,
                                         int selectMode) {
        jumpContactSearch(context, requestCode, canSearchContact, canSearchGroup, canSearchChatRecord, canSearchFile, canSearchClazz, selectMode, "", 0, "", "");
    }

    public static void jumpContactSearch(Activity context, int requestCode,
                                         boolean canSearchContact, boolean canSearchGroup, boolean canSearchChatRecord, boolean canSearchFile, boolean canSearchClazz,
                                         int selectMode, String btnStr, int type, String roomName, String roomId) {

        // Built first and navigated below, because the launch call depends on the context and
        // request code.
        Postcard postcard = ARouter.getInstance()
                .build("/contact/search")
                .withBoolean("canSearchContact", canSearchContact)// 联系人搜索
                .withBoolean("canSearchGroup", canSearchGroup)// 群搜索
                .withBoolean("canSearchChatRecord", canSearchChatRecord)// 聊天记录搜索
                .withBoolean("canSearchFile", canSearchFile)// 文件搜索
                .withBoolean("canSearchClazz", canSearchClazz)// 班级搜索
                .withInt("selectMode", selectMode)// 选择模式
                .withString("btnStr", btnStr)// 搜索结果中按钮名称
                .withInt("type", type)// 功能类型
                .withString("roomName", roomName)// 房间人员搜索时需要
                .withString("roomId", roomId)
                ;

        // A result comes back to the Activity only when a context is given and requestCode is
        // positive. Otherwise the screen opens without a result, for example with requestCode 0.
        if (context != null && requestCode > 0) {
            postcard.navigation(context, requestCode);
        } else {
            postcard.navigation();
        }

    }

    public static boolean isSelectMode(int selectMode) {
        return selectMode == SINGLE_MODE || selectMode == MULTI_MODE;
    }

}
