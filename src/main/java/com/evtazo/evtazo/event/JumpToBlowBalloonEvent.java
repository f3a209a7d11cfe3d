package com.evtazo.evtazo.event;

/**
 * 情侣空间吹气球跳转过来的事件：充值和开通会员
 */
public class JumpToBlowBalloonEvent {
}
