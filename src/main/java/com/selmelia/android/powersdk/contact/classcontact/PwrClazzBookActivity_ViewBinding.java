/*
 * Looks up the activity's header, list, selection bar, selection label and confirm button by
 * resource id and stores them in its fields, then clears them again on unbind. Each lookup is
 * optional, so a layout that lacks one of these ids leaves that field null instead of failing.
 */
package com.selmelia.android.powersdk.contact.classcontact;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView;
import com.selmelia.android.powersdk.contact.R;

public final class PwrClazzBookActivity_ViewBinding implements Unbinder {
  private PwrClazzBookActivity target;

  public PwrClazzBookActivity_ViewBinding(PwrClazzBookActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PwrClazzBookActivity_ViewBinding(PwrClazzBookActivity target, View source) {
    this.target = target;

    target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", PwrPageHeaderView.class);
    target.list = Utils.findOptionalViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.selectedRl = Utils.findOptionalViewAsType(source, R.id.selectedRl, "field 'selectedRl'", RelativeLayout.class);
    target.selectedTv = Utils.findOptionalViewAsType(source, R.id.selectedTv, "field 'selectedTv'", TextView.class);
    target.okBtn = Utils.findOptionalViewAsType(source, R.id.okBtn, "field 'okBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PwrClazzBookActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.list = null;
    target.selectedRl = null;
    target.selectedTv = null;
    target.okBtn = null;
  }
}
