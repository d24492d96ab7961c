/*
 * Base fragment that drives a fixed setup order. initParam runs in onCreate, and onCreateView
 * inflates the subclass layout and data-binds it only when it is a binding layout. onViewCreated
 * then creates the ViewModel, sets it as the layout variable, binds ButterKnife views, injects
 * router fields, optionally styles the status bar, and finally calls initView and initData.
 * Subclasses can rely on views, binding and injected fields inside initView and initData, but not
 * inside initParam.
 */
package com.selmelia.android.powersdk.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.selmelia.android.powersdk.base.activity.PWRBaseViewModel;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类，约定同PWRBaseActivity：initParam、布局绑定、ViewModel、ButterKnife、路由参数，然后initView、initData
 */
public abstract class PWRBaseFragment<V extends ViewDataBinding, VM extends PWRBaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; binding stays null for plain layouts, so later code must check it.
        View view = inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false);
        // 数据绑定布局的根视图带"layout/..."标签，普通布局没有
        binding = view.getTag() instanceof String ? DataBindingUtil.bind(view) : null;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel is created only once the view exists, so that the binding can receive it
        // right away.
        viewModel = PWRBaseViewModel.create(this, getClass());
        if (binding != null) {
            binding.setVariable(initVariableId(), viewModel);
        }
        // ButterKnife binds after data binding and before initView, so annotated view fields are
        // filled by then; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Router injection happens here, after onCreate, so injected fields are still empty while
        // initParam runs.
        ARouter.getInstance().inject(this);
        // Subclasses return false from isImmersionBarEnabled when the status bar is styled
        // elsewhere.
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        initView();
        initData();
    }

    /**
     * 是否由本Fragment设置状态栏
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 读取参数，在创建视图之前调用
     */
    public void initParam() {
    }

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * @return ViewModel在布局中的变量id，0表示不绑定
     */
    public abstract int initVariableId();

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super drops references to the destroyed views; the null check covers a
        // view that never reached onViewCreated.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
