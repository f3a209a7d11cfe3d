/*
 * Bundles UserDynamicBean and BalloonUserBean lists into one immutable value.
 */
package com.evtazo.evtazo.bean

data class HomeDateBean(
    val balloonCommunityDynamicList: List<UserDynamicBean>,
    val balloonUserList: List<BalloonUserBean>
)
