/*
 * Shows apps as a grid of titled icons and, on tap, fetches each app's address over the network
 * before opening it in a web view. The constructor makes the adapter its own item-click listener
 * and reads the logged-in user once, so later requests carry the cookie of the user present at
 * construction time. The final position is reserved: tapping it routes to the management page with
 * the stored owner type and makes no request. Requests run on an IO thread and deliver results on
 * the main thread, where success navigates and failure logs the error and shows a toast.
 */
package com.selmelia.android.powersdk.page.table.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.selmelia.android.powersdk.page.bean.PwrAppBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppAdapter extends BaseQuickAdapter<PwrAppBean, BaseViewHolder> implements OnItemClickListener {
    private PwrLoginedUser loginedUser;
    /**
     * Passed unchanged as the "owerType" extra when the last item is tapped; it stays null until
     * setOwerType is called.
     */
    private String owerType;

    public void setOwerType(String owerType) {
        this.owerType = owerType;
    }

    public AppAdapter(int layoutResId, List<PwrAppBean> data) {
        super(layoutResId, data);
        setOnItemClickListener(this);
        loginedUser = LoginedUserUtils.getLoginedUser(PWRContextUtil.getApplication());
    }

    @Override
    protected void convert(BaseViewHolder helper, PwrAppBean item) {
        helper.setText(R.id.tv_title, item.getFormatAppName());
        ImageView imageView = helper.getView(R.id.iv_icon);

        // The background is set on every bind, before the icon request is started for this view.
        imageView.setBackgroundResource(R.mipmap.pwr_bg_enter);
        PWRGlideLoader.loadRoundPic(getContext(), item.getIconUrl(), R.mipmap.pwr_icon_app_add, 9, imageView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // the last item opens the app management page
        int size = getItemCount();
        // The check compares against the adapter's total count, so the last item never triggers a
        // URL request whatever its content; with 5 items, position 4 navigates and positions 0 to
        // 3 fetch a URL.
        if (position == (size - 1)) {
            ARouter.getInstance().build("/page/manageApp")
                    .withString("owerType", owerType)
                    .navigation();
            return;
        }

        PwrAppBean bean = getItem(position);
        if (bean == null) {
            return;
        }


        // "appId" is left out of the request when blank, while "type" is always sent with the
        // value 3.
        Map<String, Object> params = new HashMap<>();
        if (!PwrValidateUtil.isBlank(bean.getAppId())) {
            params.put("appId", bean.getAppId());
        }

        params.put("type", 3);

        // With no logged-in user the request still goes out, carrying an empty cookie.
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
                        // An empty payload ends the tap silently, with no navigation and no toast.
                        if (PwrValidateUtil.isEmpty(data)) {
                            return;
                        }
                        // The second argument is true for every showHeadNaviBar value except 1, so
                        // 0 or 2 gives true and 1 gives false.
                        PwrRouteUtil.jumpWebView(data.getString("url"), bean.getShowHeadNaviBar() != 1);
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        // observeOn makes this run on the main thread, which the toast requires.
                        PWRLogUtil.error(e.getMessage());
                        PWRToastUtil.showToastLong(AppAdapter.this.getContext(), e.getMessage());
                    }
                });
    }
}
