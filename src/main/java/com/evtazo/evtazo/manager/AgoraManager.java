/*
 * Wraps one Agora RTC engine behind a lazily created singleton. init builds the engine with an
 * event handler. That handler logs each engine event and forwards it to whichever AgoraListener is
 * currently set. joinChannel and leaveChannel use the engine that init creates, so init must run
 * first. destroy releases the engine through the SDK's static call.
 */
package com.evtazo.evtazo.manager;

import android.content.Context;

import com.evtazo.evtazo.listener.AgoraListener;
import com.evtazo.evtazo.utils.LogUtil;
import com.solsazo.R;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Description:声网管理
 */
public class AgoraManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AgoraManager instance;

    /**
     * The single receiver of forwarded engine events; while it is null, events are only logged.
     */
    private AgoraListener listener;

    private RtcEngine mRtcEngine;// 声网sdk

    private AgoraManager(){}

    /**
     * Both the synchronized method and the class lock guard creation, so concurrent first calls
     * still produce exactly one instance.
     */
    public static synchronized AgoraManager getInstance() {
        if (instance == null) {
            synchronized (AgoraManager.class) {
                if (instance == null){
                    instance = new AgoraManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built once with the manager and handed to RtcEngine.create in init, so every engine event
     * enters here. Each callback reads listener when the event arrives, so setting or clearing it
     * takes effect on the next event.
     */
    private IRtcEngineEventHandler mHandler = new IRtcEngineEventHandler() {

        /**
         * 成功加入频道回调
         *
         * @param channel
         * @param uid
         * @param elapsed
         */
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtil.showLog("onJoinChannelSuccess"+channel);
            LogUtil.showLog("onJoinChannelSuccess"+uid);
            LogUtil.showLog("onJoinChannelSuccess"+elapsed);
            // The null check lets events arrive before setOnAgoraListener is called, or after the
            // listener is cleared, without throwing.
            if (listener != null){
                listener.onJoinSuccess(channel,uid,elapsed);
            }

        }

        /**
         * 成功加入频道回调,标志着网络质量恢复
         *
         * @param channel
         * @param uid
         * @param elapsed
         */
        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

            LogUtil.showLog("onRejoinChannelSuccess"+channel);
            LogUtil.showLog("onRejoinChannelSuccess"+uid);
            LogUtil.showLog("onRejoinChannelSuccess"+elapsed);
            if (listener != null){
                listener.onRejoinSuccess(channel,uid,elapsed);
            }
        }

        /**
         * 离开频道回调
         *
         * @param stats
         */
        @Override
        public void onLeaveChannel(RtcStats stats) {

            LogUtil.showLog("onLeaveChannel"+stats);
            if (listener != null){
                listener.onLeaveChannel(stats);
            }
        }

        /**
         * 其他用户加入频道回调
         *
         * @param uid
         * @param elapsed
         */
        @Override
        public void onUserJoined(int uid, int elapsed) {

            LogUtil.showLog("onUserJoined"+uid);
            LogUtil.showLog("onUserJoined"+elapsed);
            if (listener != null){
                listener.onUserJoined(uid,elapsed);
            }
        }

        /**
         * 用户掉线或主动下线回调
         *
         * @param uid
         * @param reason
         */
        @Override
        public void onUserOffline(int uid, int reason) {

            LogUtil.showLog("onUserOffline"+uid);
            LogUtil.showLog("onUserOffline"+reason);
            if (listener != null){
                listener.onUserOffline(uid,reason);
            }
        }


        /**
         * SDK 连接状态改变回调
         * @param state 当前连接状态
         * @param reason 引起连接状态改变的原因。
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // Calls the base implementation, then forwards state and reason unchanged to the
            // listener.
            super.onConnectionStateChanged(state, reason);

            LogUtil.showLog("onConnectionStateChanged state="+state);
            LogUtil.showLog("onConnectionStateChanged reason="+reason);
            if (listener != null){
                listener.onConnectionStateChanged(state,reason);
            }
        }


        /**
         * @param state     音乐文件播放状态 音乐文件播放状态。详见 MEDIA_ENGINE_AUDIO_MIXING_STATE_E
         * @param errorCode 该方法回调的错误码。详见 MEDIA_ENGINE_AUDIO_MIXING_ERROR_TYPE
         */
        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            super.onAudioMixingStateChanged(state, errorCode);

            if (listener != null) {
                listener.onAudioMixingStateChanged(state, errorCode);
            }
        }
    };


    public void init(Context context, int channelProfile){
        try {
            // The app id comes from the agora_app_id string resource, and registering mHandler
            // here is what connects all later callbacks to the listener.
            mRtcEngine = RtcEngine.create(context,
                    context.getResources().getString(R.string.agora_app_id),
                    mHandler);
            // Applied right after creation, so the profile is in place before any joinChannel
            // call.
            mRtcEngine.setChannelProfile(channelProfile);
        } catch (Exception e) {
            // Failures are only printed. If create throws, mRtcEngine keeps its previous value
            // (null on first use), and later join or leave calls then throw NullPointerException.
            e.printStackTrace();
        }
    }


    /**
     * 销毁声网引擎
     */
    public void destroy(){
        if(mRtcEngine != null) {
            RtcEngine.destroy();
        }
    }

    /**
     * 返回声网sdk
     * @return
     */
    public  RtcEngine getRtcEngine(){
        return mRtcEngine;
    }


    /**
     * 设置声网回调
     * @param listener
     */
    public void setOnAgoraListener(AgoraListener listener){
        this.listener = listener;
    }


    /**
     * 加入频道，开始通话
     * @param token
     * @param channelName
     * @param uid
     * @return
     */
    public int  joinChannel(String token,String channelName,int uid){
       // Passes null for the optional info argument and returns the SDK's result code unchanged.
       // Whether the join succeeded is reported later through onJoinChannelSuccess.
       return mRtcEngine.joinChannel(token,channelName,null,uid);
    }

    /**
     * 离开频道，关闭通话
     */
    public void leaveChannel(){
        mRtcEngine.leaveChannel();
    }

}
