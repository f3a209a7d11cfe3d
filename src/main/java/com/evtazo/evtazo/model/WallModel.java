/*
 * Three static requests delegated to apiServer. getRanking decodes into RankingBean, the other two
 * return BaseBean, and each returns the Observable unchanged.
 */
package com.evtazo.evtazo.model;

import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseModel;
import com.evtazo.evtazo.bean.RankingBean;

import io.reactivex.Observable;

import java.util.Map;

public class WallModel extends BaseModel{
    /**
     * Shares its name with ResourcesModel.getGift but targets a different path, so the two are not
     * interchangeable.
     */
    public static Observable<BaseBean> getGift(Map<String, String> data){
        return apiServer.baseRequest("bangdan/userChatListfenye", data);
    }
    public static Observable<BaseBean> getConfession(Map<String, String> data){
        return apiServer.baseRequest("bangdan/getConfessionList", data);
    }
    public static Observable<RankingBean> getRanking(Map<String, String> data){
        return apiServer.getRanking("bangdan/selectBangDan", data);
    }
}
