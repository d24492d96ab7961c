/*
 * Callback pair for a request: onSuccess gets the parsed result and onFail gets a message.
 */
package com.selmelia.android.powersdk.base.interfaces;

/**
 * 接口请求回调
 */
public interface PWRBaseApiListener<T> {
    void onSuccess(T object);

    void onFail(String msg);
}
