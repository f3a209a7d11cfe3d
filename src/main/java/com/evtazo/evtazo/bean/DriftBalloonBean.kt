/*
 * Groups one balloon record's data into immutable holders: a nested user profile, a
 * BlowBalloonBean, a DriftBottleEntity and a list of call records joined with caller details.
 * Equality, hashing, copy and toString come from Kotlin data classes and use every constructor
 * property.
 */
package com.evtazo.evtazo.bean

/**
 * All four properties are non-null, so each must be supplied at construction, though the list may
 * be empty.
 */
data class DriftBalloonBean(
	val balloonUser: BalloonUser,
	val balloonDynamic: BlowBalloonBean,
	val BalloonUniverseDynamic: DriftBottleEntity,
	val balloonVoiceAndUserModelList: List<BalloonVoiceAndUserModel>
) {
	/**
	 * One flat record mixing call timings, coin totals and the caller's fromUser fields; the
	 * String time fields are stored separately, not derived from the Int ones.
	 */
	data class BalloonVoiceAndUserModel(
		val callEndtyep: Int,
		val callEnttime: Int,
		val callEnttimeString: String,
		val callRingTime: Int,
		val callStarttime: Int,
		val createtime: Int,
		val createtimestring: String,
		val dateOfBirth: String,
		val durationThisCall: Int,
		val firstPhoto: String,
		val fromUserMobile: String,
		val fromUserNickname: String,
		val fromUserSex: Int,
		val fromUserToken: String,
		val id: Int,
		val isRefunded: Int,
		val isShow: Int,
		val lastDeductionTime: Int,
		val ownCallCoin: Int,
		val ownCallgiftCoin: Int,
		val ownIncomeCoin: Int,
		val ownIncomeMoney: Int,
		val payingParty: Int,
		val totalCallCoin: Int,
		val totalCallgiftCoin: Int,
		val totalMoney: Int,
		val totalPriceCoin: Int,
		val type: Int,
		val voiceChannel: String,
		val whetherRecommend: Int,
		val balanceCoin: Int
	)

	/**
	 * Counters such as allBrowse and thedayBrowse are plain Ints with no range checks.
	 */
	data class BalloonUser(
		val allBelike: Int,
		val allBelove: Int,
		val allBrowse: Int,
		val balanceCoin: Int,
		val callDuration: Int,
		val channelnumber: String,
		val city: String,
		val constellation: String,
		val createtime: Int,
		val cumulativeCallTime: String,
		val currentRates: Int,
		val dateOfBirth: String,
		val effectiveAllNumber: Int,
		val effectiveThedayNumber: Int,
		val firstPhoto: String,
		val id: Int,
		val isShow: Int,
		val lastBlackhouseTime: Int,
		val loginId: String,
		val loginStatus: Int,
		val mobile: String,
		val nickname: String,
		val password: String,
		val platform: Int,
		val professional: String,
		val province: String,
		val registrationid: String,
		val sex: Int,
		val signature: String,
		val state: Int,
		val theOnlineUpdatetime: Int,
		val theOnlineUpdatetimestring: String,
		val thedayBrowse: Int,
		val userToken: String,
		val userid: Int,
		val versioncode: String,
		val versionname: String,
		val vipstate: Int,
		val whetherRecommend: Int
	)
}
