/*
 * Lists quick-entry shortcuts as titled icons and opens the tapped entry's stored address directly
 * in a web view. Unlike the other adapters, it makes no network request and sends no cookie.
 */
package com.selmelia.android.powersdk.page.table.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmelia.android.powersdk.base.util.PwrRouteUtil;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.util.PWRUrlUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.bean.PwrQuickEnteryBean;

import java.util.List;

/**
 * 快捷入口列表适配器
 *
 */
public class QuickAppAdapter extends BaseQuickAdapter<PwrQuickEnteryBean.OptionsBean.ListBean, BaseViewHolder> implements OnItemClickListener {
    private String owerType;

    public void setOwerType(String owerType) {
        this.owerType = owerType;
    }

    public QuickAppAdapter(int layoutResId, List<PwrQuickEnteryBean.OptionsBean.ListBean> data) {
        super(layoutResId, data);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, PwrQuickEnteryBean.OptionsBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The icon string is encoded with PWRUrlUtil before it is handed to the image loader.
        PWRGlideLoader.loadRoundPic(getContext(), PWRUrlUtil.getUriEncodeStr(item.getIcon()), R.mipmap.pwr_icon_more, 9, imageView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PwrQuickEnteryBean.OptionsBean.ListBean item = getItem(position);
        if (item == null) {
            return;
        }

        //跳转到对应的地址
        if (PwrValidateUtil.isBlank(item.getToUrl())) {
            return;
        }

        // Navigation uses the stored address as is, calling the single-argument form of
        // jumpWebView.
        PwrRouteUtil.jumpWebView(item.getToUrl());
    }
}
