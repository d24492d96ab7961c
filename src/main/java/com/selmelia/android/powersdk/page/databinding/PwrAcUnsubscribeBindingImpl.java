/*
 * Concrete binding for pwr_ac_unsubscribe. The constructor maps the inflated hierarchy into an
 * array indexed by view slot, gives the button and text view to the base class, clears the root's
 * tag and marks a full rebind. The unsubscribe variable is stored but drives no expression.
 * executeBindings therefore only takes and clears the dirty flags and updates no view from the
 * view model.
 */
package com.selmelia.android.powersdk.page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmelia.android.powersdk.page.BR;
import com.selmelia.android.powersdk.page.R;

public class PwrAcUnsubscribeBindingImpl extends PwrAcUnsubscribeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root LinearLayout, which needs
     * no id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.btn_unsubscribe, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PwrAcUnsubscribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root at 0, tv_content at 1, btn_unsubscribe at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PwrAcUnsubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value of mDirtyFlags with only flag 1 (0x2L); the
                // constructor's call here is the first write after the field initializer.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller the variable does not belong
        // to this layout.
        if (BR.unsubscribe == variableId) {
            setUnsubscribe((com.selmelia.android.powersdk.page.unsubscribe.PWRUnsubscribeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view model. No dirty flag is set and no rebind is requested, because no
     * binding expression reads it.
     */
    public void setUnsubscribe(@Nullable com.selmelia.android.powersdk.page.unsubscribe.PWRUnsubscribeViewModel Unsubscribe) {
        this.mUnsubscribe = Unsubscribe;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the same lock that invalidateAll uses, so a flag
            // set during a batch is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unsubscribe
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
