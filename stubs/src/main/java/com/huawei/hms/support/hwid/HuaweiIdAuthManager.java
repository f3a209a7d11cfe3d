// Stand-in for com.huawei.hms.support.hwid.HuaweiIdAuthManager of the Huawei HMS account SDK (not served here; no
// Huawei ID service exists on this machine). Written from the project's caller (com/solsazo/HuaWeiModule).
// The sign-in Intent (action ACTION_SIGN_IN) names no real screen; a host that plays the sign-in screen answers it with
// resultIntentForSignIn(signInIntent) as the activity result data. parseAuthResultFromIntent turns that data into a
// successful Task with an AuthHuaweiId (holding a code generated here when the sign-in asked for one); no data (e.g.
// result canceled) or data not made that way gives a failed Task with ApiException(SIGN_IN_CANCELLED).
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.util.UUID;

public final class HuaweiIdAuthManager {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.support.hwid.SIGN_IN";
    public static final int SIGN_IN_CANCELLED = 2012;
    private static final String EXTRA_WANTS_CODE = "com.huawei.hms.support.hwid.WANTS_CODE";
    private static final String EXTRA_SIGNED_IN = "com.huawei.hms.support.hwid.SIGNED_IN";
    private static final String EXTRA_CODE = "com.huawei.hms.support.hwid.AUTHORIZATION_CODE";

    private HuaweiIdAuthManager() {
    }

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        boolean wantsCode = params.requestsAuthorizationCode();
        return () -> new Intent(ACTION_SIGN_IN).putExtra(EXTRA_WANTS_CODE, wantsCode);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        if (data == null || !data.getBooleanExtra(EXTRA_SIGNED_IN, false)) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled or not completed"));
        }
        return Task.forResult(new AuthHuaweiId(data.getStringExtra(EXTRA_CODE)));
    }

    /** Stand-in only: the result data of a completed sign-in, with a fresh authorization code if one was asked for. */
    public static Intent resultIntentForSignIn(Intent signInIntent) {
        Intent result = new Intent().putExtra(EXTRA_SIGNED_IN, true);
        if (signInIntent.getBooleanExtra(EXTRA_WANTS_CODE, false)) {
            result.putExtra(EXTRA_CODE, UUID.randomUUID().toString());
        }
        return result;
    }
}
