/*
 * Sends account-related requests to the server: sign-in and registration, profile and social
 * actions, earnings and withdrawals, live-room and call bookkeeping, sharing and real-name checks.
 * Each method passes a fixed relative endpoint path and the caller's string map to the shared
 * apiServer inherited from BaseModel, then returns that call's Observable unchanged. Request
 * building, transport, threading and error handling therefore live behind apiServer or in the
 * subscriber. The class holds no state of its own and imposes no call order. The apiServer method
 * chosen decides the result type: most use baseRequest and yield BaseBean, a few use dedicated
 * methods for typed beans, baseRequest1 yields a String, and postRequest yields the raw okhttp3
 * ResponseBody.
 */
package com.evtazo.evtazo.model;

import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.BaseModel;
import com.evtazo.evtazo.bean.AnyBean;
import com.evtazo.evtazo.bean.CheckRealNameBean;
import com.evtazo.evtazo.bean.DeductionBean;
import com.evtazo.evtazo.bean.DynamicMainBean;
import com.evtazo.evtazo.bean.LiveUpdateBean;
import com.evtazo.evtazo.bean.LoginBean;
import com.evtazo.evtazo.bean.RegisterBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Has no instance members, and the only shared state is the static apiServer from BaseModel, so
 * these methods are called without constructing the class.
 */
public class AccountModel extends BaseModel {
    //验证手机号
    public static Observable<BaseBean> verify(Map<String, String> data) {
        // No keys are added or checked here, so the map must already hold whatever the endpoint
        // expects.
        return apiServer.baseRequest("user/checkphone", data);
    }

    //登录
    public static Observable<LoginBean> login(Map<String, String> data) {
        // Goes through apiServer.login, so the reply arrives as LoginBean rather than the generic
        // BaseBean; binding and updateUserInfo below also produce LoginBean, so changing that bean
        // affects all three.
        return apiServer.login("user/login", data);
    }

    //忘记密码
    public static Observable<String> forgetPwd(Map<String, String> data) {
        // Uses baseRequest1, which yields a String instead of a BaseBean, so the subscriber has to
        // parse this reply itself.
        return apiServer.baseRequest1("user/forgotpassword", data);
    }

    //获取验证码
    public static Observable<BaseBean> getCode(Map<String, String> data) {
        return apiServer.baseRequest("version/sendVerification_code", data);
    }

    //注册
    public static Observable<RegisterBean> register(Map<String, String> data){
        // apiServer.register decodes into RegisterBean, a different type from the LoginBean that
        // login and binding return, so its handling cannot be shared with theirs.
        return apiServer.register("user/register",data);
    }

    //注册
    public static Observable<LoginBean> binding(Map<String, String> data){
        // Reuses apiServer.login with a different path, so this reply is decoded into the same
        // LoginBean shape as login.
        return apiServer.login("user/registerSex",data);
    }

    //用户详情
    public static Observable<BaseBean> userDetails(Map<String, String> data){
        return apiServer.baseRequest("user/getXiangQing",data);
    }

    //标记拉黑
    public static Observable<BaseBean> shielding(Map<String, String> data){
        return apiServer.baseRequest("bangdan/lahei",data);
    }

    //保存举报信息
    public static Observable<BaseBean> report(Map<String, String> data){
        return apiServer.baseRequest("bangdan/report",data);
    }

    /**
     * Targets a different endpoint from userDetails, but both return plain BaseBean, so the
     * subscriber must know which payload it asked for.
     */
    public static Observable<BaseBean> userInfo(Map<String, String> data){
        return apiServer.baseRequest("user/getuserBaseInfo",data);
    }

    //动态
    public static Observable<DynamicMainBean> dynamic(Map<String, String> data){
        // apiServer.dynamic maps the reply to DynamicMainBean; ResourcesModel.getDynamic calls the
        // same apiServer method with another path, so both lists share that bean's shape.
        return apiServer.dynamic("newcommunity/getUserDynamicALLnew",data);
    }

    //更改回答状态
    public static Observable<ResponseBody> updateAnswerState(Map<String, String> data) {
        // postRequest hands back the raw okhttp3 ResponseBody without decoding, so the subscriber
        // must read it, parse it and close it, as okhttp3 requires for response bodies.
        return apiServer.postRequest("user/updateAnswer", data);
    }

    //获取登陆用户优惠卷
    public static Observable<BaseBean> envelope(Map<String, String> data){
        return apiServer.baseRequest("hshare/getzijiyouhuijuan", data);
    }

    /******************************************************收益***********************************************************************/

    //收益主页
    public static Observable<BaseBean> earnings(Map<String, String> data) {
        // The calls under trad/ in this block return BaseBean, except withdrawal, which returns a
        // raw body.
        return apiServer.baseRequest("trad/getProfitparams", data);
    }

    //收益记录
    public static Observable<BaseBean> income(Map<String, String> data) {
        return apiServer.baseRequest("trad/getprofitDetails", data);
    }

    //提现记录
    public static Observable<BaseBean> withdrawalRecord(Map<String, String> data) {
        return apiServer.baseRequest("trad/getTiXianList", data);
    }

    //提现
    public static Observable<ResponseBody> withdrawal(Map<String, String> data) {
        // Like updateAnswerState, this returns the raw ResponseBody, so the result of the
        // withdrawal is only known once the subscriber reads and parses the body.
        return apiServer.postRequest("trad/tixian", data);
    }

    //获取等级
    public static Observable<BaseBean> level(Map<String, String> data) {
        return apiServer.baseRequest("bangdan/selectlevel", data);
    }

    //推广
    public static Observable<BaseBean> promote(Map<String, String> data) {
        return apiServer.baseRequest("hshare/getMyShareProfit", data);
    }

    //领取推广
    public static Observable<BaseBean> receive(Map<String, String> data) {
        return apiServer.baseRequest("hshare/receiveShareProfit", data);
    }


    //提交反馈
    public static Observable<BaseBean> feedBack(Map<String, String> data){
        return apiServer.baseRequest("user/insertidea",data);
    }

    //我的主页
    public static Observable<BaseBean> user(Map<String, String> data){
        return apiServer.baseRequest("user/wodeinfonew",data);
    }

    //直接退出登录
    public static Observable<BaseBean> exit(Map<String, String> data){
        return apiServer.baseRequest("user/yuyinlogout",data);
    }

    public static Observable<BaseBean> sendGift(Map<String, String> data) {
        return apiServer.baseRequest("bangdan/sendgift", data);
    }


    public static Observable<BaseBean> getRTMToken(Map<String, String> data){
        return apiServer.baseRequest("agoraoto/getAgoraToken", data);
    }

    public static Observable<BaseBean> getSkill(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/getUserSkillRelationList", data);
    }

    public static Observable<BaseBean> dynamicRelease(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/savevoicedynamic", data);
    }

    public static Observable<BaseBean> toLike(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/insertonezan", data);
    }

    //通话扣费
    public static Observable<DeductionBean> deduction(Map<String,String> data){
        // apiServer.deduction decodes into DeductionBean, so the caller gets a dedicated type
        // instead of going through the generic BaseBean.
        return apiServer.deduction("newcommunity/callchargestask", data);
    }

    //修改用户状态
    public static Observable<BaseBean> updateCallState(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/updateStateByMobilenew", data);
    }

    public static Observable<BaseBean> leaveChannel(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/newadduserTalked", data);
    }

    //创建直播间
    public static Observable<BaseBean> createLive(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/createhvoicelivingousenew", data);
    }

    //用户加入离开语由，直播间记录
    public static Observable<BaseBean> companyCallState(Map<String,String> data){
        return apiServer.baseRequest("newcommunity/manJoinOrLeaveYuYouRoom",data);
    }

    //用户进入直播间前调用
    public static Observable<BaseBean> isCanEnter(Map<String,String> data){
        return apiServer.baseRequest("newcommunity/manJoinBeforeYuYinRoom",data);
    }

    //获取直播间信息
    public static Observable<BaseBean> getLiveData(Map<String, String> data){
        return apiServer.baseRequest("voiceHousenew/selecthouseInfo", data);
    }

    //管理员从麦位上发人 上麦，下麦
    public static Observable<LiveUpdateBean> updateWheat(Map<String, String> data){
        // liveUpdate returns LiveUpdateBean rather than BaseBean, giving seat-change callers their
        // own reply type.
        return apiServer.liveUpdate("voiceHousenew/updateLivewheetByHouseid", data);
    }

    //用户加入直播间成功通知
    public static Observable<ResponseBody> updateLiveUser(Map<String,String> data){
        // Another raw ResponseBody result. In this class, only the postRequest-based methods
        // return that type, and the caller owns reading and closing it.
        return apiServer.postRequest("voiceHousenew/userJoinHouseSuccessNotice",data);
    }

    //直播间送礼物
    public static Observable<BaseBean> liveSendGift(Map<String, String> data){
        return apiServer.baseRequest("voiceHousenew/sendhouselivingGiftnew", data);
    }

    /******************************************************分享***********************************************************************/
    //获取登陆用户推广信息
    public static Observable<BaseBean> getUserShare(Map<String, String> data){
        return apiServer.baseRequest("version/getQrCodeDownload", data);
    }

    //签到
    public static Observable<BaseBean> signIn(Map<String, String> data){
        return apiServer.baseRequest("hshare/signBymobile", data);
    }

    public static Observable<LoginBean> updateUserInfo(Map<String, String> data){
        // Decoded as LoginBean, the same type as login and binding, although it targets a
        // profile-update path.
        return apiServer.updateUserInfo("user/updateUserInfoMoHu", data);

    }

    public static Observable<BaseBean> initialize(Map<String, String> data){
        return apiServer.baseRequest("newcommunity/initializeStatus", data);

    }

    public static Observable<BaseBean> followers(Map<String,String> data){
        return apiServer.baseRequest("newcommunity/getFocusUuserList",data);

    }

    public static Observable<BaseBean> focus(Map<String,String> data){
        return apiServer.baseRequest("newcommunity/focusorcancelfocus",data);
    }

    public static Observable<BaseBean> getRecommend(Map<String,String> data){
        return apiServer.baseRequest("newcommunity/suggesteduser",data);
    }

    public static Observable<BaseBean> clickChat(Map<String,String> data){
        return apiServer.baseRequest("community/openprivateChat",data);
    }

    public static Observable<BaseBean> submit(Map<String,String> data){
        return apiServer.baseRequest("dynamic/saveVoiceApproveInfo",data);
    }

    public static Observable<CheckRealNameBean> checkRealName(Map<String,String> data){
        // checkRealNameInfo yields CheckRealNameBean, while applyUserRealNameAuth below yields
        // AnyBean, so the status query and the application reply are decoded into different types.
        return apiServer.checkRealNameInfo("newcommunity/geteidcheckinfoBymobile",data);
    }

    public static Observable<AnyBean> applyUserRealNameAuth(Map<String,String> data){
        // Returns AnyBean; among these model classes, this is the only call typed that way.
        return apiServer.applyUserRealNameAuth("newcommunity/eidcheckmethod",data);
    }
}
