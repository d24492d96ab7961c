/*
 * Builds centred alert and confirm dialogs from one layout, with button labels, listeners and an
 * optional height cap. All the showAlert and showConfirm overloads funnel through showDialog into
 * showMaxHeightDialog. Along the way missing names and listeners become null and the height cap
 * becomes 0, meaning no cap. Overloads without isCloseDiaOnClick close the dialog on any button
 * press. The context passed in must be an Activity, since showDialog casts it.
 */
package com.selmelia.android.powersdk.component.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selmelia.android.powersdk.component.R;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.widget.PwrMaxHeightView;

/**
 * dialog工具类
 */

public class PwrConfirmUtil {


    public static Dialog showAlert(Context context, String title, String content, String confirmName, View.OnClickListener listener) {
        // An alert is a dialog with only the confirm button; null names fall back to default
        // labels later.
        return showDialog(context, false, title, content, confirmName, listener, null, null);
    }

    public static Dialog showAlert(Context context, String title, String content, View.OnClickListener listener) {
        return showAlert(context, title, content, null, listener);
    }

    public static Dialog showAlert(Context context, String title, String content) {
        return showAlert(context, title, content, null);
    }

    public static Dialog showConfirm(Context context, String title, String content, String confirmName, View.OnClickListener confirmListener, String cancelName, View.OnClickListener cancelListener, boolean isCloseDiaOnClick) {
        return showDialog(context, true, title, content, confirmName, confirmListener, cancelName, cancelListener, isCloseDiaOnClick);
    }

    public static Dialog showConfirm(Context context, String title, String content, String confirmName, View.OnClickListener confirmListener, String cancelName, View.OnClickListener cancelListener) {
        return showDialog(context, true, title, content, confirmName, confirmListener, cancelName, cancelListener);
    }

    public static Dialog showConfirm(Context context, String title, String content, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        return showConfirm(context, title, content, null, confirmListener, null, cancelListener);
    }

    public static Dialog showConfirm(Context context, String title, String content, View.OnClickListener confirmListener) {
        return showConfirm(context, title, content, confirmListener, null);
    }

    /**
     * 显示确认框
     *
     * @param context
     * @param isConfirm
     * @param title
     * @param content
     * @param confirmName
     * @param confirmListener
     * @param cancelName
     * @param cancelListener
     * @return
     */
    public static Dialog showDialog(Context context, boolean isConfirm, String title, String content, String confirmName, final View.OnClickListener confirmListener, String cancelName, final View.OnClickListener cancelListener) {
        // The cast requires an Activity; a plain application context fails here. A maxHeight of 0
        // leaves the content uncapped.
        return showMaxHeightDialog((Activity) context, title, content, isConfirm, confirmName, confirmListener, cancelName, cancelListener, true, 0);
    }

    /**
     * 显示确认框
     *
     * @param context
     * @param isConfirm
     * @param title
     * @param content
     * @param confirmName
     * @param confirmListener
     * @param cancelName
     * @param cancelListener
     * @return
     */
    public static Dialog showDialog(Context context, boolean isConfirm, String title, String content, String confirmName, final View.OnClickListener confirmListener, String cancelName, final View.OnClickListener cancelListener, boolean isCloseDiaOnClick) {
        return showMaxHeightDialog((Activity) context, title, content, isConfirm, confirmName, confirmListener, cancelName, cancelListener, isCloseDiaOnClick, 0);
    }

    /**
     * 展示弹出框，支持最大高度
     *
     * @param context
     * @param message
     * @param confirmName
     * @param confirmListener
     * @param cancelName
     * @param cancelListener
     * @return
     */
    public static Dialog showMaxHeightDialog(Activity context, String title, String message, boolean isConfirm, String confirmName, final View.OnClickListener confirmListener, String cancelName, final View.OnClickListener cancelListener, boolean isCloseDiaOnClick, float maxHeight) {
        // Returns the dialog whether or not it was shown, so the caller can dismiss it later.
        final Dialog dialog = new Dialog(context, R.style.pwr_resource_base_dialog);

        // Neither the back key nor a touch outside closes the dialog, so the buttons are the only
        // way out; with isCloseDiaOnClick false the caller must dismiss the returned dialog
        // itself.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.pwr_dia_confirm);
        Window window = dialog.getWindow();
        if(window != null){
            window.setGravity(Gravity.CENTER);
        }
        // maxHeight is in dp and converted to pixels; zero or negative values leave the view's own
        // limit in place.
        if (maxHeight > 0) {
            PwrMaxHeightView maxView = dialog.findViewById(R.id.maxview);
            maxView.setMaxHeight(PWRUiUtil.dp2px(maxHeight));
        }
        TextView tTitle = dialog.findViewById(R.id.title);
        TextView tContent = dialog.findViewById(R.id.content);
        View v_line = dialog.findViewById(R.id.v_seqm);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_confirm = dialog.findViewById(R.id.btn_ok);
        tContent.setText(message);

        // Without a title, the message takes the title colour and stands alone in the dialog.
        if (TextUtils.isEmpty(title)) {
            tTitle.setVisibility(View.GONE);
            tContent.setTextColor(context.getResources().getColor(R.color.pwr_title));
            // The listener stays registered and runs on every layout pass; whenever the message
            // fits on one line, its height is fixed at 46dp.
            tContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                int lines = tContent.getLineCount();
                if (lines == 1) {
                    ViewGroup.LayoutParams params = tContent.getLayoutParams();
                    params.height = PWRUiUtil.dp2px(46);
                    tContent.setLayoutParams(params);
                }
            });
        } else {
            tTitle.setText(title);
        }
        // Empty or null names fall back to the default cancel and confirm labels.
        btn_cancel.setText(TextUtils.isEmpty(cancelName) ? "取消" : cancelName);
        btn_confirm.setText(TextUtils.isEmpty(confirmName) ? "确定" : confirmName);

        // An alert hides both the cancel button and the divider line beside it, leaving one
        // full-width confirm button.
        if (isConfirm) {
            btn_cancel.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        } else {
            btn_cancel.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }

        // The caller's listener runs before the dismiss, so it still sees the dialog open; a null
        // cancel listener only dismisses.
        btn_cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            if (isCloseDiaOnClick) {
                dialog.dismiss();
            }
        });
        if (confirmListener != null) {
            btn_confirm.setOnClickListener(v -> {
                confirmListener.onClick(v);
                if (isCloseDiaOnClick) {
                    dialog.dismiss();
                }
            });
        } else {
            btn_confirm.setOnClickListener(v -> {
                if (isCloseDiaOnClick) {
                    dialog.dismiss();
                }
            });
        }

        // Showing a dialog on a finishing Activity is skipped; the dialog is still built and
        // returned.
        if (!context.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


}
