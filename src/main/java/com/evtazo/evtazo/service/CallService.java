/*
 * Runs one voice call in the background. It joins an Agora RTC channel using the token and
 * CallAccountBean from the start intent, and it exchanges JSON-encoded CallAccountBean messages
 * with the peer over RTM. It also turns EventBus commands from the UI into engine calls, and it
 * reports back through EventBus events and the CallDataUtil singleton. onCreate registers the
 * EventBus, RTC and RTM listeners and starts a gift-polling thread; onStartCommand then reads the
 * intent, sends a "callInfo" invitation when this side dials, and joins the channel. The join
 * callbacks set userIsJoin and distalIsJoin, and timeStart posts "call_start" once both are true.
 * Hang-up, loss of the peer, a kick-out and a failed deduction all go through leaveChannel, whose
 * onLeaveChannel callback reports the end through the presenter; cancelCallStateSuccess then stops
 * the service on "onComplete", while a draggable floating window and an audio-mixing music player
 * run alongside the call.
 */
package com.evtazo.evtazo.service;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.NewLoginBean;
import com.evtazo.evtazo.base.ViewService;
import com.evtazo.evtazo.bean.BalloonUserBean;
import com.evtazo.evtazo.bean.CallAccountBean;
import com.evtazo.evtazo.bean.CallOverSummaryBean;
import com.evtazo.evtazo.bean.ChatHaveFreeBean;
import com.evtazo.evtazo.bean.CurCallStateBean;
import com.evtazo.evtazo.bean.EventBean;
import com.evtazo.evtazo.bean.GiftGivingBean;
import com.evtazo.evtazo.bean.LateststatusBean;
import com.evtazo.evtazo.bean.MusicBean;
import com.evtazo.evtazo.bean.SendGiftEntity;
import com.evtazo.evtazo.bean.TelephoneCallState;
import com.evtazo.evtazo.bean.TureWordsBean;
import com.evtazo.evtazo.bean.UCSBChannelBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.event.DismissDialogEvent;
import com.evtazo.evtazo.event.SendGiftEvent;
import com.evtazo.evtazo.gift.BaseGiftBean;
import com.evtazo.evtazo.listener.AgoraListener;
import com.evtazo.evtazo.manager.AgoraManager;
import com.evtazo.evtazo.ui.telephone.NewCallActivity;
import com.evtazo.evtazo.ui.telephone.TelephoneContract;
import com.evtazo.evtazo.ui.telephone.TelephonePresenter;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.CallDataUtil;
import com.evtazo.evtazo.utils.LogUtil;
import com.evtazo.evtazo.utils.SharedPreferencesUtil;
import com.evtazo.evtazo.utils.SystemUtils;
import com.evtazo.evtazo.utils.ToastUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.MainApplication;
import com.solsazo.R;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A started service that is at once the RTC engine listener, the RTM client listener and the
 * presenter's view, so engine, peer and server callbacks all land on this instance and share its
 * fields. isGiftStart is volatile and requestQueue is a concurrent queue because both are shared
 * with the gift thread.
 */
public class CallService extends ViewService implements AgoraListener, RtmClientListener, TelephoneContract.View {
    /**
     * Window manager and layout parameters for the floating window. wmParams is fetched from the
     * application in createWindowView, so the same object is reused each time the window is shown.
     */
    private WindowManager wm = null;
    private WindowManager.LayoutParams wmParams = null;
    /**
     * Root view of the floating window. It is null whenever no window is shown, and removeView
     * relies on that.
     */
    private LinearLayout myFV = null;
    /**
     * Last raw screen position of the finger during a drag. It is updated on each move event, so
     * each step applies only the delta since the previous event.
     */
    private int x;
    private int y;
    private String rtmToken;
    /**
     * userIsJoin is set when this side joins the channel, and distalIsJoin when the other side
     * does. timeStart needs both to be true.
     */
    private boolean userIsJoin;
    private boolean distalIsJoin;
    private TelephonePresenter presenter;
    private List<CallAccountBean> userCallAccountBeans;
    /**
     * User id of the other party. It serves as the RTM peer id in sendMessage and is compared with
     * uids in onUserJoined and onUserOffline. It is set in onStartCommand and replaced in join.
     */
    private int callId;
    /**
     * Music play mode, starting from the "musicWay" preference. 2 draws randomly from cycleMusics,
     * and 0 plays the list in order with wrap-around. Any other value replays a track that ends on
     * its own but advances on a "next" command.
     */
    private int playWay = 0;
    private Timer mtimer;
    /**
     * startTime is the call start handed to CallDataUtil. strTime is when the current touch began,
     * and lastTime is when the last accepted tap began; both are used to debounce taps on the
     * floating window.
     */
    private long startTime, strTime, lastTime;
    private List<MusicBean> musicBeans;
    /**
     * Indices into musicBeans, stored as strings, that shuffle mode has not yet played in the
     * current round.
     */
    private List<String> cycleMusics;
    private int playIndex;
    private boolean isStart;
    private int timeIndex = 0;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Seconds of call billed so far, raised by 60 on each run of the deduction task.
     */
    private int time;
    private CallAccountBean callAccountBean;
    /**
     * Set by the first timeService call, so any later call returns at once.
     */
    private boolean isDeduction;
    /**
     * Keeps the gift thread looping. It is volatile because onDestroy clears it from another
     * thread, and the loop must see that change.
     */
    private volatile boolean isGiftStart = true;
    private boolean isInitiative;
    private boolean isMute;
    private boolean isHandsFree;
    /**
     * Touch-down position relative to the floating window, used to hit-test the close icon.
     */
    private int downX, downY;
    /**
     * Gifts waiting to be shown. sendGiftSuccess fills the queue from the EventBus subscriber, and
     * the gift thread drains it, so it must be a concurrent queue.
     */
    private Queue<GiftGivingBean> requestQueue = new ConcurrentLinkedQueue<>();

    /**
     * Set only on a type-1 call that this side dialed, just before leaving. It is cleared in
     * onUserOffline and read by onLeaveChannel to choose state 1 or 2.
     */
    private boolean isInitiativeExit;//是否是主动退出

    @Override
    public void onCreate() {
        super.onCreate();
        // Listeners are registered here, before onStartCommand joins the channel, so the engine
        // callbacks for that join reach this instance. The gift thread also starts here and runs
        // until onDestroy clears isGiftStart.
        EventBus.getDefault().register(this);
        AgoraManager.getInstance().init(this, 0);
        AgoraManager.getInstance().setOnAgoraListener(this);
        MainApplication.getInstance().getCallManager().registerListener(this);
        CallDataUtil.getInstance().join();
        presenter = new TelephonePresenter();
        presenter.attachView(this);
        giftThread();
    }

    /**
     * Sends this call's bean to the peer as a "callInfo" invitation, so callId must already be
     * set. The type written here stays on the shared bean, so any later JSON of the same bean also
     * carries "callInfo".
     */
    private void call() {
        callAccountBean.setType("callInfo");
        sendMessage(new Gson().toJson(callAccountBean), callAccountBean.getType());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Per-call state is rebuilt on every start command. A second start therefore discards the
        // previous music list, shuffle pool and message history.
        playWay = SharedPreferencesUtil.getInstance().getIntValue("musicWay", 0);
        musicBeans = new ArrayList<>();
        cycleMusics = new ArrayList<>();
        userCallAccountBeans = new ArrayList<>();
        callAccountBean = new CallAccountBean();

        // The intent must carry a CallAccountBean and an "rtmToken" extra. The bean's call type,
        // voice channel and user ids drive everything that follows.
        callAccountBean = (CallAccountBean) intent.getSerializableExtra("CallAccountBean");
        rtmToken = intent.getStringExtra("rtmToken");
        // Only call type 0 stamps startTime here. timeStart later passes whatever startTime holds
        // to CallDataUtil.
        if (callAccountBean.getCallType() == 0) {
            startTime = System.currentTimeMillis();
        }
        if (callAccountBean.isInitiativeCall()) {//主动拨打，被叫人是新消息通话记录userid
            isInitiative = true;
            if (callAccountBean.getNewToUser() != null) {
                callId = (int) callAccountBean.getNewToUser().getUserid();
            }
        } else {
            // When answering, the peer is the caller, read from newFromUser, so that user must be
            // present in the bean.
            isInitiative = false;
            callId = (int) callAccountBean.getNewFromUser().getUserid();
        }
        // Only the dialing side sends the invitation, and only after callId is known.
        if (callAccountBean.isInitiativeCall()) {
            call();
        }
        LogUtil.showLog("调用了加入频道的方法，在开启callservice的时候");
        Log.i("AAA", "-----joinChannel: start--------" );
        Log.i("AAA", "\n Channel()=" + callAccountBean.getVoiceChannel()
                + "\n userid=" + UserInfoHelper.getInstance().getNewUser().getUserid());
        // Opens the microphone, takes the broadcaster role and sets playback and mixing volume to
        // 400 before joining. These are the same volume values that the "isHandsFreeTrue" command
        // applies.
        AgoraManager.getInstance().getRtcEngine().enableLocalAudio(true);
        // broadcaster role
        AgoraManager.getInstance().getRtcEngine().setClientRole(1);
        AgoraManager.getInstance().getRtcEngine().adjustPlaybackSignalVolume(400);
        AgoraManager.getInstance().getRtcEngine().adjustAudioMixingPlayoutVolume(400);


        // Joins with the intent's token and this user's id from getNewUser. A return of 0 means
        // the engine accepted the join request; only then does the answering side report the
        // answer to the server through newAnswerCall.
        int joinCode = AgoraManager.getInstance().joinChannel(rtmToken, callAccountBean.getVoiceChannel(), (int) UserInfoHelper.getInstance().getNewUser().getUserid());
        Log.i("AAA", "joinChannel: joinCode=" + joinCode );
        if (joinCode == 0 && !callAccountBean.isInitiativeCall()) {
            presenter.newAnswerCall(callAccountBean.getVoiceChannel());
        }
        // Publishes the session (bean, channel and token) to CallDataUtil, so other code can read
        // it while the call runs.
        CallDataUtil.getInstance()
                .join()
                .setCallAccountBean(callAccountBean)
                .setChannel(callAccountBean.getVoiceChannel())
                .setRtmToken(rtmToken);
        // With START_NOT_STICKY, the system does not recreate the service after killing it. A
        // restart would lack the intent extras it needs.
        return START_NOT_STICKY;
    }

    @Subscribe
    public void onEvent(EventBean eventBean) {
        switch (eventBean.getType()) {
            case "call_exit":
                //只有通话类型为1并且是主动挂断时才会为true
                if (callAccountBean.getCallType() == 1 && isInitiative) {
                    isInitiativeExit = true;
                }
                // Leaving the channel triggers onLeaveChannel, which reports the end to the
                // server. The flag above must be set first so that callback picks state 1.
                AgoraManager.getInstance().leaveChannel();
                break;
            case "call_send_message":
                // Either forwards a CallAccountBean to the peer or applies a string audio command.
                // When forwarding, the bean's type is the detail that decides whether the message
                // joins the history.
                if (eventBean.getObject() instanceof CallAccountBean) {
                    sendMessage(new Gson().toJson((CallAccountBean) eventBean.getObject()), ((CallAccountBean) eventBean.getObject()).getType());
                } else if (eventBean.getObject() instanceof String) {
                    switch ((String) eventBean.getObject()) {
                        case "isMuteTure":
                            // Mute lowers the recorded signal to 0 rather than disabling the
                            // microphone. The flag and the confirmation event change only when the
                            // engine returns 0, so a failed call leaves the UI state unchanged.
                            if (AgoraManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0) == 0) {
                                isMute = true;
                                EventBus.getDefault().post(new EventBean("call_voice_state_success", "isMute"));
                            }
                            break;
                        case "isMuteFalse":
                            if (AgoraManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100) == 0) {
                                isMute = false;
                                EventBus.getDefault().post(new EventBean("call_voice_state_success", "isMute"));
                            }
                            break;
                        case "isHandsFreeTrue":
                            // Hands-free switches playback and mixing volume between 400 and 50.
                            // Unlike mute, the flag changes whatever the engine returns.
                            isHandsFree = true;
                            AgoraManager.getInstance().getRtcEngine().adjustPlaybackSignalVolume(400);
                            AgoraManager.getInstance().getRtcEngine().adjustAudioMixingPlayoutVolume(400);
                            EventBus.getDefault().post(new EventBean("call_voice_state_success", "isHandsFree"));
                            break;
                        case "isHandsFreeFalse":
                            isHandsFree = false;
                            AgoraManager.getInstance().getRtcEngine().adjustPlaybackSignalVolume(50);
                            AgoraManager.getInstance().getRtcEngine().adjustAudioMixingPlayoutVolume(50);
                            EventBus.getDefault().post(new EventBean("call_voice_state_success", "isHandsFree"));
                            break;
                    }
                    // Runs after every string command, even an unknown one, so CallDataUtil keeps
                    // mirroring the current mute and hands-free flags.
                    CallDataUtil.getInstance().setIsHandsFree(isHandsFree).setIsMute(isMute);
                }
                break;
            case "create_window_view":
                createWindowView();
                break;
            case "remove_window_view":
                removeView();
                break;
            case "call_start_deduction":
                break;
            case "live_music_get":
                // A non-empty list replaces musicBeans, while an empty or missing one leaves it as
                // it was. cycleMusics is not rebuilt here, so shuffle mode fills its pool on the
                // next "live_music_start" or mode switch.
                if (eventBean.getObject() instanceof List) {
                    List<MusicBean> musicList = (List<MusicBean>) eventBean.getObject();
                    if (!ToolUtil.listIsNull(musicList)) {
                        musicBeans.clear();
                        musicBeans.addAll(musicList);
                    }
                }
                break;
            case "live_music_update":
                if (eventBean.getObject() instanceof MusicBean) {
                    MusicBean bean = (MusicBean) eventBean.getObject();
                    if (!ToolUtil.ObjectIsNull(bean)) {
                        // After the add, the new track's index is size minus one; for example, the
                        // fourth track gets "3". That index goes straight into the shuffle pool.
                        musicBeans.add(bean);
                        cycleMusics.add(String.valueOf(musicBeans.size() - 1));
                    }
                }
                break;
            case "live_music_start":
                if (eventBean.getObject() instanceof MusicBean) {
                    MusicBean bean = (MusicBean) eventBean.getObject();
                    // Tracks are matched by their "author-name" text, not by object identity.
                    // Every match sets playIndex and plays, so when two entries are equal the
                    // later one ends up playing.
                    String dataString = bean.getMusicAuthor() + "-" + bean.getMusicName();
                    if (!ToolUtil.ObjectIsNull(bean)) {
                        for (int i = 0; i < musicBeans.size(); i++) {
                            MusicBean musicBean = musicBeans.get(i);
                            String musicString = musicBean.getMusicAuthor() + "-" + musicBean.getMusicName();
                            if (dataString.equals(musicString)) {
                                playIndex = i;

                                // In shuffle mode the pool is refilled only when empty, which
                                // keeps the record of tracks already played this round.
                                if (playWay == 2) {
                                    if (ToolUtil.listIsNull(cycleMusics)) {
                                        cycle();
                                    }
                                }
                                play();
                            }
                        }
                    }
                }
                break;
            case "live_music_pause":
                // Pause and resume keep CallDataUtil's play flag in step with the mixer and ask
                // the music view to refresh.
                CallDataUtil.getInstance().isPlay(false);
                AgoraManager.getInstance().getRtcEngine().pauseAudioMixing();
                EventBus.getDefault().post(new EventBean("live_music_update_view", null));
                break;
            case "live_music_resume":
                CallDataUtil.getInstance().isPlay(true);
                AgoraManager.getInstance().getRtcEngine().resumeAudioMixing();
                EventBus.getDefault().post(new EventBean("live_music_update_view", null));
                break;
            case "live_music_volume":
                if (eventBean.getObject() instanceof Integer) {
                    int volume = (Integer) eventBean.getObject();
                    // The volume passes straight to the engine's mixing volume. Payloads that are
                    // not Integers are ignored.
                    AgoraManager.getInstance().getRtcEngine().adjustAudioMixingVolume(volume);
                }
                break;
            case "live_music_next":
                // 1 marks a user-requested skip; see nextMusic.
                nextMusic(1);
                break;
            case "live_music_switch_mode":
                if (eventBean.getObject() instanceof Integer) {
                    // Switching to shuffle refills the pool with every track index.
                    playWay = (Integer) eventBean.getObject();
                    if (playWay == 2) cycle();
                }
                break;
            case "kick_out":
                break;

            case "join_notice_homeowners":
                // The payload is the bean of the user who joined; see join.
                if (eventBean.getObject() instanceof CallAccountBean) {
                    join((CallAccountBean) eventBean.getObject());
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(SendGiftEvent event) {
        Log.i("AAA", "onGiftBySuccess: ----" );
        sendGiftSuccess(event.getGiftBean());
    }

    /**
     * Refills the shuffle pool with all indices as strings. For example, three tracks give "0",
     * "1" and "2".
     */
    private void cycle() {
        cycleMusics.clear();
        for (int i = 0; i < musicBeans.size(); i++) {
            cycleMusics.add(String.valueOf(i));
        }
    }

    /**
     * Picks and plays the next track; it does nothing when the list is empty. which is 0 when a
     * track has ended on its own (from onAudioMixingStateChanged) and 1 for a "next" command.
     */
    private void nextMusic(int which) {
        if (ToolUtil.listIsNull(musicBeans)) {
            return;
        }
        if (playWay == 2) {
            // Removes by string value, not by position, so the current track leaves the pool.
            // Example: with pool "0","1","2" while playing track 1, the pool becomes "0","2" and
            // one of them is drawn at random.
            cycleMusics.remove(String.valueOf(playIndex));
            // Once the pool is used up, an automatic end stops the music by posting
            // "live_music_pause", which this service handles itself. A manual skip instead starts
            // a fresh round.
            if (ToolUtil.listIsNull(cycleMusics) && which == 0) {
                EventBus.getDefault().post(new EventBean("live_music_update_view", null));
                EventBus.getDefault().post(new EventBean("live_music_pause", null));
            } else {
                if (ToolUtil.listIsNull(cycleMusics) && which == 1) {
                    cycle();
                }
                Random random = new Random();
                int index = random.nextInt(cycleMusics.size());
                playIndex = Integer.parseInt(cycleMusics.get(index));
                play();
            }
        } else if (playWay == 0) {
            // Order mode wraps around: playIndex 2 of three tracks becomes 0.
            playIndex++;
            if (playIndex >= musicBeans.size()) playIndex = 0;
            play();
        } else {
            // Other modes replay the same track when it ends on its own. They advance, with
            // wrap-around, only on a manual skip.
            if (which == 1) {
                playIndex++;
                if (playIndex >= musicBeans.size()) playIndex = 0;
            }
            play();
        }
    }

    /**
     * Plays musicBeans[playIndex], so callers must keep playIndex within range. The track is first
     * recorded in CallDataUtil and announced to the view. Mixing then starts from its download
     * link with loopback and replace off and a single cycle.
     */
    private void play() {
        MusicBean bean = musicBeans.get(playIndex);
        CallDataUtil.getInstance().setMusic(bean).isPlay(true);
        EventBus.getDefault().post(new EventBean("live_music_update_view", bean));
        AgoraManager.getInstance().getRtcEngine().startAudioMixing(bean.getDownloadLink(), false, false, 1);
    }

    /**
     * Sends data as an RTM text message to callId, but only after an online-status query reports
     * that peer as online. If the peer is missing from the answer or offline, nothing is sent and
     * no event is posted. detail matters only after a successful send: "text" and "gifts" are
     * parsed back into a bean and appended to the history, which is published through CallDataUtil
     * and "call_send_message_success".
     */
    private void sendMessage(final String data, final String detail) {
        Set<String> peerIds = new HashSet<>();
        peerIds.add(String.valueOf(callId));
        MainApplication.getInstance().getCallManager().getRtmClient().queryPeersOnlineStatus(peerIds, new ResultCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> responseInfo) {
                Log.i("AAA", "onSuccess: 对方在线中");
                if (!ToolUtil.mapIsNull(responseInfo)) {
                    if (responseInfo.containsKey(String.valueOf(callId))) {
                        if (responseInfo.get(String.valueOf(callId))) {
                            RtmMessage message = MainApplication.getInstance().getCallManager().getRtmClient().createMessage();
                            message.setText(data);
                            MainApplication.getInstance().getCallManager().getRtmClient().sendMessageToPeer(String.valueOf(callId), message, new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void responseInfo) {
                                    LogUtil.showLog("点对点消息发送成功" + data);
                                    Log.e("点对点消息发送成功", "点对点消息发送成功");
                                    if (detail.equals("text") || detail.equals("gifts")) {
                                        userCallAccountBeans.add(new Gson().fromJson(data, CallAccountBean.class));
                                        CallDataUtil.getInstance().setCallAccountBeans(userCallAccountBeans);
                                        EventBus.getDefault().post(new EventBean("call_send_message_success", userCallAccountBeans));
                                    }
                                }

                                @Override
                                public void onFailure(ErrorInfo errorInfo) {
                                    LogUtil.showLog("发送失败");
                                    Log.e("发送失败", "发送失败");
                                    LogUtil.showLog(errorInfo.getErrorDescription());
                                    LogUtil.showLog(String.valueOf(errorInfo.getErrorCode()));
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.showLog("查询状态" + errorInfo.toString());
            }
        });
    }

    /**
     * Builds the floating call window: an avatar slot, the other party's nickname and a close icon
     * in one row, added as an overlay near the bottom-right corner. It returns without a window
     * when there is no bean or no newToUser.
     */
    private void createWindowView() {
        if (callAccountBean == null || callAccountBean.getNewToUser() == null) {
            return;
        }

        myFV = new LinearLayout(getApplicationContext());
        myFV.setOrientation(LinearLayout.HORIZONTAL);
        myFV.setPadding(5, 5, 5, 5);
        myFV.setBackgroundResource(R.drawable.bg_shape_window);
        ImageView imageView = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ToolUtil.dpToPx(this, 40), ToolUtil.dpToPx(this, 40));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams);
        myFV.addView(imageView);
        TextView textView = new TextView(getApplicationContext());
        textView.setMaxLines(1);
        textView.setMaxEms(3);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ToolUtil.dpToPx(this, 40), LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        String nikeName;
        // The label shows the other party: the callee when this side dialed, otherwise the caller.
        // When ToolUtil.StringIsNull reports the nickname as missing, it falls back to "等待中"
        // (waiting).
        if (isInitiative) {
            nikeName = callAccountBean.getNewToUser().getNickname();
        } else {
            nikeName = callAccountBean.getNewFromUser().getNickname();
        }
        textView.setText(ToolUtil.StringIsNull(nikeName) ? "等待中" : nikeName);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(com.sdk.R.color.white));
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        layoutParams2.leftMargin = ToolUtil.dpToPx(this, 5);
        layoutParams2.rightMargin = ToolUtil.dpToPx(this, 5);
        textView.setLayoutParams(layoutParams2);
        myFV.addView(textView);
        ImageView imageView1 = new ImageView(getApplicationContext());
        imageView1.setImageResource(R.mipmap.image_close_white_window);
        imageView1.setLayoutParams(layoutParams);
        myFV.addView(imageView1);
        // Consumes every touch. A drag moves the window, and a quick tap either hangs up (on the
        // close icon) or opens the call screen.
        myFV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates follow the finger across the screen for dragging. Local
                        // coordinates are kept for the tap hit test.
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        strTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();
                        // Offsets are subtracted because the window's gravity is RIGHT|BOTTOM,
                        // which makes x and y distances from the right and bottom edges. Example:
                        // a 30 px move to the right gives movedX 30, wmParams.x shrinks by 30, and
                        // the window follows the finger.
                        int movedX = nowX - x;
                        int movedY = nowY - y;
                        x = nowX;
                        y = nowY;
                        wmParams.x = wmParams.x - movedX;
                        wmParams.y = wmParams.y - movedY;
                        wm.updateViewLayout(myFV, wmParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Debounce: a tap that starts less than 2000 ms after the last accepted
                        // tap is ignored. Example: for taps starting at 1000 ms and 2500 ms, the
                        // second is 1500 ms later and is dropped. lastTime starts at 0, so the
                        // first tap passes.
                        if (strTime - lastTime < 2000) {
                            return true;
                        }
                        // Only a touch released within 200 ms counts as a tap. Longer touches,
                        // including drags, do nothing on release.
                        if (System.currentTimeMillis() - strTime < 200) {
                            lastTime = strTime;
                            // downX/downY are relative to myFV, and the icon's bounds are relative
                            // to its parent myFV, so the two compare directly.
                            if (downX < imageView1.getRight() && downX > imageView1.getLeft() && downY < imageView1.getBottom() && downY > imageView1.getTop()) {
                                //只有通话类型为1并且是主动挂断时才会为true
                                if (callAccountBean.getCallType() == 1 && isInitiative) {
                                    isInitiativeExit = true;
                                }
                                // Takes the same hang-up path as the "call_exit" event.
                                AgoraManager.getInstance().leaveChannel();
                            } else {
                                // Publishes the chat history before the call screen is opened.
                                CallDataUtil.getInstance().setCallAccountBeans(userCallAccountBeans);
                                // Starting an activity from a service needs
                                // FLAG_ACTIVITY_NEW_TASK. If the app process is not alive, the
                                // package's launch intent is used instead, with a "call" extra.
                                if (SystemUtils.isAppAlive(CallService.this, "com.evtazo.evtazo")) {
                                    Intent intent = new Intent(CallService.this, NewCallActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.evtazo.evtazo");
                                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(launchIntent.putExtra("call", true));
                                    // One second later, a separate thread checks whether the app
                                    // has come up. If it has not, a toast asks the user to enable
                                    // the permission for showing pages from the background.
                                    Runnable networkTask = new Runnable() {
                                        @Override
                                        public void run() {
                                            SystemClock.sleep(1000);
                                            if (!SystemUtils.isAppAlive(CallService.this, "com.evtazo.evtazo")) {
                                                // A Toast needs a Looper on the posting thread, so
                                                // it is posted to the main thread's Looper.
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.showToast(CallService.this, "请打开后台弹出页面权限");
                                                    }
                                                });
                                            }
                                        }
                                    };
                                    new Thread(networkTask).start();
                                }
                            }
                        }
                        break;
                }
                return true;
            }
        });
        // The shared params object has its position reset on each creation, to 70 dp by 100 dp
        // from the bottom-right corner. A re-created window therefore starts at the same spot.
        wm = (WindowManager) getApplicationContext().getSystemService("window");
        wmParams = ((MainApplication) getApplication()).getMywmParams();
        // On API 26 and later, overlays over other apps must use TYPE_APPLICATION_OVERLAY; earlier
        // versions use TYPE_SYSTEM_ALERT. Both types require the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= 26) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.format = 1;
        // FLAG_NOT_FOCUSABLE leaves key input and focus with the app underneath, so the window
        // never takes the keyboard.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        wmParams.x = ToolUtil.dpToPx(this, 70);
        wmParams.y = ToolUtil.dpToPx(this, 100);
        wmParams.width = ToolUtil.dpToPx(this, 140);
        wmParams.height = ToolUtil.dpToPx(this, 50);
        wm.addView(myFV, wmParams);
    }

    /**
     * Detaches and forgets the window, and does nothing when none is shown. This lets
     * onUserOffline and onDestroy both call it in turn.
     */
    private void removeView() {
        if (wm != null) {
            if (myFV != null) {
                wm.removeView(myFV);
                myFV = null;
            }
        }
    }

    /**
     * Marks the call as connected once both sides are in the channel, posting "call_start" and
     * handing startTime to CallDataUtil. isStart is never cleared, so this fires at most once per
     * service instance, however many join callbacks arrive.
     */
    private void timeStart() {
        if (userIsJoin && distalIsJoin) {
            if (isStart) return;
            isStart = true;
            EventBus.getDefault().post(new EventBean("call_start", null));
            CallDataUtil.getInstance().setStartTime(startTime);
        }
    }

    /**
     * 每分钟调用一次扣费接口
     */
    private void timeService() {
        //防止频繁调用
        if (isDeduction) {
            return;
        }
        isDeduction = true;
        //已存在未关闭的线程则直接返回
        if (scheduledExecutorService != null
                && !scheduledExecutorService.isShutdown()) {
            return;
        }
        Log.i("AAA", "timeService: 扣费==" );
        // A single-thread scheduler runs the task immediately and then every minute at a fixed
        // rate. Each run adds 60 to time and asks the server to charge this channel; the answer
        // arrives in deductCallMoneySuccess. The task keeps running until onDestroy shuts the
        // executor down.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                time += 60;
                //每分钟扣费接口
                presenter.deductCallMoney(callAccountBean.getVoiceChannel());
            }
        }, 0, 1, TimeUnit.MINUTES);
    }

    /**
     * 送礼物成功
     */
    private void sendGiftSuccess(SendGiftEntity response) {
        GiftGivingBean giftGivingBean = new GiftGivingBean();
        BalloonUserBean fromUser;
        BalloonUserBean toUser;
        // Direction is decided by user token. If the gift's sender token matches this bean's
        // fromUser, the bean's from/to pair is used as is; otherwise the pair is swapped, so the
        // display names the gift's actual sender first.
        if (callAccountBean.getFromUser().getUserToken().equals(response.getFromUserToken())) {
            fromUser = callAccountBean.getFromUser();
            toUser = callAccountBean.getToUser();
        } else {
            fromUser = callAccountBean.getToUser();
            toUser = callAccountBean.getFromUser();
        }
        giftGivingBean.setGiftAddress(response.getAddress());
        giftGivingBean.setGiftNum(response.getNumber());
        giftGivingBean.setUserId(fromUser.getUserid());
        giftGivingBean.setUserName(fromUser.getNickname());
        giftGivingBean.setUserPhoto(fromUser.getFirstPhoto());

        giftGivingBean.setToUserId(toUser.getUserid());
        giftGivingBean.setToUserName(toUser.getNickname());
        giftGivingBean.setToUserPhoto(toUser.getFirstPhoto());
        // Queued rather than posted directly, so the gift thread can pace the display.
        requestQueue.add(giftGivingBean);
    }

    /**
     * Polls requestQueue every 100 ms and posts at most one gift per pass as
     * "update_view_to_gift". Example: three gifts queued at once go out at about 0, 100 and 200
     * ms. The events are posted from this background thread, and the loop ends on the pass after
     * onDestroy clears isGiftStart.
     */
    private void giftThread() {
        Thread giftThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isGiftStart) {
                    if (!requestQueue.isEmpty()) {
                        GiftGivingBean bean = requestQueue.poll();
                        EventBus.getDefault().post(new EventBean("update_view_to_gift", bean));
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop carries on while isGiftStart
                        // holds.
                        e.printStackTrace();
                    }
                }
            }
        });
        giftThread.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onConnectionStateChanged(int status, int phase) {
        Log.i("AAA", "onConnectionStateChanged: state=" + status + " reason=" + phase);
        // For reason 3 of an RTM connection change, the UI is told through "service_quit" and the
        // service stops itself, which runs onDestroy.
        if (phase == 3) {
            EventBus.getDefault().post(new EventBean("service_quit", null));
            stopSelf();
        }
    }

    @Override
    public void onPeersOnlineStatusChanged(final Map<String, Integer> peersStatus) {

    }

    @Override
    public void onJoinSuccess(String channel, int uid, int ellapsed) {
        Log.i("Call Service", "----------onJoinSuccess: -----------");
        userIsJoin = true;
        // On call type 1, a "join" message goes to the peer only when the joined uid equals
        // toUser's id (the balloon's owner has none until someone takes the call).
        if (callAccountBean.getCallType() == 1 && callAccountBean.getToUser() != null) {
            if (uid == callAccountBean.getToUser().getUserid()) {
                sendMessage(new Gson().toJson(callAccountBean), "join");
            }
        }
        // timeStart does nothing until the other side has also joined.
        timeStart();
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        userIsJoin = false;
        // Every leave reports the end to the server. State 1 goes out only when this side hung up
        // on a type-1 call it dialed. Every other leave sends state 2, with the flag true unless
        // the call type is 1. Example: a type-0 call ended by the peer gives (2, true); a type-1
        // call dialed and hung up here gives (1, false).
        boolean isInitiativeCall = callAccountBean.getCallType() != 1;
        if (isInitiativeExit) {
            //点击挂断按钮传递的为1不是2
            presenter.cancelCallState(callAccountBean.getVoiceChannel(), 1, false);
        } else {
            presenter.cancelCallState(callAccountBean.getVoiceChannel(), 2, isInitiativeCall);
        }
    }

    @Override
    public void onRejoinSuccess(String channel, int uid, int ellapsed) {

    }

    @Override
    public void onAudioMixingStateChanged(int state, int reason) {
        // On state 713, the current music is cleared in CallDataUtil and nextMusic(0) takes the
        // automatic path. Other states are ignored.
        if (state == 713) {
            CallDataUtil.getInstance().setMusic(null).isPlay(false);
            nextMusic(0);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Log.i("Call Service", "onUserOffline: uid=" + uid);
        // distalIsJoin is cleared for any uid that goes offline. The call ends only when that uid
        // is the tracked peer: this side then leaves, the UI gets "call_exit_passive", and the
        // floating window is removed.
        distalIsJoin = false;
        // A remote user going offline is not this side's hang-up, so onLeaveChannel reports state 2
        // rather than 1.
        isInitiativeExit = false;
        if (uid == callId) {
            distalIsJoin = false;
            AgoraManager.getInstance().leaveChannel();
            EventBus.getDefault().post(new EventBean("call_exit_passive", null));
            removeView();
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Log.i("Call Service", "onUserJoined: uid=" + uid);
        // On a type-1 call this side dialed, any joining uid counts as the other side. Otherwise
        // only a uid equal to callId does.
        if (callAccountBean.isInitiativeCall()) {
            if (callAccountBean.getCallType() == 1) {
                distalIsJoin = true;
            }
        }
        if (uid == callId) {
            distalIsJoin = true;
        }
        // The server is told of the answer on every remote join, whether or not the uid matched.
        // timeStart then checks both join flags.
        presenter.newAnswerCall(callAccountBean.getVoiceChannel());
        timeStart();
        EventBus.getDefault().post(new DismissDialogEvent(1));
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String s) {
        // Handles RTM text from the peer and ignores empty text. The JSON is parsed into a local
        // CallAccountBean, which shadows the field of the same name inside this method, and
        // dispatched on its type.
        String messageStr = rtmMessage.getText();
        String detail;
        if (!TextUtils.isEmpty(messageStr)) {
            CallAccountBean callAccountBean = new Gson().fromJson(messageStr, CallAccountBean.class);
            detail = callAccountBean.getType();
            switch (detail) {
                case "text":
                    sendMessageSuccess(callAccountBean);
                    break;
                case "gifts":
                    String text = callAccountBean.getText();
                    // Gift notices arrive worded from the sender's side. Replacing "送给" (give to)
                    // with "收到" (received) makes the history line read from the receiver's side.
                    text = text.replace("送给", "收到");
                    callAccountBean.setText(text);
                    sendMessageSuccess(callAccountBean);
                    break;
                case "callInfo":
                    LogUtil.d("CallService:收到语音通话邀请消息");
                    break;
                case "isStartDeduction":
                    EventBus.getDefault().post(new EventBean("gone_view", null));
                    break;
                case "state":
                    EventBus.getDefault().post(new EventBean("call_voice_state_passive", ""));
                    break;
                case "kickOut":
                    // A kick-out leaves the channel, so onLeaveChannel still reports the end to
                    // the server.
                    AgoraManager.getInstance().leaveChannel();
                    EventBus.getDefault().post(new EventBean("be_kicked_out", null));
                    break;
                case "join":
                    break;
                case "music":
                    break;
            }
        }
    }

    /**
     * Appends a received message to the shared history and republishes the whole list, matching
     * how sendMessage records a sent one.
     */
    private void sendMessageSuccess(CallAccountBean callAccountBean) {
        userCallAccountBeans.add(callAccountBean);
        CallDataUtil.getInstance().setCallAccountBeans(userCallAccountBeans);
        EventBus.getDefault().post(new EventBean("call_send_message_success", userCallAccountBeans));
    }

    /**
     * Runs only on the dialing side. After timeStart, it posts "call_join_passive" and retargets
     * callId to the received bean's toUser, so later messages and offline checks follow that user.
     * It then joins the channel again with getUser's id; if the engine accepts a playback volume
     * of 400, hands-free is turned on and announced.
     */
    private void join(CallAccountBean callAccountBean) {
        Log.i("Call Service", "join: --------------" );
        if (isInitiative) {
            timeStart();
            EventBus.getDefault().post(new EventBean("call_join_passive", callAccountBean));
            callId = callAccountBean.getToUser().getUserid();
            LogUtil.showLog("作为远端用户收到对方加入成功后的回调，自己又调用了加入频道的方法");
            int joinCode = AgoraManager.getInstance().joinChannel(rtmToken, callAccountBean.getVoiceChannel(), UserInfoHelper.getInstance().getUser().getUserid());
            Log.i("AAA", "join: Channel=" + callAccountBean.getVoiceChannel() );
            Log.i("AAA", "join: userId=" + UserInfoHelper.getInstance().getUser().getUserid() );
            Log.i("AAA", "join: joinCode=" + joinCode);
            //hands true
            if (AgoraManager.getInstance().getRtcEngine().adjustPlaybackSignalVolume(400) == 0) {
                isHandsFree = true;
                CallDataUtil.getInstance().setIsHandsFree(isHandsFree);
                EventBus.getDefault().post(new EventBean("call_voice_state_success", "isHandsFree"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs in order: the presenter is detached, the deduction scheduler and gift
        // thread are stopped, and the window is removed. The EventBus registration, the
        // CallDataUtil session and the RTM listener are then released, and the engine is destroyed
        // last.
        presenter.detachView();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
        isGiftStart = false;
        removeView();
        EventBus.getDefault().unregister(this);
        CallDataUtil.getInstance().exit();
        MainApplication.getInstance().getCallManager().unregisterListener(this);
        AgoraManager.getInstance().destroy();
    }

    @Override
    public void registerOrLoginSuccess(NewLoginBean response) {

    }

    @Override
    public void loadTrueWordSListSuccess(List<TureWordsBean> resultsBeans) {

    }

    @Override
    public void loadRTMTokenSuccess(String token, int uid) {

    }

    @Override
    public void loadTargetCallStateSuccess(TelephoneCallState data) {

    }

    @Override
    public void loadMusicListSuccess(List<? extends MusicBean> songBeans) {

    }

    @Override
    public void uCSChannelSuccess(UCSBChannelBean ucsbChannelBean) {

    }

    @Override
    public void changeCallStateSuccess(ChatHaveFreeBean baseData) {
        // "have_love" is posted only when the answer's getAleady value is 1.
        if (baseData.getAleady() == 1) {
            EventBus.getDefault().post(new EventBean("have_love", null));
        }
    }

    @Override
    public void sendGiftSuccess(UCSBChannelBean ucsbChannelBean) {

    }

    @Override
    public void deductCallMoneySuccess(BaseBean baseBean) {
        // On status "1001", the data's coin value replaces the cached user's balance, announced
        // with "update_balance" and the parsed CurCallStateBean. Any other status ends the call,
        // and leaving the channel leads on to onLeaveChannel and the end report.
        if ("1001".equals(baseBean.getStatus())) {
            CurCallStateBean callStateBean = new Gson().fromJson(baseBean.getData(), CurCallStateBean.class);
            UserInfoBean user = UserInfoHelper.getInstance()
                    .getUser();
            user.setBalanceCoin(callStateBean.getCoin());
            UserInfoHelper.getInstance().setUser(user);
            EventBus.getDefault().post(new EventBean("update_balance", null));
            EventBus.getDefault().post(callStateBean);
        } else {
            AgoraManager.getInstance().leaveChannel();
            EventBus.getDefault().post(new EventBean("call_mandatory_exit", null));
        }
    }

    @Override
    public void cancelCallStateSuccess(BaseBean baseBean, boolean enter) {
        // "onComplete" ends the hang-up path started by leaveChannel by stopping the service. On
        // "1001", a call summary is posted as "earning_push", but only when the cached user's
        // getSex is 1; a parse failure is logged and nothing is posted.
        if ("onComplete".equals(baseBean.getStatus())) {
            LogUtil.showLog("通话结束后是否走到了");
            stopSelf();
        } else if ("1001".equals(baseBean.getStatus())) {
            if (UserInfoHelper.getInstance().getUser().getSex() == 1) {
                try {
                    CallOverSummaryBean callOverSummaryBean = new Gson().fromJson(baseBean.getData(), CallOverSummaryBean.class);
                    EventBus.getDefault().post(new EventBean("earning_push", callOverSummaryBean));
                } catch (Exception e) {
                    LogUtil.showLog("callservice解析异常记录:" + baseBean.getData());
                    LogUtil.showLog("callservice解析异常记录:" + e.toString());
                }
            }
        }
    }

    @Override
    public void lateststatusSuccess(LateststatusBean baseBean) {

    }

    @Override
    public void getGiftSuccess(BaseGiftBean baseData) {

    }

    @Override
    public void answerCallSuccess(ChatHaveFreeBean baseData) {

    }

    @Override
    public void answerNewCallSuccess(UCSBChannelBean baseData) {

    }
}
