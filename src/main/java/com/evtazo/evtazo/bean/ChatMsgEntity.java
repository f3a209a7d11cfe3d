package com.evtazo.evtazo.bean;

import java.io.Serializable;

/**
 * Private-chat message (confession/insertachatdata, querychatrecords, and the RTM relay), only passed through Gson;
 * Serializable because ConfessionLikeBean holds a list of them.
 */
public class ChatMsgEntity implements Serializable {
    public int id;
    public String fromUserToken;
    public String toUserToken;
    /** 0 text, 1 photo, 2 voice */
    public int contenttype;
    /** the text, or the uploaded key of the photo / voice */
    public String content;
    /** voice length in seconds */
    public int second;
    public int createtime;
}
