/*
 * Single static call that passes the caller's map to one endpoint through apiServer and returns
 * the BaseBean Observable unchanged; keys are neither added nor checked.
 */
package com.evtazo.evtazo.model;

import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class OtherModel extends BaseModel {
    public static Observable<BaseBean> changeNotice(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/updateHouseNameAndNotice", data);

    }
}
