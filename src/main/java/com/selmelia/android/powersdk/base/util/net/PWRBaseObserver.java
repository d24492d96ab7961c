/*
 * RxJava observer for the unified response envelope that reduces every outcome to either onSuccess
 * or the ResponseException overload of onError. onNext converts null envelopes, non-200 envelopes
 * and exceptions thrown by onSuccess. Stream errors arrive through the final Throwable overload
 * and pass through handleException.
 */
package com.selmelia.android.powersdk.base.util.net;

import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果观察者：成功的响应交给onSuccess；请求异常、失败的响应和onSuccess抛出的异常都交给onError
 */
public abstract class PWRBaseObserver<T> implements Observer<PWRBaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(PWRBaseResponse<T> response) {
        if (response == null) {
            onError(new PWRHttpExceptionHandle.ResponseException(PWRHttpExceptionHandle.ERROR_PARSE, "服务器返回数据错误"));
            return;
        }
        // The envelope code and message pass through unchanged, so e.code is then the server's
        // business code, not an HTTP status.
        if (!response.isSuccess()) {
            onError(new PWRHttpExceptionHandle.ResponseException(response.getCode(), response.getMessage()));
            return;
        }
        try {
            onSuccess(response);
        } catch (Exception e) {
            onError(PWRHttpExceptionHandle.handleException(e));
        }
    }

    /**
     * This overload is final, so subclasses only implement the ResponseException one.
     */
    @Override
    public final void onError(Throwable e) {
        onError(PWRHttpExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(PWRBaseResponse<T> value) throws Exception;

    public abstract void onError(PWRHttpExceptionHandle.ResponseException e);
}
