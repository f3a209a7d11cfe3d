// Stand-in for com.huawei.hms.support.hwid.request.HuaweiIdAuthParams of the Huawei HMS account SDK (not served here).
// Written from the project's caller (com/solsazo/HuaWeiModule): sign-in parameters, here only whether an authorization
// code is asked for.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(false);

    private final boolean authorizationCode;

    HuaweiIdAuthParams(boolean authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    /** Stand-in only: read by HuaweiIdAuthManager. */
    public boolean requestsAuthorizationCode() {
        return authorizationCode;
    }
}
