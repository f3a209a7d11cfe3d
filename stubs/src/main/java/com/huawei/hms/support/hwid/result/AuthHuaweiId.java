// Stand-in for com.huawei.hms.support.hwid.result.AuthHuaweiId of the Huawei HMS account SDK (not served here).
// Written from the project's caller (com/solsazo/HuaWeiModule): the signed-in account, here only its authorization code.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final String authorizationCode;

    public AuthHuaweiId(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    /** Null when the sign-in did not ask for a code. */
    public String getAuthorizationCode() {
        return authorizationCode;
    }

    @Override
    public String toString() {
        return "AuthHuaweiId{authorizationCode=" + authorizationCode + "}";
    }
}
