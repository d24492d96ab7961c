/*
 * Shows a white rounded card with a bold title above a horizontally scrolling row of hot-query
 * items, each with an image, a name and a remark. setData(JSONObject) turns the JSON into
 * PwrTemplateHotQuery beans and copies them into the view's own list, and refreshView then pushes
 * that list to the screen. The adapter is built once around that same list instance, so later
 * updates refill the list in place and only notify the adapter. Tapping an item opens its target
 * through PwrTemplateModel, using the item's open-window flag and URL.
 */
package com.selmelia.android.powersdk.page.template.hotquery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmelia.android.powersdk.base.util.PwrJsonUtil;
import com.selmelia.android.powersdk.base.util.PwrShapeUtils;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.bean.PwrTemplateHotQuery;
import com.selmelia.android.powersdk.page.template.PwrBaseTemplateView;
import com.selmelia.android.powersdk.page.template.PwrTemplateModel;

import java.util.ArrayList;
import java.util.List;

public class PwrTemplateHotQueryView extends PwrBaseTemplateView {
    private LinearLayoutManager layoutManager;

    private TextView titleTv;

    private RecyclerView recyclerView;

    private LinearLayout linearLayout;

    /**
     * Title from the latest non-null JSON object; it is kept across calls and is written to
     * titleTv only when there are items.
     */
    private String title;
    // 数据

    private List<PwrTemplateHotQuery> data;

    /**
     * Created in the first refreshView that has items, over this.data, and reused after that.
     */
    private Adapter adapter;

    // 资源
    private int dp4;
    /**
     * Pixel sizes are converted once in initResource; initView and createView read them, so
     * initResource has to run first.
     */
    private int dp8;
    private int dp10;
    private int dp12;
    private int dp16;
    private int whiteBg;

    public PwrTemplateHotQueryView(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean focusable() {
        return false;
    }

    @Override
    public void setData(JSONObject data) {
        // A null object clears the items. The title is left as it was, because refreshView sets
        // it only from non-empty data.
        if (data == null) {
            setData((List<PwrTemplateHotQuery>) null);
        } else {
            List<PwrTemplateHotQuery> pwrTemplateHotQueryList = new ArrayList<>();
            title = PwrJsonUtil.getNotNullString(data, "title");

            // Elements that are JSON null, or that fastjson maps to no bean, are skipped, so the
            // list can be shorter than the array. When PwrValidateUtil reports the array empty,
            // nothing is added and the empty list still clears the items.
            JSONArray listArray = data.getJSONArray("list");
            if (!PwrValidateUtil.isEmpty(listArray)) {
                for (int arrayIndex = 0; arrayIndex < listArray.size(); arrayIndex++) {
                    JSONObject itemJson = listArray.getJSONObject(arrayIndex);
                    if (itemJson == null) {
                        continue;
                    }
                    // Each element is serialised and parsed again so fastjson maps its fields onto
                    // PwrTemplateHotQuery by name.
                    PwrTemplateHotQuery pwrTemplateHotQuery = JSONObject.parseObject(itemJson.toJSONString(), PwrTemplateHotQuery.class);
                    if (pwrTemplateHotQuery == null) {
                        continue;
                    }
                    pwrTemplateHotQueryList.add(pwrTemplateHotQuery);
                }
            }

            setData(pwrTemplateHotQueryList);
        }
    }

    public void setData(List<PwrTemplateHotQuery> data) {
        // The list instance is created once and then cleared and refilled, not replaced, because
        // the adapter holds this same instance; a new list would leave the adapter showing old
        // items. A null argument leaves the list empty.
        if (this.data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data.clear();
        }

        if (data != null) {
            this.data.addAll(data);
        }

        refreshView();
    }

    @Override
    public void refresh() {
        refreshView();
    }

    private void init() {
        // Sizes and colours must exist before initView uses them, and resetView removes any
        // children before the card is built.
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
        whiteBg = getResources().getColor(R.color.pwr_white);
    }

    private void resetView() {
        removeAllViews();
    }

    private void initView() {
        // Rounded white card with 8dp corners, and 10dp margins on the left, right and bottom but
        // none on top.
        PwrShapeUtils.setRectangleShape(this, whiteBg, dp8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dp10, 0, dp10, dp10);
        setLayoutParams(layoutParams);
        createView();
        // This runs before any data is set, so the layout is prepared in its empty state and only
        // then added.
        refreshView();
        addView(linearLayout);
    }

    private void createView() {
        if (linearLayout != null) {
            return;
        }

        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, dp16,0, dp16);

        titleTv = new TextView(getContext());
        titleTv.setTextSize(18);
        titleTv.setTextColor(getResources().getColor(R.color.pwr_color_222222));
        titleTv.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMargins(0, 0, 0, dp12);
        linearLayout.addView(titleTv, titleLayoutParams);

        recyclerView = new RecyclerView(getContext());
        // The layout manager and adapter are attached later, in the first refreshView that has
        // items.
        linearLayout.addView(recyclerView);
    }

    private void refreshView() {
        // With no items the list is emptied and titleTv keeps its previous text.
        if (PwrValidateUtil.isEmpty(data)) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        titleTv.setText(title);

        // The first refresh with items builds the adapter and a horizontal, non-reversed layout
        // manager. Later refreshes only notify, because the adapter already reads the refilled
        // list.
        if (adapter == null) {
            adapter = new Adapter(data, new OnItemClickListener() {
                @Override
                public void onItemClick(PwrTemplateHotQuery item) {
                    PwrTemplateModel.openWindow(PwrTemplateModel.createOpenUrlObj(item.getOpenWin(), item.getToUrl()), null);
                }
            });
            layoutManager = new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    protected interface OnItemClickListener {
        void onItemClick(PwrTemplateHotQuery item);
    }

    protected static class Adapter extends BaseQuickAdapter<PwrTemplateHotQuery, ViewHolder> {

        private final OnItemClickListener clickListener;

        public Adapter(List<PwrTemplateHotQuery> data, OnItemClickListener clickListener) {
            super(R.layout.pwr_item_hot_query, data);
            this.clickListener = clickListener;
        }

        @Override
        protected void convert(ViewHolder helper, PwrTemplateHotQuery item) {
            // Null items get a white image, empty texts and no click handler, so a reused holder
            // shows nothing from its previous item.
            if (item == null) {
                helper.imageView.setImageResource(R.color.pwr_white);
                helper.nameTv.setText("");
                helper.remarkTv.setText("");
                helper.itemRl.setOnClickListener(null);
                return;
            }
            helper.nameTv.setText(item.getName());
            helper.remarkTv.setText(item.getRemark());

            // Even positions keep white names with pwr_ccffffff remarks, and odd positions switch
            // to pwr_color_222222 and pwr_666666. For example, position 0 is light and position 1
            // is dark.
            int position = getItemPosition(item);

            int nameColor = getContext().getResources().getColor(R.color.pwr_white);
            int remarkColor = getContext().getResources().getColor(R.color.pwr_ccffffff);

            int nameDarkColor = getContext().getResources().getColor(R.color.pwr_color_222222);
            int remarkDarkColor = getContext().getResources().getColor(R.color.pwr_666666);

            if (position % 2 == 1) {
                nameColor = nameDarkColor;
                remarkColor = remarkDarkColor;
            }

            helper.nameTv.setTextColor(nameColor);
            helper.remarkTv.setTextColor(remarkColor);
            PwrShapeUtils.setRectangleShape(helper.itemRl, getContext().getResources().getColor(R.color.pwr_transparent), PWRUiUtil.dp2px(4f));
            PWRGlideLoader.loadRoundPic(getContext(), item.getImgUrl(), R.color.pwr_gray, 4f, helper.imageView);

            // The cast needs itemRl's parent in pwr_item_hot_query to be a LinearLayout. With
            // three items, position 0 gets left 16dp and right 8dp, position 1 gets left 0 and
            // right 8dp, and position 2 gets left 0 and right 16dp. A single item matches the
            // first branch, so it gets 16dp and 8dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.itemRl.getLayoutParams();
            int dp8 = PWRUiUtil.dp2px(8f);
            int dp16 = PWRUiUtil.dp2px(16f);
            if (getItemPosition(item) == 0) {
                layoutParams.leftMargin = dp16;
                layoutParams.rightMargin = dp8;
            } else if ((getItemPosition(item) == (getItemCount() - 1))) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = dp16;
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = dp8;
            }

            // The listener captures this item, so each rebind replaces it with one for the item
            // now shown.
            helper.itemRl.setOnClickListener(new PwrSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * Looks up the four item views once per holder, using the ids in the pwr_item_hot_query
     * layout.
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

}
