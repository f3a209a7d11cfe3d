/*
 * Shows a full-screen voice-call invitation for either side of a call, chosen by
 * callAccountBean.isInitiativeCall(). As caller, it shows the callee, counts seconds with a Timer
 * that posts to handler, and sends an RTM LocalInvitation once the callee is reported online. As
 * callee, it shows the caller plus answer and hang-up buttons, which act on the RemoteInvitation
 * delivered by a sticky EventBus event. Outcomes arrive through the CallListener callbacks
 * registered on the application's call manager and through TelephonePresenter results. onDestroy
 * stops the timer, clears pending messages and removes every sticky event.
 */
package com.evtazo.evtazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.NewLoginBean;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.CallAccountBean;
import com.evtazo.evtazo.bean.ChatHaveFreeBean;
import com.evtazo.evtazo.bean.LateststatusBean;
import com.evtazo.evtazo.bean.MusicBean;
import com.evtazo.evtazo.bean.TelephoneCallState;
import com.evtazo.evtazo.bean.TureWordsBean;
import com.evtazo.evtazo.bean.UCSBChannelBean;
import com.evtazo.evtazo.gift.BaseGiftBean;
import com.evtazo.evtazo.listener.CallListener;
import com.evtazo.evtazo.listener.CallResultListener;
import com.evtazo.evtazo.ui.telephone.NewCallActivity;
import com.evtazo.evtazo.ui.telephone.TelephoneContract;
import com.evtazo.evtazo.ui.telephone.TelephonePresenter;
import com.evtazo.evtazo.utils.CallUtil;
import com.evtazo.evtazo.utils.FrescoUtil;
import com.evtazo.evtazo.utils.LogUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.MainApplication;
import com.solsazo.R;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallInviteActivity extends BaseActivity implements TelephoneContract.View, CallListener, CallResultListener {
    @BindView(R.id.call_invite_heard)
    SimpleDraweeView call_invite_heard;
    @BindView(R.id.call_invite_nikename)
    TextView call_invite_nikename;
    @BindView(R.id.call_invite_sex)
    TextView call_invite_sex;
    @BindView(R.id.call_invite_title)
    TextView call_invite_title;
    @BindView(R.id.call_invite_time)
    TextView call_invite_time;
    @BindView(R.id.call_invite_close)
    LinearLayout call_invite_close;
    @BindView(R.id.call_invite_answer_relative)
    RelativeLayout call_invite_answer_relative;
    @BindView(R.id.call_invite_hangup)
    ImageView call_invite_hangup;
    @BindView(R.id.call_invite_answer)
    ImageView call_invite_answer;

    /**
     * Attached to this activity in initView; its results come back through the
     * TelephoneContract.View methods below.
     */
    private TelephonePresenter presenter;

    /**
     * Seconds since the caller's timer started. The Timer thread writes it and the main thread
     * reads it when message 17 arrives; reaching 60 ends the invitation.
     */
    private int index = 0;

    /**
     * Created only on the caller side, so it stays null for the callee; onDestroy checks for that.
     */
    private Timer mtimer;

    /**
     * Read in initView from the intent extra "CallAccountBean" that start() puts there. Every
     * branch dereferences it, so the extra must be present.
     */
    private CallAccountBean callAccountBean;
    private CallUtil callUtil;

    /**
     * Set only by loadRTMTokenSuccess and passed on to NewCallActivity when the call is answered.
     * It stays null until that callback runs.
     */
    private String RTMtoken;
    /**
     * Non-null only after the callee was found online and the invitation was sent. The close
     * button and both timeouts test it to choose between finishing directly and canceling the
     * invitation first.
     */
    private LocalInvitation localInvitation;




    /**
     * initView reads the bean back under the same key, so both key strings must match.
     */
    public static void start(final Context context, CallAccountBean callAccountBean) {
        Intent intent = new Intent(context, CallInviteActivity.class);
        intent.putExtra("CallAccountBean", callAccountBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_invite;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen can only be left through the buttons, the call callbacks
        // or the timeouts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        setStatusBar(call_invite_heard);
        StatusBarUtil.setDarkMode(this);
        presenter = new TelephonePresenter();
        presenter.attachView(this);
        callAccountBean = new CallAccountBean();
        callUtil = new CallUtil(this);

        callAccountBean = (CallAccountBean) getIntent().getSerializableExtra("CallAccountBean");

        // The two branches differ in which user is shown (NewToUser or NewFromUser), which
        // controls are visible, whether the timer runs, and the flag passed to callUtil.start.
        if (callAccountBean.isInitiativeCall()) {
            FrescoUtil.loadUrl(callAccountBean.getNewToUser().getUserImageUrl(), call_invite_heard);
            call_invite_nikename.setText(callAccountBean.getNewToUser().getNickname());
            // Gender 0 shows the man label and icon; any other value shows the woman ones.
            call_invite_sex.setText(callAccountBean.getNewToUser().getGender() == 0 ? "男" : "女");
            if (callAccountBean.getNewToUser().getGender() == 0) {
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_sex_man);
                call_invite_sex.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
            } else {
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_sex_woman);
                call_invite_sex.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
            }
            ToolUtil.goneView(call_invite_answer_relative);
            ToolUtil.visibleView(call_invite_close, call_invite_time, call_invite_title);
            // The label starts at 0. The timer's first tick fires at once and shows 1.
            call_invite_time.setText(index + "秒");
            time();
            callUtil.start(false);
        } else {
            FrescoUtil.loadUrl(callAccountBean.getNewFromUser().getUserImageUrl(), call_invite_heard);
            call_invite_nikename.setText(callAccountBean.getNewFromUser().getNickname());
            call_invite_sex.setText(callAccountBean.getNewFromUser().getGender() == 0 ? "男" : "女");
            if (callAccountBean.getNewFromUser().getGender() == 0) {
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_sex_man);
                call_invite_sex.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
            } else {
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_sex_woman);
                call_invite_sex.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
            }
            ToolUtil.goneView(call_invite_close, call_invite_time, call_invite_title);
            ToolUtil.visibleView(call_invite_answer_relative);
            callUtil.start(true);
        }

        // request only acts for the caller; for the callee it does nothing.
        request();

        // Registered after the views, presenter and bean are ready, because the callbacks use all
        // three.
        MainApplication.getInstance().getCallManager().setCallListener(this);
        MainApplication.getInstance().getCallManager().setCallResultListener(this);

    }

    private void request() {

        if (callAccountBean.isInitiativeCall()) {
            Set<String> set = new HashSet<>();
            set.add(callAccountBean.getNewToUser().getUserid() + "");
            MainApplication.getInstance().getCallManager().getRtmClient().queryPeersOnlineStatus(set, new ResultCallback<Map<String, Boolean>>() {
                @Override
                public void onSuccess(Map<String, Boolean> map) {
                    // The invitation is sent only when the map is non-empty and maps the callee's
                    // id to true. If the callee is offline or missing, nothing is sent,
                    // localInvitation stays null and the timer runs on to 60.
                    if (!ToolUtil.mapIsNull(map)) {
                        if (map.containsKey(callAccountBean.getNewToUser().getUserid() + "")) {
                            if (map.get(callAccountBean.getNewToUser().getUserid() + "")) {
                                localInvitation = MainApplication.getInstance().getCallManager().
                                        createLocalInvitation(callAccountBean.getNewToUser().getUserid() + "");
                                // The invitation carries the voice channel and the whole
                                // CallAccountBean as JSON to the callee.
                                localInvitation.setChannelId(callAccountBean.getVoiceChannel());
                                localInvitation.setContent(new Gson().toJson(callAccountBean));
                                MainApplication.getInstance().getCallManager().sendLocalInvitation(localInvitation);

                            }
                        }
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    // A failed query is only logged; no invitation is sent and the countdown
                    // continues.
                    LogUtil.showLog("查询状态" + errorInfo.toString());
                }
            });
        }


    }


    @Override
    public RPresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.call_invite_close, R.id.call_invite_hangup, R.id.call_invite_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_invite_close:
                // Close is the caller's cancel, and status 1 is reported first. If an invitation
                // is out, it is canceled, and message 34 is queued 5000 ms later as a fallback in
                // case onLocalInvitationCanceled never arrives.
                callUtil.stop();
                presenter.cancelCallState(callAccountBean.getVoiceChannel(), 1, true);
                if (localInvitation == null) {
                    finish();
                } else {
                    MainApplication.getInstance().getCallManager().cancelLocalInvitation(localInvitation);
                    handler.sendEmptyMessageDelayed(34, 5000);
                }

                break;
            case R.id.call_invite_hangup:
                callUtil.stop();
                // The caller learns of the refusal; onRemoteInvitationRefused closes this screen.
                MainApplication.getInstance().getCallManager().refuseRemoteInvitation(remoteInvitation);
                break;
            case R.id.call_invite_answer:
                callUtil.stop();
                // onRemoteInvitationAccepted opens the call screen and closes this one.
                MainApplication.getInstance().getCallManager().acceptRemoteInvitation(remoteInvitation);
                break;
        }
    }


    //远程推送的消息
    private RemoteInvitation remoteInvitation;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void EventBusSticky(RemoteInvitation msg) {
        remoteInvitation = msg;
    }

    @Override
    public void onSuccess(String s, Void aVoid) {

    }

    @Override
    public void onFailure(String s, ErrorInfo errorInfo) {
        // Failures reported by the call manager are only logged; the screen stays open.
        LogUtil.showLog("AAA---onFailure s=" + s);
        LogUtil.showLog("AAA---onFailure errorInfo=" + errorInfo.getErrorDescription());
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
        // The callee accepted, so the presenter is told through newAnswerCall. This screen stays
        // open; answerNewCallSuccess and answerCallSuccess are where it opens NewCallActivity and
        // finishes.
        callUtil.stop();
        presenter.newAnswerCall(callAccountBean.getVoiceChannel());
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
        callUtil.stop();
        // The callee refused, so status 2 is reported, unlike the 1 used when this side cancels.
        presenter.cancelCallState(callAccountBean.getVoiceChannel(), 2, true);
        finish();
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        // Arrives after cancelLocalInvitation. Finishing here leads to onDestroy, which also drops
        // the queued message 34.
        callUtil.stop();
        presenter.cancelCallState(callAccountBean.getVoiceChannel(), 1, true);
        finish();
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        callUtil.stop();
        // The callee side opens the call screen with RTMtoken, which may still be null if no token
        // was loaded.
        NewCallActivity.start(this, callAccountBean, RTMtoken);
        finish();
        LogUtil.showLog("接受呼叫邀请成功");
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        callUtil.stop();
        finish();
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        callUtil.stop();
        // The caller withdrew before an answer, so status 2 is reported and the screen closes.
        presenter.cancelCallState(callAccountBean.getVoiceChannel(), 2, true);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mtimer != null) {
            // Canceling stops the background ticks, which would otherwise keep posting to handler
            // after destruction.
            mtimer.cancel();
            mtimer = null;
        }
        if (handler != null) {
            // Clearing all messages removes a queued 17 or 34, so no toast or finish runs after
            // destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // This removes every sticky event on the default bus, not only RemoteInvitation, so an old
        // invitation is not delivered to the next CallInviteActivity.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Ticks every 1000 ms starting at once: index is 1 at 0 ms and 60 at 59000 ms. The task runs
     * on the Timer thread, so it only increments index and posts message 17.
     */
    private void time() {
        mtimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                index++;
                Message message = new Message();
                message.what = 17;
                handler.sendMessage(message);
            }
        };
        mtimer.schedule(task, 0, 1000);
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread.
     * Message 17 is a timer tick and 34 is the cancel timeout.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 17) {
                call_invite_time.setText(index + "秒");
                // The test is for equality, so it fires once, at 60. An outstanding invitation is
                // canceled, and the screen finishes in both branches without reporting a call
                // state.
                if (index == 60) {
                    showToast("对方长时间未接听，请稍后再拨");
                    if (localInvitation == null) {
                        finish();
                    } else {
                        MainApplication.getInstance().getCallManager().cancelLocalInvitation(localInvitation);
                        finish();
                    }

                }
            } else if (msg.what == 34) {
                // The cancel sent by close got no onLocalInvitationCanceled within 5000 ms, so it
                // is canceled again and the screen closes.
                showToast("链接超时，请稍后再拨");
                if (localInvitation == null) {
                    finish();
                } else {
                    MainApplication.getInstance().getCallManager().cancelLocalInvitation(localInvitation);
                    finish();
                }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void loadRTMTokenSuccess(String token,int policyType) {
        // Stores the token for NewCallActivity. For the caller, it then repeats request's online
        // check and invitation, using getToUser rather than getNewToUser.
        RTMtoken = token;
        if (callAccountBean.isInitiativeCall()) {
            Set<String> set = new HashSet<>();
            set.add(callAccountBean.getToUser().getUserid() + "");
            MainApplication.getInstance().getCallManager().getRtmClient().queryPeersOnlineStatus(set, new ResultCallback<Map<String, Boolean>>() {
                @Override
                public void onSuccess(Map<String, Boolean> map) {
                    if (!ToolUtil.mapIsNull(map)) {
                        if (map.containsKey(callAccountBean.getToUser().getUserid() + "")) {
                            if (map.get(callAccountBean.getToUser().getUserid() + "")) {
                                localInvitation = MainApplication.getInstance().getCallManager().createLocalInvitation(callAccountBean.getToUser().getUserid() + "");
                                localInvitation.setChannelId(callAccountBean.getVoiceChannel());
                                localInvitation.setContent(new Gson().toJson(callAccountBean));
                                MainApplication.getInstance().getCallManager().sendLocalInvitation(localInvitation);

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

    }

    @Override
    public void loadTrueWordSListSuccess(List<TureWordsBean> trueWords) {

    }

    @Override
    public void loadMusicListSuccess(List<? extends MusicBean> musics) {

    }

    @Override
    public void getGiftSuccess(BaseGiftBean giftBean) {

    }

    @Override
    public void sendGiftSuccess(UCSBChannelBean channelBean) {

    }

    @Override
    public void deductCallMoneySuccess(BaseBean baseBean) {

    }

    @Override
    public void loadTargetCallStateSuccess(TelephoneCallState telephoneCallState) {

    }

    @Override
    public void cancelCallStateSuccess(BaseBean baseBean, boolean sponsor) {

    }

    @Override
    public void uCSChannelSuccess(UCSBChannelBean channelBean) {

    }

    @Override
    public void changeCallStateSuccess(ChatHaveFreeBean channelBean) {

    }

    @Override
    public void answerCallSuccess(ChatHaveFreeBean channelBean) {
        // A getThereFreeCall value of 1 marks the bean as having free time before NewCallActivity
        // receives it.
        callAccountBean.setHaveFreeTime(channelBean.getThereFreeCall() == 1);
        NewCallActivity.start(this, callAccountBean, RTMtoken);
        finish();
    }

    @Override
    public void answerNewCallSuccess(UCSBChannelBean channelBean) {
        NewCallActivity.start(this, callAccountBean, RTMtoken);
        finish();
    }

    @Override
    public void lateststatusSuccess(LateststatusBean lateststatusBean) {

    }

    @Override
    public void registerOrLoginSuccess(NewLoginBean newLoginBean) {

    }

}
