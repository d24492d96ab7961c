/*
 * Shows one short text toast at a time, always built and shown on the main thread, using a custom
 * layout in place of the platform's default toast look. The two fixed-length helpers route into
 * showToast with centred gravity. showToast drops blank text, falls back to the application
 * context when none is given, and reposts itself from other threads. The static mToast holds the
 * last toast so that each new call cancels it first.
 */
package com.selmelia.android.powersdk.component.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selmelia.android.powersdk.component.R;
import com.selmelia.android.powersdk.component.util.PWRContextUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

/**
 * toast工具类
 */

public class PWRToastUtil {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private static final Handler handler;

    static {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Shared across all calls; at most one toast made here is showing at a time.
     */
    private static Toast mToast;

    /**
     * 显示短时间toast
     *
     * @param context
     * @param text
     */
    public static void showToastShort(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * 显示长时间toast
     *
     * @param context
     * @param text
     */
    public static void showToastLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    public static void showToast(Context context, String text, int duration, int gravity) {
        // Blank text is ignored, so no empty toast is ever shown.
        if (PwrValidateUtil.isBlank(text)) {
            return;
        }
        if (context == null) {
            // A null context is replaced by the application context, which is enough to build a
            // toast and inflate its layout.
            context = PWRContextUtil.getApplication();
        }
        // The toast is built and shown on the main looper: a call from another thread, which may
        // have no looper to build a toast on, is posted there whole.
        if (!isMainThread()) {
            final Context mainContext = context;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(mainContext, text, duration, gravity);
                }
            });
            return;
        }

        // Cancelling the previous toast makes quick repeat calls replace the message instead of
        // queuing toasts one after another.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        try {
            mToast = Toast.makeText(context, text, duration);
            mToast.setGravity(gravity, 0, 0);
            LayoutInflater inflater = LayoutInflater.from(context);
            // The text is set both in makeText and in the inflated TextView, because setView
            // replaces the default view that makeText filled.
            View view = inflater.inflate(R.layout.pwr_common_toast, null);
            TextView textView = view.findViewById(R.id.toastView);
            textView.setText(text);
            mToast.setView(view);
            mToast.show();
        } catch (Exception e) {
            // Any failure while building or showing is printed and swallowed, so the caller never
            // sees an exception and mToast may keep a toast that never showed.
            e.printStackTrace();
        }
    }

    /**
     * True only when the calling thread's looper is the main looper; a thread with no looper gives
     * null, which never matches.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
