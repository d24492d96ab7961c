/*
 * Immutable callback result. The two-argument constructor passes a null object, so getObject is
 * null unless the three-argument form is used. Callers must cast it themselves.
 */
package com.selmelia.android.powersdk.base.bean;

/**
 * 回调结果：是否成功、提示信息和结果对象
 */
public class PwrResults {
    private boolean success;
    private String message;
    private Object object;

    public PwrResults(boolean success, String message) {
        this(success, message, null);
    }

    public PwrResults(boolean success, String message, Object object) {
        this.success = success;
        this.message = message;
        this.object = object;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
