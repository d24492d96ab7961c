/*
 * Stacks a row of equal-width text tabs over a ViewPager that takes the remaining height. Tab
 * clicks go through setCurrentItem, and swipes reach selectTab through the page-change listener,
 * so tab colors follow the page either way. Tabs and pages are matched only by index, so titles
 * should list the pages in adapter order.
 */
package com.selmelia.android.powersdk.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmelia.android.powersdk.component.R;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;

import java.util.List;

/**
 * 标签页容器：上方标签，下方分页；所有分页都保留（不销毁），点击标签切换分页
 */
public class PwrTabViewPager extends LinearLayout {
    private final LinearLayout tabLayout;
    private final ViewPager viewPager;

    /**
     * 分页数据加载完成
     */
    public interface OnLoadCompleteListener {
        void onLoadComplete();
    }

    public PwrTabViewPager(Context context) {
        this(context, null);
    }

    public PwrTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, PWRUiUtil.dp2px(44)));
        viewPager = new ViewPager(context);
        // ViewPager needs its own id to save and restore its state and for fragment adapters that
        // tag their pages by container id.
        viewPager.setId(generateViewId());
        // Height 0 with weight 1 gives the pager all the height left below the 44dp tab row.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * 设置标签和分页，显示第一页
     */
    public void setAdapter(List<String> titles, PagerAdapter adapter) {
        tabLayout.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> setCurrentItem(position));
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeping size minus one pages off screen on each side holds every page, e.g. 4 titles
        // keep 3 neighbors, so none is destroyed; the floor of 1 covers one or zero titles.
        viewPager.setOffscreenPageLimit(Math.max(1, titles.size() - 1));
        viewPager.setAdapter(adapter);
        selectTab(0);
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        selectTab(position);
    }

    /**
     * 当前标签选中（主题色），其余为标题色
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.pwr_main : R.color.pwr_title));
        }
    }
}
