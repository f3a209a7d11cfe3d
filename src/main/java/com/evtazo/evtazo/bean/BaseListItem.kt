/*
 * Base for multi-type list rows: getItemType returns mItemType, which stays -1 until set.
 */
package com.evtazo.evtazo.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

open class BaseListItem : MultiItemEntity, Serializable {
    override fun getItemType(): Int {
        return mItemType
    }

    var mItemType = -1;
}
