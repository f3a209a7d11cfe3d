/*
 * Holds a user's current and next level, cumulative call time, and per-level rules with hour and
 * minute upgrade thresholds.
 */
package com.evtazo.evtazo.bean

data class UserLevelInfoBean (

    val balloonRankRuleList: List<BalloonRankRule>,
    val cumulativeCallTime: Int,
    val currentLevel: Int,
    val nextLevel: Int

){
    data class BalloonRankRule (

        val chargeLevel: Int,
        val id: Int,
        val level: Int,
        val upgradeRequirementsHours: Int,
        val upgradeRequirementsMinutes: Int

    )
}
