/*
 * Fills each row of a third-party login list from one PwrThirdLoginConfig, putting its name in the
 * text view and handing its image value to PWRGlideLoader for the icon view.
 */
package com.selmelia.android.powersdk.login.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmelia.android.powersdk.base.bean.PwrThirdLoginConfig;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.login.R;

import java.util.List;

/**
 * @Desc 第三方登录方式列表适配器
 */
public class PwrThirdLoginAdapter extends BaseQuickAdapter<PwrThirdLoginConfig, BaseViewHolder> {

    public PwrThirdLoginAdapter(int layoutResId, List<PwrThirdLoginConfig> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PwrThirdLoginConfig thirdLoginConfig) {
        // A null entry leaves the row's views untouched.
        if (thirdLoginConfig == null) {
            return;
        }

        //名称
        baseViewHolder.setText(R.id.nameTv, thirdLoginConfig.getName());

        //图片
        final ImageView iconIv = baseViewHolder.getView(R.id.iconIv);

        // The pwr_icon_more resource and 6f are the same for every row; only getImgS() changes
        // from entry to entry.
        PWRGlideLoader.loadRoundPic(getContext(), thirdLoginConfig.getImgS(), R.mipmap.pwr_icon_more, 6f, iconIv);
    }
}
