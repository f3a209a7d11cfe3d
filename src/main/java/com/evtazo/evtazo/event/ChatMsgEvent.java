package com.evtazo.evtazo.event;

/**
 * 发送私人文字消息
 */
public class ChatMsgEvent {
}
