/*
 * Binds the group-chat launch activity's header, search bar, contact list and the selected row
 * with its text and OK button to its layout. The single-argument constructor searches from the
 * window's decor view, while the two-argument one accepts any root. Fields are filled in one pass
 * in the constructor and emptied in one pass by unbind(), which throws if repeated.
 */
package com.selmelia.android.powersdk.contact.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView;
import com.selmelia.android.powersdk.contact.R;

public final class PwrLaunchGroupChatActivity_ViewBinding implements Unbinder {
  private PwrLaunchGroupChatActivity target;

  public PwrLaunchGroupChatActivity_ViewBinding(PwrLaunchGroupChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwrLaunchGroupChatActivity_ViewBinding(PwrLaunchGroupChatActivity target, View source) {
    this.target = target;

    target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", PwrPageHeaderView.class);
    target.searchLl = Utils.findOptionalViewAsType(source, R.id.searchLl, "field 'searchLl'", LinearLayout.class);
    target.addressListView = Utils.findOptionalViewAsType(source, R.id.addressListView, "field 'addressListView'", RecyclerView.class);
    target.selectedRl = Utils.findOptionalViewAsType(source, R.id.selectedRl, "field 'selectedRl'", RelativeLayout.class);
    target.selectedTv = Utils.findOptionalViewAsType(source, R.id.selectedTv, "field 'selectedTv'", TextView.class);
    // A layout without okBtn leaves this field null, so activity code that touches it must allow
    // for that.
    target.okBtn = Utils.findOptionalViewAsType(source, R.id.okBtn, "field 'okBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PwrLaunchGroupChatActivity target = this.target;
    // This throws rather than returning quietly, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.searchLl = null;
    target.addressListView = null;
    target.selectedRl = null;
    target.selectedTv = null;
    target.okBtn = null;
  }
}
