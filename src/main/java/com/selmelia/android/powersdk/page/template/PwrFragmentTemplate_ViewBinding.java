/*
 * ButterKnife binder for PwrFragmentTemplate. The constructor looks up the refresh layout and the
 * container by id in the source view and writes them into the fragment's fields, and unbind sets
 * those fields back to null.
 */
package com.selmelia.android.powersdk.page.template;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selmelia.android.powersdk.page.R;

public class PwrFragmentTemplate_ViewBinding implements Unbinder {
  private PwrFragmentTemplate target;

  @UiThread
  public PwrFragmentTemplate_ViewBinding(PwrFragmentTemplate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into the error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.containerLl, "field 'containerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwrFragmentTemplate target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.containerLl = null;
  }
}
