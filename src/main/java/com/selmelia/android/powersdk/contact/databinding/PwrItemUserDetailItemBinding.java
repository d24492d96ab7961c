/*
 * Base binding for a key/value row: it holds the row's views and its PwrKeyValueDto variable, and
 * offers inflate and bind factories for pwr_item_user_detail_item. The subclass implements
 * setKeyValueDto, which stores the value in mKeyValueDto and schedules a redraw, and
 * getKeyValueDto returns that field.
 */
package com.selmelia.android.powersdk.contact.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmelia.android.powersdk.contact.R;

public abstract class PwrItemUserDetailItemBinding extends ViewDataBinding {
    /**
     * emptyLine is found by ID; the subclass binds no expression to it.
     */
    @NonNull
    public final View emptyLine;
    @NonNull
    public final LinearLayout itemLl;
    @NonNull
    public final TextView keyTv;
    @NonNull
    public final TextView valueTv;
    @Bindable
    protected com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto mKeyValueDto;
    protected PwrItemUserDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View emptyLine, LinearLayout itemLl, TextView keyTv, TextView valueTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLine = emptyLine;
        this.itemLl = itemLl;
        this.keyTv = keyTv;
        this.valueTv = valueTv;
    }
    /**
     * Abstract, so the subclass can register the object as an observable and mark it dirty in the
     * same call that stores it.
     */
    public abstract void setKeyValueDto(@Nullable com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto KeyValueDto);
    @Nullable
    public com.selmelia.android.powersdk.contact.bean.PwrKeyValueDto getKeyValueDto() {
        return mKeyValueDto;
    }
    @NonNull
    public static com.selmelia.android.powersdk.contact.databinding.PwrItemUserDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Defaults the component to DataBindingUtil's global one, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.selmelia.android.powersdk.contact.databinding.PwrItemUserDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the row layout and binds it; with attachToRoot false, the parent only supplies
        // layout parameters.
        return (com.selmelia.android.powersdk.contact.databinding.PwrItemUserDetailItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pwr_item_user_detail_item, root, attachToRoot, component);
    }
    @NonNull
    public static com.selmelia.android.powersdk.contact.databinding.PwrItemUserDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the row root gets no layout parameters from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.selmelia.android.powersdk.contact.databinding.PwrItemUserDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachment, so the returned root is detached.
        return (com.selmelia.android.powersdk.contact.databinding.PwrItemUserDetailItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pwr_item_user_detail_item, null, false, component);
    }
    public static com.selmelia.android.powersdk.contact.databinding.PwrItemUserDetailItemBinding bind(@NonNull android.view.View view) {
        // Wraps a row view that is already inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.selmelia.android.powersdk.contact.databinding.PwrItemUserDetailItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id lets data binding choose the subclass for pwr_item_user_detail_item.
        return (com.selmelia.android.powersdk.contact.databinding.PwrItemUserDetailItemBinding)bind(component, view, R.layout.pwr_item_user_detail_item);
    }
}
