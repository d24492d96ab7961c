/*
 * Binds the views of the activity's layout to its fields and clears them again. The one-argument
 * constructor searches the window's decor view and hands off to the two-argument one, which looks
 * up each id and stores the cast view in the matching field. unbind() nulls those same fields and
 * works only once per binding object.
 */
package com.selmelia.android.powersdk.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.component.ui.input.PWRDelEditText;
import com.selmelia.android.powersdk.login.R;

public class PwrThirdLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks this binding as already cleared.
   */
  private PwrThirdLoginActivity target;

  public PwrThirdLoginActivity_ViewBinding(PwrThirdLoginActivity target) {
    // The decor view holds the whole window's content, so the activity must have set its content
    // view before this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PwrThirdLoginActivity_ViewBinding(PwrThirdLoginActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view is another type,
    // Butterknife throws, and the quoted text names the field in the error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.returnRl = Utils.findRequiredViewAsType(source, R.id.returnRl, "field 'returnRl'", RelativeLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.welcome_tx, "field 'nameTv'", TextView.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.accountEt, "field 'accountEt'", PWRDelEditText.class);
    target.pwrInput = Utils.findRequiredViewAsType(source, R.id.pwrInput, "field 'pwrInput'", RelativeLayout.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", PWRDelEditText.class);
    target.togglePwd = Utils.findRequiredViewAsType(source, R.id.togglePwd, "field 'togglePwd'", ToggleButton.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.regionLayout = Utils.findRequiredViewAsType(source, R.id.regionLayout, "field 'regionLayout'", LinearLayout.class);
    target.spinnerArea = Utils.findRequiredViewAsType(source, R.id.spinnerArea, "field 'spinnerArea'", Spinner.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.registerTv, "field 'registerTv'", TextView.class);
    target.agreeLl = Utils.findRequiredViewAsType(source, R.id.agreeLl, "field 'agreeLl'", LinearLayout.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
    target.agreeTv = Utils.findRequiredViewAsType(source, R.id.agreeTv, "field 'agreeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PwrThirdLoginActivity target = this.target;
    // A second unbind() on the same binding throws here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no references to these views, and any later access to the
    // fields sees null.
    target.scrollView = null;
    target.returnRl = null;
    target.iconIv = null;
    target.nameTv = null;
    target.accountEt = null;
    target.pwrInput = null;
    target.pwdEt = null;
    target.togglePwd = null;
    target.loginBtn = null;
    target.regionLayout = null;
    target.spinnerArea = null;
    target.registerTv = null;
    target.agreeLl = null;
    target.agree = null;
    target.agreeTv = null;
  }
}
