/*
 * Handles payment-related requests, each delegated to apiServer and returned as a BaseBean
 * Observable without changes. The alipay and weChatPay methods only return what the server sends
 * for those paths; nothing here talks to a payment SDK.
 */
package com.evtazo.evtazo.model;

import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class PayModel extends BaseModel {
    public static Observable<BaseBean> getRechange(Map<String, String> data) {
        return apiServer.baseRequest("trad/getrechargeparams", data);
    }

    public static Observable<BaseBean> getVipRechange(Map<String, String> data) {
        return apiServer.baseRequest("trad/getVIPparams", data);
    }

    public static Observable<BaseBean> alipay(Map<String, String> data) {
        return apiServer.baseRequest("tradzs/generateorders", data);
    }

    public static Observable<BaseBean> weChatPay(Map<String, String> data) {
        return apiServer.baseRequest("wxtrad/weixinetSgin", data);
    }

}
