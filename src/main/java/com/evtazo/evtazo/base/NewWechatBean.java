/*
 * Gson target for the WeChat order reply: getWeChatTradeBean gives the pay parameters as
 * name/value pairs, or null when absent.
 */
package com.evtazo.evtazo.base;

import com.evtazo.evtazo.bean.WeChatTradeBean;

/**
 * WeChat order reply {"status":"1001","weChatTradeBean":{...}}.
 */
public class NewWechatBean {
    private String status;
    private WeChatTradeBean weChatTradeBean;

    public String getStatus() {
        return status;
    }

    public WeChatTradeBean getWeChatTradeBean() {
        return weChatTradeBean;
    }
}
