/*
 * Binds the contact home's header and list views under a caller-supplied root and releases them in
 * unbind(), which may run only once. Each lookup is optional, so a layout lacking either id leaves
 * that field null instead of throwing.
 */
package com.selmelia.android.powersdk.contact.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView;
import com.selmelia.android.powersdk.contact.R;

public final class PwrContactHome_ViewBinding implements Unbinder {
  private PwrContactHome target;

  public PwrContactHome_ViewBinding(PwrContactHome target, View source) {
    this.target = target;

    // Looked up by id headerView, whereas the other screens in this package look their header up
    // by id header.
    target.headerView = Utils.findOptionalViewAsType(source, R.id.headerView, "field 'headerView'", PwrPageHeaderView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PwrContactHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
  }
}
