/*
 * Lists a user's frequently used apps as titled icons and opens a tapped app in a web view once
 * its address has been fetched from the server. The constructor registers the adapter as its own
 * click listener and captures the logged-in user once for the request cookie. Every position is
 * treated the same; the request runs on an IO thread and its result is handled on the main thread.
 */
package com.selmelia.android.powersdk.page.table.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmelia.android.powersdk.base.PwrCommonApi;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.base.util.PwrRouteUtil;
import com.selmelia.android.powersdk.base.util.net.PWRBaseHttpUtil;
import com.selmelia.android.powersdk.base.util.net.PWRBaseObserver;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;
import com.selmelia.android.powersdk.component.toast.PWRToastUtil;
import com.selmelia.android.powersdk.component.util.PWRContextUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.bean.PwrMyAppBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用应用列表适配器
 *
 */
public class MyAppAdapter extends BaseQuickAdapter<PwrMyAppBean.OptionsBean.ListBean, BaseViewHolder> implements OnItemClickListener {
    /**
     * Read once in the constructor; a user who logs in later is not seen by this adapter.
     */
    private PwrLoginedUser loginedUser;

    public MyAppAdapter(int layoutResId, List<PwrMyAppBean.OptionsBean.ListBean> data) {
        super(layoutResId, data);
        setOnItemClickListener(this);
        loginedUser = LoginedUserUtils.getLoginedUser(PWRContextUtil.getApplication());
    }

    @Override
    protected void convert(BaseViewHolder helper, PwrMyAppBean.OptionsBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getFormatAppName());
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The icon URL is passed to the loader as stored on the item, with no encoding step.
        PWRGlideLoader.loadRoundPic(getContext(), item.getIcon(), R.mipmap.pwr_icon_more, 9, imageView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A null item ends the tap without a request.
        PwrMyAppBean.OptionsBean.ListBean bean = getItem(position);
        if (bean == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // A blank appId is left out of the parameters while "type" is always 3.
        if (!PwrValidateUtil.isBlank(bean.getAppId())) {
            params.put("appId", bean.getAppId());
        }

        params.put("type", 3);

        // The cookie stays empty when no user was logged in at construction time.
        String cookie = "";
        if (loginedUser != null) {
            cookie = loginedUser.getMobileCookie();
        }

        PWRBaseHttpUtil
                .getUcApiService(PwrCommonApi.class)
                .getUri(cookie, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<JSONObject>() {

                    @Override
                    public void onSuccess(PWRBaseResponse<JSONObject> value) throws Exception {
                        JSONObject data = value.getData();
                        // An empty payload ends the tap with no navigation and no message.
                        if (PwrValidateUtil.isEmpty(data)) {
                            return;
                        }
                        // The flag is true for every showHeadNaviBar value except 1; for example 0
                        // gives true.
                        PwrRouteUtil.jumpWebView(data.getString("url"), bean.getShowHeadNaviBar() != 1);
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        // The same message is logged and shown as a long toast on the main thread.
                        PWRLogUtil.error(e.getMessage());
                        PWRToastUtil.showToastLong(MyAppAdapter.this.getContext(), e.getMessage());
                    }
                });
    }
}
