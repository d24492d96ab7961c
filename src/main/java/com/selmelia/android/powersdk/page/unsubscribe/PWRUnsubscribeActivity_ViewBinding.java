/*
 * Hooks btn_unsubscribe to PWRUnsubscribeActivity.clickUnsubscribe through a debouncing listener.
 * unbind removes the listener and the stored references.
 */
package com.selmelia.android.powersdk.page.unsubscribe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.page.R;

public class PWRUnsubscribeActivity_ViewBinding implements Unbinder {
  private PWRUnsubscribeActivity target;

  private View btnUnsubscribe;

  public PWRUnsubscribeActivity_ViewBinding(PWRUnsubscribeActivity target) {
    // With no root given, the activity window's decor view is searched for the button.
    this(target, target.getWindow().getDecorView());
  }

  public PWRUnsubscribeActivity_ViewBinding(final PWRUnsubscribeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the button is missing from the layout; the text names the method in that error.
    btnUnsubscribe = Utils.findRequiredView(source, R.id.btn_unsubscribe, "method 'clickUnsubscribe'");
    view = btnUnsubscribe;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnsubscribe();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnUnsubscribe.setOnClickListener(null);
    btnUnsubscribe = null;
  }
}
