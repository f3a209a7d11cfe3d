// Stand-in for MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x (not served by the registry here).
package com.chad.library.adapter.base.entity;

/** An item that names its own view type (used by BaseMultiItemQuickAdapter). */
public interface MultiItemEntity {
    int getItemType();
}
