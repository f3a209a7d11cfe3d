package com.evtazo.evtazo.utils;

import android.content.Context;

/**
 * dp to px (same as ToolUtil.dpToPx).
 */
public class MeasureUtil {

    public static int dp2px(Context context, float dp) {
        return ToolUtil.dpToPx(context, dp);
    }
}
