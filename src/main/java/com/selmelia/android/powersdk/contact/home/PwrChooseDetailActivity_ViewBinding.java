/*
 * Binds the detail-choosing activity's header and list to their layout views and clears them
 * again. Lookups are optional and run under a root view, so a missing id sets its field to null.
 * unbind() clears both fields and refuses a second call.
 */
package com.selmelia.android.powersdk.contact.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView;
import com.selmelia.android.powersdk.contact.R;

public final class PwrChooseDetailActivity_ViewBinding implements Unbinder {
  private PwrChooseDetailActivity target;

  public PwrChooseDetailActivity_ViewBinding(PwrChooseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwrChooseDetailActivity_ViewBinding(PwrChooseDetailActivity target, View source) {
    this.target = target;

    // This field is found by the id header, not by an id matching the field name.
    target.headerView = Utils.findOptionalViewAsType(source, R.id.header, "field 'headerView'", PwrPageHeaderView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PwrChooseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
  }
}
