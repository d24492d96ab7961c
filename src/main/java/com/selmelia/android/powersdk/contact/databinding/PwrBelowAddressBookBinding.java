/*
 * Declares the view references and the static factories for the pwr_below_address_book layout,
 * whose views include a PwrPageHeaderView, a PwrCrumbView with an icon and a text view, and
 * several LinearLayout and RelativeLayout containers. Callers obtain an instance through inflate
 * or bind. Both paths go through ViewDataBinding, which picks the concrete subclass for this
 * layout id and fills the final fields through the protected constructor.
 */
package com.selmelia.android.powersdk.contact.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmelia.android.powersdk.component.ui.crumb.PwrCrumbView;
import com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView;
import com.selmelia.android.powersdk.contact.R;

/**
 * No bindable variable is declared; the class only exposes views that have IDs.
 */
public abstract class PwrBelowAddressBookBinding extends ViewDataBinding {
    /**
     * Each field is final and set once in the constructor from the slot the subclass resolved, so
     * it stays fixed for the binding's lifetime.
     */
    @NonNull
    public final RelativeLayout addressLayout;
    @NonNull
    public final TextView addresstv;
    @NonNull
    public final RelativeLayout crumb;
    @NonNull
    public final ImageView crumbIcon;
    @NonNull
    public final PwrCrumbView crumbView;
    @NonNull
    public final LinearLayout fragContainer;
    @NonNull
    public final PwrPageHeaderView header;
    @NonNull
    public final LinearLayout searchHeaderLl;
    @NonNull
    public final LinearLayout searchLl;
    protected PwrBelowAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout addressLayout, TextView addresstv, RelativeLayout crumb, ImageView crumbIcon
        , PwrCrumbView crumbView, LinearLayout fragContainer, PwrPageHeaderView header, LinearLayout searchHeaderLl
        , LinearLayout searchLl) {
        // _localFieldCount sizes ViewDataBinding's table of observable listeners; the subclass
        // passes 0 because nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLayout = addressLayout;
        this.addresstv = addresstv;
        this.crumb = crumb;
        this.crumbIcon = crumbIcon;
        this.crumbView = crumbView;
        this.fragContainer = fragContainer;
        this.header = header;
        this.searchHeaderLl = searchHeaderLl;
        this.searchLl = searchLl;
    }
    @NonNull
    public static com.selmelia.android.powersdk.contact.databinding.PwrBelowAddressBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.selmelia.android.powersdk.contact.databinding.PwrBelowAddressBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it in one step; with attachToRoot false,
        // the parent only supplies layout parameters, as with LayoutInflater.
        return (com.selmelia.android.powersdk.contact.databinding.PwrBelowAddressBookBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pwr_below_address_book, root, attachToRoot, component);
    }
    @NonNull
    public static com.selmelia.android.powersdk.contact.databinding.PwrBelowAddressBookBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.selmelia.android.powersdk.contact.databinding.PwrBelowAddressBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachment, so the returned root is detached.
        return (com.selmelia.android.powersdk.contact.databinding.PwrBelowAddressBookBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pwr_below_address_book, null, false, component);
    }
    public static com.selmelia.android.powersdk.contact.databinding.PwrBelowAddressBookBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from pwr_below_address_book instead of inflating a new
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.selmelia.android.powersdk.contact.databinding.PwrBelowAddressBookBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passing the layout id lets data binding choose the subclass that matches this layout.
        return (com.selmelia.android.powersdk.contact.databinding.PwrBelowAddressBookBinding)bind(component, view, R.layout.pwr_below_address_book);
    }
}
