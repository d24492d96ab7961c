/*
 * Builds a white card with a bold title and a two-column grid of service entries, filled from
 * JSON. setData(JSONObject) reads "title", "openWin" and "list", turns each non-null list object
 * into a PwrTemplateServiceCenter, and passes the result to setData(List). setData(List) refills
 * the view's own list and calls refreshView. The constructor computes sizes first, then builds the
 * child views, so refreshView can always write into titleTv and recyclerView. The adapter is made
 * on the first non-empty refresh and later refreshes only notify it. Tapping an entry opens its
 * toUrl using the openWin value from the last JSON.
 */
package com.selmelia.android.powersdk.page.template.servicecenter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmelia.android.powersdk.base.util.PwrJsonUtil;
import com.selmelia.android.powersdk.base.util.PwrShapeUtils;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener;
import com.selmelia.android.powersdk.component.ui.GridSpaceItemDecoration;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.bean.PwrTemplateServiceCenter;
import com.selmelia.android.powersdk.page.template.PwrBaseTemplateView;
import com.selmelia.android.powersdk.page.template.PwrTemplateModel;

import java.util.ArrayList;
import java.util.List;

public class PwrTemplateServiceCenterView extends PwrBaseTemplateView {

    private GridLayoutManager layoutManager;
    private GridSpaceItemDecoration spaceItemDecoration;
    private LinearLayout linearLayout;
    private RecyclerView recyclerView;
    private Adapter adapter;

    private TextView titleTv;

    private List<PwrTemplateServiceCenter> data;
    private String title;
    private int openWin;
    /**
     * The adapter calls this on a tap; the view's own implementation opens the tapped entry's URL.
     */
    protected interface OnItemClickListener {
        void onItemClick(PwrTemplateServiceCenter serviceCenter);
    }

    public PwrTemplateServiceCenterView(Context context) {
        super(context);

        init();
    }

    private int dp4;
    private int dp8;
    private int dp10;
    private int dp12;
    private int dp16;
    private int itemWidth;
    /**
     * Read in the constructor to compute itemWidth, and on the first non-empty refresh for the
     * grid span and the spacing decoration.
     */
    public int spaceCount = 2;
    private int screenWidth;
    private int whiteBg;

    @Override
    public void setData(JSONObject jsonData) {
        // Null JSON only empties the grid; title and openWin keep the values from the previous
        // call.
        if (jsonData == null) {
            setData((List<PwrTemplateServiceCenter>) null);
        } else {
            List<PwrTemplateServiceCenter> data = new ArrayList<>();
            title = PwrJsonUtil.getNotNullString(jsonData, "title");
            // getIntValue gives 0 when the key is missing, so openWin falls back to 0.
            openWin = jsonData.getIntValue("openWin");
            JSONArray listJson = jsonData.getJSONArray("list");
            if (!PwrValidateUtil.isEmpty(listJson)) {
                for (int i = 0; i < listJson.size(); i++) {
                    JSONObject itemJson = listJson.getJSONObject(i);
                    if (itemJson != null) {
                        // Each object goes back through a JSON string to be bound onto the bean;
                        // null elements and failed parses add nothing.
                        PwrTemplateServiceCenter livePreview = JSONObject.parseObject(itemJson.toJSONString(),PwrTemplateServiceCenter.class);
                        if (livePreview != null) {
                            data.add(livePreview);
                        }
                    }
                }
            }
            setData(data);
        }
    }

    public void setData(List<PwrTemplateServiceCenter> data) {
        // The same list object is kept and refilled, because the adapter was built around it and
        // later refreshes only call notifyDataSetChanged.
        if (this.data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data.clear();
        }
        // A null list leaves the grid empty.
        if (data != null) {
            this.data.addAll(data);
        }
        refreshView();
    }

    @Override
    public boolean focusable() {
        return false;
    }

    @Override
    public void refresh() {
        refreshView();
    }

    private void init() {
        initResource();
        resetView();
        initView();
    }

    private void initResource() {
        dp4 = PWRUiUtil.dp2px(4f);
        dp8 = PWRUiUtil.dp2px(8f);
        dp10 = PWRUiUtil.dp2px(10f);
        dp12 = PWRUiUtil.dp2px(12f);
        dp16 = PWRUiUtil.dp2px(16f);

        screenWidth = PWRUiUtil.getScreenWidth();

        whiteBg = getResources().getColor(R.color.pwr_white);

        // Subtracts the card's side margins (dp10) and inner padding (dp16) on both sides, plus
        // one dp8 gap per column boundary, then splits the rest evenly. At 3x density on a 1080px
        // screen: (1080 − 78·2 − 24) / 2 = 450px.
        itemWidth = ((screenWidth - (dp10 + dp16) * 2) - (spaceCount - 1) * dp8) / spaceCount;
    }

    private void resetView() {
        // Clears any children so the card holds only the linearLayout added in initView.
        removeAllViews();
    }

    private void initView() {
        PwrShapeUtils.setRectangleShape(this, whiteBg, dp8);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These 10dp side margins are part of the itemWidth subtraction, so changing them alone
        // makes items no longer fit the width.
        layoutParams.setMargins(dp10, 0, dp10, dp10);
        setLayoutParams(layoutParams);

        // Must come before refreshView, which writes into titleTv and recyclerView.
        createView();
        refreshView();
        addView(linearLayout);
    }

    private void createView() {
        // Builds the child views only once.
        if (linearLayout != null) {
            return;
        }

        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // This 16dp padding is the dp16 subtracted on each side in itemWidth.
        linearLayout.setPadding(dp16, dp16, dp16, dp16);

        titleTv = new TextView(getContext());
        titleTv.setTextSize(18f);
        titleTv.setTextColor(getResources().getColor(R.color.pwr_color_222222));
        titleTv.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams tLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tLP.setMargins(0, 0, 0, dp12);
        linearLayout.addView(titleTv, tLP);

        recyclerView = new RecyclerView(getContext());
        linearLayout.addView(recyclerView);
    }

    /**
     * With no entries the grid is emptied and the title keeps what it last showed. The first
     * call, from `initView`, always ends here because `data` is still null.
     */
    private void refreshView() {
        if (PwrValidateUtil.isEmpty(data)) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // The title is set only when there are entries to show.
        titleTv.setText(title);
        if (adapter == null) {
            // The adapter, layout manager and decoration are created together once, so repeat
            // refreshes never stack another item decoration.
            adapter = new Adapter(data, itemWidth, new OnItemClickListener() {
                @Override
                public void onItemClick(PwrTemplateServiceCenter serviceCenter) {
                    // openWin is read at tap time, so it reflects the most recent
                    // setData(JSONObject).
                    PwrTemplateModel.openWindow(PwrTemplateModel.createOpenUrlObj(openWin,serviceCenter.getToUrl()),null);
                }
            });
            recyclerView.setAdapter(adapter);
            layoutManager = new GridLayoutManager(getContext(), spaceCount);
            recyclerView.setLayoutManager(layoutManager);
            spaceItemDecoration = new GridSpaceItemDecoration(spaceCount, dp8, dp10, false);
            recyclerView.addItemDecoration(spaceItemDecoration);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the four views of the pwr_item_service_center layout that convert fills.
     */
    private static class ViewHolder extends BaseViewHolder {

        RelativeLayout itemRl;
        ImageView imageView;
        TextView nameTv;
        TextView remarkTv;

        public ViewHolder(View view) {
            super(view);
            itemRl = view.findViewById(R.id.itemRl);
            imageView = view.findViewById(R.id.imageView);
            nameTv = view.findViewById(R.id.nameTv);
            remarkTv = view.findViewById(R.id.remarkTv);
        }
    }

    /**
     * Binds each entry with a fixed width and a height scaled from that width, plus a gradient
     * background and a tap handler.
     */
    protected static class Adapter extends BaseQuickAdapter<PwrTemplateServiceCenter, ViewHolder> {
        private OnItemClickListener clickListener;
        private int itemWidth;

        public Adapter(List<PwrTemplateServiceCenter> data, int itemWidth, OnItemClickListener listener) {
            super(R.layout.pwr_item_service_center, data);
            clickListener = listener;
            this.itemWidth = itemWidth;
        }

        @Override
        protected void convert(ViewHolder viewHolder, PwrTemplateServiceCenter serviceCenter) {
            // A null entry gets a gray image, empty texts and no click listener, so a recycled row
            // keeps nothing from the item it showed before.
            if (serviceCenter == null) {
                viewHolder.imageView.setImageResource(R.color.pwr_gray);
                viewHolder.nameTv.setText("");
                viewHolder.remarkTv.setText("");
                viewHolder.itemRl.setOnClickListener(null);
                return;
            }

            // Assumes itemRl sits inside a LinearLayout in the item layout; any other parent makes
            // this cast throw.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.itemRl.getLayoutParams();
            layoutParams.width = itemWidth;
            // Keeps a 158:169 width-to-height ratio; with itemWidth 450 the height is (int)(450 /
            // 158 × 169) = 481.
            layoutParams.height = (int) (itemWidth / 158d * 169d);

            viewHolder.nameTv.setText(serviceCenter.getName());
            viewHolder.remarkTv.setText(serviceCenter.getRemark());
            // Loads the image with rounded corners, showing the gray color until it arrives.
            PWRGlideLoader.loadRoundPic(getContext(), serviceCenter.getImgUrl(), R.color.pwr_gray, 4f, viewHolder.imageView);

            int[] colors = new int[] {
                    getContext().getResources().getColor(R.color.pwr_ecf5ff), getContext().getResources().getColor(R.color.pwr_f9fbff)
            };
            PwrShapeUtils.setRectGradientShape(viewHolder.itemRl, PWRUiUtil.dp2px(4f), 0, 0, 255, colors, GradientDrawable.Orientation.TOP_BOTTOM);

            // A new listener is set on each bind so it always refers to the entry this row
            // currently shows.
            viewHolder.itemRl.setOnClickListener(new PwrSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(serviceCenter);
                    }
                }
            });

        }
    }

}
