/*
 * Runs a live audio room in the background. It joins the RTC voice channel and an RTM message
 * channel, and links both to the UI through EventBus events. UI actions arrive in onEvent as
 * EventBean objects, and most become channel text messages of the form "type=N&&@json".
 * onMessageReceived parses the same format from other members back into events and into shared
 * state in CallDataUtil; the seat list, chat history and playlist fields are changed by both
 * paths. Leaving runs leaveChannel, then onLeaveChannel, exitLive, a server update and finally
 * stopSelf, which leads to the cleanup in onDestroy.
 */
package com.evtazo.evtazo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtazo.evtazo.base.BaseObserver;
import com.evtazo.evtazo.bean.EventBean;
import com.evtazo.evtazo.bean.GiftGivingBean;
import com.evtazo.evtazo.bean.GiftSendBean;
import com.evtazo.evtazo.bean.HomeBean;
import com.evtazo.evtazo.bean.LiveHouseBean;
import com.evtazo.evtazo.bean.LiveMessageBean;
import com.evtazo.evtazo.bean.LiveOnWheatBean;
import com.evtazo.evtazo.bean.LiveUpdateBean;
import com.evtazo.evtazo.bean.MusicBean;
import com.evtazo.evtazo.listener.AgoraListener;
import com.evtazo.evtazo.listener.MessageListener;
import com.evtazo.evtazo.manager.AgoraManager;
import com.evtazo.evtazo.model.AccountModel;
import com.evtazo.evtazo.ui.activity.LiveActivity;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.CallDataUtil;
import com.evtazo.evtazo.utils.LogUtil;
import com.evtazo.evtazo.utils.SharedPreferencesUtil;
import com.evtazo.evtazo.utils.SystemUtils;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.MainApplication;
import com.solsazo.R;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives RTC callbacks through AgoraListener and RTM channel messages through MessageListener;
 * both listeners are registered in onCreate.
 */
public class LiveService extends Service implements AgoraListener, MessageListener {

    /**
     * createUserId is the room owner from the start intent, currentId the logged-in user, and
     * playIndex the position in musicBeans of the track now playing.
     */
    private int createUserId, currentId,playIndex;

    private String channel, token,createHead;

    private HomeBean.LivingLiveHousModelListBean houseBean;
    private List<LiveOnWheatBean> onWheatBeanList;
    /**
     * Holds indices into musicBeans as strings so that remove(String) in nextMusic removes by
     * value; with Integer elements, remove(int) would remove by position instead. In random mode
     * it holds the tracks not yet played in the current round.
     */
    private List<String> cycleMusics;
    private List<MusicBean> musicBeans;
    private List<LiveMessageBean> liveMessageBeans;

    // 浮动窗口
    private WindowManager wm = null;
    /**
     * Taken from the application object rather than created here, so the same params instance is
     * reused and overwritten each time the window is built.
     */
    private WindowManager.LayoutParams wmParams = null;
    private LinearLayout myFV = null;

    /**
     * Last raw screen position of the finger during a drag; each move event applies the difference
     * from it.
     */
    private int x, y;
    /**
     * Touch position inside the overlay at press time, used to hit-test the close icon on release.
     */
    private int downX, downY;
    /**
     * strTime is the start of the current press; lastTime is the start of the last press accepted
     * as a tap, used to ignore taps that come too soon after it.
     */
    private long lastTime, strTime;

    private CompositeDisposable compositeDisposable;

    private int playWay = 0; //播放模式  0 顺序播放(列表循环)、1 单曲循环、2随机播放 默认顺序播放
    /**
     * Uses a concurrent queue because gifts are added from EventBus and RTM callbacks while the
     * giftThread worker drains it on its own thread.
     */
    private Queue<GiftGivingBean> requestQueue = new ConcurrentLinkedQueue<>();
    /**
     * Volatile so the worker loop sees the false written by onDestroy and ends.
     */
    private volatile boolean isGiftStart = true;
    /**
     * Seeded from the house's online count in onStartCommand and moved by one on each join or
     * leave callback.
     */
    private int houseAudienceNum;

    @Override
    public void onCreate() {
        super.onCreate();
        // Engine setup, listener registrations and CallDataUtil.join are paired with the destroy,
        // unregister and exit calls in onDestroy.
        AgoraManager.getInstance().init(this, 1);
        AgoraManager.getInstance().setOnAgoraListener(this);
        MainApplication.getInstance().getCallManager().registerMessageListener(this);
        EventBus.getDefault().register(this);
        CallDataUtil.getInstance().join();

        // Every server call adds its subscription here so onDestroy can cancel them together.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The collections are rebuilt on every start command, so a second start discards the
        // playlist and chat history; onWheatBeanList is replaced again by the intent extra below.
        musicBeans = new ArrayList<>();
        liveMessageBeans = new ArrayList<>();
        onWheatBeanList = new ArrayList<>();
        cycleMusics = new ArrayList<>();
        giftThread();
        // Play mode is read from the "musicWay" preference; the default 0 is sequential play.
        playWay = SharedPreferencesUtil.getInstance().getIntValue("musicWay", 0);
        currentId = UserInfoHelper.getInstance().getUser().getUserid();

        // The intent must carry channel, token and houseBean; houseBean is dereferenced a few
        // lines down, so a start without it throws.
        channel = intent.getStringExtra("channel");
        token = intent.getStringExtra("token");

        createUserId = intent.getIntExtra("createUserId", 0);
        onWheatBeanList = (List<LiveOnWheatBean>) intent.getSerializableExtra("onWheatBeanList");
        houseBean = (HomeBean.LivingLiveHousModelListBean) intent.getSerializableExtra("houseBean");
        createHead = intent.getStringExtra("createHead");
        houseAudienceNum = houseBean.getOnlinenumber();

        // The RTM channel is initialised before it is joined, and both the success and the failure
        // of the join are only logged.
        MainApplication.getInstance().getCallManager().initRtmChannel(channel);
        MainApplication.getInstance().getCallManager().joinRtmChannel(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                LogUtil.showLog("加入成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.showLog("加入失败");
            }
        });

        // The owner takes the broadcaster role before joining the voice channel; other users are
        // switched only when they take a seat through live_on_wheat.
        if (createUserId == currentId) {
            AgoraManager.getInstance().getRtcEngine().setClientRole(1); //主播
        }
        AgoraManager.getInstance().joinChannel(token,channel, currentId);
        // Not sticky, so the system does not recreate the service after killing it; a restart
        // needs a new intent with the room extras.
        return Service.START_NOT_STICKY;
    }


    @Subscribe
    public void onEvent(EventBean eventBean) {
        // Each case handles one event type, posted by the UI or by this service itself. Most cases
        // check the payload with instanceof before casting, so an event carrying the wrong type is
        // ignored.
        switch (eventBean.getType()) {
            //上麦
            case "live_on_wheat":
                if (eventBean.getObject() instanceof LiveOnWheatBean) {
                    LiveOnWheatBean wheatBean = (LiveOnWheatBean) eventBean.getObject();
                    // Only the user taking the seat changes its own role, and a seat marked muted
                    // sets the microphone capture volume to 0 at once.
                    if (wheatBean.getUserId() == currentId) {
                        AgoraManager.getInstance().getRtcEngine().setClientRole(1); //主播
                        if (wheatBean.isMute()) { //自己开启静麦
                            AgoraManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                        }
                    }
                }
                break;
            //下麦
            case "live_off_wheat":
                if (eventBean.getObject() instanceof LiveOnWheatBean) {
                    LiveOnWheatBean bean = (LiveOnWheatBean) eventBean.getObject();
                    // The role changes only when the current user is the one leaving. The seat
                    // bean is broadcast as type 2 in every case, so a user taken off by someone
                    // else switches to audience in onMessageReceived.
                    if (bean.getUserId() == currentId) {
                        AgoraManager.getInstance().getRtcEngine().setClientRole(2); //观众
                    }
                    sendMessage(new Gson().toJson(bean), 2);
                }
                break;
            //发送信息
            case "live_send_message":
                if (eventBean.getObject() instanceof LiveMessageBean) {
                    LiveMessageBean messageBean = (LiveMessageBean) eventBean.getObject();
                    sendMessage(new Gson().toJson(messageBean), 0);
                }
                break;
            //更改直播间信息
            case "update_live_content":
                // The payload is cast straight to String and goes out as type 5, which receivers
                // map to their internal type 4.
                sendMessage((String) eventBean.getObject(), 5);
                break;
            //退出直播间
            case "live_exit":
                // Leaving is asynchronous; the rest of the exit runs in onLeaveChannel once the
                // engine reports that it has left.
                AgoraManager.getInstance().leaveChannel();
                break;
            //创建小浮窗
            case "live_create_window":
                createWindowView();
                break;
            //移除小浮窗
            case "live_remove_window":
                removeView();
                break;
            //更新麦位
            case "live_update_wheat":
                // An empty or null list is ignored so the seats are never wiped. Otherwise the
                // list is replaced in place, stored in CallDataUtil and broadcast as type 1.
                if (eventBean.getObject() instanceof List) {
                    List<LiveOnWheatBean> onWheatBeanList1 = (List<LiveOnWheatBean>) eventBean.getObject();
                    if (!ToolUtil.listIsNull(onWheatBeanList1)) {
                        onWheatBeanList.clear();
                        onWheatBeanList.addAll(onWheatBeanList1);
                        CallDataUtil.getInstance().setOnWheatBeanList(onWheatBeanList);
                        sendMessage(new Gson().toJson(onWheatBeanList), 1);
                    }
                }
                break;
            //礼物赠送成功
            case "live_gift_send_success":
                if (eventBean.getObject() instanceof GiftSendBean) {
                    // The gift is queued locally and also broadcast as type 3, so every other
                    // member queues the same animations from onMessageReceived.
                    GiftSendBean bean = (GiftSendBean) eventBean.getObject();
                    sendGiftSuccess(bean);
                    sendMessage(new Gson().toJson(bean), 3);
                }
                break;
            //获取音乐列表
            case "live_music_get":
                if (eventBean.getObject() instanceof List) {
                    List<MusicBean> musicLists = (List<MusicBean>) eventBean.getObject();
                    // Replaces the playlist only when the new list is non-empty; cycleMusics is
                    // not rebuilt here, so random mode keeps its old indices until cycle runs.
                    if (!ToolUtil.listIsNull(musicLists)) {
                        musicBeans.clear();
                        musicBeans.addAll(musicLists);
                    }
                }
                break;
            //添加歌曲
            case "live_music_update":
                if (eventBean.getObject() instanceof MusicBean) {
                    MusicBean musicBean = (MusicBean) eventBean.getObject();
                    if (!ToolUtil.ObjectIsNull(musicBean)) {
                        musicBeans.add(musicBean);
                        // Appends the new track's index so it can be picked in random mode; for
                        // example, adding a fourth track appends "3".
                        cycleMusics.add(String.valueOf(musicBeans.size() - 1));
                    }
                }
                break;
            //播放歌曲
            case "live_music_start":
                if (eventBean.getObject() instanceof MusicBean) {
                    MusicBean musicBean = (MusicBean) eventBean.getObject();
                    // Tracks are matched on the key author-name, so any entry with the same author
                    // and title counts as the track to play.
                    String id = musicBean.getMusicAuthor() + "-" + musicBean.getMusicName();
                    if (!ToolUtil.ObjectIsNull(musicBean)) {
                        // The loop continues after a match, so with duplicate keys play runs for
                        // each match and playIndex ends on the last one.
                        for (int i = 0; i < musicBeans.size(); i++) {
                            String id2 = musicBeans.get(i).getMusicAuthor() + "-" + musicBeans.get(i).getMusicName();
                            if (id.equals(id2)) {
                                playIndex = i; //记录播放项
                                // In random mode an empty pool is refilled first, so nextMusic has
                                // tracks to pick from after this one.
                                if (playWay == 2) {
                                    if (ToolUtil.listIsNull(cycleMusics)) {
                                        cycle(); //初始化随机播放列表
                                    }
                                }
                                play();
                            }
                        }
                    }
                }
                break;
            //暂停播放
            case "live_music_pause":
                // Pause and resume set the shared play flag before the engine call, then post a
                // refresh with no track so the views only redraw their state.
                CallDataUtil.getInstance().isPlay(false);
                AgoraManager.getInstance().getRtcEngine().pauseAudioMixing();
                EventBus.getDefault().post(new EventBean("live_music_update_view", null));
                break;
            //重新播放
            case "live_music_resume":
                CallDataUtil.getInstance().isPlay(true);
                AgoraManager.getInstance().getRtcEngine().resumeAudioMixing();
                EventBus.getDefault().post(new EventBean("live_music_update_view", null));
                break;
            //调节音量
            case "live_music_volume":
                if (eventBean.getObject() instanceof Integer) {
                    int volume = (int) eventBean.getObject();
                    // The int from the event goes straight to the engine with no range check here.
                    AgoraManager.getInstance().getRtcEngine().adjustAudioMixingVolume(volume);
                }
                break;
            //播放下一首
            case "live_music_next":
                // Trigger 1 marks a manual skip, which nextMusic treats differently from the
                // automatic advance at the end of a track.
                nextMusic(1);
                break;
            //切换播放模式
            case "live_music_switch_mode":
                if (eventBean.getObject() instanceof Integer) {
                    playWay = (int) eventBean.getObject();
                    // Switching to random resets the pool to every track, so a new round starts.
                    if(playWay == 2){ //随机播放
                        cycle();
                    }
                }
                break;
        }
    }

    /**
     * Fills cycleMusics with every index of musicBeans in ascending order; for example, three
     * tracks give "0", "1", "2".
     */
    private void cycle() {
        cycleMusics.clear();
        for (int i = 0; i < musicBeans.size(); i++) {
            cycleMusics.add(String.valueOf(i));
        }
    }

    //播放下一首音乐
    private void nextMusic(int trigger) {
        // With no playlist there is nothing to advance to, and play would fail on get.
        if (ToolUtil.listIsNull(musicBeans)) {
            return;
        }
        if (playWay == 2) { //随机播放
            // The current track leaves the pool first. For example, pool "0","1","2" while track 1
            // plays becomes "0","2", and the next pick is one of those two.
            cycleMusics.remove(String.valueOf(playIndex));
            // When the pool runs out at the automatic end of a track, the round is over. The
            // posted pause event comes back to this service's own onEvent, which calls
            // pauseAudioMixing.
            if (ToolUtil.listIsNull(cycleMusics) & trigger == 0) { // trigger=0 播放结束自动播放 trigger=1手动点击
                EventBus.getDefault().post(new EventBean("live_music_update_view", null));
                EventBus.getDefault().post(new EventBean("live_music_pause", null));
            } else {
                // A manual skip on an empty pool starts a new round instead of stopping.
                if (ToolUtil.listIsNull(cycleMusics) & trigger == 1) {
                    cycle();
                }
                //从升序输出的数组中按随机动态索引去取值
                int i = new Random().nextInt(cycleMusics.size());
                playIndex = Integer.parseInt(cycleMusics.get(i));
                play();
            }
        } else if (playWay == 0) { // 顺序播放
            // Sequential order wraps around; for example, with 3 tracks, index 2 moves to 3 and is
            // reset to 0.
            playIndex++;
            if (playIndex >= musicBeans.size()) {
                playIndex = 0;
            }
            play();
        } else { //单曲循环
            // In single-track loop mode the same index replays when a track ends; only a manual
            // skip advances it, wrapping the same way as sequential order.
            if (trigger == 1) {
                playIndex++;
                if (playIndex >= musicBeans.size()) {
                    playIndex = 0;
                }
            }
            play();
        }
    }

    //播放
    private void play() {
        // Needs playIndex to be a valid index into musicBeans; callers set it from the list or
        // from the pool just before.
        MusicBean musicBean = musicBeans.get(playIndex);
        // Shared state is updated before the views are told, so a view that reads CallDataUtil on
        // this event sees the new track.
        CallDataUtil.getInstance().setMusic(musicBean).isPlay(true);
        EventBus.getDefault().post(new EventBean("live_music_update_view", musicBean));
        AgoraManager.getInstance().getRtcEngine().startAudioMixing(musicBean.getDownloadLink(), false, false, 1);
    }

    //发送频道消息
    private void sendMessage(String msg, int type) {
        final RtmMessage message = MainApplication.getInstance().getCallManager().getRtmClient().createMessage();
        // Builds the text as "type=" plus the number, the delimiter "&&@", then the JSON payload;
        // onMessageReceived splits on the same delimiter.
        message.setText("type=" + type + "&&@" + msg);
        MainApplication.getInstance().getCallManager().getRtmChannel().sendMessage(message, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                // Only chat messages are stored, and only after the channel accepted them, so a
                // message that fails to send never enters the local history. A failed send
                // produces no other effect.
                if (type == 0) { //聊天消息
                    liveMessageBeans.add(new Gson().fromJson(msg, LiveMessageBean.class));
                    CallDataUtil.getInstance().setLiveMessageBeans(liveMessageBeans);
                    EventBus.getDefault().post(new EventBean("live_send_message_success", liveMessageBeans));
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /*=====================小浮窗================================*/
    private void createWindowView() {
        // Builds the overlay in code with the application context, because it lives in a system
        // window rather than in an activity. Three children sit in a row: an avatar slot, the room
        // title and a close icon.
        myFV = new LinearLayout(getApplicationContext());
        myFV.setOrientation(LinearLayout.HORIZONTAL);
        myFV.setPadding(5, 5, 5, 5);
        myFV.setBackgroundResource(R.drawable.bg_shape_window);
        /*头像*/
        ImageView imageView = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ToolUtil.dpToPx(this, 40),
                ToolUtil.dpToPx(this, 40));
        lp1.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(lp1);

        myFV.addView(imageView);
        /*标题*/
        TextView titleTV = new TextView(getApplicationContext());
        titleTV.setMaxLines(1);
        // Keeps the title to one line, about three ems and a 40dp width, with an ellipsis at the
        // end of long names.
        titleTV.setMaxEms(3);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ToolUtil.dpToPx(this, 40),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTV.setEllipsize(TextUtils.TruncateAt.END);
        titleTV.setText(houseBean.getHouse_name());
        titleTV.setGravity(Gravity.CENTER);
        titleTV.setTextColor(getResources().getColor(com.sdk.R.color.white));
        lp2.gravity = Gravity.CENTER_VERTICAL;
        lp2.leftMargin = ToolUtil.dpToPx(this, 5);
        lp2.rightMargin = ToolUtil.dpToPx(this, 5);
        titleTV.setLayoutParams(lp2);
        myFV.addView(titleTV);
        /*关闭*/
        ImageView closeIV = new ImageView(getApplicationContext());
        closeIV.setImageResource(R.mipmap.image_close_white_window);
        // Reuses lp1 from the avatar, so the close icon is the same 40dp square.
        closeIV.setLayoutParams(lp1);
        myFV.addView(closeIV);

        myFV.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Raw screen coordinates drive the drag, while the local coordinates from getX
                    // and getY are kept for the hit test on release.
                    case MotionEvent.ACTION_DOWN:
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        downX = (int) event.getX(); //获取点击事件触摸点相对整个View内部的坐标
                        downY = (int) event.getY();
                        strTime = System.currentTimeMillis(); //记录单击开始时间
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();
                        // The deltas are subtracted because the window gravity is bottom-right, so
                        // x and y measure distance from the right and bottom edges. For example, a
                        // 30px move to the right lowers wmParams.x by 30, and the window follows
                        // the finger.
                        int movedX = nowX - x;
                        int movedY = nowY - y;
                        x = nowX;
                        y = nowY;
                        wmParams.x = wmParams.x - movedX;
                        wmParams.y = wmParams.y - movedY;
                        wm.updateViewLayout(myFV, wmParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A press that starts within two seconds of the last accepted tap is
                        // consumed with no action, so a double tap cannot leave or open the room
                        // twice.
                        if (strTime - lastTime < 2000) {//两次点击间隔
                            return true;
                        }

                        // Only a press shorter than 200ms counts as a tap; a longer press is
                        // treated as a drag and does nothing on release.
                        if (System.currentTimeMillis() - strTime < 200) {//单位毫秒 0.2秒 不算拖动
                            lastTime = strTime;
                            // downX and downY are relative to the overlay, and closeIV's bounds
                            // are relative to its parent, which is that overlay, so both sides use
                            // the same coordinates.
                            if (downX < closeIV.getRight()
                                    && downX > closeIV.getLeft()
                                    && downY < closeIV.getBottom()
                                    && downY > closeIV.getTop()) {
                                // Takes the same asynchronous exit path as the live_exit event.
                                AgoraManager.getInstance().leaveChannel();
                            } else {
                                // Seats, chat and room are stored in CallDataUtil first so the
                                // opened activity can restore the room from them.
                                CallDataUtil.getInstance()
                                        .setOnWheatBeanList(onWheatBeanList)
                                        .setLiveMessageBeans(liveMessageBeans)
                                        .setHouseBean(houseBean);
                                Intent intent = new Intent(LiveService.this, LiveActivity.class);
                                // When the app is not alive, the package's launch intent replaces
                                // the LiveActivity intent; the "live" extra is added to whichever
                                // intent ends up used.
                                if (!SystemUtils.isAppAlive(LiveService.this, "com.evtazo.evtazo")) {
                                    intent = LiveService.this.getPackageManager()
                                            .getLaunchIntentForPackage("com.evtazo.evtazo");
                                }
                                // This flag is required because the activity is started from a
                                // Service context, which has no task of its own.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent.putExtra("live", true));
                            }
                        }
                        break;
                }
                // true:监听到事件
                return true;
            }
        });

        wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = ((MainApplication) getApplication()).getMywmParams();

        // Android O and later need TYPE_APPLICATION_OVERLAY for such windows; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        wmParams.format = 1;
        // Not focusable, so keys and input focus stay with whatever app is underneath while the
        // overlay shows.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The window starts 20dp from the right edge and 100dp from the bottom, with a fixed size
        // of 140 by 50dp.
        wmParams.x = ToolUtil.dpToPx(this, 20); //距右边X偏移
        wmParams.y = ToolUtil.dpToPx(this, 100); //距底部Y偏移
        wmParams.width = ToolUtil.dpToPx(this, 140);//窗口的宽和高
        wmParams.height = ToolUtil.dpToPx(this, 50);
        wm.addView(myFV, wmParams);
    }

    /**
     * Both checks make repeated calls do nothing extra, and clearing myFV means a later call, such
     * as the one in onDestroy, does nothing.
     */
    private void removeView() {
        if (wm != null) {
            if (myFV != null) {
                wm.removeView(myFV);
                myFV = null;
            }
        }
    }

    /*退出直播间*/
    private void exitLive() {
        // Only a non-owner frees seats. Its own seats are reset to userId 0 with a blank name and
        // photo, then saved to the server and broadcast as type 1. The nonzero check keeps empty
        // seats from matching when currentId is 0.
        if (houseBean.getCreate_userid() != currentId) {
            for (LiveOnWheatBean bean : onWheatBeanList) {
                if (bean.getUserId() != 0 & bean.getUserId() == currentId) {
                    bean.setUserId(0);
                    bean.setNikeName("");
                    bean.setPhotoAddress("");
                }
            }
            update();
            sendMessage(new Gson().toJson(onWheatBeanList), 1);
        }
        // Records the leave with the server, and the service stops only when that request
        // completes. live_exit_success tells the UI right away, without waiting for it.
        updateUserLive(1);
        EventBus.getDefault().post(new EventBean("live_exit_success", null));
    }

    private void sendGiftSuccess(GiftSendBean bean) {
        // Queues one GiftGivingBean per recipient. For example, a gift sent to three users adds
        // three entries with the same sender and gift but different targets.
        if (!ToolUtil.ObjectIsNull(bean)) {
            if (!ToolUtil.listIsNull(bean.getToUsers())) {
                for (int index = 0; index < bean.getToUsers().size(); index++) {
                    GiftGivingBean giftGivingBean = new GiftGivingBean();
                    giftGivingBean.setGiftAddress(bean.getGiftAddress());
                    giftGivingBean.setGiftId(bean.getGiftId());
                    giftGivingBean.setGiftNum(bean.getGiftNum());
                    giftGivingBean.setUserId(bean.getUserId());
                    giftGivingBean.setUserName(bean.getUserName());
                    giftGivingBean.setUserPhoto(bean.getUserPhoto());
                    giftGivingBean.setToUserId(bean.getToUsers().get(index).getUserId());
                    giftGivingBean.setToUserName(bean.getToUsers().get(index).getNikeName());
                    giftGivingBean.setToUserPhoto(bean.getToUsers().get(index).getPhoto());
                    requestQueue.add(giftGivingBean);
                }
            }
        }
    }

    //礼物队列
    private void giftThread() {
        // The worker posts at most one queued gift per 100ms pass, so three queued gifts reach the
        // view over about 300ms instead of all at once. EventBus posts from this thread, so
        // default subscribers run on it too.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isGiftStart) {
                    if (!requestQueue.isEmpty()) {
                        GiftGivingBean bean = requestQueue.poll();
                        EventBus.getDefault().post(new EventBean("update_view_to_gift", bean));
                    }
                    try {
                        // The sleep runs on every pass, whether or not the queue is empty, so the
                        // loop does not spin. An interrupt only prints the trace, and the loop
                        // goes on.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    @Override
    public void onJoinSuccess(String channel, int uid, int elapsed) {
        // Counts the current user and posts the new count. It then greets the room with a chat
        // message of inner type 1 and records the join on the server with type 0.
        houseAudienceNum += 1;
        EventBus.getDefault().post(new EventBean("live_update_wheat_view", houseAudienceNum));
        LiveMessageBean messageBean = new LiveMessageBean();
        messageBean.setType(1);
        messageBean.setContent("欢迎" + UserInfoHelper.getInstance().getUser().getNickname() + "进入房间");
        sendMessage(new Gson().toJson(messageBean), 0);
        updateUserLive(0);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        // Runs for every channel leave that the engine reports, whether it came from live_exit or
        // from the overlay's close icon.
        exitLive();
    }

    @Override
    public void onRejoinSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Each remote join or drop moves the count by one and posts it. The same event key carries
        // a seat List in onMessageReceived, so subscribers must check the payload type.
        houseAudienceNum += 1;
        EventBus.getDefault().post(new EventBean("live_update_wheat_view", houseAudienceNum));
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        houseAudienceNum -= 1;
        EventBus.getDefault().post(new EventBean("live_update_wheat_view", houseAudienceNum));
    }

    //播放状态改变
    @Override
    public void onAudioMixingStateChanged(int state, int error) {
        // When playback ends, the current track is cleared and nextMusic runs with trigger 0, the
        // automatic advance.
        if (state == 713) {//播放结束
            CallDataUtil.getInstance().setMusic(null).isPlay(false);
            nextMusic(0);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onMemberJoined(RtmChannelMember member) {

    }

    @Override
    public void onMemberLeft(RtmChannelMember member) {

    }

    @Override
    public void onMessageReceived(RtmMessage message, RtmChannelMember rtmChannelMember) {
        // Parses "type=N&&@json". For example, "type=3&&@{...}" splits into "type=3" and the JSON,
        // and splitting "type=3" on "type=" gives "" and "3". Text without the delimiter or
        // without "type=" leaves type at -1 and is dropped.
        String msg = message.getText();
        String[] result = msg.split("&&@");
        int type = -1;
        if (result.length > 1) {
            String[] result2 = result[0].split("type=");
            if (result2.length > 1) {
                String textType = result2[1];
                switch (textType) {
                    case "0":
                        type = 0;
                        break;
                    case "1":
                        type = 1;
                        break;
                    case "2":
                        type = 2;
                        break;
                    case "3":
                        type = 3;
                        break;
                    // Outbound type 5 maps to internal 4; an incoming "4" or any other value stays
                    // -1 and matches no case below.
                    case "5":
                        type = 4;
                        break;
                }
                switch (type) {
                    //聊天消息
                    case 0:
                        LiveMessageBean messageBean = new Gson().fromJson(result[1], LiveMessageBean.class);
                        // Chat messages with inner type 2 are skipped; all others join the
                        // history, and the view is told.
                        if (messageBean.getType() != 2) {
                            liveMessageBeans.add(messageBean);
                            CallDataUtil.getInstance().setLiveMessageBeans(liveMessageBeans);
                            EventBus.getDefault().post(new EventBean("live_send_message_success", liveMessageBeans));
                        }
                        break;
                    //获取房主麦位信息
                    case 1:
                        List<LiveOnWheatBean> onWheatBeans = new Gson().fromJson(result[1], new TypeToken<List<LiveOnWheatBean>>() {
                        }.getType());
                        // Follows the same rule as the local seat update, so an empty list never
                        // clears the seats.
                        if (!ToolUtil.listIsNull(onWheatBeans)) {
                            onWheatBeanList.clear();
                            onWheatBeanList.addAll(onWheatBeans);
                            CallDataUtil.getInstance().setOnWheatBeanList(onWheatBeanList);
                            EventBus.getDefault().post(new EventBean("live_update_wheat_view", onWheatBeanList));
                        }
                        break;
                    //接收到下麦消息
                    case 2:
                        LiveOnWheatBean wheatBean = new Gson().fromJson(result[1], LiveOnWheatBean.class);
                        // A member taken off a seat by someone else learns it here and drops to
                        // the audience role.
                        if (currentId == wheatBean.getUserId()) {
                            AgoraManager.getInstance().getRtcEngine().setClientRole(2); //观众
                        }
                        break;
                    //礼物赠送成功
                    case 3:
                        GiftSendBean bean = new Gson().fromJson(result[1], GiftSendBean.class);
                        // Remote gifts go through the same queue as local ones, so their
                        // animations are paced the same way.
                        sendGiftSuccess(bean);
                        break;
                    //更新直播间信息
                    case 4:
                        EventBus.getDefault().post(new EventBean("received_update_live_content", result[1]));
                        break;
                }
            }
        }
    }

    private void update() {
        // Sends the seat list as JSON under the key "param" on the io scheduler. The result is not
        // used, and the subscription is kept so onDestroy can dispose it.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("param", new Gson().toJson(onWheatBeanList));
        compositeDisposable.add(AccountModel.updateWheat(hashMap)
                .subscribeOn(Schedulers.io()).subscribeWith(new BaseObserver<LiveUpdateBean>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSuccess(LiveUpdateBean bean) {

                    }
                }));
    }

    /*更新用户当前房间记录*/
    private void updateUserLive(int type) {
        // type is 0 on join and 1 on leave, and the same value is sent as both type and is_leave.
        LiveHouseBean liveHouseBean = new LiveHouseBean();
        liveHouseBean.setHouse_id(houseBean.getHouse_id());
        liveHouseBean.setUserid(currentId);
        liveHouseBean.setHouse_type(2);
        liveHouseBean.setType(type);
        liveHouseBean.setIs_leave(type);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("param", new Gson().toJson(liveHouseBean));
        compositeDisposable.add(AccountModel.updateLiveUser(hashMap)
                .subscribeOn(Schedulers.io()).subscribeWith(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // stopSelf is tied to the completion of the leave request, so the service
                        // stays alive until that server call finishes.
                        if (type == 1) { //退出房间
                            stopSelf();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBody bean) {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal cancels pending server calls, including the leave request if it has not yet
        // completed.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // The gift worker ends at its next loop check.
        isGiftStart = false;
        removeView();
        CallDataUtil.getInstance().exit();
        // The RTM channel is left and released before its listener is removed. Audio mixing is
        // stopped while the engine still exists, because destroy comes last.
        MainApplication.getInstance().getCallManager().getRtmChannel().leave(null);
        MainApplication.getInstance().getCallManager().getRtmChannel().release();
        MainApplication.getInstance().getCallManager().unregisterMessageListener(this);
        EventBus.getDefault().unregister(this);
        AgoraManager.getInstance().getRtcEngine().stopAudioMixing();//停掉
        AgoraManager.getInstance().destroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is driven only through start intents and EventBus
        // events.
        return null;
    }
}
