// Stand-in for com.huawei.hms.common.ApiException of the Huawei HMS SDK (not served here). Written from the project's
// caller (com/solsazo/HuaWeiModule): a failure with a status code.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
