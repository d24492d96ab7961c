/*
 * Attaches the contact fragment's list, select-all row and checkbox to views under the root it is
 * given, and detaches them in unbind(). The only constructor takes an explicit root, so the caller
 * must pass the view it inflated, since no window lookup is offered.
 */
package com.selmelia.android.powersdk.contact.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.contact.R;

public final class PwrContactFragment_ViewBinding implements Unbinder {
  private PwrContactFragment target;

  public PwrContactFragment_ViewBinding(PwrContactFragment target, View source) {
    this.target = target;

    target.addressListView = Utils.findOptionalViewAsType(source, R.id.addressListView, "field 'addressListView'", RecyclerView.class);
    target.selectAllRl = Utils.findOptionalViewAsType(source, R.id.selectAllRl, "field 'selectAllRl'", RelativeLayout.class);
    target.selectCb = Utils.findOptionalViewAsType(source, R.id.selectCb, "field 'selectCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PwrContactFragment target = this.target;
    // Clearing this.target before the fields makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressListView = null;
    target.selectAllRl = null;
    target.selectCb = null;
  }
}
