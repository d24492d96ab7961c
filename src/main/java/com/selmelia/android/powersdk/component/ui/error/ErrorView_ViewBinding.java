/*
 * Wires ErrorView's child views and retry click to its fields and handler, and clears them again.
 * The constructor looks up each required view in the source view and sets the matching field. It
 * also installs a click listener on the operator button. unbind undoes all of this once and
 * refuses a second call.
 */
package com.selmelia.android.powersdk.component.ui.error;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.component.R;

public class ErrorView_ViewBinding implements Unbinder {
  private ErrorView target;

  private View operatorBtnView;

  public ErrorView_ViewBinding(ErrorView target) {
    // The view itself is both the target and the root searched for children.
    this(target, target);
  }

  public ErrorView_ViewBinding(final ErrorView target, View source) {
    this.target = target;

    // Each lookup throws with the field's name in the message when the view is missing or has the
    // wrong type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TextView.class);
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.subtitleView, "field 'mSubtitleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.operatorBtn, "field 'mOperatorBtn' and method 'onOperatorBtnClicked'");
    target.mOperatorBtn = Utils.castView(view, R.id.operatorBtn, "field 'mOperatorBtn'", Button.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    operatorBtnView = view;
    // The debouncing listener drops clicks that come too soon after an earlier one, so one tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperatorBtnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleView = null;
    target.mSubtitleView = null;
    target.mOperatorBtn = null;

    operatorBtnView.setOnClickListener(null);
    operatorBtnView = null;
  }
}
