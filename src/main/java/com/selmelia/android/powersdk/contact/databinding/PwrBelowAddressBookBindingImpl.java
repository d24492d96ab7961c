/*
 * Binds the pwr_below_address_book layout: it resolves nine views with IDs plus the root from the
 * inflated tree and hands them to the superclass. Because the layout declares no variables and no
 * expressions, its rebind cycle only clears the dirty flag.
 */
package com.selmelia.android.powersdk.contact.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmelia.android.powersdk.contact.R;

public class PwrBelowAddressBookBindingImpl extends PwrBelowAddressBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 9 hold the views with IDs; slot 0 is the root, which is why mapBindings is
        // asked for 10 entries.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.searchHeaderLl, 2);
        sViewsWithIds.put(R.id.searchLl, 3);
        sViewsWithIds.put(R.id.crumb, 4);
        sViewsWithIds.put(R.id.address_layout, 5);
        sViewsWithIds.put(R.id.addresstv, 6);
        sViewsWithIds.put(R.id.crumb_icon, 7);
        sViewsWithIds.put(R.id.crumb_view, 8);
        sViewsWithIds.put(R.id.frag_container, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PwrBelowAddressBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PwrBelowAddressBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so no listener is ever registered through updateRegistration.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.selmelia.android.powersdk.component.ui.crumb.PwrCrumbView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.selmelia.android.powersdk.component.ui.header.PwrPageHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's own binding tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets; executeBindings simply clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, nothing is stored and any id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a rebind only resets the flags that made
            // hasPendingBindings return true.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
