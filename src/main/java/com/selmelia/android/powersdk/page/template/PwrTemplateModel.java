/*
 * Builds and dispatches open requests for template items. Views call createOpenObj or
 * createOpenUrlObj to pack the open mode, app id, login flag, target URL, tab id and URL type into
 * a JSON object under PwrTemplateConstant keys. They then pass that object to openWindow, which
 * reads the same keys back to choose among the login page, a main-page tab and a web view.
 */
package com.selmelia.android.powersdk.page.template;

import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.APP_ID;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.NEED_LOGIN;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.OPEN_BY_TAB;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.OPEN_CUSTOM_NAVIGATION;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.OPEN_WIN;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.TAB_ID;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.TO_URL;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.URL_TYPE;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.base.util.PwrRouteUtil;

/**
 * 打开模块中的一项：按openWin的打开方式打开toUrl
 */
public class PwrTemplateModel {

    /**
     * @param openWin 打开方式，见PwrTemplateConstant.OPEN_*
     * @param tabId   按tab打开时的tab
     */
    public static JSONObject createOpenObj(int openWin, String appId, boolean needLogin, String toUrl, Integer tabId, Integer urlType) {
        JSONObject openObj = new JSONObject();
        openObj.put(OPEN_WIN, openWin);
        openObj.put(APP_ID, appId);
        openObj.put(NEED_LOGIN, needLogin);
        openObj.put(TO_URL, toUrl);
        // Null tabId and urlType are stored as null entries. openWindow reads TAB_ID back as a
        // string, so a tab id of 2 arrives as "2".
        openObj.put(TAB_ID, tabId);
        openObj.put(URL_TYPE, urlType);
        return openObj;
    }

    public static JSONObject createOpenUrlObj(int openWin, String toUrl) {
        // URL-only requests always carry needLogin false, so openWindow skips the login check for
        // them.
        return createOpenObj(openWin, null, false, toUrl, null, null);
    }

    /**
     * 需要登录而未登录时去登录；按tab打开时回到主页面的该tab；打开自定义导航时隐藏网页的导航栏；其他方式打开网页
     */
    public static void openWindow(JSONObject openObj, Context context) {
        // getBooleanValue gives false for an absent key, so only an explicit true triggers the
        // login check.
        if (openObj.getBooleanValue(NEED_LOGIN)) {
            PwrLoginedUser loginedUser = LoginedUserUtils.getLoginedUser(context);
            if (loginedUser == null || !loginedUser.isLogin()) {
                // Returns right after routing to login, so the requested target is not opened
                // afterwards.
                ARouter.getInstance().build("/login/login").navigation(context);
                return;
            }
        }
        // A missing OPEN_WIN reads as 0 through getIntValue.
        int openWin = openObj.getIntValue(OPEN_WIN);
        if (openWin == OPEN_BY_TAB) {
            ARouter.getInstance().build("/page/main").withString("tabTag", openObj.getString(TAB_ID)).navigation(context);
        } else {
            // Every mode other than tab opens toUrl in a web view, and the flag is true only for
            // OPEN_CUSTOM_NAVIGATION. The context is not used on this branch.
            PwrRouteUtil.jumpWebView(openObj.getString(TO_URL), openWin == OPEN_CUSTOM_NAVIGATION);
        }
    }
}
