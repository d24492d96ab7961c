/*
 * Shows a notice strip with an icon on the left, a ViewFlipper that cycles through notice titles,
 * and an arrow on the right. setData(JSONObject) builds a PwrTemplateNotice from a "list" of
 * notices and a "time" value and stores it. refreshView then rebuilds the flipper's children from
 * that object. Each refresh stops flipping and discards the old text views before it adds new
 * ones. Tapping a notice, or tapping the arrow, opens that notice's URL through PwrTemplateModel.
 */
package com.selmelia.android.powersdk.page.template.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.util.PwrJsonUtil;
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener;
import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.bean.PwrNotice;
import com.selmelia.android.powersdk.page.bean.PwrTemplateNotice;
import com.selmelia.android.powersdk.page.template.PwrBaseTemplateView;
import com.selmelia.android.powersdk.page.template.PwrTemplateModel;

import java.util.ArrayList;
import java.util.List;

public class PwrTemplateNoticeView extends PwrBaseTemplateView {

    private static final String TAG = PwrTemplateNoticeView.class.getSimpleName();

    private RelativeLayout relativeLayout;

    private ViewFlipper viewFlipper;

    private ImageView iconIv;

    private ImageView rightArrow;

    /**
     * Latest notice data. When it is null or has no notices, the strip shows only the icon, with
     * an empty flipper and a hidden arrow.
     */
    private PwrTemplateNotice data;

    // 资源
    private int dp1;
    /**
     * Pixel sizes are computed in initResource, which init runs before initView and createView
     * read them.
     */
    private int dp3;
    private int dp6;
    private int dp8;
    private int dp10;
    private int dp13;
    private int dp16;
    private int dp18;
    private int dp26;

    public PwrTemplateNoticeView(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean focusable() {
        return false;
    }

    @Override
    public void setData(JSONObject data) {
        if (data == null) {
            setData((PwrTemplateNotice) null);
        } else {
            PwrTemplateNotice pwrTemplateNotice = new PwrTemplateNotice();
            // 数据
            JSONArray listArray = data.getJSONArray("list");
            // The notice list is set only when the array has items; otherwise it keeps whatever
            // PwrTemplateNotice starts with.
            if (!PwrValidateUtil.isEmpty(listArray)) {
                List<PwrNotice> noticeList = new ArrayList<>();
                pwrTemplateNotice.setNoticeList(noticeList);
                for (int arrayIndex = 0; arrayIndex < listArray.size(); arrayIndex++) {
                    JSONObject itemJson = listArray.getJSONObject(arrayIndex);
                    if (itemJson == null) {
                        continue;
                    }
                    PwrNotice pwrNotice = new PwrNotice();
                    // Null array entries are skipped, and a missing openWin reads as 0 through
                    // fastjson's getIntValue.
                    pwrNotice.setName(PwrJsonUtil.getNotNullString(itemJson, "name"));
                    pwrNotice.setToUrl(PwrJsonUtil.getNotNullString(itemJson, "toUrl"));
                    pwrNotice.setOpenWin(itemJson.getIntValue("openWin"));
                    noticeList.add(pwrNotice);
                }
            }
            // time becomes the flip interval in milliseconds, and fastjson's getLongValue gives 0
            // when the key is missing.
            pwrTemplateNotice.setTime(data.getLongValue("time"));
            setData(pwrTemplateNotice);
        }
    }

    @Override
    public void refresh() {
        refreshView();
    }

    public void setData(PwrTemplateNotice data) {
        // Replaces the data outright and rebuilds the flipper; passing null hides the arrow and
        // leaves the flipper empty.
        this.data = data;
        refreshView();
    }

    private void init() {
        initResource();
        resetView();
        initView();
    }

    private void initResource() {
        dp1 = PWRUiUtil.dp2px(1f);
        dp3 = PWRUiUtil.dp2px(3f);
        dp6 = PWRUiUtil.dp2px(6f);
        dp8 = PWRUiUtil.dp2px(8f);
        dp10 = PWRUiUtil.dp2px(10f);
        dp13 = PWRUiUtil.dp2px(13f);
        dp16 = PWRUiUtil.dp2px(16f);
        dp18 = PWRUiUtil.dp2px(18f);
        dp26 = PWRUiUtil.dp2px(26f);
    }

    private void resetView() {
        removeAllViews();
    }

    private void initView() {
        setPadding(dp16, 0, dp16, 0);
        if (relativeLayout == null) {
            createView();
        }
        // Runs at construction while data is still null, so the strip starts with an empty flipper
        // and a hidden arrow.
        refreshView();
        addView(relativeLayout);
    }

    private void createView() {
        relativeLayout = new RelativeLayout(getContext());

        // 左侧图标
        iconIv = new ImageView(getContext());
        // The id is needed because the flipper is laid out RIGHT_OF this icon; the icon is a 20dp
        // square.
        iconIv.setId(R.id.pwr_notice_icon);
        iconIv.setImageResource(R.mipmap.pwr_icon_template_number);
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(dp10 * 2, dp10 * 2);
        iconLayoutParams.setMargins(0, dp3, dp6, dp18);
        relativeLayout.addView(iconIv, iconLayoutParams);

        // 公告信息
        viewFlipper = new ViewFlipper(getContext());
        RelativeLayout.LayoutParams flipperLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 26dp right margin keeps notice text clear of the 8dp-wide arrow pinned to the right
        // edge.
        flipperLayoutParams.setMargins(0, dp1, dp26, dp16);
        flipperLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconIv.getId());
        viewFlipper.setAutoStart(true);//设置ViewFlipper自动播放
        //设置滚动效果
        viewFlipper.setInAnimation(getContext(), R.anim.pwr_template_notice_in);
        viewFlipper.setOutAnimation(getContext(), R.anim.pwr_template_notice_out);
        relativeLayout.addView(viewFlipper, flipperLayoutParams);

        // 右侧箭头
        rightArrow = new ImageView(getContext());
        rightArrow.setImageResource(R.mipmap.pwr_icon_arrowright);
        RelativeLayout.LayoutParams rightArrowLayoutParams = new RelativeLayout.LayoutParams(dp8, dp13);
        rightArrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightArrowLayoutParams.setMargins(0, dp6 + dp1, 0, PWRUiUtil.dp2px(21f));
        relativeLayout.addView(rightArrow, rightArrowLayoutParams);

    }

    private void refreshView() {
        // Stopping and clearing first means each refresh starts with no children, so repeated
        // calls never stack old notices.
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        List<PwrNotice> noticeList = data != null ? data.getNoticeList() : null;
        if (data == null || PwrValidateUtil.isEmpty(noticeList)) {
            // 没有数据的情况隐藏
            rightArrow.setVisibility(GONE);
            relativeLayout.setOnClickListener(null);
            return;
        } else {
            rightArrow.setVisibility(VISIBLE);
        }
        // The interval comes straight from time cast to int. For example, time 3000 gives 3
        // seconds per notice, and values beyond the int range wrap when cast.
        viewFlipper.setFlipInterval((int) data.getTime());
        for (PwrNotice notice : noticeList) {
            if (notice == null) {
                continue;
            }
            TextView textView = new TextView(getContext());
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(getContext().getResources().getColor(R.color.pwr_color_222222));
            textView.setTextSize(16);
            textView.setText(notice.getName());
            textView.setSingleLine();
            // Each text view's listener captures its own notice. A blank URL is only logged, and
            // no window opens.
            textView.setOnClickListener(new PwrSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    String toUrl = notice.getToUrl();
                    if (PwrValidateUtil.isBlank(toUrl)) {
                        PWRLogUtil.info(TAG, "跳转地址为空");
                        return;
                    }
                    PwrTemplateModel.openWindow(PwrTemplateModel.createOpenUrlObj(notice.getOpenWin(), toUrl), null);
                }
            });
            viewFlipper.addView(textView);
        }
        // The arrow forwards its tap to whichever notice is showing, so it opens the same target
        // as tapping that text.
        rightArrow.setOnClickListener(new PwrSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (viewFlipper == null) {
                    return;
                }
                if (viewFlipper.getCurrentView() == null) {
                    return;
                }
                viewFlipper.getCurrentView().performClick();
            }
        });
        // startFlipping is called here only when there are at least two notices to cycle through.
        if (noticeList.size() > 1) {
            viewFlipper.startFlipping();
        }
    }


}
