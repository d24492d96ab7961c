/*
 * Connects the search activity's input field, clear icon, tabbed pager, tip area and selection row
 * to views in its layout, then releases them in unbind(). Lookups run once in the constructor
 * against the chosen root. Each is optional, so ids absent from the layout give null fields.
 * unbind() nulls all eight fields and may run only once.
 */
package com.selmelia.android.powersdk.contact.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.component.widget.PwrTabViewPager;
import com.selmelia.android.powersdk.contact.R;

public final class PwrSearchActivity_ViewBinding implements Unbinder {
  private PwrSearchActivity target;

  public PwrSearchActivity_ViewBinding(PwrSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwrSearchActivity_ViewBinding(PwrSearchActivity target, View source) {
    this.target = target;

    // The field cancelBtn is filled from the id cancelText and typed as TextView, so any TextView
    // subclass under that id passes the cast.
    target.cancelBtn = Utils.findOptionalViewAsType(source, R.id.cancelText, "field 'cancelBtn'", TextView.class);
    target.searchEdText = Utils.findOptionalViewAsType(source, R.id.searchEdText, "field 'searchEdText'", EditText.class);
    target.cancelImg = Utils.findOptionalViewAsType(source, R.id.cancelImg, "field 'cancelImg'", ImageView.class);
    // A view under this id that is not a PwrTabViewPager makes the cast throw an exception rather
    // than yield null.
    target.tabViewPager = Utils.findOptionalViewAsType(source, R.id.tabViewPager, "field 'tabViewPager'", PwrTabViewPager.class);
    target.tipLayout = Utils.findOptionalViewAsType(source, R.id.tipLayout, "field 'tipLayout'", LinearLayout.class);
    target.selectedRl = Utils.findOptionalViewAsType(source, R.id.selectedRl, "field 'selectedRl'", RelativeLayout.class);
    target.selectedTv = Utils.findOptionalViewAsType(source, R.id.selectedTv, "field 'selectedTv'", TextView.class);
    target.okBtn = Utils.findOptionalViewAsType(source, R.id.okBtn, "field 'okBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PwrSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtn = null;
    target.searchEdText = null;
    target.cancelImg = null;
    target.tabViewPager = null;
    target.tipLayout = null;
    target.selectedRl = null;
    target.selectedTv = null;
    target.okBtn = null;
  }
}
