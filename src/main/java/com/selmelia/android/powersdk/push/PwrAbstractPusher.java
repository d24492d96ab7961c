/*
 * Base for the per-vendor push clients. Subclasses implement create, bind and unbind, and report
 * their registration result through handleRegister. handleRegister passes the token to
 * PwrPushHelper and then asks the server to bind it to userId, using the stored activity. The most
 * recently constructed instance is kept in a static weak reference, so the static handleMessage
 * and PwrPushHelper's unbind path can reach it without keeping it alive. Incoming notification
 * intents are turned into a JSON string of their URI query parameters and handed to the app's
 * PwrPushCallback on the main thread. PwrPushHelper.registerPush calls setActivity, setUserId,
 * create, init and bind in that order.
 */
package com.selmelia.android.powersdk.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Set;

/**
 * 功能：PwrAbstractPusher
 */
public abstract class PwrAbstractPusher {

    private final static String TAG = PwrAbstractPusher.class.getSimpleName();
    protected Application application;
    /**
     * Held weakly so the pusher does not keep a destroyed activity alive; handleRegister treats a
     * cleared reference as a bind failure.
     */
    protected WeakReference<Activity> activityWeakReference;
    protected String userId;

    /**
     * Overwritten by every constructor call, so get() returns the latest instance for as long as
     * something else holds it strongly, such as PwrPushHelper.sPusher.
     */
    private static WeakReference<PwrAbstractPusher> pusherWeakReference;

    /**
     * Shared main-looper handler, so posted message delivery and activity finishing run on the UI
     * thread.
     */
    protected static Handler handler = new Handler(Looper.getMainLooper());

    public PwrAbstractPusher(Application application, Activity activity) {
        this.application = application;
        this.activityWeakReference = new WeakReference<>(activity);
        pusherWeakReference = new WeakReference<>(this);
    }

    /**
     * Replaces the reference instead of keeping the old activity, and returns this so the setup
     * calls can be chained.
     */
    public PwrAbstractPusher setActivity(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
        return this;
    }


    /**
     * userId是当前绑定的用户id，为空时取当前登录用户id
     *
     * @param userId
     * @return
     */
    public PwrAbstractPusher setUserId(String userId) {
        this.userId = userId;
        // A blank id falls back to the logged-in user's id, read through the application's base
        // context; with no logged-in user it stays blank.
        if (PwrValidateUtil.isBlank(userId)) {
            PwrLoginedUser loginedUser = LoginedUserUtils.getLoginedUser(application.getBaseContext());
            this.userId = loginedUser == null ? null : loginedUser.getUserId();
        }

        return this;
    }

    /**
     * Does nothing by default and returns this; it is the chain step between create and bind.
     */
    public PwrAbstractPusher init() {
        return this;
    }

    /**
     * 处理通过Intent数据传入的推送消息，并关闭该Activity
     */
    public static void handleMessage(final Activity activity, Intent intent) {
        // With no live pusher the intent is ignored and the activity is left open.
        final PwrAbstractPusher pusher = PwrAbstractPusher.get();
        if (pusher == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                // Delivery and finish happen together on the main thread after the current call
                // returns, with the message sent before the activity closes.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pusher.handleMessage("push", dealMsgJson(uri));
                        activity.finish();
                    }
                });
            } catch (Exception e) {
                PWRLogUtil.error(TAG, e);
            }
        }
    }

    /**
     * 处理定义的消息
     */
    public PwrAbstractPusher handleMessage(String tag, String message) {
        // With no app callback registered the message is dropped silently; returns this for
        // chaining.
        if (PwrPushHelper.sPushCallback != null) {
            PwrPushHelper.sPushCallback.handleMessage(tag, message);
        }
        return this;
    }

    /**
     * 功能：创建推送实例
     */
    public abstract PwrAbstractPusher create();

    /**
     * 功能：绑定推送
     */
    public abstract PwrAbstractPusher bind();

    /**
     * 功能：解绑推送
     */
    public abstract PwrAbstractPusher unbind();

    /**
     * pushToken is stored even when registration failed. On failure the token is reported as empty
     * and the bind fails with errorMsg. On success the token is reported first, and then bound on
     * the server.
     */
    public void handleRegister(boolean success, String errorMsg, String token, int pushType) {
        PwrPushHelper.pushToken = token;
        if (!success) {
            PwrPushHelper.dealToken(false, pushType, "", errorMsg);
            PwrPushHelper.dealBind(false, errorMsg);
            return;
        }
        PwrPushHelper.dealToken(true, pushType, token, errorMsg);
        // Binding needs a live activity as its context; without one, the bind is reported as
        // failed with an empty message and no request is made.
        if (activityWeakReference == null || activityWeakReference.get() == null) {
            PWRLogUtil.debug(TAG, "activityWeakReference == null || activityWeakReference.get() == null");
            PwrPushHelper.dealBind(false, "");
            return;
        }
        PwrPushHelper.bindPush(activityWeakReference.get(), userId, token, pushType, new PwrCommonCallBack() {

            @Override
            public void onSuccess(PwrResults results) {
                PwrPushHelper.dealBind(true, "");

            }

            @Override
            public void onFailed(PwrResults results) {
                PwrPushHelper.dealBind(false, results != null ? results.getMessage() : "");
            }

        });
    }

    /**
     * 启动应用主界面，并带上推送消息内容
     */
    public static void launchActivity(Context context, String data) {
        if (context == null) {
            return;
        }
        // 启动应用(应用已运行则接着上次界面，应用没运行，则启动新的进程，并打开主Activity)
        try {
            // This returns null when the package has no launcher activity. NEW_TASK is set because
            // context need not be an activity.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                if (!PwrValidateUtil.isBlank(data)) {
                    // The payload is stored under the extra key "push", the same tag the static
                    // handleMessage passes to the callback.
                    launchIntent.putExtra("push", data);
                }
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取当前推送实例
     *
     * @return
     */
    public static PwrAbstractPusher get() {
        // Null before any pusher has been constructed, and also after the last one has been
        // garbage collected.
        if (pusherWeakReference == null) {
            return null;
        }
        return pusherWeakReference.get();
    }


    /**
     * Each non-blank query parameter becomes a string field. Only "url" is URL-decoded a second
     * time as UTF-8, because getQueryParameter has already decoded once. For example,
     * ?a=1&url=x%253Dy gives {"a":"1","url":"x=y"}. A null uri, an empty query or any exception
     * gives "".
     */
    public static String dealMsgJson(Uri uri) {
        if (uri == null) {
            return "";
        }
        try {
            Set<String> set = uri.getQueryParameterNames();
            if (PwrValidateUtil.isEmpty(set)) {
                return "";
            }
            JSONObject jsonObject = new JSONObject();
            for (String parameter : set) {
                if (PwrValidateUtil.isBlank(parameter)) {
                    continue;
                }
                String value = uri.getQueryParameter(parameter);
                if (parameter.equals("url")) {
                    value = URLDecoder.decode(value, "utf-8");
                }
                jsonObject.put(parameter, value);
            }
            return jsonObject.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
