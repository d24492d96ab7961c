/*
 * Sets the Authorization header of each request from that request's own needAuth header. Value 1
 * takes the mobile cookie of the logged-in user, value 2 takes the stored kehou_authorization
 * entry, and any other value leaves the request as it was. Only the first needAuth value counts,
 * and the needAuth header itself stays on the outgoing request.
 */
package com.selmelia.android.powersdk.base.util.net.interceptor;

import com.selmelia.android.powersdk.base.bean.PwrLoginedUser;
import com.selmelia.android.powersdk.base.util.LoginedUserUtils;
import com.selmelia.android.powersdk.component.util.PWRContextUtil;
import com.selmelia.android.powersdk.component.util.PWRDataUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加请求头、header
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // 1、鉴权操作
        List<String> needAuths = request.headers("needAuth");
        if(!PwrValidateUtil.isEmpty(needAuths)){
            String needAuth = needAuths.get(0);
            if("1".equals(needAuth)){//用户鉴权

                // With no logged-in user or a blank cookie, Authorization is still written as an
                // empty string, and it replaces any earlier value because header() overwrites.
                PwrLoginedUser loginedUser = LoginedUserUtils.getLoginedUser(PWRContextUtil.getApplication());
                String authenticateToken = "";
                if(loginedUser != null){
                    //token
                    authenticateToken = loginedUser.getMobileCookie();
                }
                builder.header("Authorization", !PwrValidateUtil.isBlank(authenticateToken) ? authenticateToken : "");
                return chain.proceed(builder.build());
            }else if("2".equalsIgnoreCase(needAuth)){
                // 用户知识库场景的鉴权信息
                String authorization = PWRDataUtil.getData("kehou_authorization");
                // A blank or missing stored value likewise becomes an empty Authorization header.
                builder.header("Authorization", !PwrValidateUtil.isBlank(authorization) ? authorization : "");
                return chain.proceed(builder.build());
            }
        }
        // When there is no needAuth header, or its value is neither 1 nor 2, the request is
        // rebuilt unchanged and sent.
        return chain.proceed(builder.build());
    }
}
