/*
 * Stand-in for the result callback of Honor's push SDK (see HonorPushClient).
 */
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
