/*
 * Static entry point for push. registerPush picks one vendor pusher for the device and runs its
 * setup chain; bindPush and unBindPush call the server to link or unlink the push token and device
 * with a user. The deal* methods forward results to the app's PwrPushCallback. State lives in
 * static fields shared with PwrAbstractPusher, which reads sPushCallback for messages and writes
 * pushToken in handleRegister. Callback notifications are posted to the main looper, and server
 * requests run on the RxJava io scheduler with their results observed on the main thread.
 */
package com.selmelia.android.powersdk.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushClient;
import com.vivo.push.PushClient;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.constant.PwrAppConstant;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.util.PwrDeviceUtil;
import com.selmelia.android.powersdk.base.util.net.PWRBaseApiService;
import com.selmelia.android.powersdk.base.util.net.PWRBaseHttpUtil;
import com.selmelia.android.powersdk.base.util.net.PWRBaseObserver;
import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.push.constant.PWRPushConstant;
import com.selmelia.android.powersdk.push.getui.PwrGetuiPusher;
import com.selmelia.android.powersdk.push.honor.PwrHonorPusher;
import com.selmelia.android.powersdk.push.huawei.PwrHuaWeiPusher;
import com.selmelia.android.powersdk.push.meizu.PwrMeizuPusher;
import com.selmelia.android.powersdk.push.oppo.PwrOppoPusher;
import com.selmelia.android.powersdk.push.vivo.PwrVivoPusher;
import com.selmelia.android.powersdk.push.xiaomi.PwrXiaoMiPusher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：PwrPushHelper
 */
public class PwrPushHelper {

    private final static String TAG = PwrPushHelper.class.getSimpleName();
    /**
     * Last token reported to handleRegister; it is set even when registration failed.
     */
    public static String pushToken;
    /**
     * Chosen once by registerPush and reused on later calls, even if those pass a different
     * application or activity.
     */
    public static PwrAbstractPusher sPusher;
    /**
     * Set by the app. While it is null, token, bind, unbind and message events are dropped.
     */
    public static PwrPushCallback sPushCallback;
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 根据当前系统选择推送渠道并注册推送
     *
     * @param application
     * @param activity
     */
    public static void registerPush(Application application, final Activity activity, String userId) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        PWRLogUtil.debug(TAG, "当前系统：" + PwrAppConstants.getRomType().getName());

        // Checks run in this order and the first match wins. isSupportOtherOppo comes after the
        // ROM-specific checks, so a device that passes the HeytapPushManager check without a
        // matching ROM type still gets PwrOppoPusher. PwrGetuiPusher is the fallback when nothing
        // matches.
        if (sPusher == null) {
            if (isSupportHonor(activity)) {
                sPusher = new PwrHonorPusher(application, activity);
            } else if (isSupportHuawei()) {
                sPusher = new PwrHuaWeiPusher(application, activity);
            } else if (isSupportXiaomi()) {
                sPusher = new PwrXiaoMiPusher(application, activity);
            } else if (isSupportMeizu()) {
                sPusher = new PwrMeizuPusher(application, activity);
            } else if (isSupportOppo(activity)) {
                sPusher = new PwrOppoPusher(application, activity);
            } else if (isSupportVivo(activity)) {
                sPusher = new PwrVivoPusher(application, activity);
            } else if (isSupportOtherOppo(activity)) {
                sPusher = new PwrOppoPusher(application, activity);
            } else {
                sPusher = new PwrGetuiPusher(application, activity);
            }
        }

        // setUserId resolves a blank id to the logged-in user before create and bind run;
        // handleRegister later binds the token to this stored userId.
        sPusher.setActivity(activity).setUserId(userId).create().init().bind();
    }

    /**
     * 将推送token与用户绑定到服务端
     *
     * @param context
     * @param callback
     */
    public static void bindPush(final Context context, final String userId, String token, final int pushType, final PwrCommonCallBack callback) {
        // A null or finishing activity context returns without calling the callback, so the caller
        // gets no result in that case.
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // A blank userId, token or app id each fail through the callback before any request is
        // made, checked in that order.
        if (PwrValidateUtil.isBlank(userId)) {
            PWRLogUtil.debug(TAG, "bindPush绑定失败，userId为空");
            if (callback != null) {
                callback.onFailed(new PwrResults(false, "bindPush绑定失败，uniqueId为空"));
            }
            return;
        }

        if (PwrValidateUtil.isBlank(token)) {
            PWRLogUtil.debug(TAG, "bindPush绑定失败，token为空");
            if (callback != null) {
                callback.onFailed(new PwrResults(false, "bindPush绑定失败，token为空"));
            }
            return;
        }

        String appId = PwrAppConstant.APP_ID;

        if (PwrValidateUtil.isBlank(appId)) {
            PWRLogUtil.debug(TAG, "bindPush绑定失败，pVersion为空");
            if (callback != null) {
                callback.onFailed(new PwrResults(false, "bindPush绑定失败，pVersion为空"));
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();

        // puserId and channelId both carry the token. pushType is sent as a string, while
        // deviceType is numeric.
        params.put("deviceType", 1);
        params.put("puserId", token);
        params.put("channelId", token);
        params.put("pversion", appId);
        params.put("pushType", String.valueOf(pushType));
        params.put("userId", userId);
        // A suffix such as "-beta" is cut off, dots are removed and the rest is parsed as a
        // number, e.g. "3.2.1" and "3.2.1-beta" become 321.0.
        params.put("appVersion", Double.valueOf(PwrEnvConfigManager.getInstance().getAppVer().replaceAll("[^0-9.].*", "").replace(".", "")));

        // deviceId is optional; when it is blank the request is sent without it.
        String deviceId = PwrDeviceUtil.getDeviceId(context);
        if (!PwrValidateUtil.isBlank(deviceId)) {
            params.put("deviceId", deviceId);
        }

        // The request runs on the io scheduler and the observer is called on the main thread, so
        // the callback can touch the UI.
        PWRBaseHttpUtil.getLdApiService(PWRBaseApiService.class).bind(params).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new PWRBaseObserver<JSONObject>() {

            @Override
            public void onSuccess(PWRBaseResponse<JSONObject> value) throws Exception {
                PWRLogUtil.debug(TAG, "bindPush绑定成功!");

                if (callback != null) {
                    callback.onSuccess(new PwrResults(true, "", value));
                }
            }

            @Override
            public void onError(PWRHttpExceptionHandle.ResponseException e) {
                // The server's error message is passed on without a response body.
                if (callback != null) {
                    callback.onFailed(new PwrResults(false, e.message, null));
                }
            }
        });
    }

    /**
     * Posts the result to the app callback on the main looper, so it can be called from any
     * thread. A non-blank errorMsg is logged even when no callback is set.
     */
    public static void dealBind(final boolean isSuccess, final String errorMsg) {
        if (sPushCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sPushCallback.bind(isSuccess, errorMsg);
                }
            });
        }

        if (!PwrValidateUtil.isBlank(errorMsg)) {
            PWRLogUtil.debug(TAG, errorMsg);
        }
    }

    /**
     * Same pattern as dealBind for unbind results: posted to the main looper, and a non-blank
     * errorMsg is always logged.
     */
    public static void dealUnbind(final boolean isSuccess, final String errorMsg) {
        if (sPushCallback != null) {
            handler.post(() -> sPushCallback.unbind(isSuccess, errorMsg));
        }

        if (!PwrValidateUtil.isBlank(errorMsg)) {
            PWRLogUtil.debug(TAG, errorMsg);
        }
    }

    /**
     * Unlike dealBind, this returns before logging when no callback is set; the log line includes
     * the full token.
     */
    public static void dealToken(final boolean isSuccess, final int pushType, final String token, final String errorMsg) {
        if (sPushCallback == null) {
            return;
        }
        PWRLogUtil.debug(TAG, "token获取" + (isSuccess ? "成功" : "失败") + "，pushType：" + pushType + "，token：" + token + "，errorMsg：" + errorMsg);

        handler.post(new Runnable() {
            @Override
            public void run() {
                sPushCallback.getPushToken(isSuccess, token, pushType, errorMsg);
            }
        });
    }

    /**
     * A blank userId skips the server call but still unbinds the vendor push when asked, and is
     * reported as a failure. Every outcome reaches the callback and the app's PwrPushCallback.unbind.
     */
    public static void unBindPush(Context context, String userId, final boolean unbindOtherPush, final PwrCommonCallBack callback) {
        if (PwrValidateUtil.isBlank(userId)) {
            PWRLogUtil.debug(TAG, "unBindPush解绑失败，用户教育通id为空");
            unbindOtherService(unbindOtherPush);

            dealUnbind(false, "unBindPush解绑失败，用户教育通id为空");
            if (callback != null) {
                callback.onFailed(new PwrResults(false, "unBindPush解绑失败，用户教育通id为空"));
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("userId", userId);

        String deviceId = PwrDeviceUtil.getDeviceId(context);
        if (!PwrValidateUtil.isBlank(deviceId)) {
            params.put("deviceId", deviceId);
        }

        // Only userId and the optional deviceId are sent; the token is not part of the unbind
        // request.
        PWRBaseHttpUtil.getLdApiService(PWRBaseApiService.class).unbind(params).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new PWRBaseObserver<JSONObject>() {

            @Override
            public void onSuccess(PWRBaseResponse<JSONObject> value) throws Exception {
                PWRLogUtil.debug(TAG, "解绑成功");

                // The vendor unbind runs only after the server confirms. On a server error it is
                // skipped, and dealUnbind reports the failure.
                unbindOtherService(unbindOtherPush);
                dealUnbind(true, "");

                if (callback != null) {
                    callback.onSuccess(new PwrResults(true, "", value));
                }
            }

            @Override
            public void onError(PWRHttpExceptionHandle.ResponseException e) {
                dealUnbind(false, e.message);
                if (callback != null) {
                    callback.onFailed(new PwrResults(false, e.message, null));
                }
            }
        });

    }

    /**
     * Acts on the instance returned by PwrAbstractPusher.get(); if none is alive, nothing is
     * unbound.
     */
    private static void unbindOtherService(boolean unbindOtherPush) {
        if (unbindOtherPush) {
            PWRLogUtil.debug(TAG, "需要解绑第三方推送服务");
            PwrAbstractPusher pusher = PwrAbstractPusher.get();
            if (pusher != null) {
                pusher.unbind();
            }
        } else {
            PWRLogUtil.debug(TAG, "无需解绑第三方推送服务");
        }
    }

    /**
     * Each unBind* builder returns the same three string fields built from the stored pushToken,
     * and they differ only in the pushType value.
     */
    private static Map<String, String> unBindMiui(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("puserId", pushToken);
        params.put("channelId", pushToken);
        params.put("pushType", String.valueOf(PwrPushTypeEnum.XIAOMI.getValue()));
        return params;
    }

    private static Map<String, String> unBindEmui(Context context) {
        Map<String, String> params = new HashMap<>();

        params.put("puserId", pushToken);
        params.put("channelId", pushToken);

        // Logs the stored token in full before the map is returned.
        PWRLogUtil.debug(TAG, "huaweiPushToken是:" + pushToken);
        params.put("pushType", String.valueOf(PwrPushTypeEnum.HUAWEI.getValue()));

        return params;
    }

    private static Map<String, String> unBindFlyme(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("puserId", pushToken);
        params.put("channelId", pushToken);
        params.put("pushType", String.valueOf(PwrPushTypeEnum.MEIZU.getValue()));

        return params;
    }

    private static Map<String, String> unBindOppo() {
        Map<String, String> params = new HashMap<>();

        params.put("puserId", pushToken);
        params.put("channelId", pushToken);

        params.put("pushType", String.valueOf(PwrPushTypeEnum.OPPO.getValue()));
        return params;
    }

    private static Map<String, String> unBindVivo(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("puserId", pushToken);
        params.put("channelId", pushToken);

        params.put("pushType", String.valueOf(PwrPushTypeEnum.VIVO.getValue()));
        return params;
    }

    private static Map<String, String> unBindGetui(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("puserId", pushToken);
        params.put("channelId", pushToken);
        params.put("pushType", String.valueOf(PwrPushTypeEnum.GETUI.getValue()));

        return params;
    }

    /**
     * Each check tests its PWRPushConstant flag first, so a disabled flag short-circuits before
     * the ROM or SDK query.
     */
    public static boolean isSupportXiaomi() {
        return PWRPushConstant.SUPPORT_XIAOMI && PwrAppConstants.getRomType() == OSUtils.ROM_TYPE.MIUI;
    }

    public static boolean isSupportHuawei() {
        return PWRPushConstant.SUPPORT_HUAWEI && PwrAppConstants.getRomType() == OSUtils.ROM_TYPE.EMUI;
    }

    /**
     * Relies on the HonorPushClient capability check on the application context rather than on the
     * ROM type.
     */
    public static boolean isSupportHonor(Context context) {
        return PWRPushConstant.SUPPORT_HONOR && HonorPushClient.getInstance().checkSupportHonorPush(context.getApplicationContext());
    }

    public static boolean isSupportMeizu() {
        return PWRPushConstant.SUPPORT_MEIZU && PwrAppConstants.getRomType() == OSUtils.ROM_TYPE.FLYME;
    }

    public static boolean isSupportOppo(Context context) {
        // Requires both the OPPO ROM type and HeytapPushManager support.
        return PWRPushConstant.SUPPORT_OPPO && PwrAppConstants.getRomType() == OSUtils.ROM_TYPE.OPPO && HeytapPushManager.isSupportPush(context.getApplicationContext());
    }

    public static boolean isSupportOtherOppo(Context context) {
        // Same as isSupportOppo but without the ROM-type condition, so it can match other ROMs
        // where the Heytap SDK reports support.
        return PWRPushConstant.SUPPORT_OPPO && HeytapPushManager.isSupportPush(context.getApplicationContext());
    }

    public static boolean isSupportVivo(Context context) {
        // Requires both the VIVO ROM type and the PushClient support check on the application
        // context.
        return PWRPushConstant.SUPPORT_VIVO && PwrAppConstants.getRomType() == OSUtils.ROM_TYPE.VIVO && PushClient.getInstance(context.getApplicationContext()).isSupport();
    }

}
