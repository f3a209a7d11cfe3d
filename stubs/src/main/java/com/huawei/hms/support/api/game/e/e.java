// Stand-in for the HMS game SDK's obfuscated helper com.huawei.hms.support.api.game.e.e (not served here), written from
// its one caller (com/huawei/hms/jos/games/d/AchievementNotice), which uses a(context, dp) to turn dp into pixels.
package com.huawei.hms.support.api.game.e;

import android.content.Context;

public final class e {
    private e() {
    }

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
