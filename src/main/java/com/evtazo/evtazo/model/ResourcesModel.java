/*
 * Looks up content and resources: upload credentials, banners, labels, gifts, search, feeds,
 * comments and live-room setup data. All methods are static and stateless, and each returns
 * apiServer's Observable unchanged. getQNY alone sends no map and uses a path-only baseRequest
 * overload. The reply type comes from the apiServer method called: childData, dynamic,
 * getComments, getTureWords and commitComment give typed beans, and the rest give BaseBean.
 */
package com.evtazo.evtazo.model;

import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseModel;
import com.evtazo.evtazo.bean.CommentsBean;
import com.evtazo.evtazo.bean.DynamicMainBean;
import com.evtazo.evtazo.bean.LableChildBean;
import com.evtazo.evtazo.bean.TureWordsBean;

import io.reactivex.Observable;

import java.util.Map;

public class ResourcesModel extends BaseModel {

    //七牛云上传
    public static Observable<BaseBean> getQNY() {
        // Takes no map, so this request carries no caller parameters; deleteQNY below is the
        // map-taking call for the same service's auth/ paths.
        return apiServer.baseRequest("auth/simpleupload");
    }

    //删除七牛云图片
    public static Observable<BaseBean> deleteQNY(Map<String, String> data) {
        return apiServer.baseRequest("auth/deleteQiNiu", data);
    }

    //获取广告
    public static Observable<BaseBean> getBanner(Map<String, String> data){
        // Uses a different path from MessageModel.getBanner, and both return plain BaseBean, so
        // callers must choose the method that matches the screen's endpoint.
        return apiServer.baseRequest("hshare/gethomeadvertsing", data);
    }


    //获取标签
    public static Observable<BaseBean> getLableData(Map<String, String> data) {
        return apiServer.baseRequest("newcommunity/getHouseLabel", data);
    }

    //按标签获取用户
    public static Observable<LableChildBean> getLableDetailsData(Map<String, String> data){
        // childData decodes into LableChildBean, whereas getLableData above returns the generic
        // BaseBean for its label list.
        return apiServer.childData("user/selectuserbylabel",data);
    }

    public static Observable<BaseBean> queryIp(Map<String, String> data){
        return apiServer.baseRequest("activity/selectIpById", data);

    }

    //获取认证状态
    public static Observable<BaseBean> certification(Map<String, String> data){
        return apiServer.baseRequest("community/selectVoiceApproveByMobile", data);
    }

    //获取礼物
    public static Observable<BaseBean> getGift(Map<String, String> data){
        return apiServer.baseRequest("bangdan/getGiftList", data);
    }

    //搜索
    public static Observable<BaseBean> search(Map<String, String> data){
        return apiServer.baseRequest("user/selectuserbychoose", data);
    }

    //动态
    public static Observable<DynamicMainBean> getDynamic(Map<String, String> data){
        // Shares apiServer.dynamic with AccountModel.dynamic, so both feeds are decoded into
        // DynamicMainBean and a change to that bean affects both.
        return apiServer.dynamic("newcommunity/selectAllDynamicBytag", data);
    }


    public static Observable<BaseBean> getPersonality(Map<String, String> data){
        return apiServer.baseRequest("bangdan/selectskill", data);
    }

    public static Observable<BaseBean> getTemplate(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/getCommunityScriptData", data);
    }

    //获取评论
    public static Observable<CommentsBean> getComments(Map<String, String> data){
        // getComments and commitComment both decode into CommentsBean, so reading and posting
        // comments hand back the same type.
        return apiServer.getComments("newcommunity/selectcummentphotoById", data);
    }

    //真心话
    public static Observable<TureWordsBean> getTrueWords(Map<String, String> data){
        // Calls getTureWords, spelled as apiServer declares it, and receives a TureWordsBean.
        return apiServer.getTureWords("newcommunity/selectTestGame", data);
    }

    //发现
    public static Observable<BaseBean> getHome(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/getHomePageDataTypeUser", data);
    }

    //发现标签集合
    public static Observable<BaseBean> getHomeLableData(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/selecthousebylabel", data);
    }

    //发现相亲直播间
    public static Observable<BaseBean> getCompanyLive(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/selectMeetFriendsList", data);
    }

    //创建直播间初始化数据
    public static Observable<BaseBean> getLiveTag(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/createHouseInterfaceinitializenew", data);
    }

    public static Observable<BaseBean> getLiveGift(Map<String, String> data){
        // Separate from getGift, which uses a bangdan/ path; this one targets a voiceHousenew/
        // path, and both return BaseBean.
        return apiServer.baseRequest("voiceHousenew/getHouseGiftList", data);
    }

    public static Observable<BaseBean> getMusic(Map<String, String> data){
        return apiServer.baseRequest("voiceHousenew/getHouseMusicNotBy", data);
    }

    //提交评论
    public static Observable<CommentsBean> commitComment(Map<String, String> data){
        // Posting returns CommentsBean rather than a bare status, matching the type getComments
        // produces.
        return apiServer.commitComment("newcommunity/cummentjk", data);

    }

}
