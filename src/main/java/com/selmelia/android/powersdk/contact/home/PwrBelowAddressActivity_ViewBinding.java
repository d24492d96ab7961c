/*
 * Connects the address-picking activity's view fields to views in its layout and later releases
 * them. A constructor looks up each id under a root view and assigns the match, cast to the
 * field's type, straight onto the activity. An id that is absent leaves its field null rather than
 * failing. unbind() must then be called exactly once, after which the activity holds none of these
 * views.
 */
package com.selmelia.android.powersdk.contact.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.component.ui.crumb.PwrCrumbView;
import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView;
import com.selmelia.android.powersdk.contact.R;

public final class PwrBelowAddressActivity_ViewBinding implements Unbinder {
  private PwrBelowAddressActivity target;

  /**
   * Uses the activity window's decor view as the root, so the whole window is searched. It must
   * run after the content view is set, or every lookup comes back null.
   */
  public PwrBelowAddressActivity_ViewBinding(PwrBelowAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwrBelowAddressActivity_ViewBinding(PwrBelowAddressActivity target, View source) {
    this.target = target;

    target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", PwrPageHeaderView.class);
    target.addressLayout = Utils.findOptionalViewAsType(source, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    target.fragContainer = Utils.findOptionalViewAsType(source, R.id.frag_container, "field 'fragContainer'", LinearLayout.class);
    target.crumbView = Utils.findOptionalViewAsType(source, R.id.crumb_view, "field 'crumbView'", PwrCrumbView.class);
    target.selectedRl = Utils.findOptionalViewAsType(source, R.id.selectedRl, "field 'selectedRl'", RelativeLayout.class);
    target.selectedTv = Utils.findOptionalViewAsType(source, R.id.selectedTv, "field 'selectedTv'", TextView.class);
    target.okBtn = Utils.findOptionalViewAsType(source, R.id.okBtn, "field 'okBtn'", Button.class);
    target.searchHeaderLl = Utils.findOptionalViewAsType(source, R.id.searchHeaderLl, "field 'searchHeaderLl'", LinearLayout.class);
    target.searchLl = Utils.findOptionalViewAsType(source, R.id.searchLl, "field 'searchLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PwrBelowAddressActivity target = this.target;
    // A second call finds target already null and throws, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on.
    target.header = null;
    target.addressLayout = null;
    target.fragContainer = null;
    target.crumbView = null;
    target.selectedRl = null;
    target.selectedTv = null;
    target.okBtn = null;
    target.searchHeaderLl = null;
    target.searchLl = null;
  }
}
