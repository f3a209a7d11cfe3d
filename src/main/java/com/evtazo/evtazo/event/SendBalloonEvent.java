package com.evtazo.evtazo.event;

/**
 * 单聊中点击气球，刷新数据
 */
public class SendBalloonEvent {
}
