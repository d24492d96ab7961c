/*
 * Fetches the signed-in account's profile from the user-center service and asks that service to
 * verify a phone number or email. Results go back through a PWRBaseApiListener, which may be null.
 * getUserInfo subscribes to accountInfo(token). On a non-null payload it copies the profile into
 * the stored logged-in user, creating one if none is stored, marks it logged in and saves it. Only
 * then does it notify the listener. verify builds a one-key JSON body and posts it. In both
 * methods a null response wrapper or an HTTP error is reported through onFail.
 */
package com.selmelia.android.powersdk.page.account;

import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.interfaces.PWRBaseApiListener;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.base.util.net.PWRBaseObserver;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;
import com.selmelia.android.powersdk.component.util.PWRContextUtil;
import com.selmelia.android.powersdk.page.PWRPageHttp;
import com.selmelia.android.powersdk.page.bean.PwrUcUserInfo;

public class PwrUserInfoModel {

    /**
     * Accepted as verify's type argument and also used as the JSON key for the content, so
     * changing the string changes the request body.
     */
    public static final String TYPE_PHONE = "phone";

    /**
     * Same double role as TYPE_PHONE: it is both a type value and the body key for an email.
     */
    public static final String TYPE_EMAIL = "email";

    /**
     * The listener receives the raw payload, and the stored user is updated as a side effect
     * before any callback.
     */
    public static void getUserInfo(String token, final PWRBaseApiListener<PwrUcUserInfo> listener) {
        PWRPageHttp.getPageUcService()
                .accountInfo(token)
                .subscribe(new PWRBaseObserver<PwrUcUserInfo>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<PwrUcUserInfo> pwrUcUserInfoPWRBaseResponse) {
                        // A missing wrapper is reported with a fixed message and leaves the stored
                        // user untouched.
                        if (pwrUcUserInfoPWRBaseResponse == null) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        PwrUcUserInfo pwrUcUserInfo = pwrUcUserInfoPWRBaseResponse.getData();
                        // A null payload skips the local update but still reaches onSuccess below,
                        // with null as the data.
                        if (pwrUcUserInfo != null) {
                            PwrLoginedUser pwrLoginedUser = LoginedUserUtils.getLoginedUser(PWRContextUtil.getApplication());
                            // A fresh object is built when nothing is stored, so the first fetch
                            // after login still produces a saved user.
                            if (pwrLoginedUser == null) {
                                pwrLoginedUser = new PwrLoginedUser();
                            }
                            // Because an existing stored object is reused, any of its fields not
                            // assigned here keep their earlier values.
                            pwrLoginedUser.setUserId(pwrUcUserInfo.getId());
                            pwrLoginedUser.setRealName(pwrUcUserInfo.getRealName());
                            pwrLoginedUser.setUserName(pwrUcUserInfo.getUserName());
                            pwrLoginedUser.setEmail(pwrUcUserInfo.getEmail());
                            pwrLoginedUser.setPhone(pwrUcUserInfo.getPhone());
                            pwrLoginedUser.setLogin(true);
                            pwrLoginedUser.setHeadIcon(pwrUcUserInfo.getImgPath());
                            pwrLoginedUser.setUnitName(pwrUcUserInfo.getUnitName());
                            pwrLoginedUser.setIdentities(pwrUcUserInfo.getIdentities());
                            // The save comes before the listener call, so a listener that reads
                            // the stored user sees the new profile.
                            LoginedUserUtils.refreshLoginedUser(pwrLoginedUser);
                        }
                        if (listener != null) {
                            listener.onSuccess(pwrUcUserInfoPWRBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        if (listener != null) {
                            listener.onFail(e.message);
                        }
                    }
                });
    }

    /**
     * If type matches neither constant, the body stays an empty JSON object and the request is
     * still sent. For example, verify("phone", content, l) posts {"phone": content}.
     */
    public static void verify(String type, String content, final PWRBaseApiListener<String> listener) {
        JSONObject jsonObject = new JSONObject();
        if (TYPE_PHONE.equals(type)) {
            jsonObject.put(TYPE_PHONE, content);
        } else if (TYPE_EMAIL.equals(type)) {
            jsonObject.put(TYPE_EMAIL, content);
        }
        PWRPageHttp.getPageUcService()
                .verifyPhoneOrEmail(jsonObject)
                .subscribe(new PWRBaseObserver<String>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<String> stringPWRBaseResponse) {
                        if (stringPWRBaseResponse == null) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        // The data string is passed through unchanged and may be null.
                        if (listener != null) {
                            listener.onSuccess(stringPWRBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        if (listener != null) {
                            listener.onFail(e.message);
                        }
                    }
                });
    }
}
