/*
 * Shared start-up for SDK screens. A subclass supplies a layout id and a binding variable id.
 * onCreate then sets the view, obtains the ViewModel named by the second type argument, puts it
 * into the layout, binds views, injects route extras and styles the status bar. Only after all
 * that does it call initView and then initData. binding, viewModel, bound views and injected
 * fields are therefore ready inside initView and initData, but not in code that runs before them.
 */
package com.selmelia.android.powersdk.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类：绑定布局（数据绑定布局得到binding，普通布局binding为null）、创建ViewModel、
 * 绑定ButterKnife视图、注入路由参数，然后依次调用initView、initData
 */
public abstract class PWRBaseActivity<V extends ViewDataBinding, VM extends PWRBaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is null for a layout without a data-binding root, so every later use of it is
        // null-checked.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // Taken from this activity's ViewModelStore, so the same instance survives configuration
        // changes.
        viewModel = PWRBaseViewModel.create(this, getClass());
        if (binding != null) {
            // setVariable ignores an id the layout does not declare, including 0, and returns
            // false.
            binding.setVariable(initVariableId(), viewModel);
        }
        // Must follow setContentView, because ButterKnife looks views up in the content already
        // set.
        unbinder = ButterKnife.bind(this);
        // Route extras are injected here, so fields filled by ARouter are set before initView and
        // initData read them.
        ARouter.getInstance().inject(this);
        ImmersionBar immersionBar = initImmersionBar();
        if (immersionBar != null) {
            immersionBar.init();
        }
        initView();
        initData();
    }

    /**
     * @return 布局id
     */
    protected abstract int initContentView(Bundle savedInstanceState);

    /**
     * @return ViewModel在布局中的变量id，0表示不绑定
     */
    protected abstract int initVariableId();

    /**
     * 状态栏，返回null则不设置
     */
    protected ImmersionBar initImmersionBar() {
        return ImmersionBar.with(this).statusBarDarkFont(true);
    }

    public void initView() {
    }

    public void initData() {
    }

    public PwrLoginedUser getLoginedUser() {
        return LoginedUserUtils.getLoginedUser(this);
    }

    @Override
    protected void onDestroy() {
        // unbinder is only set once onCreate reaches ButterKnife.bind, hence the null check.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
