/*
 * Declares the typed view handles and the search view model slot for the pwr_ac_search layout,
 * while a subclass supplies the code that pushes data into the views. The inflate overloads build
 * the view tree and the binding together, and bind attaches to a view that was already inflated
 * from that layout. The overloads without a component argument pass DataBindingUtil's default
 * component, and every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.pwr_ac_search.
 */
package com.selmelia.android.powersdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmelia.android.powersdk.component.widget.PwrTabViewPager;
import com.selmelia.android.powersdk.contact.R;
import com.selmelia.android.powersdk.contact.search.PwrSearchViewModel;

public abstract class PwrAcSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelImg;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout chatListLl;

  @NonNull
  public final TextView chatListTv;

  @NonNull
  public final LinearLayout contactLl;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final LinearLayout fileLl;

  @NonNull
  public final TextView fileTv;

  @NonNull
  public final LinearLayout groupChatLl;

  @NonNull
  public final TextView groupChatTv;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final EditText searchEdText;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RelativeLayout selectedRl;

  @NonNull
  public final TextView selectedTv;

  @NonNull
  public final PwrTabViewPager tabViewPager;

  @NonNull
  public final LinearLayout tipLayout;

  @Bindable
  protected PwrSearchViewModel mSearchViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass can watch. Each view argument
   * is stored in a final field that is never reassigned afterwards.
   */
  protected PwrAcSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelImg, TextView cancelText, LinearLayout chatListLl, TextView chatListTv,
      LinearLayout contactLl, TextView contactTv, LinearLayout fileLl, TextView fileTv,
      LinearLayout groupChatLl, TextView groupChatTv, RelativeLayout headLayout, Button okBtn,
      EditText searchEdText, ImageView searchImg, RelativeLayout searchLayout,
      RelativeLayout selectedRl, TextView selectedTv, PwrTabViewPager tabViewPager,
      LinearLayout tipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImg = cancelImg;
    this.cancelText = cancelText;
    this.chatListLl = chatListLl;
    this.chatListTv = chatListTv;
    this.contactLl = contactLl;
    this.contactTv = contactTv;
    this.fileLl = fileLl;
    this.fileTv = fileTv;
    this.groupChatLl = groupChatLl;
    this.groupChatTv = groupChatTv;
    this.headLayout = headLayout;
    this.okBtn = okBtn;
    this.searchEdText = searchEdText;
    this.searchImg = searchImg;
    this.searchLayout = searchLayout;
    this.selectedRl = selectedRl;
    this.selectedTv = selectedTv;
    this.tabViewPager = tabViewPager;
    this.tipLayout = tipLayout;
  }

  /**
   * The subclass implements this and also schedules a rebind, so the views reflect the new model.
   */
  public abstract void setSearchViewModel(@Nullable PwrSearchViewModel searchViewModel);

  @Nullable
  public PwrSearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  @NonNull
  public static PwrAcSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwrAcSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pwr_ac_search into root when attachToRoot is true. root may be null, and
    // then the returned tree is detached.
    return ViewDataBinding.<PwrAcSearchBinding>inflateInternal(inflater, R.layout.pwr_ac_search, root, attachToRoot, component);
  }

  @NonNull
  public static PwrAcSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwrAcSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the layout is inflated without a parent and its root layout
    // params are not resolved against one.
    return ViewDataBinding.<PwrAcSearchBinding>inflateInternal(inflater, R.layout.pwr_ac_search, null, false, component);
  }

  /**
   * For a view already inflated from pwr_ac_search, for example by setContentView. No new views
   * are created.
   */
  public static PwrAcSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwrAcSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the generic bind returns a plain ViewDataBinding.
    return (PwrAcSearchBinding)bind(component, view, R.layout.pwr_ac_search);
  }
}
