/*
 * Abstract base for one page block hosted in a FrameLayout: subclasses take their module JSON
 * through setData, redraw in refresh, and say through focusable() whether the block can take
 * focus.
 */
package com.selmelia.android.powersdk.page.template;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;

public abstract class PwrBaseTemplateView extends FrameLayout {

    public PwrBaseTemplateView(Context context) {
        super(context);
        // focusable() runs here, inside the base constructor and before any subclass field is
        // assigned, so overrides must return a value that does not depend on subclass fields.
        setFocusable(focusable());
    }

    public void setChildHeight(int height){
    }
    public void calculateHeight2Parent(){
    }

    public abstract void setData(JSONObject data);

    public abstract void refresh();

    public void onDestroy(){

    }

    public abstract boolean focusable();
}
