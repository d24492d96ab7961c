/*
 * Declares the typed view handles for the pwr_ac_user_detail layout together with two bindable
 * variables, a PwrUserDetailViewModel and a PwrUserDetail, whose setters a subclass implements.
 * The inflate overloads create the views and the binding in one step, and bind wraps a view
 * already inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil's default component. Each view handle is final and set once in the constructor,
 * so replacing views means creating a new binding.
 */
package com.selmelia.android.powersdk.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.selmelia.android.powersdk.contact.R;
import com.selmelia.android.powersdk.contact.bean.PwrUserDetail;
import com.selmelia.android.powersdk.contact.userInfo.PwrCustomNestedScrollView;
import com.selmelia.android.powersdk.contact.userInfo.PwrUserDetailViewModel;

public abstract class PwrAcUserDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout emailAndPhone;

  @NonNull
  public final LinearLayout emailLl;

  @NonNull
  public final TextView emialTv;

  @NonNull
  public final LinearLayout fixedToolBar;

  @NonNull
  public final Toolbar flexToolbar;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final LinearLayout iconLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final PwrCustomNestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout phoneLl;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final Button voipBtn;

  /**
   * Held separately from mUserDetail, so the two variables can be set in either order. Each is
   * null until its setter runs.
   */
  @Bindable
  protected PwrUserDetailViewModel mUserDetailViewModel;

  @Bindable
  protected PwrUserDetail mUserDetail;

  /**
   * The arguments follow the order of the field declarations. _localFieldCount is passed straight
   * to ViewDataBinding.
   */
  protected PwrAcUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout bottomLayout, LinearLayout emailAndPhone,
      LinearLayout emailLl, TextView emialTv, LinearLayout fixedToolBar, Toolbar flexToolbar,
      ImageView iconIv, LinearLayout iconLl, TextView nameTv, PwrCustomNestedScrollView nestedScrollView,
      LinearLayout phoneLl, TextView phoneTv, RecyclerView recyclerView, Button sendBtn,
      Button voipBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.emailAndPhone = emailAndPhone;
    this.emailLl = emailLl;
    this.emialTv = emialTv;
    this.fixedToolBar = fixedToolBar;
    this.flexToolbar = flexToolbar;
    this.iconIv = iconIv;
    this.iconLl = iconLl;
    this.nameTv = nameTv;
    this.nestedScrollView = nestedScrollView;
    this.phoneLl = phoneLl;
    this.phoneTv = phoneTv;
    this.recyclerView = recyclerView;
    this.sendBtn = sendBtn;
    this.voipBtn = voipBtn;
  }

  /**
   * The subclass implements this and decides how setting the model refreshes the views.
   */
  public abstract void setUserDetailViewModel(@Nullable PwrUserDetailViewModel userDetailViewModel);

  @Nullable
  public PwrUserDetailViewModel getUserDetailViewModel() {
    return mUserDetailViewModel;
  }

  /**
   * Also abstract. The getter below only returns the stored field, so the subclass must assign
   * mUserDetail for the getter to reflect the new value.
   */
  public abstract void setUserDetail(@Nullable PwrUserDetail userDetail);

  @Nullable
  public PwrUserDetail getUserDetail() {
    return mUserDetail;
  }

  @NonNull
  public static PwrAcUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwrAcUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pwr_ac_user_detail into root when attachToRoot is true. Either way, the
    // returned binding's getRoot is the layout's top view.
    return ViewDataBinding.<PwrAcUserDetailBinding>inflateInternal(inflater, R.layout.pwr_ac_user_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PwrAcUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwrAcUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the tree is created without a parent. The caller attaches it,
    // for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<PwrAcUserDetailBinding>inflateInternal(inflater, R.layout.pwr_ac_user_detail, null, false, component);
  }

  /**
   * Wraps an existing view from pwr_ac_user_detail without inflating anything new.
   */
  public static PwrAcUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwrAcUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic ViewDataBinding returned for this layout id.
    return (PwrAcUserDetailBinding)bind(component, view, R.layout.pwr_ac_user_detail);
  }
}
