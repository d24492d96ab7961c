/*
 * Drives the search screen from a PwrSearchViewModel. It pushes the model's visibility flags,
 * search permissions and keyword into the views, and writes edited text back through setKeyWord.
 * Changes are tracked as bits in mDirtyFlags: 0x1, 0x2 and 0x4 for the three observed
 * ObservableField values, 0x8 for a replaced model and 0x10 for a full invalidate. Setters and
 * field callbacks only set bits and request a rebind. executeBindings later takes the bits,
 * recomputes only the values whose masks match and applies them to the views. Every flag update
 * happens under the object's lock, so changes that arrive during a pass are kept for the next one.
 */
package com.selmelia.android.powersdk.contact.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.selmelia.android.powersdk.contact.BR;
import com.selmelia.android.powersdk.contact.R;
import com.selmelia.android.powersdk.contact.search.PwrSearchViewModel;

public class PwrAcSearchBindingImpl extends PwrAcSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so none are passed to mapBindings.
        sIncludes = null;
        // Ids of views that carry no binding expression but still get a field, mapped to slots 9
        // to 19 of the bindings array. Slots 0 to 8 hold the bound views, which are found through
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headLayout, 9);
        sViewsWithIds.put(R.id.search_layout, 10);
        sViewsWithIds.put(R.id.searchImg, 11);
        sViewsWithIds.put(R.id.cancelText, 12);
        sViewsWithIds.put(R.id.contactTv, 13);
        sViewsWithIds.put(R.id.groupChatTv, 14);
        sViewsWithIds.put(R.id.chatListTv, 15);
        sViewsWithIds.put(R.id.fileTv, 16);
        sViewsWithIds.put(R.id.selectedRl, 17);
        sViewsWithIds.put(R.id.selectedTv, 18);
        sViewsWithIds.put(R.id.okBtn, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @NonNull
    private InverseBindingListener searchEdTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the edit text changes. The model is read at event time, so the listener keeps
        // working after setSearchViewModel swaps models, and the edit is dropped while the model
        // is null.
        @Override
        public void onChange() {
            // Writes the edited text back through searchViewModel.setKeyWord
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdText);
            // searchViewModel
            PwrSearchViewModel searchViewModel = mSearchViewModel;
            // searchViewModel != null
            boolean searchViewModelKeyWordJavaLangObjectNull = false;

            searchViewModelKeyWordJavaLangObjectNull = (searchViewModel) != (null);
            if (searchViewModelKeyWordJavaLangObjectNull) {
                searchViewModel.setKeyWord(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x10 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry used when the layout is inflated through data binding. It hands the mapped
     * views to the private constructor.
     */
    public PwrAcSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 20 slots and uses sViewsWithIds to fill slots 9
        // to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PwrAcSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can register: local ids 0 to 2, as
        // used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Button) bindings[19]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.selmelia.android.powersdk.component.widget.PwrTabViewPager) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the binding tags that were used to locate these views. setRootTag then marks the
        // root as belonging to this binding.
        this.cancelImg.setTag(null);
        this.chatListLl.setTag(null);
        this.contactLl.setTag(null);
        this.fileLl.setTag(null);
        this.groupChatLl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchEdText.setTag(null);
        this.tabViewPager.setTag(null);
        this.tipLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which computes every value and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so this write cannot interleave with executeBindings taking and clearing
        // the bits.
        synchronized(this) {
                // 0x10 is included in every mask that executeBindings checks, so a full invalidate
                // refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as work not yet applied, including the bits of pending field
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.searchViewModel is known. Any other id returns false, so the caller can tell the
        // variable was not taken.
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.selmelia.android.powersdk.contact.search.PwrSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable com.selmelia.android.powersdk.contact.search.PwrSearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // Sets 0x8, which the masks 0x19, 0x18, 0x1a and 0x1c all include. Replacing the model
            // therefore refreshes every bound view, but it does not reinstall the text watcher,
            // which needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's searchViewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is tab pager visibility, 1 is
        // tip visibility and 2 is delete icon visibility. Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewModelTabViewPagerVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSearchViewModelTipVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSearchViewModelDeleteIconVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModelTabViewPagerVisible(androidx.databinding.ObservableField<java.lang.Boolean> SearchViewModelTabViewPagerVisible, int fieldId) {
        // Only a whole-object change marks the field dirty. A change reported under any other
        // property id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelTipVisible(androidx.databinding.ObservableField<java.lang.Boolean> SearchViewModelTipVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelDeleteIconVisible(androidx.databinding.ObservableField<java.lang.Boolean> SearchViewModelDeleteIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them in one locked step. A change made while the
            // views are being updated then sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean searchViewModelCanSearchFile = false;
        boolean searchViewModelTabViewPagerVisibleBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> searchViewModelTabViewPagerVisible = null;
        int searchViewModelDeleteIconVisibleViewGONEViewVISIBLE = 0;
        boolean searchViewModelDeleteIconVisibleBoolean = false;
        boolean searchViewModelCanSearchContact = false;
        com.selmelia.android.powersdk.base.binding.PWRBindingCommand<java.lang.CharSequence> searchViewModelAfterTextChanged = null;
        int searchViewModelCanSearchChatRecordViewGONEViewVISIBLE = 0;
        int searchViewModelCanSearchGroupViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> searchViewModelDeleteIconVisible = null;
        int searchViewModelCanSearchContactViewGONEViewVISIBLE = 0;
        boolean searchViewModelCanSearchGroup = false;
        java.lang.String searchViewModelKeyWord = null;
        boolean searchViewModelCanSearchChatRecord = false;
        int searchViewModelTabViewPagerVisibleViewVISIBLEViewGONE = 0;
        com.selmelia.android.powersdk.contact.search.PwrSearchViewModel searchViewModel = mSearchViewModel;
        int searchViewModelCanSearchFileViewGONEViewVISIBLE = 0;
        int searchViewModelTipVisibleViewVISIBLEViewGONE = 0;
        boolean searchViewModelTipVisibleBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> searchViewModelTipVisible = null;

        // 0x1f covers all five input bits, so with none of them set no value is recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means the tab field (0x1), a new model (0x8) or a full invalidate (0x10).
            // Example: after tabViewPagerVisible is set to false, dirtyFlags is 0x1, so only this
            // block and the tabViewPager update run, giving View.GONE.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (searchViewModel != null) {
                        // read searchViewModel.tabViewPagerVisible
                        searchViewModelTabViewPagerVisible = searchViewModel.tabViewPagerVisible;
                    }
                    // Re-registers slot 0 on the current field object, so later sets on it reach
                    // onFieldChange. With a null model, null is passed and slot 0 has nothing to
                    // watch.
                    updateRegistration(0, searchViewModelTabViewPagerVisible);

                    // read searchViewModel.tabViewPagerVisible.get()
                    searchViewModelTabViewPagerVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(searchViewModelTabViewPagerVisible != null ? searchViewModelTabViewPagerVisible.get() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(searchViewModelTabViewPagerVisibleBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read searchViewModel.tabViewPagerVisible.get() ? View.VISIBLE : View.GONE
                    searchViewModelTabViewPagerVisibleViewVISIBLEViewGONE = ((searchViewModelTabViewPagerVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // These getters are not observed, so their values refresh only when the model is
            // replaced (0x8) or everything is invalidated (0x10). With a null model, all four
            // sections are hidden and the keyword stays null.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (searchViewModel != null) {
                        // read searchViewModel.canSearchContact
                        searchViewModelCanSearchContact = searchViewModel.getCanSearchContact();
                        // read searchViewModel.afterTextChanged
                        searchViewModelAfterTextChanged = searchViewModel.getAfterTextChanged();
                        // read searchViewModel.canSearchChatRecord
                        searchViewModelCanSearchChatRecord = searchViewModel.getCanSearchChatRecord();
                        // read searchViewModel.canSearchFile
                        searchViewModelCanSearchFile = searchViewModel.getCanSearchFile();
                        // read searchViewModel.canSearchGroup
                        searchViewModelCanSearchGroup = searchViewModel.getCanSearchGroup();
                        // read searchViewModel.keyWord
                        searchViewModelKeyWord = searchViewModel.getKeyWord();
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(searchViewModelCanSearchContact) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(searchViewModelCanSearchChatRecord) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(searchViewModelCanSearchFile) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(searchViewModelCanSearchGroup) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read searchViewModel.canSearchContact ? View.VISIBLE : View.GONE
                    searchViewModelCanSearchContactViewGONEViewVISIBLE = ((searchViewModelCanSearchContact) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read searchViewModel.canSearchChatRecord ? View.VISIBLE : View.GONE
                    searchViewModelCanSearchChatRecordViewGONEViewVISIBLE = ((searchViewModelCanSearchChatRecord) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read searchViewModel.canSearchFile ? View.VISIBLE : View.GONE
                    searchViewModelCanSearchFileViewGONEViewVISIBLE = ((searchViewModelCanSearchFile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read searchViewModel.canSearchGroup ? View.VISIBLE : View.GONE
                    searchViewModelCanSearchGroupViewGONEViewVISIBLE = ((searchViewModelCanSearchGroup) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for tip visibility on slot 1, recomputed when bit 0x2, 0x8 or 0x10 is
            // set.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (searchViewModel != null) {
                        // read searchViewModel.tipVisible
                        searchViewModelTipVisible = searchViewModel.tipVisible;
                    }
                    updateRegistration(1, searchViewModelTipVisible);

                    // read searchViewModel.tipVisible.get()
                    searchViewModelTipVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(searchViewModelTipVisible != null ? searchViewModelTipVisible.get() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(searchViewModelTipVisibleBoolean) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read searchViewModel.tipVisible.get() ? View.VISIBLE : View.GONE
                    searchViewModelTipVisibleViewVISIBLEViewGONE = ((searchViewModelTipVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for the delete icon on slot 2, recomputed when bit 0x4, 0x8 or 0x10 is
            // set. Its visibility is applied to cancelImg.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (searchViewModel != null) {
                        // read searchViewModel.deleteIconVisible
                        searchViewModelDeleteIconVisible = searchViewModel.deleteIconVisible;
                    }
                    updateRegistration(2, searchViewModelDeleteIconVisible);

                    // read searchViewModel.deleteIconVisible.get()
                    searchViewModelDeleteIconVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(searchViewModelDeleteIconVisible != null ? searchViewModelDeleteIconVisible.get() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(searchViewModelDeleteIconVisibleBoolean) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read searchViewModel.deleteIconVisible.get() ? View.VISIBLE : View.GONE
                    searchViewModelDeleteIconVisibleViewGONEViewVISIBLE = ((searchViewModelDeleteIconVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is written only under the same mask that recomputed its value above, so views
        // whose inputs did not change are left alone.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.cancelImg.setVisibility(searchViewModelDeleteIconVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.chatListLl.setVisibility(searchViewModelCanSearchChatRecordViewGONEViewVISIBLE);
            this.contactLl.setVisibility(searchViewModelCanSearchContactViewGONEViewVISIBLE);
            this.fileLl.setVisibility(searchViewModelCanSearchFileViewGONEViewVISIBLE);
            this.groupChatLl.setVisibility(searchViewModelCanSearchGroupViewGONEViewVISIBLE);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged. This
            // stops the keyword echoed back by the inverse listener from resetting the edit text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdText, ((java.lang.CharSequence)searchViewModelKeyWord));
            // Only the model's after-text-changed command is passed; the other two command slots
            // are null.
            com.selmelia.android.powersdk.base.binding.PWRBindingEditText.setAdapter(this.searchEdText, (com.selmelia.android.powersdk.base.binding.PWRBindingCommand<CharSequence>)null, (com.selmelia.android.powersdk.base.binding.PWRBindingCommand<CharSequence>)null, (com.selmelia.android.powersdk.base.binding.PWRBindingCommand<CharSequence>)searchViewModelAfterTextChanged);
        }
        // 0x10 is set only by invalidateAll, so this runs on the first pass and on any later full
        // invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            // The watcher does not need replacing when the model changes, because the inverse
            // listener looks up the model on each edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener) searchEdTextandroidTextAttrChanged);
        }
        // tabViewPager takes the value from the 0x19 block. When that block did not run this
        // update is skipped as well, so the default 0 is never applied.
        if ((dirtyFlags & 0x19L) != 0) {

            this.tabViewPager.setVisibility(searchViewModelTabViewPagerVisibleViewVISIBLEViewGONE);
        }
        // tipLayout is paired with the 0x1a block in the same way.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tipLayout.setVisibility(searchViewModelTipVisibleViewVISIBLEViewGONE);
        }
    }
}
