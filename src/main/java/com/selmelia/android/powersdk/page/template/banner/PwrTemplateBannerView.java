/*
 * Renders a rotating image banner module from a JSON config. setData copies the list, image
 * height, corner flag and interval into fields and rebuilds, refresh rebuilds from the same
 * fields, and onDestroy stops the rotation. Each rebuild stops the ViewFlipper, removes its
 * children and adds one clickable image for each non-null list item. Flipping restarts only when
 * more than one image was added, and the whole view is hidden when the list is empty.
 */
package com.selmelia.android.powersdk.page.template.banner;

import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.CORNER;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.IMG_HEIGHT;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.IMG_URL;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.LIST;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.OPEN_WIN;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.TIME;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.TO_URL;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.util.PwrJsonUtil;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.template.PwrBaseTemplateView;
import com.selmelia.android.powersdk.page.template.PwrTemplateModel;

/**
 * 轮播图：list中的图片（imgUrl）按time毫秒轮流显示，高imgHeight（dp），corner为圆角；点击打开该图的toUrl
 */
public class PwrTemplateBannerView extends PwrBaseTemplateView {
    /**
     * Height in dp, used when imgHeight is 0 or negative.
     */
    private static final int DEFAULT_IMG_HEIGHT = 150;
    /**
     * Flip interval in ms, used when time is 0 or negative.
     */
    private static final int DEFAULT_TIME = 3000;

    private ViewFlipper viewFlipper;
    private JSONArray list;
    private int imgHeight;
    private boolean corner;
    private long time;

    public PwrTemplateBannerView(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean focusable() {
        return false;
    }

    @Override
    public void setData(JSONObject data) {
        // A null data resets every field, so the next rebuild hides the banner.
        list = data != null ? data.getJSONArray(LIST) : null;
        imgHeight = data != null ? data.getIntValue(IMG_HEIGHT) : 0;
        corner = data != null && data.getBooleanValue(CORNER);
        time = data != null ? data.getLongValue(TIME) : 0;
        refreshView();
    }

    @Override
    public void refresh() {
        refreshView();
    }

    @Override
    public void onDestroy() {
        viewFlipper.stopFlipping();
    }

    private void init() {
        int dp10 = PWRUiUtil.dp2px(10f);
        // Adds 10 dp margins on the left, right and bottom, with none on top.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dp10, 0, dp10, dp10);
        setLayoutParams(layoutParams);
        viewFlipper = new ViewFlipper(getContext());
        viewFlipper.setInAnimation(getContext(), android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(getContext(), android.R.anim.slide_out_right);
        addView(viewFlipper);
        // list is still null at this point, so the banner starts hidden until setData supplies
        // images.
        refreshView();
    }

    private void refreshView() {
        // Stopping first keeps the old flip timer from running against children that are about to
        // be removed.
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        // 没有图片时隐藏
        setVisibility(PwrValidateUtil.isEmpty(list) ? GONE : VISIBLE);
        if (PwrValidateUtil.isEmpty(list)) {
            return;
        }
        // With imgHeight 0 this gives 150 dp converted to px; with imgHeight 120 it gives 120 dp.
        int height = PWRUiUtil.dp2px(imgHeight > 0 ? imgHeight : DEFAULT_IMG_HEIGHT);
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item == null) {
                continue;
            }
            ImageView imageView = new ImageView(getContext());
            PWRGlideLoader.loadRoundPic(getContext(), PwrJsonUtil.getNotNullString(item, IMG_URL), R.color.pwr_gray, corner ? 8f : 0f, imageView);
            imageView.setOnClickListener(new PwrSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The listener keeps its own item, so the open mode and URL come from the list
                    // used in the rebuild that created this image.
                    PwrTemplateModel.openWindow(PwrTemplateModel.createOpenUrlObj(item.getIntValue(OPEN_WIN), PwrJsonUtil.getNotNullString(item, TO_URL)), null);
                }
            });
            viewFlipper.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // A single image is shown without rotation. The interval is cast from long to int, so time
        // 5000 gives a 5000 ms flip.
        if (viewFlipper.getChildCount() > 1) {
            viewFlipper.setFlipInterval(time > 0 ? (int) time : DEFAULT_TIME);
            viewFlipper.startFlipping();
        }
    }
}
