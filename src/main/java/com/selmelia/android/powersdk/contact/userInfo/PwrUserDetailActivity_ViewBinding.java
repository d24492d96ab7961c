/*
 * Binds the user detail activity's app bar, scroll view, toolbar, icon, list and bottom area, and
 * wires its send button to the activity's sendMsg method. The send button is the one required
 * view, so if it is missing, construction fails instead of leaving a null. The click listener and
 * a kept reference to the button are set up together, so unbind() can later clear both along with
 * every field.
 */
package com.selmelia.android.powersdk.contact.userInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.selmelia.android.powersdk.contact.R;

public final class PwrUserDetailActivity_ViewBinding implements Unbinder {
  private PwrUserDetailActivity target;

  /**
   * Kept apart from target.sendBtn so that unbind() can still reach the button after that field is
   * nulled.
   */
  private View sendBtnView;

  public PwrUserDetailActivity_ViewBinding(PwrUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwrUserDetailActivity_ViewBinding(final PwrUserDetailActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.nestedScrollView = Utils.findOptionalViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", PwrCustomNestedScrollView.class);
    target.fixedToolBar = Utils.findOptionalViewAsType(source, R.id.fixedToolBar, "field 'fixedToolBar'", LinearLayout.class);
    target.iconIv = Utils.findOptionalViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomLayout = Utils.findOptionalViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'sendMsg'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    // Taps that arrive before the debouncing listener re-arms are dropped, so one burst of taps
    // does not call sendMsg twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwrUserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.nestedScrollView = null;
    target.fixedToolBar = null;
    target.iconIv = null;
    target.recyclerView = null;
    target.bottomLayout = null;
    target.sendBtn = null;

    // Removing the listener drops the button's hold on the activity through the captured target.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
