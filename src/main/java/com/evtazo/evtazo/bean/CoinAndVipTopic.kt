/*
 * Holds two PayItemInfo lists, one of coin prices, one of VIP prices.
 */
package com.evtazo.evtazo.bean

data class CoinAndVipTopic(
        val balloonPricecoinList: List<PayItemInfo>,
        val balloonPricevipList: List<PayItemInfo>
)
