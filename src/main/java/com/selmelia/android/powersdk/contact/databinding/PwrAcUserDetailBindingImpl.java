/*
 * Binds a PwrUserDetail to the user detail screen: setting it, or a whole-object change on it,
 * sets a dirty bit and schedules a rebind. executeBindings later copies name, email and phone into
 * text views, and hides the email or phone row when PwrValidateUtil.isBlank reports the value
 * blank. Dirty bits live in mDirtyFlags, and every method that reads or writes them takes the lock
 * on this. The constructor calls invalidateAll, so the first frame is bound before any variable is
 * set, and the view model setter only keeps a reference.
 */
package com.selmelia.android.powersdk.contact.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selmelia.android.powersdk.contact.BR;
import com.selmelia.android.powersdk.contact.R;

public class PwrAcUserDetailBindingImpl extends PwrAcUserDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.flexToolbar, 8);
        sViewsWithIds.put(R.id.iconLl, 9);
        sViewsWithIds.put(R.id.iconIv, 10);
        sViewsWithIds.put(R.id.emailAndPhone, 11);
        sViewsWithIds.put(R.id.nestedScrollView, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.bottomLayout, 14);
        sViewsWithIds.put(R.id.voipBtn, 15);
        sViewsWithIds.put(R.id.sendBtn, 16);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PwrAcUserDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 17 views, one per slot
        // 0 to 16, which the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PwrAcUserDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding listens to; userDetail uses local
        // field 0, matching updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.selmelia.android.powersdk.contact.userInfo.PwrCustomNestedScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[15]
            );
        // The tags on the expression views served only to locate them during mapBindings; clearing
        // them leaves each bound view with a null tag.
        this.emailLl.setTag(null);
        this.emialTv.setTag(null);
        this.fixedToolBar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.phoneLl.setTag(null);
        this.phoneTv.setTag(null);
        // Stores this binding on the root view, so the static bind helpers and DataBindingUtil can
        // find it again for the same view.
        setRootTag(root);
        // Forces the first full bind, so the views are filled before userDetail is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, above the 0x1 bit of userDetail. executeBindings
                // tests the mask 0x5, and 0x4 & 0x5 = 0x4 is non-zero, so this alone redraws every
                // bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value of the field, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR ids; an id this layout does not declare returns false, so the
        // caller learns the variable was not applied.
        if (BR.userDetail == variableId) {
            setUserDetail((com.selmelia.android.powersdk.contact.bean.PwrUserDetail) variable);
        }
        else if (BR.userDetailViewModel == variableId) {
            setUserDetailViewModel((com.selmelia.android.powersdk.contact.userInfo.PwrUserDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserDetail(@Nullable com.selmelia.android.powersdk.contact.bean.PwrUserDetail UserDetail) {
        // Moves the Observable listener from the previous object to the new one under local field
        // 0, so later notifications on it come back through onFieldChange.
        updateRegistration(0, UserDetail);
        this.mUserDetail = UserDetail;
        synchronized(this) {
            // Bit 0x1 marks userDetail dirty; it falls inside the 0x5 mask that executeBindings
            // checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userDetail);
        // Schedules executeBindings for a later frame instead of running it now, so several setter
        // calls collapse into one pass.
        super.requestRebind();
    }
    public void setUserDetailViewModel(@Nullable com.selmelia.android.powersdk.contact.userInfo.PwrUserDetailViewModel UserDetailViewModel) {
        // Only keeps the reference: no dirty bit is set and no rebind is requested, so changing
        // the view model alone refreshes no view.
        this.mUserDetailViewModel = UserDetailViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is userDetail, the only registered observable; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserDetail((com.selmelia.android.powersdk.contact.bean.PwrUserDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserDetail(com.selmelia.android.powersdk.contact.bean.PwrUserDetail UserDetail, int fieldId) {
        // Only a whole-object change, reported as BR._all, marks the views dirty; a change to a
        // single property returns false and triggers no redraw.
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
            // Copies and clears the flags in one locked step, so a setter running during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userDetailName = null;
        java.lang.String userDetailEmail = null;
        boolean userDetailPhone_isEmpty = false;
        int userDetailEmail_isBlankViewGONEViewVISIBLE = 0;
        int userDetailPhone_isEmptyViewGONEViewVISIBLE = 0;
        com.selmelia.android.powersdk.contact.bean.PwrUserDetail userDetail = mUserDetail;
        boolean userDetailEmail_isBlank = false;
        java.lang.String userDetailPhone = null;

        // Runs when userDetail changed or everything was invalidated: 0x5 is 0x1 | 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null userDetail, name, email and phone stay null, the text views receive
                // null text, and each row's visibility follows what isBlank returns for null.
                if (userDetail != null) {
                    // read userDetail.name
                    userDetailName = userDetail.getName();
                    // read userDetail.email
                    userDetailEmail = userDetail.getEmail();
                    // read userDetail.phone
                    userDetailPhone = userDetail.getPhone();
                }


                // read PwrValidateUtil.isBlank(userDetail.phone)
                userDetailPhone_isEmpty = com.selmelia.android.powersdk.component.util.PwrValidateUtil.isBlank(userDetailPhone);
            // Records the branch taken in the local copy of the flags only; bits 0x8 to 0x40 are
            // not written back to mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(userDetailPhone_isEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read PwrValidateUtil.isBlank(userDetail.email)
                userDetailEmail_isBlank = com.selmelia.android.powersdk.component.util.PwrValidateUtil.isBlank(userDetailEmail);
            if((dirtyFlags & 0x5L) != 0) {
                if(userDetailEmail_isBlank) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read PwrValidateUtil.isBlank(userDetail.email) ? View.GONE : View.VISIBLE
                userDetailEmail_isBlankViewGONEViewVISIBLE = ((userDetailEmail_isBlank) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read PwrValidateUtil.isBlank(userDetail.phone) ? View.GONE : View.VISIBLE
                userDetailPhone_isEmptyViewGONEViewVISIBLE = ((userDetailPhone_isEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are written only after every value is computed, and only on a pass with bit 0x1 or
        // 0x4 set.
        if ((dirtyFlags & 0x5L) != 0) {

            // A blank email or phone sets its row to GONE, so it takes no layout space; otherwise
            // the row is VISIBLE and its text view shows the raw value.
            this.emailLl.setVisibility(userDetailEmail_isBlankViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emialTv, userDetailEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, userDetailName);
            this.phoneLl.setVisibility(userDetailPhone_isEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneTv, userDetailPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
