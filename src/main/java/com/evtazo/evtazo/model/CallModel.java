/*
 * Two stateless static calls, each passing a fixed path and the caller's map to apiServer and
 * returning its BaseBean Observable unchanged; no parsing or error handling happens here.
 */
package com.evtazo.evtazo.model;

import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class CallModel extends BaseModel {
    public static Observable<BaseBean> randomCalls(Map<String, String> data) {
        return apiServer.baseRequest("bangdan/randomcallssw", data);
    }

    public static Observable<BaseBean> callState(Map<String, String> data) {
        return apiServer.baseRequest("user/getStateByMobilenewlast", data);
    }
}
