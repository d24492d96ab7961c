/*
 * Binding adapter that turns an EditText's text-change events into PWRBindingCommand calls. Any of
 * the three attributes may be left out of the layout. A per-view registry keeps exactly one
 * watcher from this adapter on each view.
 */
package com.selmelia.android.powersdk.base.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * EditText的数据绑定适配器：文字变化时执行绑定的命令
 */
public class PWRBindingEditText {
    /**
     * Weak keys let a discarded EditText be collected together with its watcher. The map is
     * unsynchronized and is meant to be touched only on the main thread, where binding runs.
     */
    private static final Map<EditText, TextWatcher> watchers = new WeakHashMap<>();

    /**
     * 重复绑定时替换上一次的监听，不叠加
     */
    @BindingAdapter(value = {"beforeTextChanged", "onTextChanged", "afterTextChanged"}, requireAll = false)
    public static void setAdapter(final EditText editText, final PWRBindingCommand<CharSequence> beforeTextChanged,
                                  final PWRBindingCommand<CharSequence> onTextChanged,
                                  final PWRBindingCommand<CharSequence> afterTextChanged) {
        // Each callback checks its own command for null, because requireAll = false passes null
        // for an omitted attribute.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (beforeTextChanged != null) {
                    beforeTextChanged.call(editText, s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChanged != null) {
                    onTextChanged.call(editText, s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChanged != null) {
                    afterTextChanged.call(editText, s);
                }
            }
        };
        // put returns the previous watcher, and it is removed before the new one is added. So
        // after two binds, one edit still fires onTextChanged once, not twice.
        TextWatcher old = watchers.put(editText, watcher);
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        editText.addTextChangedListener(watcher);
    }
}
