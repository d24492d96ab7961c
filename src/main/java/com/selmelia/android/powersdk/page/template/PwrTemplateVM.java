/*
 * View model for the template page that fetches the module list from the page service. The request
 * runs on the IO scheduler and its result arrives on the main thread. On success it updates the
 * LiveData and then calls the caller's listener; on failure it only notifies the listener. The
 * LiveData therefore keeps the last successful list when a later request fails.
 */
package com.selmelia.android.powersdk.page.template;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel;
import com.selmelia.android.powersdk.base.interfaces.PWRBaseApiListener;
import com.selmelia.android.powersdk.base.util.net.PWRBaseObserver;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;
import com.selmelia.android.powersdk.page.PWRPageHttp;
import com.selmelia.android.powersdk.page.bean.PwrTemplate;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 模板页面：从服务端获取模块列表
 */
public class PwrTemplateVM extends PWRBaseViewModel {
    /**
     * Written only in the success callback, on the main thread, through setValue.
     */
    private final MutableLiveData<List<PwrTemplate>> templateMutableLiveData = new MutableLiveData<>();

    public PwrTemplateVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<PwrTemplate>> getTemplateMutableLiveData() {
        return templateMutableLiveData;
    }

    /**
     * 获取模块列表，成功时发给getTemplateMutableLiveData()的观察者，再回调listener
     */
    public void getDataFromServer(PWRBaseApiListener<List<PwrTemplate>> listener) {
        PWRPageHttp.getPageUcService()
                .templateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<List<PwrTemplate>>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<List<PwrTemplate>> response) {
                        // setValue must run on the main thread, which observeOn(mainThread)
                        // ensures. LiveData observers are updated before the listener is called.
                        templateMutableLiveData.setValue(response.getData());
                        listener.onSuccess(response.getData());
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        listener.onFail(e.getMessage());
                    }
                });
    }
}
