/*
 * Renders the apps of one group, choosing per row between a number badge, a dot badge or no badge,
 * and between one of three large icon styles or a small icon with a title. The group bean supplies
 * both the list of apps and the style code, which is read on every bind. Each bind sets the
 * visibility and margins of every view it touches, so recycled rows never keep state from a
 * previous item. Tapping an item asks the server for the app's address and opens it in a web view,
 * using the cookie of the user read at construction time.
 */
package com.selmelia.android.powersdk.page.table.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmelia.android.powersdk.base.PwrCommonApi;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.base.util.PwrRouteUtil;
import com.selmelia.android.powersdk.base.util.PwrStringUtils;
import com.selmelia.android.powersdk.base.util.net.PWRBaseHttpUtil;
import com.selmelia.android.powersdk.base.util.net.PWRBaseObserver;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;
import com.selmelia.android.powersdk.component.toast.PWRToastUtil;
import com.selmelia.android.powersdk.component.util.PWRContextUtil;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.component.widget.PwrBadgeView;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.bean.PwrAppBean;
import com.selmelia.android.powersdk.page.bean.PwrAppGroupBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据服务应用adapter
 *
 */
public class DataServiceAdapter extends BaseQuickAdapter<PwrAppBean, BaseViewHolder> implements OnItemClickListener {

    /**
     * Must be non-null: the constructor reads its app list and convert reads its style code on
     * every bind.
     */
    private PwrAppGroupBean pwrAppGroupBean;
    private PwrLoginedUser loginedUser;

    /**
     * Pixel sizes are converted once in the constructor and reused for every row.
     */
    private int dp5;
    private int dp30;
    private int dp34;

    public DataServiceAdapter(int layoutResId, PwrAppGroupBean pwrAppGroupBean) {
        super(layoutResId, pwrAppGroupBean.getAppVoList());
        this.pwrAppGroupBean = pwrAppGroupBean;
        dp5 = PWRUiUtil.dp2px(5.0F);
        dp30 = PWRUiUtil.dp2px(30.0F);
        dp34 = PWRUiUtil.dp2px(34.0F);

        setOnItemClickListener(this);
        loginedUser = LoginedUserUtils.getLoginedUser(PWRContextUtil.getApplication());
    }

    @Override
    protected void convert(BaseViewHolder helper, PwrAppBean item) {


        boolean msgShow = item.isMsgShow();
        String msgType = item.getMsgType();
        int msgNum = item.getMsgNum();


        // A badge needs msgShow true and a positive count; for example msgShow true, msgNum 3 and
        // msgType "digit" gives a number badge, "dot" gives a red dot, and msgNum 0 or any other
        // type hides both.
        boolean show = msgShow && (msgNum > 0);
        boolean isDotShow = show && "dot".equals(msgType);
        boolean isNumShow = show && "digit".equals(msgType);


        if (isDotShow || isNumShow) {
            //有未读消息，向下推dp5
            updateMarginTop(helper, dp5);
            if (isDotShow) {
                //显示小红点
                helper.setGone(R.id.unReadNumTv, true).setGone(R.id.unReadStateIv, false);
            } else {
                //数字未读
                helper.setGone(R.id.unReadNumTv, false).setGone(R.id.unReadStateIv, true);
                // The number view may be absent from the layout, in which case only the visibility
                // calls take effect.
                PwrBadgeView unReadNumTv = helper.findView(R.id.unReadNumTv);
                if (unReadNumTv != null) {
                    String unreadNum = PwrStringUtils.getUnreadNum(msgNum);

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) unReadNumTv.getLayoutParams();
                    // A string of three or more characters moves the badge to the smaller left
                    // margin of 30 dp so it stays in place; shorter or blank strings use 34 dp.
                    if (!PwrValidateUtil.isBlank(unreadNum) && unreadNum.length() > 2) {
                        lp.setMargins(dp30, 0, 0, 0);
                    } else {
                        lp.setMargins(dp34, 0, 0, 0);
                    }
                    unReadNumTv.setText(unreadNum);
                }

            }
        } else {
            //隐藏未读或者无消息推送，无需下推
            updateMarginTop(helper, 0);
            // Both badge views are hidden explicitly and the top margin reset, otherwise a
            // recycled row could keep the badge of an earlier item.
            helper.setGone(R.id.unReadNumTv, true).setGone(R.id.unReadStateIv, true);
        }

        helper.setText(R.id.tv_title, item.getFormatAppName());
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageView iv_big_icon = helper.getView(R.id.iv_big_icon);
        ImageView iv_big_icon2 = helper.getView(R.id.iv_big_icon2);
        ImageView iv_big_icon3 = helper.getView(R.id.iv_big_icon3);

        // Style codes 1, 2 and 3 each show one large icon from the big, medium or normal URL and
        // hide the title; every branch sets all four image views so none stays visible from a
        // previous bind.
        if (pwrAppGroupBean.getGroupParam() == 1) {
            iv_big_icon.setVisibility(View.VISIBLE);
            iv_big_icon2.setVisibility(View.GONE);
            iv_big_icon3.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            helper.setGone(R.id.tv_title, true);
            PWRGlideLoader.loadRoundPic(getContext(), item.getBigAppIconUrl(), R.mipmap.pwr_icon_more, 5, iv_big_icon);
        } else if (pwrAppGroupBean.getGroupParam() == 2) {
            iv_big_icon.setVisibility(View.GONE);
            iv_big_icon2.setVisibility(View.VISIBLE);
            iv_big_icon3.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            helper.setGone(R.id.tv_title, true);
            PWRGlideLoader.loadRoundPic(getContext(), item.getMediumAppIconUrl(), R.mipmap.pwr_icon_more, 5, iv_big_icon2);
        } else if (pwrAppGroupBean.getGroupParam() == 3) {
            iv_big_icon.setVisibility(View.GONE);
            iv_big_icon2.setVisibility(View.GONE);
            iv_big_icon3.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            helper.setGone(R.id.tv_title, true);
            PWRGlideLoader.loadRoundPic(getContext(), item.getNormalAppIconUrl(), R.mipmap.pwr_icon_more, 5, iv_big_icon3);
        } else {
            // Any other style code, including 0, falls back to the small icon with the title
            // shown.
            iv_big_icon.setVisibility(View.GONE);
            iv_big_icon2.setVisibility(View.GONE);
            iv_big_icon3.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_title, false);
            PWRGlideLoader.loadRoundPic(getContext(), item.getIconUrl(), R.mipmap.pwr_icon_more, 9, imageView);
        }
    }

    /**
     * Does nothing when the layout has no such view; otherwise it sets the top margin and clears
     * the other three sides.
     */
    private void updateMarginTop(BaseViewHolder helper, int margin) {
        //获取布局
        ConstraintLayout constraintLayout = helper.findView(R.id.constraintLayout);
        if (constraintLayout == null) {
            return;
        }

        // The cast requires the view's parent to be a RelativeLayout; any other parent makes this
        // line throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) constraintLayout.getLayoutParams();
        layoutParams.setMargins(0, margin, 0, 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PwrAppBean bean = getItem(position);
        if (bean == null) {
            return;
        }

        // "appId" is sent only when not blank, and "type" is always 3, matching the other app
        // adapters.
        Map<String, Object> params = new HashMap<>();
        if (!PwrValidateUtil.isBlank(bean.getAppId())) {
            params.put("appId", bean.getAppId());
        }

        params.put("type", 3);

        // Without a logged-in user the request is still made with an empty cookie.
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
                        // An empty payload ends the tap silently, with no toast.
                        if (PwrValidateUtil.isEmpty(data)) {
                            return;
                        }
                        // The flag is true for every showHeadNaviBar value except 1.
                        PwrRouteUtil.jumpWebView(data.getString("url"), bean.getShowHeadNaviBar() != 1);
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        // Runs on the main thread because of observeOn, so the toast can be shown
                        // directly.
                        PWRLogUtil.error(e.getMessage());
                        PWRToastUtil.showToastLong(DataServiceAdapter.this.getContext(), e.getMessage());
                    }
                });
    }
}
