/*
 * Callback that a binding adapter invokes with the source view and a value.
 */
package com.selmelia.android.powersdk.base.binding;

import android.view.View;

/**
 * 数据绑定中由视图触发的命令
 */
public abstract class PWRBindingCommand<T> {
    public abstract void call(View view, T t);
}
