/*
 * Generic envelope holding code, message and data as parsed from server JSON. Only code 200 counts
 * as success, whatever data holds.
 */
package com.selmelia.android.powersdk.component.net;

/**
 * 服务器返回的统一结构：{"code":200,"message":"...","data":...}，code为200表示成功
 */
public class PWRBaseResponse<T> {
    public static final int SUCCESS_CODE = 200;

    /**
     * A response without a code keeps 0 and is therefore treated as a failure.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
