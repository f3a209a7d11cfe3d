package com.evtazo.evtazo.bean;

import java.util.LinkedHashMap;

/**
 * WeChat pay parameters of an order reply. The client only re-serialises them for PayUtil, so
 * they are kept as the flat name/value pairs the server sent.
 */
public class WeChatTradeBean extends LinkedHashMap<String, String> {
}
