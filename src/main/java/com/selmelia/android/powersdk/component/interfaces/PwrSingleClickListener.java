/*
 * Click listener that forwards a click only when at least 500 ms have passed since the last
 * forwarded click; ignored clicks do not reset the timer.
 */
package com.selmelia.android.powersdk.component.interfaces;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：与上次点击间隔不足MIN_INTERVAL毫秒的点击被忽略
 */
public abstract class PwrSingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    /**
     * Starting at minus the interval lets the first click through even right after boot, when
     * elapsedRealtime is still small.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the gap.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
