package com.evtazo.evtazo.utils.extendfunction

import android.view.View

import java.util.Date

// Time of the last handled click, kept in the view's tags
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0
    set(value) {
        setTag(1123460103, value)
    }
/**
 * Ignores clicks that come within [time] ms of the last handled one
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.setProtectClickListener(time: Long = 1000, block: (T) -> Unit) {
    setOnClickListener() {
        // With no stored time the tag reads 0, so the first click always passes. The time is saved
        // only after block returns.
        if (Date().time - triggerLastTime > time) {
            block(it as T)
            triggerLastTime = Date().time
        }
    }
}
