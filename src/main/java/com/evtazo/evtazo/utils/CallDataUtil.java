/*
 * Process-wide holder for the state of the current call or live room: mute and speaker flags,
 * channel, RTM token, start time, music, call accounts, live messages, room bean and on-wheat
 * list. init must run before getInstance, which returns null until then. Setters return this so
 * they can be chained. Whether a session is joined combines the local flag with whether
 * CallService or LiveService is running. exit resets everything, leaving empty lists and beans
 * rather than nulls, plus eight blank on-wheat entries.
 */
package com.evtazo.evtazo.utils;

import android.content.Context;

import com.evtazo.evtazo.bean.CallAccountBean;
import com.evtazo.evtazo.bean.HomeBean;
import com.evtazo.evtazo.bean.LiveMessageBean;
import com.evtazo.evtazo.bean.LiveOnWheatBean;
import com.evtazo.evtazo.bean.MusicBean;

import java.util.ArrayList;
import java.util.List;

public class CallDataUtil {
    private Context mContext;
    private boolean isJoin;
    private boolean isMute;
    /**
     * Starts true, but exit sets it to false, so a session after exit starts with hands-free off
     * unless it is set again.
     */
    private boolean isHandsFree = true;
    private boolean isMutePassive;
    private boolean isHandsFreePassive;
    private String rtmToken;
    private MusicBean musicBean;
    private long startTime;
    private boolean isPlay;
    private String channel;
    private CallAccountBean callAccountBean;

    /**
     * Public, so it can also be read or replaced directly, bypassing init and getInstance.
     */
    public static CallDataUtil instance;
    private List<CallAccountBean> CallAccountBeans = new ArrayList<>();
    /**
     * These three stay null until their setter or exit runs, unlike CallAccountBeans, which starts
     * as an empty list.
     */
    private List<LiveMessageBean> liveMessageBeans;
    private HomeBean.LivingLiveHousModelListBean houseBean;
    private List<LiveOnWheatBean> onWheatBeanList;

    private CallDataUtil(Context mContext) {
        this.mContext = mContext;
    }

    public synchronized static CallDataUtil getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new CallDataUtil(context);
    }

    public CallDataUtil join() {
        isJoin = true;
        return this;
    }

    public boolean isJoin() {
        // True if the flag is set or either service is running, so a running service counts as
        // joined even on a fresh instance whose flag is false.
        return this.isJoin || SystemUtils.isServiceExisted(mContext, "com.evtazo.evtazo.service.CallService")
                || SystemUtils.isServiceExisted(mContext, "com.evtazo.evtazo.service.LiveService");
    }

    public int getJoinCallState() {
        // CallService is checked first, so when both services run the result is 0; 1 means only
        // LiveService runs, -1 neither.
        if (SystemUtils.isServiceExisted(mContext, "com.evtazo.evtazo.service.CallService")) {
            return 0;
        } else if (SystemUtils.isServiceExisted(mContext, "com.evtazo.evtazo.service.LiveService")) {
            return 1;
        }
        return -1;
    }

    public CallDataUtil setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
        return this;
    }

    public String getRtmToken() {
        return this.rtmToken;
    }

    public CallDataUtil setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getChannel() {
        return this.channel;
    }

    public CallDataUtil setStartTime(long time) {
        this.startTime = time;
        return this;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public CallDataUtil setIsMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public boolean getIsMute() {
        return this.isMute;
    }

    public CallDataUtil setIsHandsFree(boolean isHandsFree) {
        this.isHandsFree = isHandsFree;
        return this;
    }

    public boolean getIsHandsFree() {
        return this.isHandsFree;
    }

    public CallDataUtil setIsMutePassive(boolean isMutePassive) {
        this.isMutePassive = isMutePassive;
        return this;
    }

    public boolean getIsMutePassive() {
        return this.isMutePassive;
    }

    public CallDataUtil setIsHandsFreePassive(boolean isHandsFreePassive) {
        this.isHandsFreePassive = isHandsFreePassive;
        return this;
    }

    public boolean getIsHandsFreePassive() {
        return this.isHandsFreePassive;
    }

    public CallDataUtil setCallAccountBean(CallAccountBean callAccountBean) {
        this.callAccountBean = callAccountBean;
        return this;
    }

    public CallAccountBean getCallAccountBean() {
        return this.callAccountBean;
    }

    public CallDataUtil setCallAccountBeans(List<CallAccountBean> callAccountBeans) {
        // Stores the caller's list reference, so later changes the caller makes show here; null is
        // accepted.
        CallAccountBeans = callAccountBeans;
        return this;
    }

    public List<CallAccountBean> getCallAccountBeans() {
        return this.CallAccountBeans;
    }

    public List<LiveMessageBean> getLiveMessageBeans() {
        return this.liveMessageBeans;
    }

    public CallDataUtil setLiveMessageBeans(List<LiveMessageBean> liveMessageBeans) {
        this.liveMessageBeans = liveMessageBeans;
        return this;
    }

    public List<LiveOnWheatBean> getOnWheatBeanList() {
        return this.onWheatBeanList;
    }

    public CallDataUtil setOnWheatBeanList(List<LiveOnWheatBean> onWheatBeans) {
        this.onWheatBeanList = onWheatBeans;
        return this;
    }

    public HomeBean.LivingLiveHousModelListBean getHouseBean() {
        return this.houseBean;
    }

    public CallDataUtil setHouseBean(HomeBean.LivingLiveHousModelListBean houseBean) {
        this.houseBean = houseBean;
        return this;
    }

    public CallDataUtil setMusic(MusicBean musicBean) {
        this.musicBean = musicBean;
        return this;
    }

    public MusicBean getMusic() {
        return this.musicBean;
    }

    /**
     * Setter overload of isPlay(); the no-argument form is the getter.
     */
    public CallDataUtil isPlay(boolean isPlay) {
        this.isPlay = isPlay;
        return this;
    }

    public boolean isPlay() {
        return this.isPlay;
    }

    public void exit() {
        // mContext is kept; everything else is reset.
        isPlay = false;
        isJoin = false;
        isMute = false;
        isHandsFree = false;
        isMutePassive = false;
        isHandsFreePassive = false;
        // Channel and token become "" rather than null.
        channel = "";
        rtmToken = "";
        startTime = 0;
        musicBean = null;
        // Fresh empty beans rather than null, so getCallAccountBean and getHouseBean return
        // non-null after exit.
        callAccountBean = new CallAccountBean();
        CallAccountBeans = new ArrayList<>();
        liveMessageBeans = new ArrayList<>();
        houseBean = new HomeBean.LivingLiveHousModelListBean();
        onWheatBeanList = new ArrayList<>();
        // Fills the list with eight blank entries, indices 0 to 7, so code reading by index in
        // that range finds an element.
        for (int i = 0; i < 8; i++) {
            LiveOnWheatBean liveOnWheatBean = new LiveOnWheatBean();
            onWheatBeanList.add(liveOnWheatBean);
        }
    }
}
