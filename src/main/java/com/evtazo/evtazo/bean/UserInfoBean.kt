package com.evtazo.evtazo.bean

/**
 * The logged-in user (kept by UserInfoHelper): the same profile as BalloonUserBean plus the coin
 * balance.
 */
class UserInfoBean : BalloonUserBean() {
    var balanceCoin: Int = 0

    /** This user as the BalloonUserBean that call accounts carry (not a separate JSON field). */
    val balloonUser: BalloonUserBean
        get() = this
}
