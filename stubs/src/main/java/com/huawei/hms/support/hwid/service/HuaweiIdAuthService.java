// Stand-in for com.huawei.hms.support.hwid.service.HuaweiIdAuthService of the Huawei HMS account SDK (not served here).
// Written from the project's caller (com/solsazo/HuaWeiModule); made by HuaweiIdAuthManager.getService.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

public interface HuaweiIdAuthService {
    /** The Intent to start for result; see HuaweiIdAuthManager for how its answer is made and read. */
    Intent getSignInIntent();
}
