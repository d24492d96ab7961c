package com.selmelia.android.powersdk.base.util;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class PwrRunJsUtil {

    /**
     * 调用js方法
     * @param fn
     */
    public static void runJavascript(final WebView webView, String fn){
        if(webView == null){
            return;
        }
        fn = fn.replaceAll("\\\\", "\\\\\\\\");
        fn = "javascript:" + fn + ";void(0);";
        Log.e(">>>>", "fn:" + fn);
        String finalFn = fn;
        webView.post(() -> webView.loadUrl(finalFn));
    }

    /**
     * js回调
     * @param webView
     * @param callbackId
     * @param data
     * @param callback
     */
    public static void jsBridgeCallBack (WebView webView, String callbackId, JSONObject data, String callback) {
        try {
            if (!TextUtils.isEmpty(callbackId) && isFunctionName(callback)) {
                JSONObject json = new JSONObject();
                json.put("callbackId", callbackId);
                json.put("data", data == null ? new JSONObject() : data);
                String text = json.toString()
                        .replace("'", "\\u0027")
                        .replace("%", "\\u0025")
                        .replace("\u2028", "\\u2028")
                        .replace("\u2029", "\\u2029");
                runJavascript(webView, callback + "('" + text + "')");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isFunctionName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }
}
