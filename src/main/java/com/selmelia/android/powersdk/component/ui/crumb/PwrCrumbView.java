/*
 * Shows a FragmentActivity's back stack as a horizontally scrolling row of text crumbs, one per
 * entry, titled by the entry name. setActivity must run first: it stores the FragmentManager that
 * refresh reads and registers refresh as a back-stack listener, so every push or pop rebuilds the
 * whole row from scratch. Clicking an earlier crumb pops back to that entry.
 */
package com.selmelia.android.powersdk.component.ui.crumb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selmelia.android.powersdk.component.R;

/**
 * 面包屑导航：横向滚动显示当前所在的层级。
 * 关联Activity后，其Fragment回退栈中的每一层（以回退栈的名称为标题）显示为一节，点击某一节回到该层级
 */
public class PwrCrumbView extends HorizontalScrollView {
    private final LinearLayout container;
    private FragmentManager fragmentManager;

    public PwrCrumbView(Context context) {
        this(context, null);
    }

    public PwrCrumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // All crumbs go into this one child, since a HorizontalScrollView holds a single direct
        // child.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 关联Activity的Fragment回退栈
     */
    public void setActivity(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this::refresh);
        refresh();
    }

    private void refresh() {
        container.removeAllViews();
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            final FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
            TextView crumb = new TextView(getContext());
            crumb.setText(i == 0 ? entry.getName() : "  >  " + entry.getName());
            crumb.setTextSize(14);
            // 当前层级为标题色，之前的层级为主题色，可点击
            boolean current = i == count - 1;
            crumb.setTextColor(getResources().getColor(current ? R.color.pwr_title : R.color.pwr_main));
            if (!current) {
                // Flag 0 (not inclusive) pops only the entries above this one, so it stays on the
                // stack and becomes the new last crumb.
                crumb.setOnClickListener(v -> fragmentManager.popBackStack(entry.getId(), 0));
            }
            container.addView(crumb);
        }
        // Posted so the scroll runs after the new crumbs are laid out, keeping the current level
        // visible at the right end.
        post(() -> fullScroll(FOCUS_RIGHT));
    }
}
