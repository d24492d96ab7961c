/*
 * Stand-in for the failure of Huawei's HMS calls (see HmsInstanceId).
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    /**
     * This carries a message only; HMS's ApiException carries a Status with its code.
     */
    public ApiException(String message) {
        super(message);
    }
}
