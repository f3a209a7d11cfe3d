package com.evtazo.evtazo.gift;

import android.content.Context;

import com.evtazo.evtazo.utils.ToolUtil;

/**
 * dp to px for the gift panel (same as ToolUtil.dpToPx).
 */
public class DeviceUtil {

    public static int dp2px(Context context, int dp) {
        return ToolUtil.dpToPx(context, dp);
    }
}
