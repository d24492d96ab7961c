/*
 * Holds the account-cancellation screen's request that sends a verification code to a phone
 * number. The request runs on the RxJava io scheduler, and its result is shown only as a toast on
 * the main thread; the result is not returned to the caller.
 */
package com.selmelia.android.powersdk.page.unsubscribe;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel;
import com.selmelia.android.powersdk.base.util.net.PWRBaseObserver;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;
import com.selmelia.android.powersdk.component.toast.PWRToastUtil;
import com.selmelia.android.powersdk.page.PWRPageHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注销账号
 */
public class PWRUnsubscribeViewModel extends PWRBaseViewModel {

    public PWRUnsubscribeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 向手机号发送注销账号的验证码，结果以toast提示
     */
    public void senCode(String phone) {
        // The call is subscribed on the io scheduler and observed on the main thread, so both
        // callbacks can show a toast directly.
        PWRPageHttp.getPageUcService()
                .sendUnsubscribeCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<String>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<String> response) {
                        // The response body is not read; a success only confirms the send, using
                        // the phone number the caller passed in.
                        PWRToastUtil.showToastShort(getApplication(), "验证码已发送至" + phone);
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        // Failures show the message of the ResponseException, in the longer toast.
                        PWRToastUtil.showToastLong(getApplication(), e.getMessage());
                    }
                });
    }
}
