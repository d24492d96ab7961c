/*
 * Reports an operation's outcome through one of two methods; both carry a PwrResults.
 */
package com.selmelia.android.powersdk.base.interfaces;

import com.selmelia.android.powersdk.base.bean.PwrResults;

/**
 * 通用回调
 */
public interface PwrCommonCallBack {
    void onSuccess(PwrResults results);

    void onFailed(PwrResults results);
}
