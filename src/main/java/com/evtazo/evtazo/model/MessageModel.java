/*
 * Handles requests for message data. Each static method passes a fixed endpoint path and the
 * caller's map to apiServer and returns its Observable as is. Only getMessage has a dedicated
 * decoder, which yields FoundMessageBean; the others return generic BaseBean, which callers
 * interpret themselves.
 */
package com.evtazo.evtazo.model;

import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseModel;
import com.evtazo.evtazo.bean.FoundMessageBean;

import io.reactivex.Observable;

import java.util.Map;

public class MessageModel extends BaseModel {

    public static Observable<FoundMessageBean> getMessage(Map<String, String> data){
        return apiServer.getMessage("newcommunity/userTalked", data);
    }

    public static Observable<BaseBean> unreadNum(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/getUnreadMessageNew", data);
    }

    /**
     * Uses a different path from ResourcesModel.getBanner, so these two same-named methods fetch
     * separate data.
     */
    public static Observable<BaseBean> getBanner(Map<String, String> data){
        return apiServer.baseRequest("hshare/getfoundadvertsing", data);
    }

    public static Observable<BaseBean> getSystemMsg(Map<String, String> data){
        return apiServer.baseRequest("community/getUsernotification", data);
    }

    public static Observable<BaseBean> getMissedCalls(Map<String, String> data){
        return apiServer.baseRequest("community/getUsermisscall", data);
    }
}
