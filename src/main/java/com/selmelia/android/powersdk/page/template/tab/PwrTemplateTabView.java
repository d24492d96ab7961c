/*
 * Renders a white rounded card with a row of tab titles over one list, and shows the list of
 * whichever tab is selected. setData stores the tab array, resets the selection to the first tab
 * and calls refresh. refresh rebuilds every title view on each call and hands the selected tab's
 * own list to PwrTemplateNewsView.showItems, which fills listLl. A title tap changes selectedPos
 * and calls refresh again, so selectedPos is the only state carried between rebuilds.
 */
package com.selmelia.android.powersdk.page.template.tab;

import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.LIST;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.NAME;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.util.PwrJsonUtil;
import com.selmelia.android.powersdk.base.util.PwrShapeUtils;
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.template.PwrBaseTemplateView;
import com.selmelia.android.powersdk.page.template.news.PwrTemplateNewsView;

/**
 * tab列表：list中的每个tab有名称（name）和自己的列表（list，各条同图文新闻）；点击tab显示该tab的列表
 */
public class PwrTemplateTabView extends PwrBaseTemplateView {
    /**
     * Row of title TextViews; it is emptied and refilled on every refresh.
     */
    private LinearLayout tabLl;
    /**
     * Vertical container that PwrTemplateNewsView.showItems fills with the selected tab's items.
     */
    private LinearLayout listLl;
    /**
     * The LIST array from the last setData; null when no data or no such key was given.
     */
    private JSONArray tabs;
    /**
     * Index into tabs. It is always 0 or an index taken from the loop over the current tabs, so it
     * stays in range while tabs is non-empty.
     */
    private int selectedPos;

    public PwrTemplateTabView(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean focusable() {
        return false;
    }

    @Override
    public void setData(JSONObject data) {
        // A null data object and a missing LIST key both leave tabs null, which refresh treats as
        // empty.
        tabs = data != null ? data.getJSONArray(LIST) : null;
        // The selection is reset because an index from the previous data could be out of range for
        // the new array.
        selectedPos = 0;
        refresh();
    }

    @Override
    public void refresh() {
        // Titles are always rebuilt from scratch, so old views and listeners never pile up.
        tabLl.removeAllViews();
        // The whole card is hidden when there are no tabs.
        setVisibility(PwrValidateUtil.isEmpty(tabs) ? GONE : VISIBLE);
        if (PwrValidateUtil.isEmpty(tabs)) {
            // The old items are cleared as well, so a card that is shown again later never shows a
            // stale list.
            listLl.removeAllViews();
            return;
        }
        int dp20 = PWRUiUtil.dp2px(20f);
        for (int i = 0; i < tabs.size(); i++) {
            JSONObject tab = tabs.getJSONObject(i);
            TextView tabTv = new TextView(getContext());
            // A null entry still gets an empty, clickable title, so the positions keep matching
            // the array indexes.
            tabTv.setText(tab != null ? PwrJsonUtil.getNotNullString(tab, NAME) : "");
            // The selected title is 18 and bold in pwr_main; the others are 16 in pwr_666666. For
            // example, with three tabs and selectedPos 2, only the third title is highlighted.
            boolean selected = i == selectedPos;
            tabTv.setTextSize(selected ? 18 : 16);
            tabTv.setTextColor(getResources().getColor(selected ? R.color.pwr_main : R.color.pwr_666666));
            tabTv.getPaint().setFakeBoldText(selected);
            tabTv.setPadding(0, 0, dp20, 0);
            // The loop index is copied into a final variable so that each listener keeps its own
            // position.
            final int pos = i;
            tabTv.setOnClickListener(new PwrSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Tapping the title that is already selected does nothing; any other title
                    // triggers a full rebuild that restyles every title and swaps the list.
                    if (pos != selectedPos) {
                        selectedPos = pos;
                        refresh();
                    }
                }
            });
            tabLl.addView(tabTv);
        }
        // This is safe to index because the empty case returned above.
        JSONObject selectedTab = tabs.getJSONObject(selectedPos);
        // A null tab entry, or one with no LIST, passes null to showItems.
        PwrTemplateNewsView.showItems(listLl, selectedTab != null ? selectedTab.getJSONArray(LIST) : null);
    }

    private void init() {
        int dp10 = PWRUiUtil.dp2px(10f);
        int dp16 = PWRUiUtil.dp2px(16f);
        // The view itself carries the white background with 8dp corners; the inner layout adds
        // 16dp padding on every side.
        PwrShapeUtils.setRectangleShape(this, getResources().getColor(R.color.pwr_white), PWRUiUtil.dp2px(8f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The card is inset 10dp at the left, right and bottom, and has no top margin.
        layoutParams.setMargins(dp10, 0, dp10, dp10);
        setLayoutParams(layoutParams);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(dp16, dp16, dp16, dp16);
        tabLl = new LinearLayout(getContext());
        linearLayout.addView(tabLl);
        listLl = new LinearLayout(getContext());
        listLl.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(listLl);
        addView(linearLayout);
        // tabLl and listLl must exist before this call. With tabs still null, it only leaves the
        // card hidden until setData arrives.
        refresh();
    }
}
