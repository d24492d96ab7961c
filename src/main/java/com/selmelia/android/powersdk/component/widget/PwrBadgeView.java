/*
 * A TextView drawn as a pill: the 100px corner radius is clamped by GradientDrawable to half the
 * view's smaller side, so short badges stay fully rounded at both ends, with white centered text.
 */
package com.selmelia.android.powersdk.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 未读数角标：红底白字的圆角标签
 */
public class PwrBadgeView extends AppCompatTextView {

    public PwrBadgeView(Context context) {
        this(context, null);
    }

    public PwrBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF4D4F"));
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }
}
