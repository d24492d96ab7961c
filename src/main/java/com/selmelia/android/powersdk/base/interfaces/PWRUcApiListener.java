/*
 * Callback for user-center requests that splits outcomes three ways: success, a business failure
 * message, or a request error carried as ResponseException.
 */
package com.selmelia.android.powersdk.base.interfaces;

import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;

/**
 * 用户中心接口请求回调：onFail为业务失败，onError为请求异常
 */
public interface PWRUcApiListener<T> {
    void onSuccess(T object);

    void onFail(String msg);

    void onError(PWRHttpExceptionHandle.ResponseException e);
}
