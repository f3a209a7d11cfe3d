/*
 * Rewrites every outgoing OkHttp request: it copies the request, appends fixed headers and, when a
 * token is stored, the token header, then passes the copy down the chain.
 */
package com.evtazo.evtazo.api;

import android.text.TextUtils;

import com.evtazo.evtazo.user.UserInfoHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request.Builder builder = originRequest.newBuilder();
        builder.addHeader("platform", "5");
        builder.addHeader("visitorpattern", "0");
        builder.addHeader("channelName", "huawei");

        // TextUtils.isEmpty is true for both null and empty, so requests made without a stored
        // token carry only the fixed headers.
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getToken()))
            builder.addHeader("yuyin_token", UserInfoHelper.getInstance().getToken());

        Request requestWithCookieStore = builder.build();
        return chain.proceed(requestWithCookieStore);
    }
}
