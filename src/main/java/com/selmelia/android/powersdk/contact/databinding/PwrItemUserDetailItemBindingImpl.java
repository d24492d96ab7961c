/*
 * Binds a PwrKeyValueDto to one row: the key and value fill two text views, and two unnamed views
 * share one visibility, VISIBLE only when needDividerLine is true and isLast is not true.
 * setKeyValueDto, or a whole-object change on the dto, sets bit 0x1 and schedules a rebind, while
 * invalidateAll sets 0x2. executeBindings snapshots and clears these bits under the lock and
 * redraws when either is set. isLast is read only when needDividerLine is true.
 */
package com.selmelia.android.powersdk.contact.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmelia.android.powersdk.contact.BR;
import com.selmelia.android.powersdk.contact.R;

public class PwrItemUserDetailItemBindingImpl extends PwrItemUserDetailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only emptyLine is located by ID, in slot 5; slots 0 to 4 are the row root, the key text,
        // the value text and two views with expressions.
        sViewsWithIds.put(R.id.emptyLine, 5);
    }
    /**
     * mboundView3 and mboundView4 have no ID, so they are kept here rather than in the base class;
     * both receive the needDividerLine visibility.
     */
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;

    public PwrItemUserDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six entries, for slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PwrItemUserDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout is itself slot 0 and becomes itemLl, so there is no separate
        // mboundView0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.itemLl.setTag(null);
        this.keyTv.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.valueTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies above the 0x1 variable bit and inside the 0x3 mask, so it forces a full
                // redraw.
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
        // Only BR.keyValueDto is accepted; any other id returns false.
        if (BR.keyValueDto == variableId) {
            setKeyValueDto((com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKeyValueDto(@Nullable com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto KeyValueDto) {
        // Moves the observable listener to the new object under local field 0; with null, the old
        // listener is dropped and none is added.
        updateRegistration(0, KeyValueDto);
        this.mKeyValueDto = KeyValueDto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.keyValueDto);
        // Defers executeBindings to a later frame, so repeated sets cost one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKeyValueDto((com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyValueDto(com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto KeyValueDto, int fieldId) {
        // Only BR._all, a whole-object change, counts; a change to one property of the dto returns
        // false and leaves the row as drawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under one lock, so a set arriving during the pass schedules a new
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean keyValueDtoNeedDividerLine = null;
        boolean needDividerLine = false;
        com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto keyValueDto = mKeyValueDto;
        java.lang.String keyValueDtoKey = null;
        java.lang.Boolean keyValueDtoIsLast = null;
        boolean keyValueDtoLast = false;
        int keyValueDtoNeedDividerLineViewVISIBLEViewGONE = 0;
        java.lang.String keyValueDtoValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null dto, key and value stay null and needDividerLine unboxes to false,
                // so both texts are cleared and the two views are GONE.
                if (keyValueDto != null) {
                    // read keyValueDto.key
                    keyValueDtoKey = keyValueDto.getKey();
                    // read keyValueDto.value
                    keyValueDtoValue = keyValueDto.getValue();
                    // read keyValueDto.needDividerLine
                    keyValueDtoNeedDividerLine = keyValueDto.getNeedDividerLine();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(keyValueDto.needDividerLine)
                needDividerLine = androidx.databinding.ViewDataBinding.safeUnbox(keyValueDtoNeedDividerLine);
            // Bit 0x20 in the local copy decides whether isLast is read below; bits 0x4, 0x8 and
            // 0x10 only record the branch taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(needDividerLine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // isLast is read only when needDividerLine is true, and keyValueDtoLast holds its
        // negation: isLast true gives false, while isLast null or false gives true.
        if ((dirtyFlags & 0x20L) != 0) {

                if (keyValueDto != null) {
                    // read keyValueDto.last
                    keyValueDtoIsLast = keyValueDto.isLast();
                }

                // read !androidx.databinding.ViewDataBinding.safeUnbox(keyValueDto.last)
                keyValueDtoLast = !androidx.databinding.ViewDataBinding.safeUnbox(keyValueDtoIsLast);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Keeps the combined condition equal to needDividerLine && !isLast even when
                // isLast was skipped.
                if (!needDividerLine) {
                    keyValueDtoLast = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(keyValueDtoLast) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read keyValueDto.needDividerLine && !keyValueDto.last ? View.VISIBLE : View.GONE
                keyValueDtoNeedDividerLineViewVISIBLEViewGONE = ((keyValueDtoLast) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked cases: needDividerLine true with isLast null gives VISIBLE; true with true gives
        // GONE; needDividerLine null gives GONE whatever isLast is.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyTv, keyValueDtoKey);
            // Both unnamed views take the same computed value, so they appear or vanish together.
            this.mboundView3.setVisibility(keyValueDtoNeedDividerLineViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(keyValueDtoNeedDividerLineViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTv, keyValueDtoValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
