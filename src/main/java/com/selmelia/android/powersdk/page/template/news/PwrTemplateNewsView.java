/*
 * Renders a news module: a bold title above a vertical list of entries, on a white card with 8 dp
 * rounded corners. setData keeps the JSON object, and refresh redraws from it by passing its list
 * to the static showItems, which can fill any LinearLayout. Each entry is a row with an optional
 * thumbnail and a name above a remark. A click on an entry opens its toUrl with that entry's open
 * mode through PwrTemplateModel.
 */
package com.selmelia.android.powersdk.page.template.news;

import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.IMG_URL;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.LIST;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.NAME;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.OPEN_WIN;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.TITLE;
import static com.selmelia.android.powersdk.page.template.PwrTemplateConstant.TO_URL;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.util.PwrJsonUtil;
import com.selmelia.android.powersdk.base.util.PwrShapeUtils;
import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.template.PwrBaseTemplateView;
import com.selmelia.android.powersdk.page.template.PwrTemplateModel;

/**
 * 图文新闻：标题和新闻列表，每条为图片（imgUrl）、名称（name）和说明（remark）；点击打开该条的toUrl
 */
public class PwrTemplateNewsView extends PwrBaseTemplateView {
    private TextView titleTv;
    private LinearLayout listLl;
    /**
     * The last object passed to setData, which refresh reads again; null gives an empty title and
     * no entries.
     */
    private JSONObject data;

    public PwrTemplateNewsView(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean focusable() {
        return false;
    }

    @Override
    public void setData(JSONObject data) {
        this.data = data;
        refresh();
    }

    @Override
    public void refresh() {
        titleTv.setText(data != null ? PwrJsonUtil.getNotNullString(data, TITLE) : "");
        showItems(listLl, data != null ? data.getJSONArray(LIST) : null);
    }

    private void init() {
        int dp10 = PWRUiUtil.dp2px(10f);
        int dp16 = PWRUiUtil.dp2px(16f);
        // Paints the card background on the view itself, with 8 dp corners.
        PwrShapeUtils.setRectangleShape(this, getResources().getColor(R.color.pwr_white), PWRUiUtil.dp2px(8f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Adds 10 dp side and bottom margins, the same spacing the banner module uses.
        layoutParams.setMargins(dp10, 0, dp10, dp10);
        setLayoutParams(layoutParams);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(dp16, dp16, dp16, dp16);
        titleTv = new TextView(getContext());
        titleTv.setTextSize(18);
        titleTv.setTextColor(getResources().getColor(R.color.pwr_color_222222));
        titleTv.getPaint().setFakeBoldText(true);
        linearLayout.addView(titleTv);
        listLl = new LinearLayout(getContext());
        listLl.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(listLl);
        addView(linearLayout);
    }

    /**
     * 在container中显示列表的各条（图片、名称、说明），点击按该条的openWin打开toUrl
     */
    public static void showItems(LinearLayout container, JSONArray list) {
        // Removes the old rows first, so repeated refreshes never add duplicates; an empty or null
        // list leaves the container empty.
        container.removeAllViews();
        if (PwrValidateUtil.isEmpty(list)) {
            return;
        }
        Context context = container.getContext();
        int dp12 = PWRUiUtil.dp2px(12f);
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            // Null entries in the array are skipped and leave no gap.
            if (item == null) {
                continue;
            }
            LinearLayout itemLl = new LinearLayout(context);
            // 12 dp top padding spaces the rows apart, including above the first row under the
            // title.
            itemLl.setPadding(0, dp12, 0, 0);
            String imgUrl = PwrJsonUtil.getNotNullString(item, IMG_URL);
            // Rows with a blank image URL get no thumbnail, so their text starts at the left edge.
            if (!PwrValidateUtil.isBlank(imgUrl)) {
                ImageView imageView = new ImageView(context);
                PWRGlideLoader.loadRoundPic(context, imgUrl, R.color.pwr_gray, 4f, imageView);
                // The thumbnail is 96 by 64 dp, with a 12 dp gap before the text.
                LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(PWRUiUtil.dp2px(96f), PWRUiUtil.dp2px(64f));
                imageLp.setMargins(0, 0, dp12, 0);
                itemLl.addView(imageView, imageLp);
            }
            LinearLayout textLl = new LinearLayout(context);
            textLl.setOrientation(LinearLayout.VERTICAL);
            textLl.addView(createText(context, PwrJsonUtil.getNotNullString(item, NAME), 16, R.color.pwr_color_222222));
            // The remark key is a literal string here, while the other keys come from
            // PwrTemplateConstant.
            textLl.addView(createText(context, PwrJsonUtil.getNotNullString(item, "remark"), 12, R.color.pwr_666666));
            itemLl.addView(textLl);
            itemLl.setOnClickListener(new PwrSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Reads the row's own item at click time; a missing openWin becomes 0 through
                    // getIntValue.
                    PwrTemplateModel.openWindow(PwrTemplateModel.createOpenUrlObj(item.getIntValue(OPEN_WIN), PwrJsonUtil.getNotNullString(item, TO_URL)), null);
                }
            });
            container.addView(itemLl);
        }
    }

    /**
     * Each text is capped at two lines and ends with an ellipsis; color is a resource id that the
     * context's resources turn into a color.
     */
    private static TextView createText(Context context, String text, int textSize, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(context.getResources().getColor(color));
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
