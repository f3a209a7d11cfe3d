/*
 * Pairs a mutable list of DynamicCommentBean entries with an Int isZan value.
 */
package com.evtazo.evtazo.bean

data class DynamicCommentListBean(
        val balloonCommunityDynamicCommentList: MutableList<DynamicCommentBean>,
        val isZan:Int
)
