// Stand-in for com.huawei.hms.support.log.HMSLog of the Huawei HMS SDK (not served here). Written from the project's
// caller (com/huawei/hms/jos/games/d/AchievementNotice): logs through android.util.Log.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {
    private HMSLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
