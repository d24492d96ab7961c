/*
 * A TextView preset as a clickable, vertically centered row; its text comes from the layout and
 * its click handler from the caller.
 */
package com.selmelia.android.powersdk.component.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 设置项：一行可点击的文字，文字由布局的android:text给出
 */
public class PWRSettingItem extends AppCompatTextView {

    public PWRSettingItem(Context context) {
        this(context, null);
    }

    public PWRSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
    }
}
