/*
 * Renders the page header module: a top image with a search box laid over its lower edge. setData
 * turns the JSON into a PwrHead plus an image height and calls refresh. refresh sizes and loads
 * the image, and it shows the search box only for the H5 or APP search types. A click on the box
 * opens toUrl in a normal window for H5. For other types it routes to the tag path, carrying the
 * tab tag given at construction.
 */
package com.selmelia.android.powersdk.page.template.head;

import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.CORNER;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.IMG_HEIGHT;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.IMG_URL;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.OPEN_NORMAL;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.SEARCH_TYPE;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.SEARCH_TYPE_APP;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.SEARCH_TYPE_H5;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.TAG;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.TIP;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.TO_URL;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.util.PwrJsonUtil;
import com.selmelia.android.powersdk.base.util.PwrShapeUtils;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.bean.PwrHead;
import com.selmelia.android.powersdk.page.template.PwrBaseTemplateView;
import com.selmelia.android.powersdk.page.template.PwrTemplateModel;

/**
 * 首页头部：头图（imgUrl，高imgHeight dp，corner为圆角）和搜索框（提示tip）。
 * 搜索类型为H5时打开toUrl网页；为APP时打开tag所指的页面，并带上所在tab的tabTag
 */
public class PwrTemplateHeadView extends PwrBaseTemplateView {
    private static final int DEFAULT_IMG_HEIGHT = 160;

    /**
     * Fixed at construction and sent as the tabTag extra when the search box routes to the tag
     * path.
     */
    private final String tabTag;
    private ImageView headIv;
    private TextView searchTv;
    /**
     * Null until setData runs; refresh returns at once while it is null.
     */
    private PwrHead head;
    /**
     * Height in dp; 0 or less selects DEFAULT_IMG_HEIGHT.
     */
    private int imgHeight;

    public PwrTemplateHeadView(Context context, String tabTag) {
        super(context);
        this.tabTag = tabTag;
        init();
    }

    @Override
    public boolean focusable() {
        return false;
    }

    @Override
    public void setData(JSONObject data) {
        // Creates a new PwrHead on every call, so a null data clears the previous values.
        // imgHeight is not reset in that case and keeps its last value.
        head = new PwrHead();
        if (data != null) {
            head.setImgUrl(PwrJsonUtil.getNotNullString(data, IMG_URL));
            head.setSearchType(data.getIntValue(SEARCH_TYPE));
            head.setSearchTip(PwrJsonUtil.getNotNullString(data, TIP));
            head.setToUrl(PwrJsonUtil.getNotNullString(data, TO_URL));
            head.setTag(PwrJsonUtil.getNotNullString(data, TAG));
            head.setCorner(data.getBooleanValue(CORNER));
            imgHeight = data.getIntValue(IMG_HEIGHT);
        }
        refresh();
    }

    @Override
    public void refresh() {
        if (head == null) {
            return;
        }
        // Changes the height on the existing layout params in place; imgHeight 0 gives 160 dp
        // converted to px.
        headIv.getLayoutParams().height = PWRUiUtil.dp2px(imgHeight > 0 ? imgHeight : DEFAULT_IMG_HEIGHT);
        // Uses an 8 radius when corner is set and square corners otherwise, with pwr_main as the
        // placeholder color.
        PWRGlideLoader.loadRoundPic(getContext(), head.getImgUrl(), R.color.pwr_main, head.isCorner() ? 8f : 0f, headIv);
        // 没有搜索方式时不显示搜索框
        boolean showSearch = head.getSearchType() == SEARCH_TYPE_H5 || head.getSearchType() == SEARCH_TYPE_APP;
        searchTv.setVisibility(showSearch ? VISIBLE : GONE);
        searchTv.setText(head.getSearchTip());
    }

    private void init() {
        int dp16 = PWRUiUtil.dp2px(16f);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headIv = new ImageView(getContext());
        // Starts at the default height; refresh overwrites it once data arrives.
        addView(headIv, new LayoutParams(LayoutParams.MATCH_PARENT, PWRUiUtil.dp2px(DEFAULT_IMG_HEIGHT)));

        searchTv = new TextView(getContext());
        searchTv.setGravity(Gravity.CENTER_VERTICAL);
        searchTv.setPadding(dp16, 0, dp16, 0);
        searchTv.setTextSize(14);
        searchTv.setTextColor(getResources().getColor(R.color.pwr_666666));
        PwrShapeUtils.setRectangleShape(searchTv, getResources().getColor(R.color.pwr_white), dp16);
        // Gravity.BOTTOM with a 16 dp bottom margin places the 32 dp box over the lower part of
        // the image.
        FrameLayout.LayoutParams searchLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, PWRUiUtil.dp2px(32f), Gravity.BOTTOM);
        searchLp.setMargins(dp16, 0, dp16, dp16);
        addView(searchTv, searchLp);
        // Stays hidden until refresh finds a supported search type.
        searchTv.setVisibility(GONE);
        searchTv.setOnClickListener(new PwrSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The box is visible, and so clickable, only after setData and only for H5 or APP.
                // head is therefore set here, and the else branch serves the APP type.
                if (head.getSearchType() == SEARCH_TYPE_H5) {
                    PwrTemplateModel.openWindow(PwrTemplateModel.createOpenUrlObj(OPEN_NORMAL, head.getToUrl()), null);
                } else if (!PwrValidateUtil.isBlank(head.getTag())) {
                    // A blank tag makes the click do nothing.
                    ARouter.getInstance().build(head.getTag()).withString("tabTag", tabTag).navigation();
                }
            }
        });
    }
}
