package com.selmelia.android.powersdk.push;

/**
 * 推送结果回调（宿主设置到PwrPushHelper.sPushCallback），都在主线程回调
 */
public interface PwrPushCallback {
    /**
     * 收到推送消息
     *
     * @param tag     消息来源，通知点击为"push"
     * @param message 消息内容（JSON）
     */
    void handleMessage(String tag, String message);

    /**
     * 推送token与用户在服务端绑定的结果
     */
    void bind(boolean isSuccess, String errorMsg);

    /**
     * 推送解绑的结果
     */
    void unbind(boolean isSuccess, String errorMsg);

    /**
     * 获取推送token的结果
     *
     * @param pushType 推送渠道，见PwrPushTypeEnum
     */
    void getPushToken(boolean isSuccess, String token, int pushType, String errorMsg);
}
