/*
 * Abstract data-binding class for the pwr_ac_unsubscribe layout. It exposes the layout's button
 * and text view as final fields and holds one bindable PWRUnsubscribeViewModel variable. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.pwr_ac_unsubscribe, using DataBindingUtil.getDefaultComponent() when no component is
 * given, and casts the result to this type. The concrete subclass finds the views and implements
 * the setter.
 */
package com.selmelia.android.powersdk.page.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmelia.android.powersdk.page.R;

public abstract class PwrAcUnsubscribeBinding extends ViewDataBinding {
    @NonNull
    public final Button btnUnsubscribe;
    @NonNull
    public final TextView tvContent;
    /**
     * Backing field for the unsubscribe variable, read by getUnsubscribe; only subclasses write
     * it, through setUnsubscribe.
     */
    @Bindable
    protected com.selmelia.android.powersdk.page.unsubscribe.PWRUnsubscribeViewModel mUnsubscribe;
    /**
     * Called by the concrete subclass once it has found the views; _localFieldCount is the number
     * of observable fields the subclass tracks.
     */
    protected PwrAcUnsubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnUnsubscribe, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUnsubscribe = btnUnsubscribe;
        this.tvContent = tvContent;
    }
    public abstract void setUnsubscribe(@Nullable com.selmelia.android.powersdk.page.unsubscribe.PWRUnsubscribeViewModel unsubscribe);
    @Nullable
    public com.selmelia.android.powersdk.page.unsubscribe.PWRUnsubscribeViewModel getUnsubscribe() {
        return mUnsubscribe;
    }
    @NonNull
    public static com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both entry points
        // share one inflate path.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pwr_ac_unsubscribe, root, attachToRoot, component);
    }
    @NonNull
    public static com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the root is never attached, so the caller must add the returned
        // root view itself.
        return (com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pwr_ac_unsubscribe, null, false, component);
    }
    public static com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes this layout id so a binding can be built for a view that was already inflated
        // from pwr_ac_unsubscribe.
        return (com.selmelia.android.powersdk.page.databinding.PwrAcUnsubscribeBinding)bind(component, view, R.layout.pwr_ac_unsubscribe);
    }
}
