/*
 * Shows a white rounded card with a title, a horizontal row of items (label, value, unit) and a
 * line chart of the selected item's series. The JSON setData turns the "list" entries into beans
 * and hands them to the List setData, which copies them into the list the adapter shares and calls
 * refreshView. refreshView puts the highlight back on the first item, binds the row and draws that
 * item's chart. Clicking another row moves selectedPos, rebinds the old and new rows, and redraws
 * the chart through OnItemClickListener. The constructor must build resources, then child views,
 * before any refresh, because refreshView uses chart and titleTv.
 */
package com.selmelia.android.powersdk.page.template.chart;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.selmelia.android.powersdk.base.util.PwrJsonUtil;
import com.selmelia.android.powersdk.base.util.PwrShapeUtils;
import com.selmelia.android.powersdk.component.interfaces.PwrSingleClickListener;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.page.R;
import com.selmelia.android.powersdk.page.bean.PwrTemplateChart;
import com.selmelia.android.powersdk.page.template.PwrBaseTemplateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表
 */
public class PwrTemplateChartView extends PwrBaseTemplateView {

    /**
     * Set only by the JSON setData; the List overload keeps whatever title was set before.
     */
    private String title;
    private LinearLayout linearLayout;
    private TextView titleTv;
    private RecyclerView recyclerView;
    private LineChart chart;

    private int whiteBg;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place, never
     * reassigned.
     */
    private List<PwrTemplateChart> data;
    /**
     * Index of the highlighted row, shared by refreshView, the adapter's binding and its click
     * handler.
     */
    protected int selectedPos;
    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private int dp8;
    private int dp10;
    private int dp16;
    private int dp31;
    private int dp178;

    public PwrTemplateChartView(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean focusable() {
        return false;
    }

    /**
     * 设置数据
     */
    @Override
    public void setData(JSONObject data) {
        if (data == null) {
            // The cast picks the List overload, which empties the list and hides the chart.
            this.setData((List<PwrTemplateChart>) null);
            return;
        }

        List<PwrTemplateChart> charts = new ArrayList<>();
        title = PwrJsonUtil.getNotNullString(data, "title");
        JSONArray dataArr = data.getJSONArray("list");
        if (!PwrValidateUtil.isEmpty(dataArr)) {
            for (int i = 0; i < dataArr.size(); i++) {
                JSONObject item = dataArr.getJSONObject(i);
                if (item != null) {
                    // The entry is serialised and parsed again to map its fields onto the bean.
                    PwrTemplateChart chart = JSONObject.parseObject(item.toJSONString(), PwrTemplateChart.class);
                    if (chart == null) {
                        continue;
                    }

                    // Every item gets the same fixed x title, replacing any value the JSON
                    // carried.
                    chart.setxTitle("年份");
                    String chartData = chart.getData();
                    String time = chart.getTime();

                    // 去除括号
                    chartData = PwrValidateUtil.isBlank(chartData) ? "" : (chartData.length() > 2 ? chartData.substring(1, chartData.length() - 1) : "");
                    time = PwrValidateUtil.isBlank(time) ? "" : (time.length() > 2 ? time.substring(1, time.length() - 1) : "");

                    chart.setData(chartData);
                    chart.setTime(time);
                    charts.add(chart);
                }
            }
        }
        this.setData(charts);
    }

    public void setData(List<PwrTemplateChart> data) {
        // Refilling in place keeps the adapter, which holds this same list, in step with the new
        // items.
        if (this.data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data.clear();
        }
        if (data != null) {
            this.data.addAll(data);
        }
        this.refreshView();
    }

    @Override
    public void refresh() {
        refreshView();
    }

    //-----------------------------界面刷新----------------------------------------
    private void init() {
        // Sizes and colours must exist before initView builds and styles the children.
        initResource();
        resetView();
        initView();
    }

    private void initResource() {
        whiteBg = getContext().getResources().getColor(R.color.pwr_white);
        dp8 = PWRUiUtil.dp2px(8f);
        dp10 = PWRUiUtil.dp2px(10f);
        dp16 = PWRUiUtil.dp2px(16f);
        dp31 = PWRUiUtil.dp2px(31f);
        dp178 = PWRUiUtil.dp2px(178f);
    }

    private void resetView() {
        removeAllViews();
    }

    private void initView() {
        //样式
        PwrShapeUtils.setRectangleShape(PwrTemplateChartView.this, whiteBg, dp8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dp10, 0, dp10, dp10);
        setLayoutParams(layoutParams);

        createView();
        refreshView();
        addView(linearLayout);
    }

    private void createView() {
        // Guards against building the children twice.
        if (linearLayout != null) {
            return;
        }

        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, dp16, 0, dp16);
        {
            titleTv = new TextView(getContext());
            titleTv.setTextSize(18);
            titleTv.setTextColor(getResources().getColor(R.color.pwr_color_222222));
            titleTv.getPaint().setFakeBoldText(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp16, 0, 0, dp16);
            linearLayout.addView(titleTv, lp);
        }
        {
            recyclerView = new RecyclerView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp16, 0, 0, dp31);
            linearLayout.addView(recyclerView, lp);
        }
        {
            chart = new LineChart(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp178);
            lp.setMargins(dp10, 0, 0, 0);
            // Hidden until an item has both data and time to draw.
            chart.setVisibility(GONE);
            linearLayout.addView(chart, lp);
        }
    }

    private void refreshView() {
        // With no items the list is emptied and the chart hidden; the title keeps its text.
        if (PwrValidateUtil.isEmpty(data)) {
            if (adapter != null) {
                // The adapter shares the now empty list, so this clears the row.
                adapter.notifyDataSetChanged();
            }
            chart.setVisibility(GONE);
            return;
        }

        // Every refresh moves this view's highlight back to the first item.
        selectedPos = 0;
        titleTv.setText(title);

        if (adapter == null) {
            // Created on the first refresh with items, since it needs the shared list and the
            // listener.
            adapter = new Adapter(data, new OnItemClickListener() {

                @Override
                public void onItemClick(int pos) {
                    // By this point the adapter's click handler has already moved selectedPos to
                    // pos.
                    refreshChartView(PwrTemplateChartView.this.data.get(pos));
                }
            });
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Draws the chart of the first item, matching the highlight reset above.
        refreshChartView(data.get(selectedPos));
    }

    private void refreshChartView(PwrTemplateChart item) {
        String d = item != null ? item.getData() : null;
        String t = item != null ? item.getTime() : null;
        // A missing item or a blank data or time string hides the chart instead of drawing an
        // empty one.
        if (item == null || PwrValidateUtil.isBlank(d) || PwrValidateUtil.isBlank(t)) {
            chart.setVisibility(GONE);
            return;
        }

        if (chart.getVisibility() != VISIBLE) {
            chart.setVisibility(VISIBLE);
        }
        if (chart.getData() != null) {
            // Drops the previous item's points before new data is set.
            chart.clearValues();
        }

        // Comma-separated values, e.g. "1,2,3" gives three points; data and time are matched by
        // index below.
        String[] dStr = d.split(",");
        String[] tStr = t.split(",");

        chart.setBackgroundResource(R.color.pwr_white);
        //不显示图表的说明
        chart.getDescription().setEnabled(false);
        //设置触摸
        chart.setTouchEnabled(false);
        chart.setOnChartValueSelectedListener(null);
        chart.setDrawGridBackground(false);
        // disable scaling and dragging
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        //整体拉伸
        chart.setPinchZoom(false);
        chart.getLegend().setEnabled(false);   // Hide the legend

        //X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.pwr_d8d8d8));
        xAxis.setAxisLineWidth(0.5f);
        // Forces exactly five evenly spaced labels, whatever the x range.
        xAxis.setLabelCount(5, true);

        xAxis.setTextColor(getResources().getColor(R.color.pwr_third_title));
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new ValueFormatter() {  // 强制为整型
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, e.g. 2019.7 is shown as "2019".
                return String.valueOf((int) value);
            }
        });

        //右边的Y轴
        YAxis rightAxis = chart.getAxisRight();
        // A transparent text colour keeps the right axis labels from being seen.
        rightAxis.setTextColor(getResources().getColor(R.color.pwr_transparent));
        rightAxis.setDrawAxisLine(false);
        rightAxis.setXOffset(-7f);
        rightAxis.setDrawGridLines(false);

        //左边的Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.disableGridDashedLine();
        // The top of the y range is the largest value rounded up to a hundred, and the bottom is
        // the item's minimum; see findMaxValue.
        leftAxis.setAxisMaximum(findMaxValue(dStr, item.getMinData()));
        leftAxis.setAxisMinimum(item.getMinData());
        leftAxis.setLabelCount(5, true);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.pwr_d8d8d8));
        leftAxis.setAxisLineWidth(0.5f);

        leftAxis.setTextColor(getResources().getColor(R.color.pwr_third_title));
        leftAxis.setTextSize(11f);
        leftAxis.setXOffset(18f);
        leftAxis.setValueFormatter(new ValueFormatter() {  // 强制为整型
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        //加载点值
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < dStr.length; i++) {
            // The x value comes from the time at the same index. If there are fewer times than
            // data points, the extra points get x = 0. A point whose time or value is not a
            // number is left out, as findMaxValue ignores it.
            try {
                float x = Float.parseFloat(i < tStr.length ? tStr[i] : "0");
                float y = Float.parseFloat(dStr[i]);
                values.add(new Entry(x, y));
            } catch (NumberFormatException ignored) {
                // the point is left out
            }
        }

        //创建数据集
        LineDataSet set = new LineDataSet(values, "");
        //线的"虚"、"实"
        set.disableDashedLine();
        int mainColor = getResources().getColor(R.color.pwr_main);
        set.setColor(mainColor);
        set.setCircleColor(mainColor);
        set.setLineWidth(1.5f);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(true);
        set.setCircleHoleColor(getResources().getColor(R.color.pwr_white));
        //设置是否绘制图表填充
        set.setDrawFilled(true);
        //填充背景
        set.setFillDrawable(getResources().getDrawable(R.drawable.pwr_chart_bg));
        //点的数值样式（大小，颜色等）
        set.setValueTextColor(getResources().getColor(R.color.pwr_color_222222));
        set.setValueTextSize(11f);
        set.setValueFormatter(new ValueFormatter() {  // 强制为整型
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        LineData lineData = new LineData(set);
        //加载数据
        chart.setData(lineData);
    }

    /**
     * Returns the larger of the start value and every parsable entry, rounded up to the next
     * multiple of 100. An entry that is not a number is treated as the start value and changes
     * nothing. A null or empty array returns the start value without rounding.
     */
    private static float findMaxValue(String[] values, float max) {
        if (values == null || values.length == 0) {
            return max;
        }

        for (String val : values) {
            float f;
            try {
                f = Float.parseFloat(val);
            } catch (Exception e) {
                f = max;
            }
            if (f > max) {
                max = f;
            }
        }

        // Examples: a largest value of 80 gives 100, any value below 100 (negatives too) gives
        // 100, 250 gives (2 + 1) * 100 = 300, 100.5 gives (1 + 1) * 100 = 200, and an exact 300
        // stays 300.
        return max % 100 != 0 ? (max < 100 ? 100 : ((((int) max) / 100 + 1) * 100)) : max;
    }

    /**
     * Holds the row views looked up once from the item layout.
     */
    private static class ViewHolder extends BaseViewHolder {
        LinearLayout itemLl;
        TextView valueTv;
        TextView unitTv;
        TextView labelTv;

        public ViewHolder(View view) {
            super(view);
            itemLl = view.findViewById(R.id.itemLl);
            valueTv = view.findViewById(R.id.valueTv);
            unitTv = view.findViewById(R.id.unitTv);
            labelTv = view.findViewById(R.id.labelTv);
        }
    }

    /**
     * An inner, non-static class, so binding and clicks read and write the view's selectedPos
     * directly.
     */
    protected class Adapter extends BaseQuickAdapter<PwrTemplateChart, ViewHolder> {

        private final OnItemClickListener clickListener;

        public Adapter(List<PwrTemplateChart> data, OnItemClickListener clickListener) {
            super(R.layout.pwr_item_chart_item, data);
            this.clickListener = clickListener;
        }

        @Override
        protected void convert(ViewHolder helper, PwrTemplateChart item) {
            // A null entry blanks the row and drops its background, so a recycled row shows
            // nothing from before.
            if (item == null) {
                helper.labelTv.setText("");
                helper.unitTv.setText("");
                helper.valueTv.setText("");
                helper.itemLl.setBackgroundResource(0);
                return;
            }

            helper.labelTv.setText(item.getLabel());
            helper.valueTv.setText(item.getValue());
            helper.unitTv.setText(item.getUnit());
            // The position is captured here for the click handler below.
            final int pos = getItemPosition(item);
            int background = pos == selectedPos ? R.drawable.pwr_bg_sjgk : R.color.pwr_white;
            helper.itemLl.setBackgroundResource(background);
            helper.itemLl.setOnClickListener(new PwrSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Clicking the row that is already highlighted neither rebinds nor redraws the
                    // chart.
                    if (pos == selectedPos) {
                        return;
                    }

                    int lastPos = selectedPos;
                    selectedPos = pos;
                    // Rebinding both rows moves the highlight background from the old row to the
                    // new one.
                    notifyItemChanged(lastPos);
                    notifyItemChanged(pos);

                    if (clickListener != null) {
                        // Lets the view redraw the chart for the newly selected item.
                        clickListener.onItemClick(pos);
                    }
                }
            });
        }
    }

    /**
     * Tells the view which row became selected so it can redraw the chart.
     */
    protected interface OnItemClickListener {

        void onItemClick(int pos);
    }
}
