package com.selmelia.android.powersdk.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PwrRunJsUtilTest {

    private static WebView attachedWebView() {
        WebView webView = new WebView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        ((android.app.Activity) webView.getContext()).setContentView(webView);
        return webView;
    }

    private static String run(Runnable call, WebView webView) {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void javascriptIsLoadedWithBackslashesDoubled() {
        WebView webView = attachedWebView();
        assertEquals("javascript:show('a\\\\b');void(0);",
                run(() -> PwrRunJsUtil.runJavascript(webView, "show('a\\b')"), webView));
    }

    @Test
    public void bridgeCallbackEscapesTheDataAndRefusesNonFunctionNames() {
        WebView webView = attachedWebView();
        JSONObject data = new JSONObject();
        data.put("msg", "it's 5%");
        String url = run(() -> PwrRunJsUtil.jsBridgeCallBack(webView, "c1", data, "app.cb"), webView);
        assertTrue(url.startsWith("javascript:app.cb('{") && url.endsWith("}');void(0);"));
        assertTrue(url.contains("\"callbackId\":\"c1\"") && url.contains("\"msg\":\"it\\\\u0027s 5\\\\u0025\""));

        WebView other = attachedWebView();
        assertNull(run(() -> PwrRunJsUtil.jsBridgeCallBack(other, "c1", data, "alert(1);cb"), other));
        assertNull(run(() -> PwrRunJsUtil.jsBridgeCallBack(other, "", data, "cb"), other));
    }
}
