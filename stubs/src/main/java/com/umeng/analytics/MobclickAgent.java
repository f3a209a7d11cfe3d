// Stand-in for com.umeng.analytics.MobclickAgent of the Umeng analytics SDK (not served here). Written from the
// project's caller (base/BaseActivity): page analytics are not collected, so both calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
