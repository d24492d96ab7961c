/*
 * Wraps the user-center calls for login, verification codes and changing a bound email or phone,
 * plus the steps that follow a login. Most instance methods get a service from
 * PWRBaseHttpUtil.getUcApiService, subscribe a PWRBaseObserver, and pass the outcome to a listener
 * that may be null. Login-style calls (login, thirdLogin, vcodeLogin, getFormalToke) parse the
 * response data into a PwrLoginedUser. doAfterLogin copies cookies into the stored user and writes
 * the account record, and goMainPage routes to the main page and closes the current activity. The
 * class has no fields, so nothing is shared between calls except the stores these methods write
 * to.
 */
package com.selmelia.android.powersdk.login.activity;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.activity.PWRBaseModel;
import com.selmelia.android.powersdk.base.bean.PwrImgVerifyCode;
import com.selmelia.android.powersdk.base.bean.PwrLoginUser;
import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.bean.PwrResults;
import com.selmelia.android.powersdk.base.database.greendao.PwrLoginUserDb;
import com.selmelia.android.powersdk.base.interfaces.PWRBaseApiListener;
import com.selmelia.android.powersdk.base.interfaces.PWRUcApiListener;
import com.selmelia.android.powersdk.base.interfaces.PwrCommonCallBack;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.base.util.PwrDeviceUtil;
import com.selmelia.android.powersdk.base.util.net.PWRBaseApiService;
import com.selmelia.android.powersdk.base.util.net.PWRBaseHttpUtil;
import com.selmelia.android.powersdk.base.util.net.PWRBaseObserver;
import com.selmelia.android.powersdk.component.net.PWRBaseResponse;
import com.selmelia.android.powersdk.component.net.retrofit.PWRHttpExceptionHandle;
import com.selmelia.android.powersdk.component.util.PWRContextUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;
import com.selmelia.android.powersdk.component.util.sharepreference.PwrPreferenceModel;
import com.selmelia.android.powersdk.login.PWRLoginApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * <pre>
 *     desc   : sdk内部登录数据处理
 * </pre>
 */
public class PwrLoginModel extends PWRBaseModel {

    /**
     * 进入主界面
     */
    public static void goMainPage(Activity activity, boolean requestLogin, boolean reLogin, String tabTag, boolean reloadTab, String webUrl, boolean hideNavigationBar) {
        // Returns without navigating when the activity is null or already destroyed, so no result
        // is set and finish is never called on a dead screen.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Only a flow started with requestLogin sets RESULT_OK, which the activity that started
        // this one for a result receives once finish runs below.
        if (requestLogin) {
            activity.setResult(Activity.RESULT_OK);
        }

        // The main page is resolved by its ARouter path, so a page must be registered under
        // "/page/main" for navigation to open anything.
        Postcard postcard = ARouter.getInstance().build("/page/main");
        // The branches send different extras: a login request forwards reLogin, tabTag, reloadTab,
        // webUrl and hideNavigationBar, while any other call sends only autoLogin=true and ignores
        // those arguments.
        if (requestLogin) {
            postcard.withBoolean("reLogin", reLogin)
                    .withString("tabTag", tabTag)
                    .withBoolean("reloadTab", reloadTab)
                    .withString("webUrl", webUrl)
                    .withBoolean("hideNavigationBar", hideNavigationBar);
        } else {
            postcard.withBoolean("autoLogin", true);
        }
        // The main page is launched before finish closes the current one; for example
        // goMainPage(a, false, ...) opens main with autoLogin set and closes a without setting a
        // result.
        postcard.navigation();
        activity.finish();
    }

    /**
     * 用户登录
     */
    public void login(Context context, final PWRUcApiListener<PwrLoginedUser> listener, Map<String, Object> params) {
        // Adds the device id under "equipment" to the caller's map before the request; the map is
        // changed in place, so it must be mutable and the caller sees the extra key afterwards.
        params.put("equipment", PwrDeviceUtil.getDeviceId(context));
        // Runs the request on the io scheduler and delivers the callbacks on the Android main
        // thread, so listener code may update views directly.
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<JSONObject> t) {
                        JSONObject jsonObject = t.getData();
                        // Data that PwrValidateUtil.isEmpty judges empty is reported through
                        // onFail with a fixed message, and no parsing is tried.
                        if (PwrValidateUtil.isEmpty(jsonObject)) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        if (listener != null) {
                            PwrLoginedUser user = null;
                            // The data is turned back into a JSON string and parsed into
                            // PwrLoginedUser with fastjson; if parsing throws, the stack trace is
                            // printed and onSuccess still receives null, so listeners must handle
                            // a null user.
                            try {
                                user = JSONObject.parseObject(jsonObject.toJSONString(), PwrLoginedUser.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onSuccess(user);
                        }
                    }

                    // Errors go to onError with the whole ResponseException, unlike the
                    // code-sending methods below, which pass only its message to onFail.
                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * 第三方登录
     */
    public void thirdLogin(Context context, final PWRUcApiListener<PwrLoginedUser> listener, Map<String, Object> params) {
        // Same device-id step and response handling as login; only the endpoint differs.
        params.put("equipment", PwrDeviceUtil.getDeviceId(context));
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).thirdLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<JSONObject> t) {
                        JSONObject jsonObject = t.getData();
                        if (PwrValidateUtil.isEmpty(jsonObject)) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        if (listener != null) {
                            PwrLoginedUser user = null;
                            try {
                                // Same rule as login: a parse failure still ends in onSuccess,
                                // with a null user.
                                user = JSONObject.parseObject(jsonObject.toJSONString(), PwrLoginedUser.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onSuccess(user);
                        }
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * 验证码登录
     */
    public void vcodeLogin(final PWRUcApiListener<PwrLoginedUser> listener, Map<String, Object> params) {
        // Unlike login and thirdLogin, no device id is added here, so params are sent exactly as
        // the caller built them.
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).vcodeLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<JSONObject> t) {
                        JSONObject jsonObject = t.getData();
                        if (PwrValidateUtil.isEmpty(jsonObject)) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        if (listener != null) {
                            PwrLoginedUser user = null;
                            try {
                                user = JSONObject.parseObject(jsonObject.toJSONString(), PwrLoginedUser.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // As in login, a user that fails to parse reaches the listener as
                            // null.
                            listener.onSuccess(user);
                        }
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        // Errors reach onError with the full exception, matching login and
                        // thirdLogin.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * <p>
     * 获取验证码
     */
    public void getVcode(final PWRUcApiListener<String> listener, Map<String, Object> params) {
        // Success here depends on the response's isSuccess flag, not on its data, and the data is
        // dropped: a successful call always reports an empty string.
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).getVcode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<String>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<String> t) {
                        if (!t.isSuccess()) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.onSuccess("");
                        }
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        if (listener != null) {
                            // The exception is turned into onFail with its message, so listeners
                            // of this method never get onError.
                            listener.onFail(e.message);
                        }
                    }
                });
    }

    /**
     * <p>
     * 获取邮箱验证码
     */
    public void getEmailVcode(final PWRUcApiListener<String> listener, JSONObject params) {
        // Same flow as getVcode, but the body is a JSONObject; success always reports an empty
        // string.
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).getEmailVcode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<String>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<String> t) {
                        if (!t.isSuccess()) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.onSuccess("");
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
     * <p>
     * 校验验证码
     */
    public void checkVerificationCode(final PWRUcApiListener<String> listener, JSONObject params) {
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).checkVerificationCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<String>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<String> t) {
                        if (!t.isSuccess()) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        if (listener != null) {
                            // Unlike getVcode, a successful response passes its data string
                            // through, and it may be null when the server sends none.
                            listener.onSuccess(t.getData());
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
     * 获取图形验证码
     */
    public void getImgVerifyCode(final PWRUcApiListener<PwrImgVerifyCode> listener, Map<String, Object> params) {
        // Uses PWRBaseApiService from the same user-center factory rather than PWRLoginApiService.
        PWRBaseHttpUtil.getUcApiService(PWRBaseApiService.class).getImgVerifyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<JSONObject> t) {
                        JSONObject jsonObject = t.getData();
                        if (PwrValidateUtil.isEmpty(jsonObject)) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        if (listener != null) {
                            PwrImgVerifyCode user = null;
                            try {
                                // Parsed into PwrImgVerifyCode with the same rule: a parse failure
                                // prints the trace and passes null to onSuccess.
                                user = JSONObject.parseObject(jsonObject.toJSONString(), PwrImgVerifyCode.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onSuccess(user);
                        }
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        if (listener != null) {
                            // Errors go to onFail with the message, not to onError.
                            listener.onFail(e.message);
                        }
                    }
                });
    }

    /**
     * 发送验证码（修改邮箱）
     */
    public void sendCodeFromModifyEmail(String email, final PWRBaseApiListener<String> listener) {
        // Fixes the type to "setting" and delegates to sendEmailCode.
        sendEmailCode("setting", email, listener);
    }

    /**
     * 发送验证码（邮箱）
     *
     * @param type     发送验证码类型，setting代表用户在设置页面请求
     */
    private void sendEmailCode(String type, String email, final PWRBaseApiListener<String> listener) {
        // Builds the body with sendTo, type and isChecked set to 2.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sendTo", email);
        jsonObject.put("type", type);
        jsonObject.put("isChecked", 2);
        // No subscribeOn or observeOn is set here, so the request and the callbacks run on
        // whatever scheduler the returned observable uses by default.
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).verifyEmail(jsonObject).subscribe(new PWRBaseObserver<String>() {
            @Override
            public void onSuccess(PWRBaseResponse<String> t) {
                // Only a null response counts as failure; isSuccess is not checked, so any
                // non-null response passes its data to onSuccess.
                if (t == null) {
                    if (listener != null) {
                        listener.onFail("服务器返回数据错误");
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(t.getData());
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
     * 发送验证码（修改登录密码）
     */
    public void sendCodeFromModifyPwd(String phoneNumber, final PWRBaseApiListener<String> listener) {
        // The password-change code uses type "setting-info", an empty modifyType and isChecked 2.
        sendCode("setting-info", phoneNumber, "", 2, listener);
    }

    /**
     * 发送验证码（绑定手机）
     */
    public void sendCodeFromSetPhone(String phoneNumber, Object modifyType, final PWRBaseApiListener<String> listener) {
        // Binding a phone uses type "setting" and forwards the caller's modifyType unchanged.
        sendCode("setting", phoneNumber, modifyType, 2, listener);
    }

    /**
     * 发送验证码
     *
     * @param type     发送验证码类型，setting代表用户在设置页面请求
     */
    private static void sendCode(String type, String phoneNumber, Object modifyType, int isChecked, final PWRBaseApiListener<String> listener) {
        // Static, unlike the other senders, so it needs no instance; like sendEmailCode it sets no
        // schedulers and treats only a null response as failure.
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).sendVerificationCode(type, phoneNumber, modifyType, isChecked).subscribe(new PWRBaseObserver<String>() {
            @Override
            public void onSuccess(PWRBaseResponse<String> t) {
                if (t == null) {
                    if (listener != null) {
                        listener.onFail("服务器返回数据错误");
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(t.getData());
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
     * 更换邮箱
     *
     * @param oldEmail 原邮箱
     */
    public void changeEmail(String code, String email, String oldEmail, final PWRBaseApiListener<String> listener) {
        // Builds the body with email, code and type "setting".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("email", email);
        jsonObject.put("code", code);
        jsonObject.put("type", "setting");
        // oldEmail is added only when it is not blank, so a call with no current email sends just
        // the new one.
        if (!PwrValidateUtil.isBlank(oldEmail)) {
            jsonObject.put("oldEmail", oldEmail);
        }

        // Same outcome rule as sendEmailCode: only a null response fails, and no schedulers are
        // set.
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).setEmail(jsonObject).subscribe(new PWRBaseObserver<String>() {
            @Override
            public void onSuccess(PWRBaseResponse<String> t) {
                if (t == null) {
                    if (listener != null) {
                        listener.onFail("服务器返回数据错误");
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(t.getData());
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
     * 更换手机
     *
     * @param oldPhone 原手机号
     */
    public void changePhone(String code, String phone, String oldPhone, final PWRBaseApiListener<String> listener) {
        // Mirrors changeEmail, using the keys phoneNumber and oldPhoneNumber.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phoneNumber", phone);
        jsonObject.put("code", code);
        jsonObject.put("type", "setting");
        // oldPhoneNumber is left out when oldPhone is blank.
        if (!PwrValidateUtil.isBlank(oldPhone)) {
            jsonObject.put("oldPhoneNumber", oldPhone);
        }

        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).setPhone(jsonObject).subscribe(new PWRBaseObserver<String>() {
            @Override
            public void onSuccess(PWRBaseResponse<String> t) {
                if (t == null) {
                    if (listener != null) {
                        listener.onFail("服务器返回数据错误");
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(t.getData());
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
     * 登录后处理
     */
    public static void doAfterLogin(PwrLoginedUser oldLoginedUser, PwrLoginedUser newLoginedUser, String regionId, String account, PwrCommonCallBack callBack) {
        try {
            // Reuses oldLoginedUser when one is given, so its other fields are kept; otherwise a
            // fresh record is built. Either way it is marked as logged in.
            PwrLoginedUser loginedUser = (null == oldLoginedUser) ? new PwrLoginedUser() : oldLoginedUser;
            loginedUser.setLogin(true);
            // Only the two cookies are copied from the new user; when newLoginedUser is null the
            // record keeps its earlier cookies but is still marked logged in.
            if (newLoginedUser != null) {
                loginedUser.setMobileCookie(newLoginedUser.getMobileCookie());
                loginedUser.setRefreshCookie(newLoginedUser.getRefreshCookie());
            }
            // Saves the updated user before the login-user record is written; an exception here
            // skips the database step.
            LoginedUserUtils.refreshLoginedUser(loginedUser);

            PwrLoginUser loginUser = new PwrLoginUser();
            // A blank regionId falls back to the stored "pwr.selectedRegion" preference, with
            // "000000" as the default when that preference is missing.
            loginUser.setRegionId(PwrValidateUtil.isBlank(regionId) ? PwrPreferenceModel.instance(PWRContextUtil.getApplication()).getString("pwr.selectedRegion", "000000") : regionId);
            // Stamps the record with the current time in epoch milliseconds.
            loginUser.setLoginTime(System.currentTimeMillis());
            loginUser.setAccount(account);
            PwrLoginUserDb.changeLoginUser(loginUser);
        } catch (Exception e) {
            // An exception from any step above is only printed and is not rethrown.
            e.printStackTrace();
        } finally {
            // The finally block reports success in every case, even after an exception, so the
            // callback cannot tell whether saving worked.
            if (callBack != null) {
                callBack.onSuccess(new PwrResults(true, ""));
            }
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String account, final PWRUcApiListener<String> listener) {
        // Sends only the account to getFirstLoginVcode; as in getVcode, success is judged by
        // isSuccess and reported as an empty string.
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).getFirstLoginVcode(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<String>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<String> t) {
                        if (!t.isSuccess()) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.onSuccess("");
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
     * 首次登录校验手机验证码
     */
    public void firstLoginCheckPhoneCode(String account, JSONObject jsonObject, final PWRUcApiListener<Boolean> listener) {
        // Sends the account and the body; on isSuccess the Boolean data is passed through, and it
        // may be null when the response has no data.
        PWRBaseHttpUtil.getUcApiService(PWRLoginApiService.class).checkPhoneCode(account, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<Boolean> t) {
                        if (!t.isSuccess()) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.onSuccess(t.getData());
                        }
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        if (listener != null) {
                            // Errors go to onFail with the message.
                            listener.onFail(e.message);
                        }
                    }
                });
    }

    /**
     * 获得正式token
     */
    public void getFormalToke(Context context, String account, Map<String, Object> params, PWRUcApiListener<PwrLoginedUser> listener) {
        // Adds the device id like login does, and passes the account as a separate argument to
        // getFormalToke on PWRBaseApiService.
        params.put("equipment", PwrDeviceUtil.getDeviceId(context));
        PWRBaseHttpUtil.getUcApiService(PWRBaseApiService.class).getFormalToke(account, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PWRBaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(PWRBaseResponse<JSONObject> t) {
                        JSONObject jsonObject = t.getData();
                        if (PwrValidateUtil.isEmpty(jsonObject)) {
                            if (listener != null) {
                                listener.onFail("服务器返回数据错误");
                            }
                            return;
                        }
                        if (listener != null) {
                            PwrLoginedUser user = null;
                            try {
                                // Same parse rule as login: a failure passes a null user to
                                // onSuccess.
                                user = JSONObject.parseObject(jsonObject.toJSONString(), PwrLoginedUser.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onSuccess(user);
                        }
                    }

                    @Override
                    public void onError(PWRHttpExceptionHandle.ResponseException e) {
                        if (listener != null) {
                            // Unlike login, errors here reach onFail with only the message, not
                            // onError.
                            listener.onFail(e.message);
                        }
                    }
                });
    }
}
