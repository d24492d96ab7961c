/*
 * Connects PWRAuthenticationActivity to its layout. It looks up the phone item, the divider and
 * the password item, assigns the fields and attaches debounced click listeners that call the
 * activity's handlers. unbind reverses all of this and may run only once.
 */
package com.selmelia.android.powersdk.page.authentication;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmelia.android.powersdk.component.ui.item.PWRSettingItem;
import com.selmelia.android.powersdk.page.R;

public class PWRAuthenticationActivity_ViewBinding implements Unbinder {
    private PWRAuthenticationActivity target;

    private View viewce9;

    private View viewcee;

    @UiThread
    public PWRAuthenticationActivity_ViewBinding(PWRAuthenticationActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PWRAuthenticationActivity_ViewBinding(final PWRAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the message names the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_phone_verify, "field 'phoneVersify' and method 'clickToPhoneVerify'");
        target.phoneVersify = Utils.castView(view, R.id.tv_phone_verify, "field 'phoneVersify'", PWRSettingItem.class);
        // The view is kept so that unbind can detach its listener.
        viewce9 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap navigates once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToPhoneVerify();
            }
        });
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The password item is only clicked, never stored on the activity, so only this binding
        // holds it.
        view = Utils.findRequiredView(source, R.id.tv_pwd_verify, "method 'clickToPwdVerify'");
        viewcee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToPwdVerify();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws.
        PWRAuthenticationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.phoneVersify = null;
        target.line = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        viewce9.setOnClickListener(null);
        viewce9 = null;
        viewcee.setOnClickListener(null);
        viewcee = null;
    }
}
