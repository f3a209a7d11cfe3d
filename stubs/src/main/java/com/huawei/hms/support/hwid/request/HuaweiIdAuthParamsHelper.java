// Stand-in for com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper of the Huawei HMS account SDK (not served
// here). Written from the project's caller (com/solsazo/HuaWeiModule): builds HuaweiIdAuthParams.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    private boolean authorizationCode;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams base) {
        authorizationCode = base.requestsAuthorizationCode();
    }

    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(authorizationCode);
    }
}
