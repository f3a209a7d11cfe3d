/*
 * Manages the Agora RTM client used for call signalling and channel messaging. init creates the
 * client and registers this object for call events; initRtmChannel then creates a channel, and
 * joinRtmChannel joins it, so the three must run in that order. Peer messages and connection
 * changes fan out to every registered RtmClientListener, and channel messages and membership
 * changes fan out to every MessageListener. Invitation events go to the single CallListener or
 * RemoteInvitationReceivedListener. Results of send, cancel, refuse and accept requests reach one
 * CallResultListener, tagged with the operation name.
 */
package com.evtazo.evtazo.manager;

import android.content.Context;
import android.util.Log;

import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.event.VoiceEvent;
import com.evtazo.evtazo.listener.CallListener;
import com.evtazo.evtazo.listener.CallResultListener;
import com.evtazo.evtazo.listener.MessageListener;
import com.evtazo.evtazo.listener.RemoteInvitationReceivedListener;
import com.evtazo.evtazo.utils.LogUtil;
import com.solsazo.R;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CallManager implements RtmCallEventListener {

    private static final String TAG = CallManager.class.getSimpleName();
    private Context mContext;
    /**
     * Set in init and null until then, so every method that uses it, or rtmCallManager, requires
     * init to have run first.
     */
    private RtmClient mRtmClient;
    private RtmCallManager rtmCallManager;
    /**
     * Replaced on each initRtmChannel call; only the latest channel is joined or returned.
     */
    private RtmChannel rtmChannel;
    private CallListener listener;
    private RemoteInvitationReceivedListener receivedListener;
    private CallResultListener callResultListener;
    /**
     * Unlike the single-slot listener fields above, these lists allow many subscribers. Duplicates
     * are kept, so a listener added twice is called twice, and remove drops only one occurrence.
     */
    private List<RtmClientListener> mListenerList = new ArrayList<>();
    private List<MessageListener> messageListenerList = new ArrayList<>();

    public CallManager(Context context){
        mContext = context;
    }



    /**
     * 初始化RTM
     */
    public void init(){

        // Uses the same agora_app_id resource as AgoraManager, so the RTM and RTC SDKs share one
        // app id.
        final String appId = mContext.getString(R.string.agora_app_id);
        try {
            mRtmClient = RtmClient.createInstance(mContext,appId, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(final int state, int reason) {

                    // Listeners must not register or unregister from inside this callback, because
                    // the ArrayList iterator is fail-fast and would throw
                    // ConcurrentModificationException.
                    Iterator<RtmClientListener> it = mListenerList.iterator();

                    while (it.hasNext()){

                        RtmClientListener listener = it.next();
                        listener.onConnectionStateChanged(state,reason);
                    }
                }

                @Override
                public void onMessageReceived(final RtmMessage rtmMessage, final String peerId) {


                    LogUtil.d("RTKLogin:" + peerId);
                    // While a call is in progress the message skips the EventBus VoiceEvent, but
                    // the registered listeners below still receive it.
                    if (!Constant.isIncall) {//不是通话中
                        EventBus.getDefault().post(new VoiceEvent(rtmMessage,peerId));
                    }

                    // The same no-modification rule applies as in onConnectionStateChanged.
                    Iterator<RtmClientListener> it = mListenerList.iterator();

                    while (it.hasNext()){

                        RtmClientListener listener = it.next();
                        listener.onMessageReceived(rtmMessage,peerId);
                    }


                }

                // Token expiry and peer online-status changes are received but not acted on.
                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                }
            });

            // The call manager only exists once the client is created. Registering this object
            // routes every invitation callback to the overrides at the bottom of the class.
            rtmCallManager = mRtmClient.getRtmCallManager();
            rtmCallManager.setEventListener(this);

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // Unlike AgoraManager.init, a failure here is rethrown as a RuntimeException carrying
            // the stack trace, so the caller stops instead of continuing with a null client.
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }

    }



    public void initRtmChannel(String channelId){

       // Requires init to have run. Message, join and leave events go to every MessageListener in
       // registration order; member count and attribute updates are ignored.
       rtmChannel = mRtmClient.createChannel(channelId,new RtmChannelListener() {
           @Override
           public void onMemberCountUpdated(int count) {

           }

           @Override
           public void onAttributesUpdated(List<RtmChannelAttribute> list) {

           }

           @Override
           public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {

               Iterator<MessageListener> it = messageListenerList.iterator();

               while (it.hasNext()){

                   MessageListener listener = it.next();
                   listener.onMessageReceived(rtmMessage,rtmChannelMember);
               }

           }

           @Override
           public void onMemberJoined(RtmChannelMember rtmChannelMember) {
               Iterator<MessageListener> it = messageListenerList.iterator();

               while (it.hasNext()){

                   MessageListener listener = it.next();
                   listener.onMemberJoined(rtmChannelMember);
               }
           }

           @Override
           public void onMemberLeft(RtmChannelMember rtmChannelMember) {
               Iterator<MessageListener> it = messageListenerList.iterator();

               while (it.hasNext()){

                   MessageListener listener = it.next();
                   listener.onMemberLeft(rtmChannelMember);
               }
           }
       });
    }


    public void joinRtmChannel(ResultCallback<Void> callback){

        // Needs initRtmChannel first; the join result is delivered only to the given callback.
        rtmChannel.join(callback);
    }

    public RtmClient getRtmClient(){
        return mRtmClient;
    }

    public RtmCallManager getRtmCallManager(){
        return rtmCallManager;
    }

    public RtmChannel getRtmChannel(){ return  rtmChannel;}
    /**
     * 创建呼叫邀请
     * @param peerId
     * @return
     */
    public LocalInvitation createLocalInvitation(String  peerId){
        // Only builds the invitation object for peerId; nothing is sent until sendLocalInvitation.
        return rtmCallManager.createLocalInvitation(peerId);
    }

    /**
     * 发出呼叫邀请
     * @param localInvitation
     */
    public void sendLocalInvitation(LocalInvitation localInvitation){

        // The request's outcome goes to callResultListener tagged "send". The callee's later
        // answer arrives separately through onLocalInvitationAccepted or onLocalInvitationRefused.
        rtmCallManager.sendLocalInvitation(localInvitation,new ResultCallback<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                if (callResultListener != null) {
                    callResultListener.onSuccess("send",aVoid);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callResultListener != null) {
                    callResultListener.onFailure("send",errorInfo);
                }
            }
        });
    }


    /**
     * 取消呼叫邀请
     * @param localInvitation
     */
    public void cancelLocalInvitation(LocalInvitation localInvitation){

        // Tagged "cancel" so the shared result listener can tell this request apart from send,
        // refuse and accept.
        rtmCallManager.cancelLocalInvitation(localInvitation,new ResultCallback<Void>() {

            @Override
            public void onSuccess(Void aVoid) {

                if (callResultListener != null) {
                    callResultListener.onSuccess("cancel",aVoid);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callResultListener != null) {
                    callResultListener.onFailure("cancel",errorInfo);
                }
            }
        });
    }

    /**
     * 拒接来自主叫的邀请
     * @param remoteInvitation
     */
    public void refuseRemoteInvitation(RemoteInvitation remoteInvitation){

        // Tagged "refuse". The SDK's matching event is forwarded to the CallListener by
        // onRemoteInvitationRefused.
        rtmCallManager.refuseRemoteInvitation(remoteInvitation,new ResultCallback<Void>() {

            @Override
            public void onSuccess(Void aVoid) {

                if (callResultListener != null) {
                    callResultListener.onSuccess("refuse",aVoid);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callResultListener != null) {
                    callResultListener.onFailure("refuse",errorInfo);
                }
            }
        });
    }


    /**
     * 接受来自主叫的邀请
     * @param remoteInvitation
     */
    public void acceptRemoteInvitation(RemoteInvitation remoteInvitation){

        // Tagged "accept". A success here is only the request result; onRemoteInvitationAccepted
        // forwards the SDK's own event to the CallListener.
        rtmCallManager.acceptRemoteInvitation(remoteInvitation, new ResultCallback<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                if (callResultListener != null) {
                    callResultListener.onSuccess("accept",aVoid);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callResultListener != null) {
                    callResultListener.onFailure("accept",errorInfo);
                }
            }
        });
    }


    public void registerListener(RtmClientListener listener){

        mListenerList.add(listener);
    }

    public void unregisterListener(RtmClientListener listener){

        mListenerList.remove(listener);
    }

    public void registerMessageListener(MessageListener listener){
        messageListenerList.add(listener);
    }

    public void unregisterMessageListener(MessageListener listener){
        messageListenerList.remove(listener);
    }

    /**
     * These setters replace the single listener. Passing null stops forwarding, because each
     * callback checks for null first.
     */
    public void setCallListener(CallListener listener){
        this.listener = listener;
    }

    public void setReceivedListener(RemoteInvitationReceivedListener listener){
        this.receivedListener = listener;
    }

    public void setCallResultListener(CallResultListener listener){
        this.callResultListener = listener;
    }

    /**
     * Delivery to the callee is only logged, not forwarded.
     */
    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        LogUtil.showLog("被叫已收到呼叫邀请");
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        LogUtil.showLog("被叫已接受呼叫邀请");
        if (listener != null) {
            listener.onLocalInvitationAccepted(localInvitation,response);
        }
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        LogUtil.showLog("被叫已拒绝呼叫邀请");
        if (listener != null) {
            listener.onLocalInvitationRefused(localInvitation,response);
        }
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        LogUtil.showLog("呼叫邀请已被成功取消");
        if (listener != null) {
            listener.onLocalInvitationCanceled(localInvitation);
        }
    }

    /**
     * Invitation failures, outgoing here and incoming at the end of the class, are only logged and
     * reach no listener or error code handler.
     */
    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {
        LogUtil.showLog("发出的呼叫邀请过程失败");
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        LogUtil.showLog("收到一条呼叫邀请");
        // Posted as a sticky event, so an EventBus subscriber that registers after arrival still
        // receives the latest invitation. The direct listener is notified afterwards.
        EventBus.getDefault().postSticky(remoteInvitation);
        if (receivedListener != null) {
            receivedListener.onRemoteInvitationReceived(remoteInvitation);
        }
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        LogUtil.showLog("接受呼叫邀请成功");
        if (listener != null) {
            listener.onRemoteInvitationAccepted(remoteInvitation);
        }
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        LogUtil.showLog("拒绝呼叫邀请成功");
        if (listener != null) {
            listener.onRemoteInvitationRefused(remoteInvitation);
        }
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        LogUtil.showLog("主叫已取消呼叫邀请");
        if (listener != null) {
            listener.onRemoteInvitationCanceled(remoteInvitation);
        }
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {
        LogUtil.showLog("来自主叫的邀请过程失败");
    }
}
