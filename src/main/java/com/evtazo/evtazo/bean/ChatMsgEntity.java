package com.evtazo.evtazo.bean;

import java.io.Serializable;

/**
 * Private-chat message, only passed through Gson; Serializable because ConfessionLikeBean holds a list of them.
 */
public class ChatMsgEntity implements Serializable {
}
