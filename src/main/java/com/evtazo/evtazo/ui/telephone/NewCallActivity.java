/*
 * Runs the one-on-one voice call screen. After the record-audio permission is granted, it either
 * uses the call description passed in the intent or builds one for a target user id, by fetching
 * that user's profile and the latest call status. Once callAccountBean is set, setData restores
 * any call already joined in CallDataUtil, draws both parties, starts CallService and, for the
 * caller, a 30-second wait for the peer. EventBus events from the service and the payment flows
 * become what-codes on the main-thread handler, which redraws timers, mute and speaker icons, the
 * message list and the balance. A one-second counter and a per-minute uCSChannel balance poll
 * drive the call, and leaveRoom reports the end to the server, whose reply decides between a
 * profit dialog and finishing.
 */
package com.evtazo.evtazo.ui.telephone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.evtazo.evtazo.adapter.CallAdapter;
import com.evtazo.evtazo.api.ApiRetrofit;
import com.evtazo.evtazo.base.AftercallendsinterfaceBean;
import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.BaseBean;
import com.evtazo.evtazo.base.NewLoginBean;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.CallAccountBean;
import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.bean.CallOverSummaryBean;
import com.evtazo.evtazo.bean.ChatHaveFreeBean;
import com.evtazo.evtazo.bean.CurCallStateBean;
import com.evtazo.evtazo.bean.EventBean;
import com.evtazo.evtazo.bean.GiftGivingBean;
import com.evtazo.evtazo.bean.LateststatusBean;
import com.evtazo.evtazo.bean.MusicBean;
import com.evtazo.evtazo.bean.NewLoginBaseBean;
import com.evtazo.evtazo.bean.TelephoneCallState;
import com.evtazo.evtazo.bean.TureWordsBean;
import com.evtazo.evtazo.bean.UCSBChannelBean;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.event.DismissDialogEvent;
import com.evtazo.evtazo.event.FinishEvent;
import com.evtazo.evtazo.event.UpdateUserInfoEvent;
import com.evtazo.evtazo.gift.BaseGiftBean;
import com.evtazo.evtazo.gift.Gift;
import com.evtazo.evtazo.gift.GiftPanelView;
import com.evtazo.evtazo.gift.GiftTab;
import com.evtazo.evtazo.listener.DialogBackListener;
import com.evtazo.evtazo.listener.KeyboardChangeListener;
import com.evtazo.evtazo.listener.PopupBackListener;
import com.evtazo.evtazo.manager.AgoraManager;
import com.evtazo.evtazo.service.CallService;
import com.evtazo.evtazo.ui.dialog.ActionDialog;
import com.evtazo.evtazo.ui.dialog.CallInputDialog;
import com.evtazo.evtazo.ui.dialog.CallOperationDialog;
import com.evtazo.evtazo.ui.dialog.EarningDialog;
import com.evtazo.evtazo.ui.dialog.InputDialog;
import com.evtazo.evtazo.ui.dialog.ProfitDialog;
import com.evtazo.evtazo.ui.dialog.ReChargeDialog;
import com.evtazo.evtazo.ui.dialog.TitleDialog;
import com.evtazo.evtazo.ui.login.dialog.CallRequestWaitDialog;
import com.evtazo.evtazo.ui.mine.wallet.gift.NewSendGiftDialog;
import com.evtazo.evtazo.ui.popupwindow.CallMoreWindow;
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.CallDataUtil;
import com.evtazo.evtazo.utils.DateUtil;
import com.evtazo.evtazo.utils.FrescoUtil;
import com.evtazo.evtazo.utils.GiftSendUtil;
import com.evtazo.evtazo.utils.LogUtil;
import com.evtazo.evtazo.utils.ToastUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view of TelephonePresenter and as the callback target for dialogs, the more-popup,
 * adapter child clicks, keyboard changes and EasyPermissions, so most results come back into this
 * one class.
 */
public class NewCallActivity extends BaseActivity implements KeyboardChangeListener.KeyBoardListener, DialogBackListener, BaseQuickAdapter.OnItemChildClickListener, PopupBackListener, EasyPermissions.PermissionCallbacks, TelephoneContract.View {

    /**
     * Request code passed to ActivityCompat.requestPermissions and matched again in
     * onRequestPermissionsResult; the two must stay equal or the call never starts.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private static final String LOG_TAG = NewCallActivity.class.getSimpleName();
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.ll_time_bg)
    LinearLayout llTimeBg;
    @BindView(R.id.tv_waitTime)
    TextView tv_waitTime;
    @BindView(R.id.ll_waitLayout)
    LinearLayout ll_waitLayout;
    @BindView(R.id.call_heard_relative)
    RelativeLayout call_heard_relative;
    @BindView(R.id.call_left_image)
    SimpleDraweeView call_left_image;
    @BindView(R.id.tv_freeCall)
    TextView tv_freeCall;
    @BindView(R.id.call_left_nikename)
    TextView call_left_nikename;
    @BindView(R.id.cal_left_sex)
    ImageView cal_left_sex;
    @BindView(R.id.cal_left_voice)
    ImageView cal_left_voice;
    @BindView(R.id.cal_left_microphone)
    ImageView cal_left_microphone;
    @BindView(R.id.call_intimacy)
    TextView call_intimacy;
    @BindView(R.id.call_time)
    TextView call_time;
    @BindView(R.id.call_right_image)
    SimpleDraweeView call_right_image;
    @BindView(R.id.call_right_nikename)
    TextView call_right_nikename;
    @BindView(R.id.cal_right_sex)
    ImageView cal_right_sex;
    @BindView(R.id.cal_right_voice)
    ImageView cal_right_voice;
    @BindView(R.id.cal_right_microphone)
    ImageView cal_right_microphone;
    @BindView(R.id.call_right_linear)
    LinearLayout call_right_linear;
    @BindView(R.id.call_narrow)
    ImageView call_narrow;
    @BindView(R.id.call_more)
    ImageView call_more;
    @BindView(R.id.call_recycler)
    RecyclerView call_recycler;
    @BindView(R.id.call_hang_up)
    TextView call_hang_up;
    @BindView(R.id.call_hands_free)
    TextView call_hands_free;
    @BindView(R.id.call_mute)
    TextView call_mute;
    @BindView(R.id.call_input_ed)
    TextView call_input_ed;
    @BindView(R.id.call_gift)
    ImageView call_gift;
    @BindView(R.id.call_music)
    ImageView call_music;
    @BindView(R.id.call_real)
    ImageView call_real;
    @BindView(R.id.call_install)
    ImageView call_install;
    @BindView(R.id.call_input_linear)
    LinearLayout call_input_linear;
    @BindView(R.id.call_company_linear)
    LinearLayout call_company_linear;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.call_music_tx)
    TextView call_music_tx;
    @BindView(R.id.call_coin)
    TextView call_coin;
    @BindView(R.id.call_gift_send)
    LinearLayout call_gift_send;
    @BindView(com.eryuyin.lovers.R.id.img_sendBalloon)
    ImageView img_sendBalloon;
    @BindView(R.id.call_company_title)
    TextView call_company_title;
    @BindView(R.id.call_company_time_title)
    TextView call_company_time_title;
    @BindView(R.id.call_company_time)
    TextView call_company_time;
    @BindView(R.id.call_company_money)
    TextView call_company_money;
    @BindView(R.id.call_company_start)
    LinearLayout call_company_start;
    @BindView(R.id.call_state_linear)
    LinearLayout call_state_linear;
    /**
     * Set only when the activity is started with a target user id; initCall then fetches that
     * user's profile before any call exists.
     */
    private String userid;
    /**
     * True when the call type is nonzero; it switches initViewData between the company texts and
     * the point-to-point layout, and hides call_more for point-to-point calls.
     */
    private boolean isCompany;
    private CallAccountBean callAccountBean;
    private long startTime;
    private int openType;
    /**
     * Latches to true the first time countDown drops below 1, so the billing poll in startTime is
     * started from the per-second tick only once.
     */
    private boolean isCountDown;
    private KeyboardChangeListener keyboardChangeListener;
    /**
     * Backing list of callAdapter, shared by reference; it is mutated only on the main thread and
     * each change is followed by message 17 so the adapter redraws.
     */
    private List<CallAccountBean> CallAccountBeans;
    private CallAdapter callAdapter;
    private TitleDialog windowTitlel;
    /**
     * Set when the wait overlay is swiped away; leaveRoomRequest then finishes on the server reply
     * without showing the profit dialog.
     */
    private boolean isSlide;
    private GiftSendUtil giftSendUtil;
    private CallInputDialog callInputDialog;
    private boolean stateLinearIsShow;
    private CallOperationDialog callOperationDialog;
    private CallMoreWindow callMoreWindow;
    private PopupWindow popupWindow;
    /**
     * Local mute and speaker states; the two Passive flags below hold the peer's states, all four
     * copied from CallDataUtil when events report a change.
     */
    private boolean isMute;
    private boolean isHandsFree;
    /**
     * When true, messages 22 and 23 show one toast for the change and clear it again, so a redraw
     * alone stays silent.
     */
    private boolean isClick;
    private boolean isMutePassive;
    private boolean isHandsFreePassive;
    /**
     * Per-second counter timer; a non-null value means it is running, which makes time() return
     * without starting another.
     */
    private Timer mtimer;
    /**
     * Per-minute balance poll started by startTime; cancelTime cancels it together with task and
     * nulls both so the poll can be started again.
     */
    private Timer newTimer;
    private TimerTask task;
    /**
     * Seconds counted since time() started; shown as call time and multiplied by 3 for the
     * intimacy text, so after 20 ticks it reads 60.
     */
    private int timeIndex = 0;
    private EarningDialog earningDialog;
    private float downx;
    private float upx;
    private float downy;
    private float upy;
    /**
     * Written on the main thread and read by the wait loop's worker thread, hence volatile; while
     * true, onClick ignores every button.
     */
    private volatile boolean isWaiting = false;
    /**
     * Seconds left in the caller's wait; the worker thread decrements it and the UI thread only
     * reads it for the label.
     */
    private int waitTimeCount = 0;
    private NewSendGiftDialog newSendGiftDialog;
    private TelephonePresenter presenter;
    private ActionDialog actionDialog;
    private ReChargeDialog reChargeDialog;
    private ProfitDialog profitDialog;
    private GiftPanelView giftPanelView;
    private Gift giftSelect;
    private NewLoginBean data;
    private CallRequestWaitDialog callRequestWaitDialog;
    private String rtmToken;
    /**
     * Created as a field during construction, so it is bound to the main looper; timer threads and
     * non-main event deliveries post here to touch views safely.
     */
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Redraws the message list and scrolls to the newest entry; an empty list skips
                // the scroll, since position size()-1 would be -1.
                case 17:
                    callAdapter.notifyDataSetChanged();
                    if (!ToolUtil.listIsNull(CallAccountBeans)) {
                        call_recycler.smoothScrollToPosition(CallAccountBeans.size() - 1);
                    }
                    break;
                // One tick from the per-second timer. countDown starts at 180 and is decremented
                // before each tick, so the first tick shows 179 and the 180th tick reaches 0,
                // hides the label and starts the billing poll; later ticks go negative but only
                // refresh the hidden label.
                case 18:
                    Log.i("AAA", "handleMessage: 0x12===callAccountBean.isHaveFreeTime()=" + callAccountBean.isHaveFreeTime());
                    call_intimacy.setText("心意值：" + 3 * timeIndex);
                    call_time.setText(DateUtil.getTime(timeIndex));
                    tv_count.setText(DateUtil.getTime(countDown) + "后开始计费");
                    if (countDown < 1) {
                        if (!isCountDown) {
                            tv_count.setVisibility(View.GONE);
                            startTime();
                        }
                        isCountDown = true;

                    }
                    break;
                // Peer state changed; obj names which setting toggled and picks the toast, while
                // any other value, such as the empty string from initViewData, only redraws both
                // peer icons.
                case 20:
                    if (msg.obj != null && msg.obj instanceof String) {
                        String type = (String) msg.obj;
                        if ("isHandsFree".equals(type)) {
                            showToast(isHandsFreePassive ? "对方已开启免提" : "对方已关闭免提");
                        } else if ("isMute".equals(type)) {
                            showToast(isMutePassive ? "对方已开启静音" : "对方已关闭静音");
                        }
                    }
                    cal_right_microphone.setImageResource(isMutePassive ? R.mipmap.icon_call_microphone_mute : R.mipmap.icon_call_microphone);
                    cal_right_voice.setImageResource(isHandsFreePassive ? R.mipmap.icon_call_voice_hf : R.mipmap.icon_call_voice);
                    break;
                // Balance label from getUser().getBalanceCoin(); setCoin writes the same label
                // from getNewUser().getGoldCoin(), so whichever runs last wins.
                case 19:
                    call_coin.setText("我的金币：" + UserInfoHelper.getInstance().getUser().getBalanceCoin());
                    break;
                // Full redraw after callAccountBean has been replaced by a join or exit event.
                case 21:
                    initViewData();
                    break;
                // Local mute redraw: icon, button drawable, background and text color all follow
                // isMute, with the toast only when isClick was set.
                case 22:
                    if (isClick) {
                        showToast(isMute ? "已开启静音" : "已关闭静音");
                        isClick = false;
                    }
                    cal_left_microphone.setImageResource(isMute ? R.mipmap.icon_call_microphone_mute : R.mipmap.icon_call_microphone);
                    Drawable drawable2 = getResources().getDrawable(isMute ? R.mipmap.image_call_state_mute_seleted : R.mipmap.image_call_state_mute_nomarl);
                    call_mute.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                    call_mute.setBackgroundResource(isMute ? R.drawable.bg_shape_call_state_selected : R.drawable.bg_shape_call_state_nomarl);
                    call_mute.setTextColor(isMute ? getResources().getColor(com.sdk.R.color.white) : Color.parseColor("#33FFFFFF"));
                    break;
                // Local speaker redraw, the same as message 22 but driven by isHandsFree.
                case 23:
                    if (isClick) {
                        showToast(isHandsFree ? "已开启免提" : "已关闭免提");
                        isClick = false;
                    }
                    cal_left_voice.setImageResource(isHandsFree ? R.mipmap.icon_call_voice_hf : R.mipmap.icon_call_voice);
                    Drawable drawable1 = getResources().getDrawable(isHandsFree ? R.mipmap.image_call_state_voice_seleted : R.mipmap.image_call_state_voice_nomarl);
                    call_hands_free.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    call_hands_free.setBackgroundResource(isHandsFree ? R.drawable.bg_shape_call_state_selected : R.drawable.bg_shape_call_state_nomarl);
                    call_hands_free.setTextColor(isHandsFree ? getResources().getColor(com.sdk.R.color.white) : Color.parseColor("#33FFFFFF"));
                    break;
                case 25:
                    showToast("您已被房主踢出当前房间");
                    break;
                // Hands a received gift to GiftSendUtil for display in call_gift_send.
                case 24:
                    if (msg.obj instanceof GiftGivingBean) {
                        GiftGivingBean giftGivingBean = (GiftGivingBean) msg.obj;
                        giftSendUtil.showGift(giftGivingBean);
                    }
                    break;
                // Shows the current track as name-author text built in the music event branch.
                case 32:
                    ToolUtil.visibleView(call_music_tx);
                    call_music_tx.setText(String.valueOf(msg.obj));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Count chosen in the gift confirmation dialog, kept until sendGiftSuccess writes the chat
     * line.
     */
    private int giftCount = 0;
    /**
     * Free seconds before billing; the per-second tick decrements it, and reaching 0 starts the
     * per-minute balance poll.
     */
    private int countDown = 180;
    /**
     * Both lists are refilled by getGiftSuccess and handed to the gift panel when it is first
     * shown.
     */
    private List<GiftTab> tabList = new ArrayList<>();
    List<Gift> giftList = new ArrayList<>();

    /**
     * Starts the screen with a ready call description; initCall then skips the profile lookup
     * because no userid extra is set.
     */
    public static void start(Context context, CallAccountBean callAccountBean, String rtmToken) {
        Intent intent = new Intent(context, NewCallActivity.class);
        intent.putExtra("CallAccountBean", callAccountBean);
        intent.putExtra("rtmToken", rtmToken);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a target user id; the call description is built later from the fetched
     * profile and the latest status.
     */
    public static void start(Context context, String userid, String rtmToken) {
        Intent intent = new Intent(context, NewCallActivity.class);
        intent.putExtra("userid", userid);
        intent.putExtra("rtmToken", rtmToken);
        context.startActivity(intent);
    }

    /***************************************************************************************************
     *            初始化                                                                                *
     ***************************************************************************************************/
    @Override
    public int getLayoutId() {
        return R.layout.activity_call;
    }

    /**
     * Constant.isIncall stays true until onDestroy; the presenter is attached before reQuestP
     * because the user-id path ends in presenter calls.
     */
    @Override
    public void initView() {
        setStatusBar(call_heard_relative);
        StatusBarUtil.setDarkMode(this);
        Constant.isIncall = true;
        presenter = new TelephonePresenter();
        presenter.attachView(this);
        userid = getIntent().getStringExtra("userid");
        rtmToken = getIntent().getStringExtra("rtmToken");
        //打电话的类
        callAccountBean = (CallAccountBean) getIntent().getSerializableExtra("CallAccountBean");
        reQuestP();
        setOntouchEvent();
    }

    /**
     * Integer.valueOf throws on a non-numeric id. A target id equal to the current user's own id
     * skips the profile fetch, so no call is built for that case.
     */
    private void initCall() {
        if (userid != null) {
            int id = Integer.valueOf(userid);
            if (id != UserInfoHelper.getInstance().getNewUser().getUserid()) {
                getToUserInfo();
            }
        }
        if (callAccountBean != null) {
            setData();
        }
    }

    /**
     * If the permission is missing, a request is sent and initCall runs later from
     * onRequestPermissionsResult instead of here.
     */
    private void reQuestP() {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)) {
            //鉴权没有问题就进行打电话逻辑
            initCall();
        }
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts the
     * asynchronous system request and returns false.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted, so -1 is logged instead of
        // indexing it.
        Log.i(LOG_TAG, "onRequestPermissionsResult " + (grantResults.length > 0 ? grantResults[0] : -1) + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO: {
                // Denial or an empty result finishes the screen, because the call cannot run
                // without the microphone.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //相关权限都有了，就开始加入房间
                    initCall();
                } else {
                    showLongToast("No permission for " + Manifest.permission.RECORD_AUDIO);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread.
     */
    public final void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(NewCallActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Swiping the wait overlay ends the wait: a move over 100 px on either axis between press and
     * release counts, so pressing at y 500 and releasing at y 350 (150 px) leaves the room, while
     * a 60 px move does nothing.
     */
    private void setOntouchEvent() {
        ll_waitLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 获取相对View的坐标，即以此View左上角为原点
                        downx = event.getX();
                        downy = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upx = event.getX();
                        upy = event.getY();
                        if (Math.abs(downy - upy) > 100 || Math.abs(downx - upx) > 100) {
                            isSlide = true;
                            ll_waitLayout.setVisibility(View.GONE);
                            leaveRoom(1, 3);
                        }
                        break;
                }
                // Returning true for every event keeps the down event consumed, so this view also
                // receives the matching ACTION_UP.
                return true;
            }
        });
    }

    /**
     * The target id is sent in both fields. On success the profile is kept in data, which call()
     * later uses as the callee, and only then is the latest status asked for; a failed or empty
     * reply finishes the screen.
     */
    private void getToUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("toUserid", userid);
        String toJsonStr = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJsonStr);
        try {
            ApiRetrofit.getInstance().getApiService().updateInfo("user/getAndSeeUserInfo", body).enqueue(new Callback<NewLoginBaseBean>() {
                @Override
                public void onResponse(Call<NewLoginBaseBean> call, Response<NewLoginBaseBean> response) {
                    if (response != null && response.body() != null) {
                        NewLoginBaseBean bean = response.body();
                        data = bean.getData();
                        presenter.getthelateststatus(userid);
                    } else {
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<NewLoginBaseBean> call, Throwable t) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires callAccountBean to be non-null, as it is read right after the rejoin check. When
     * CallDataUtil reports a call already joined, its stored bean, mute and speaker states and
     * message history replace what was passed in.
     */
    private void setData() {
        CallAccountBeans = new ArrayList<>();
        keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(this);
        giftSendUtil = new GiftSendUtil(this, call_gift_send);
        //权限提示对话框
        windowTitlel = new TitleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", "为保证良好的用户体验,请先开启悬浮窗权限(或开启可出现在顶部的应用程序权限)");
        bundle.putString("confirm", "去开启");
        windowTitlel.setArguments(bundle);
        // Rejoining reuses the stored call instead of the intent's bean, so returning to the
        // screen shows the running call.
        if (CallDataUtil.getInstance().isJoin()) {
            openType = 1;
            callAccountBean = CallDataUtil.getInstance().getCallAccountBean();
            startTime = CallDataUtil.getInstance().getStartTime();
            isMute = CallDataUtil.getInstance().getIsMute();
            isHandsFree = CallDataUtil.getInstance().getIsHandsFree();
            isHandsFreePassive = CallDataUtil.getInstance().getIsHandsFreePassive();
            isMutePassive = CallDataUtil.getInstance().getIsMutePassive();
            //查找缓冲池是否有最新数据
            if (!ToolUtil.listIsNull(CallDataUtil.getInstance().getCallAccountBeans())) {
                CallAccountBeans.addAll(CallDataUtil.getInstance().getCallAccountBeans());
            }
        }
        isCompany = callAccountBean.getCallType() != 0;
        callMoreWindow = new CallMoreWindow(this, this);
        //底部弹框初始化
        callOperationDialog = new CallOperationDialog();
        // The adapter is built over the shared list before message 17 is sent, so restored
        // messages appear at once.
        callAdapter = new CallAdapter(CallAccountBeans);
        call_recycler.setLayoutManager(new LinearLayoutManager(this));
        call_recycler.setAdapter(callAdapter);
        callAdapter.setOnItemChildClickListener(this);
        handler.sendEmptyMessage(17);
        initViewData();
        //是否是主叫，主叫方进入等待对方加入
        if (callAccountBean.isInitiativeCall()) {
            isWaiting = true;
            startWaitTime();
            tv_count.setVisibility(View.VISIBLE);
        } else {
            tv_count.setVisibility(View.GONE);
        }
        // The service receives the same bean and token that this screen holds; loadRTMTokenSuccess
        // sends it again with a new token.
        startService(new Intent(this, CallService.class).
                putExtra("CallAccountBean", callAccountBean).
                putExtra("rtmToken", rtmToken));
        //获得礼物
        presenter.getGift();
        setGiftListener();
    }

    //设置礼物方面的监听
    private void setGiftListener() {
        findViewById(R.id.ll_layer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (giftPanelView != null && giftPanelView.isShowing()) {
                            giftPanelView.hide();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The ViewStub can be inflated only once, so callers check giftPanelView for null before
     * calling this.
     */
    private void showGift() {
        //加载显示
        giftPanelView = (GiftPanelView) ((ViewStub) findViewById(R.id.vs_gift_panel)).inflate();
        //显示礼物面板
        giftPanelView.setList(giftList, tabList);
        giftPanelView.upDateCoin(); //更新一下最新的余额
        giftPanelView.show();
        // Opening a confirmation replaces any earlier one. The chosen gift and count are recorded
        // first because sendGiftSuccess needs them to write the chat line after the server
        // confirms.
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void sendGift(Gift gift) {
                if (newSendGiftDialog != null) {
                    newSendGiftDialog.dismiss();
                    newSendGiftDialog = null;
                }
                //调用房间内收礼的dialog
                newSendGiftDialog = new NewSendGiftDialog();
                newSendGiftDialog.show(getSupportFragmentManager(), gift, new NewSendGiftDialog.OnClickSendGfitBtnListener() {
                    @Override
                    public void onClickSend(Gift clickedGift, int count) {
                        giftSelect = gift;
                        giftCount = count;
                        //发送礼物
                        int giftGetId = (int) (callAccountBean.isInitiativeCall() ? callAccountBean.getNewToUser().getUserid() : callAccountBean.getNewFromUser().getUserid());
                        presenter.sendGift(giftGetId, count, clickedGift.getId(), clickedGift.getType());
                    }
                });
                if (giftPanelView != null) {
                    if (giftPanelView.isShowing()) {
                        giftPanelView.hide();
                    }
                }
            }

            @Override
            public void charge() {
                goToCharge();
            }
        });
    }

    /**
     * Polls once right away on every call. Only the first call creates the timer, whose first run
     * is also immediate; a non-null newTimer marks it as running.
     */
    private void startTime() {
        uCSChannel();
        if (newTimer != null) {
            return;
        }
        newTimer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                uCSChannel();
            }
        };
        //每分钟请求一次
        newTimer.schedule(task, 0, 60000);
    }

    /**
     * The server reply for the call's voice channel carries the balance, handled in
     * uCSChannelSuccess.
     */
    private void uCSChannel() {
        presenter.uCSChannel(callAccountBean.getVoiceChannel());
    }

    @Override
    public RPresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.call_real, R.id.iv_more, R.id.call_hang_up, R.id.call_hands_free, R.id.call_mute, R.id.call_input_ed, R.id.call_gift, R.id.call_music, R.id.call_install, R.id.call_narrow, R.id.call_more, R.id.call_company_start, com.eryuyin.lovers.R.id.img_sendBalloon, R.id.tv_inputCashBtn})
    public void onClick(View v) {
        if (isWaiting) {
            return;
        }
        switch (v.getId()) {
            case R.id.call_real:
                comingSoon();
                break;
            case R.id.iv_more:
                showActionDialog();
                break;
            case R.id.call_hang_up:
                comingSoon();
                break;
            case R.id.call_hands_free:
                comingSoon();
                break;
            case R.id.call_mute:
                comingSoon();
                break;
            case R.id.call_input_ed:
                InputDialog inputDialog = new InputDialog(this);
                inputDialog.show();
                inputDialog.setOnClickListener(new InputDialog.OnClickListener() {
                    @Override
                    public void onClickListener(View view, String msg) {
                        sendMessage(msg, "text");
                        inputDialog.dismiss();
                    }
                });
                break;
            case R.id.call_gift:
                // The panel is inflated on first use and reused afterwards; show() is called in
                // both cases.
                if (giftPanelView == null) {
                    showGift();
                }
                giftPanelView.show();
                break;
            case R.id.call_music:
                comingSoon();
                break;
            case R.id.call_install:
                comingSoon();
                break;
            case R.id.call_narrow:
                comingSoon();
                break;
            case R.id.call_more:
                comingSoon();
                break;
            case R.id.tv_inputCashBtn:
                goToCharge();
                break;
            case com.eryuyin.lovers.R.id.img_sendBalloon:
                comingSoon();
                break;
            default:
                break;
        }
    }

    /**
     * No recharge dialog is shown when getRealCallDuration() is -1. An open dialog is kept (the
     * per-minute balance poll must not replace the one the user is choosing in); a closed one is
     * dismissed before a new one is shown, so only one is ever open.
     */
    private void goToCharge() {
        if (callAccountBean.getRealCallDuration() != -1) {
            if (reChargeDialog != null && reChargeDialog.isShow()) return;
            if (reChargeDialog != null) {
                reChargeDialog.dismissDialog();
                reChargeDialog = null;
            }
            reChargeDialog = new ReChargeDialog();
            reChargeDialog.show(getSupportFragmentManager(), callAccountBean.getRealCallDuration(), new ReChargeDialog.OnRechargeListener() {
                @Override
                public void onClickRecharge(Gift gift, int position) {
                }
            });
        }
    }

    /**
     * The dialog instance is reused. This listener switches on vo.getData() cast to String, unlike
     * OnDialogBackListener, which switches on vo.getTag().
     */
    private void showActionDialog() {
        if (actionDialog == null) {
            actionDialog = new ActionDialog();
        }
        actionDialog.showDialog(getSupportFragmentManager(), "", new DialogBackListener() {
            @Override
            public void OnDialogBackListener(CallBackVo vo) {
                switch ((String) vo.getData()) {
                    case "report":
                        ToastUtil.showToast(NewCallActivity.this, "举报成功");
                        cancleDialog();
                        break;
                    case "shielding":
                        leaveRoom(1, 3);
                        cancleDialog();
                        break;
                    case "callOperation":
                        //点击直播操作后
                        String callOperation = (String) vo.getData();
                        if ("detail".equals(callOperation)) {

                        } else if ("kickOut".equals(callOperation)) {
                            //踢出房间
                            EventBus.getDefault().post(new EventBean("kick_out", null));
                        }
                        break;
                    case "callEarning":
                        finish();
                        break;
                    case "liveGift":
                        //修改余额
                        call_coin.setText("我的金币：" + vo.getData());
                        break;
                }
            }
        });
    }

    private void comingSoon() {
        ToastUtil.showToast(this, getResources().getString(R.string.coming_soon));
    }

    /**
     * Routes dialog callbacks by tag; the shielding branch needs no cancleDialog, because
     * leaveRoom already dismisses all dialogs.
     */
    @Override
    public void OnDialogBackListener(CallBackVo vo) {
        switch (vo.getTag()) {
            case "report":
                ToastUtil.showToast(NewCallActivity.this, "举报成功");
                cancleDialog();
                break;
            case "shielding":
                leaveRoom(1, 3);
                break;
            case "callOperation":
                //点击直播操作后
                String callOperation = (String) vo.getData();
                if ("detail".equals(callOperation)) {

                } else if ("kickOut".equals(callOperation)) {
                    //踢出房间
                    EventBus.getDefault().post(new EventBean("kick_out", null));
                }
                break;
            case "callEarning":
                //点击收益计算器后
                finish();
                break;
            case "liveGift":
                //修改余额
                call_coin.setText("我的金币：" + vo.getData());
                break;
        }
    }

    /**
     * Exit tells the service through call_exit before finishing the screen.
     */
    @Override
    public void OnPopupBackListener(CallBackVo vo) {
        switch (vo.getTag()) {
            case "exit":
                //退出房间
                EventBus.getDefault().post(new EventBean("call_exit", null));
                finish();
                break;
            case "share":
                share();
                break;
            case "report":
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_call_system_message_content:
                NewPayActivity.Companion.start(this, 0);
                break;

        }
    }

    /***************************************************************************************************
     *            键盘监听                                                                              *
     ***************************************************************************************************/
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Only a close, or an open reporting zero height, reaches the branch that hides the input
        // dialog and restores the state row.
        if (isShow && keyboardHeight != 0) {
        } else {
            //当键盘关闭时隐藏输入框
            if (callInputDialog != null) {
                if (callInputDialog.isShow()) {
                    callInputDialog.dismissDialog();
                }
            }
            if (stateLinearIsShow) {
                ToolUtil.visibleView(call_state_linear);
            }
        }
    }

    /**
     * The caller waits at most 30 seconds for the peer. The background loop stops early when
     * isWaiting turns false, which happens on call_join_passive, DismissDialogEvent or onDestroy.
     * When the count reaches 0 it leaves the room with the caller/callee codes 1 and 3. The final
     * runnable clears isWaiting and hides the overlay on the UI thread either way.
     */
    public void startWaitTime() {
        ll_waitLayout.setVisibility(View.VISIBLE);
        waitTimeCount = 30;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting from 30, the 30th sleep brings the count to 0 and leaves the room; the
                // loop then runs once more to -1 before it exits, so the final runnable comes
                // about a second later.
                while (isWaiting && waitTimeCount > -1) {
                    SystemClock.sleep(1000);
                    waitTimeCount -= 1;
                    if (waitTimeCount == 0) {
                        leaveRoom(1, 3);
                    }
                    // Views may only be touched on the UI thread, so each label update is posted
                    // from the worker.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            tv_waitTime.setText("等待对方加入中,\n" + waitTimeCount + "秒后自动退出");
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isWaiting = false;
                        if (ll_waitLayout != null) {
                            ll_waitLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPaySuccess(EventBean messageEvent) {
        if (("alipay_recharge".equals(messageEvent.getType())
                || "wechat_recharge".equals(messageEvent.getType()))
                && "success".equals(messageEvent.getObject().toString())) {
            refreshCoin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent messageEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDissMissDialogEvent(DismissDialogEvent messageEvent) {
        isWaiting = false;
    }

    /**
     * As a sticky subscriber it also receives the last such event posted before registration. With
     * no thread mode it runs on the posting thread and touches a view directly, so it relies on
     * being posted from the main thread.
     */
    @Subscribe(sticky = true)
    public void onEvent(CurCallStateBean event) {
        Log.i("AAA", "onEvent: getType" + event.getType());
        // Types 1 and 2 show the free-call label; any other type hides it.
        switch (event.getType()) {
            case 1:
            case 2:
                tv_freeCall.setVisibility(View.VISIBLE);
                break;
            default:
                tv_freeCall.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sticky and on the posting thread, so most branches go through the handler or runOnUiThread
     * rather than touching views here. Every EventBean is also delivered to event() below.
     */
    @Subscribe(sticky = true)
    public void onEvent(EventBean event) {
        switch (event.getType()) {
            case "call_voice_state_passive":
                // Copies both peer states before posting, so message 20 draws the current values
                // and obj picks which toast to show.
                isHandsFreePassive = CallDataUtil.getInstance().getIsHandsFreePassive();
                isMutePassive = CallDataUtil.getInstance().getIsMutePassive();
                Message msg = new Message();
                msg.what = 20;
                msg.obj = event.getObject();
                handler.sendMessage(msg);
                break;
            case "call_voice_state_success":
                //通话状态成功
                String voiceStateSuccessStr = (String) event.getObject();
                switch (voiceStateSuccessStr) {
                    case "isHandsFree":
                        isHandsFree = CallDataUtil.getInstance().getIsHandsFree();
                        handler.sendEmptyMessage(23);
                        break;
                    case "isMute":
                        isMute = CallDataUtil.getInstance().getIsMute();
                        handler.sendEmptyMessage(22);
                        break;
                }
                break;
            case "call_send_message_success":
                //弹幕
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CallAccountBeans.clear();
                        if (event.getObject() instanceof ArrayList) {
                            List<CallAccountBean> adapterList = (List<CallAccountBean>) event.getObject();
                            if (!ToolUtil.listIsNull(adapterList)) {
                                CallAccountBeans.addAll(adapterList);
                            }
                        }
                        handler.sendEmptyMessage(17);
                    }
                });
                break;
            case "call_join_passive":
                //被动加入成功
                isWaiting = false;
                if (event.getObject() instanceof CallAccountBean) {
                    callAccountBean = (CallAccountBean) event.getObject();
                    handler.sendEmptyMessage(21);
                }
                time();
                break;
            case "call_exit_passive":
                //被动方有退出操作
                leaveRoom(2, 4);
                break;
            case "call_exit_passive_user":
                if (event.getObject() instanceof CallAccountBean) {
                    callAccountBean = (CallAccountBean) event.getObject();
                    handler.sendEmptyMessage(21);
                }
                break;
            case "call_mandatory_exit":
                //强制退出
                finish();
                break;
            // time() returns at once if the counter already runs, so call_start after
            // call_join_passive does not start a second timer.
            case "call_start":
                //开始通话
                time();
                if (UserInfoHelper.getInstance().getNewUser().getGender() == 0) {
                    if (callAccountBean.getRealCallDuration() != 0) {
                        double cash = (double) (UserInfoHelper.getInstance().getUser().getBalanceCoin()) / callAccountBean.getRealCallDuration();
                    }
                }
                break;
            case "earning_push":
                Log.i("AAA", "onEvent: EARNING_PUSH 女性打印收益"
                );
                // Stops both timers before showing the call summary, so no tick or balance poll
                // runs behind the dialog.
                cancelTime();
                if (event.getObject() instanceof CallOverSummaryBean) {
                    CallOverSummaryBean callEarningBean = (CallOverSummaryBean) event.getObject();
                    earningDialog = new EarningDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("callEarningBean", callEarningBean);
                    earningDialog.setArguments(bundle);
                    earningDialog.showDialog(getSupportFragmentManager(), "callEarning");
                }
                break;
            case "service_quit":
                // Toast and finish are posted together so they run on the UI thread in that order.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("检测到您存在不正常操作,已被强制下线");
                        finish();
                    }
                });
                break;
            case "live_music_update_view":
                //音乐-----更新版音乐界面
                if (event.getObject() instanceof MusicBean) {
                    MusicBean musicBean = (MusicBean) event.getObject();
                    Message message = new Message();
                    String musicName = musicBean.getMusicName();
                    String musicAuthor = musicBean.getMusicAuthor();
                    message.what = 32;
                    message.obj = musicName + "-" + musicAuthor;
                    handler.sendMessage(message);
                }
                break;
            case "be_kicked_out":
                //被房主踢出
                handler.sendEmptyMessage(25);
                finish();
                break;
            case "update_user":
                //修改余额
                handler.sendEmptyMessage(19);
                break;
            case "update_balance":
                // 发送礼物金额改变
                handler.sendEmptyMessage(19);
                break;
            case "update_view_to_gift":
                if (event.getObject() instanceof GiftGivingBean) {
                    GiftGivingBean giftGivingBean = (GiftGivingBean) event.getObject();
                    Message giftMsg = new Message();
                    giftMsg.what = 24;
                    giftMsg.obj = giftGivingBean;
                    handler.sendMessage(giftMsg);
                }
                break;
            case "gone_view":
                //完全没用
                handler.sendEmptyMessage(33);
                break;
            // Hides the balloon button; changeCallStateSuccess sets the same view from the server.
            case "have_love":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        img_sendBalloon.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(UpdateUserInfoEvent messageEvent) {
        handler.sendEmptyMessage(19);
    }

    /**
     * Redraws everything from callAccountBean and runs both at setup and for message 21. The left
     * side always shows the from-user and the right side the to-user, whichever side called, so
     * getNewFromUser must be non-null and getNewToUser too, except for a company call the caller
     * is still waiting on.
     */
    private void initViewData() {
        setCoin();
        call_intimacy.setText("心意值：0");
        // The empty string as obj makes message 20 redraw the peer icons without a toast; messages
        // 22 and 23 stay silent unless isClick is set.
        Message msg = new Message();
        msg.what = 20;
        msg.obj = "";
        handler.sendMessage(msg);
        handler.sendEmptyMessage(22);
        handler.sendEmptyMessage(23);
        if (!isCompany) {
            call_time.setText("00:00");
            ToolUtil.goneView(call_more);
        } else {
            ToolUtil.visibleView(call_more);
        }
        if (callAccountBean.isInitiativeCall()) {
            //主动方
            if (isCompany) {
                call_company_title.setText("倒计时内，点击【开始畅聊】你们才可以无限时畅聊哦~");
                call_company_time_title.setText("剩余");
            } else {
                //点对点
            }
            FrescoUtil.loadUrl(callAccountBean.getNewFromUser().getUserImageUrl(), call_left_image);
            call_left_nikename.setText(callAccountBean.getNewFromUser().getNickname());
            cal_left_sex.setImageResource(callAccountBean.getNewFromUser().getGender() == 0 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
            // A company call with no callee yet shows a placeholder, resets the counter to 00:00
            // and stops both timers until someone joins.
            if (isCompany && callAccountBean.getNewToUser() == null) {
                ToolUtil.invisibleView(call_right_linear);
                call_right_nikename.setText("等待加入");
                timeIndex = 0;
                call_time.setText("00:00");
                cancelTime();
            } else {
                FrescoUtil.loadUrl(callAccountBean.getNewToUser().getUserImageUrl(), call_right_image);
                call_right_nikename.setText(callAccountBean.getNewToUser().getNickname());
                cal_right_sex.setImageResource(callAccountBean.getNewToUser().getGender() == 0 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
                ToolUtil.visibleView(call_right_linear);
            }
        } else {
            if (isCompany) {
                call_company_title.setText("倒计时内，点击【开始畅聊】即可无限畅聊");
                call_company_time_title.setText("剩余时间");
                // The rate text is the bean's getRealCallDuration value followed by the per-minute
                // unit.
                call_company_money.setText(callAccountBean.getRealCallDuration() + "金币/分钟");
            } else {
                //点对点
            }
            FrescoUtil.loadUrl(callAccountBean.getNewFromUser().getUserImageUrl(), call_left_image);
            call_left_nikename.setText(callAccountBean.getNewFromUser().getNickname());
            cal_left_sex.setImageResource(callAccountBean.getNewFromUser().getGender() == 0 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
            FrescoUtil.loadUrl(callAccountBean.getNewToUser().getUserImageUrl(), call_right_image);
            call_right_nikename.setText(callAccountBean.getNewToUser().getNickname());
            cal_right_sex.setImageResource(callAccountBean.getNewToUser().getGender() == 0 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
        }
    }

    private void setCoin() {
        // Reads the gold coin count kept on the new-user record, which uCSChannelSuccess and
        // refreshCoin update.
        call_coin.setText("我的金币：" + UserInfoHelper.getInstance().getNewUser().getGoldCoin());
    }

    /**
     * Builds a chat entry from the current user and posts it as call_send_message; the list on
     * screen only changes when call_send_message_success comes back.
     */
    private void sendMessage(String message, String type) {
        CallAccountBean callAccountBean = new CallAccountBean();
        callAccountBean.setNikeName(UserInfoHelper.getInstance().getNewUser().getNickname());
        callAccountBean.setAvatar(UserInfoHelper.getInstance().getNewUser().getUserImageUrl());
        callAccountBean.setVoiceChannel(this.callAccountBean.getVoiceChannel());
        callAccountBean.setCity(UserInfoHelper.getInstance().getNewUser().getCity());
        callAccountBean.setType(type);
        // For gifts, giftSelect must already be set. The text is the prefix, the recipient's
        // nickname, the count and the gift name in brackets, so nickname Ann, count 2 and gift
        // Rose end in Ann2[Rose].
        if (type.equals("gifts")) {
            callAccountBean.setImg(giftSelect.getGiftPictureAddress());
            if (this.callAccountBean.isInitiativeCall()) {
                callAccountBean.setText("送给" + this.callAccountBean.getNewToUser().getNickname() + giftCount + "[" + giftSelect.getGiftName() + "]");
            } else {
                callAccountBean.setText("送给" + this.callAccountBean.getNikeName() + giftCount + "[" + giftSelect.getGiftName() + "]");
            }
        } else {
            callAccountBean.setText(message);
        }
        callAccountBean.setGender(UserInfoHelper.getInstance().getNewUser().getGender());
        callAccountBean.setAge(UserInfoHelper.getInstance().getNewUser().getAge());
        callAccountBean.setUserid(UserInfoHelper.getInstance().getNewUser().getUserid());
        //发送
        EventBus.getDefault().post(new EventBean("call_send_message", callAccountBean));
    }

    /**
     * EasyPermissions calls this again once request code 2 is granted. Without the overlay
     * permission the dialog offers the system settings page; with it the service is asked to
     * create the floating window.
     */
    @AfterPermissionGranted(2)
    private void createWindowView() {
        if (!Settings.canDrawOverlays(this)) {
            windowTitlel.showDialog(getSupportFragmentManager(), "window");
            windowTitlel.setOnClickListener(new TitleDialog.OnClickListener() {
                @Override
                public void onClickListener(View view) {
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            });
        } else {
            EventBus.getDefault().post(new EventBean("create_window_view", null));
        }
    }

    /*实体性时间开始*/
    private void time() {
        // Only one counter runs at a time; its first tick fires at once and later ticks every 1000
        // ms on the timer thread, with all view work done by message 18.
        if (mtimer != null) {
            return;
        }
        mtimer = new Timer();
        TimerTask countTask = new TimerTask() {
            @Override
            public void run() {
                countDown--;
                timeIndex++;
                Message msg = new Message();
                msg.what = 18;
                handler.sendMessage(msg);
            }
        };
        mtimer.schedule(countTask, 0, 1000);
    }

    /*计时停止*/
    private void cancelTime() {
        if (mtimer != null) {
            mtimer.cancel();
            mtimer = null;
        }
        if (newTimer != null) {
            newTimer.cancel();
            newTimer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * type1 is sent when this side called and type2 when it was called; the callers pass (1, 3)
     * for swipe, timeout and the blocking action and (2, 4) for peer exit and a negative balance.
     * Any exception, such as a null bean, finishes the screen at once.
     */
    private void leaveRoom(int type1, int type2) {
        try {
            if (callAccountBean.isInitiativeCall()) {
                //主动方
                leaveRoomRequest(callAccountBean.getVoiceChannel(), type1, true);
            } else {
                //被叫方
                leaveRoomRequest(callAccountBean.getVoiceChannel(), type2, true);
            }
            // Stopping the timers here keeps the balance poll from firing again while the end
            // request is in flight.
            cancelTime();
            cancleDialog();
            AgoraManager.getInstance().leaveChannel();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * The server reply decides the next step. A swiped-away wait finishes directly. Status 1001
     * with data shows the profit dialog, with this side's income and whether it called, and keeps
     * the screen open. Any other status shows the server's tips and finishes, and a parse failure,
     * empty body or network failure finishes as well.
     */
    private void leaveRoomRequest(String voiceChannel, int type, boolean isCost) {
        Map<String, String> map = new HashMap<>();
        map.put("voiceChannel", voiceChannel);
        map.put("type", String.valueOf(type));
        String toJsonStr = JSON.toJSONString(map);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), toJsonStr);
        try {
            ApiRetrofit.getInstance().getApiService().nStringPostRequest("oneOnOneCall/aftercallendsinterface", body).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (isSlide) {
                        finish();
                    } else {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject jsonObj = new JSONObject(response.body());
                                if (jsonObj.getString("status").equals("1001")) {
                                    AftercallendsinterfaceBean aftercallendsinterfaceBean = new Gson().fromJson(response.body(), AftercallendsinterfaceBean.class);
                                    Bundle bundle = new Bundle();
                                    if (aftercallendsinterfaceBean != null) {
                                        if (aftercallendsinterfaceBean.getData() != null) {
                                            //隐藏提示文字
                                            tv_count.setVisibility(View.GONE);
                                            bundle.putDouble("coin", aftercallendsinterfaceBean.getData().getOwnIncomeTotalCoin());
                                            bundle.putBoolean("isCall", callAccountBean.isInitiativeCall());
                                            // An earlier profit dialog is dismissed first, so only
                                            // one is shown.
                                            if (profitDialog != null) {
                                                profitDialog.dismiss();
                                                profitDialog = null;
                                            }
                                            profitDialog = new ProfitDialog();
                                            profitDialog.setArguments(bundle);
                                            profitDialog.showDialog(getSupportFragmentManager(), "");
                                        }
                                    } else {
                                        finish();
                                    }
                                } else {
                                    ToastUtil.showToast(NewCallActivity.this,
                                            jsonObj.getString("tips"));
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isWaiting is cleared so the wait loop stops, and queued handler messages are removed so none
     * runs against a destroyed screen; then the timers stop, the channel is left, dialogs and the
     * popup close and the service stops. Exceptions during teardown are swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Constant.isIncall = false;
            isWaiting = false;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            LogUtil.showLog("NewCallActivity.java调用onDestroy()方法销毁会的时间停止");
            cancelTime();
            if (keyboardChangeListener != null) {
                keyboardChangeListener.destroy();
            }
            //退出语聊房
            AgoraManager.getInstance().leaveChannel();
            cancleDialog();
            canclePouwindow();
            stopService(new Intent(this, CallService.class));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Each dialog is dismissed and nulled, so the next use creates a fresh one; goToCharge relies
     * on this to show a new recharge dialog.
     */
    private void cancleDialog() {
        if (newSendGiftDialog != null) {
            newSendGiftDialog.dismiss();
            newSendGiftDialog = null;
        }
        if (callRequestWaitDialog != null) {
            callRequestWaitDialog.dismiss();
            callRequestWaitDialog = null;
        }
        if (actionDialog != null) {
            actionDialog.dismiss();
            actionDialog = null;
        }
        if (reChargeDialog != null) {
            reChargeDialog.dismissDialog();
            reChargeDialog = null;
        }
        if (profitDialog != null) {
            profitDialog.dismiss();
            profitDialog = null;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /*********************************************************    Presenter  回调    *********************************************/
    @Override
    public void loadMusicListSuccess(List<? extends MusicBean> adapter) {

    }

    /**
     * An empty or null list is ignored; only the first item is sent as a chat message.
     */
    @Override
    public void loadTrueWordSListSuccess(List<TureWordsBean> list) {
        if (list == null || list.size() == 0) return;
        TureWordsBean tureWordsBean = list.get(0);
        CallAccountBean callAccountBean = new CallAccountBean();
        callAccountBean.setText(tureWordsBean.getContent());
        EventBus.getDefault().post(new EventBean("call_send_message", callAccountBean));
    }

    @Override
    public void loadTargetCallStateSuccess(TelephoneCallState model) {

    }

    /**
     * getAleady() equal to 1 hides the balloon button; any other value shows it.
     */
    @Override
    public void changeCallStateSuccess(ChatHaveFreeBean model) {
        img_sendBalloon.setVisibility(model.getAleady() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void answerCallSuccess(ChatHaveFreeBean model) {

    }

    @Override
    public void answerNewCallSuccess(UCSBChannelBean model) {

    }

    /**
     * Sends the new token to CallService by starting it again with the same bean.
     */
    @Override
    public void loadRTMTokenSuccess(String model, int flag) {
        rtmToken = model;
        startService(new Intent(this, CallService.class).
                putExtra("CallAccountBean", callAccountBean).
                putExtra("rtmToken", rtmToken));
    }

    @Override
    public void cancelCallStateSuccess(BaseBean model, boolean flag) {

    }

    /**
     * The reply data is the balance as a string. For example, -5 shows the low-balance toast and
     * leaves with codes 2 and 4, 8 opens the recharge dialog, and 0 or 50 do nothing further. A
     * non-numeric value throws in the first parse and is caught before the balance is stored.
     */
    @Override
    public void uCSChannelSuccess(UCSBChannelBean model) {
        try {
            String money = model.getData();
            //余额小于0时退出语聊房
            UserInfoHelper.getInstance().getNewUser().setGoldCoin(Integer.valueOf(money));
            setCoin();
            if (Integer.valueOf(money) < 0) {
                ToastUtil.showToast(this, "余额不足，请充值");
                leaveRoom(2, 4);
            } else {
                if (Integer.valueOf(money) > 0) {
                    if (Integer.valueOf(money) <= 12) {
                        goToCharge();
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one tab that holds every gift and refills giftList in place with the same gifts.
     */
    @Override
    public void getGiftSuccess(BaseGiftBean model) {
        tabList.clear();
        for (int i = 0; i < 1; i++) {
            GiftTab giftTab = new GiftTab();
            giftTab.setGifts(model.getData());
            tabList.add(giftTab);
        }
        giftList.clear();
        giftList.addAll(model.getData());
    }

    @Override
    public void sendGiftSuccess(UCSBChannelBean model) {
        cancleDialog();
        sendMessage(giftSelect.getGiftName(), "gifts");
        refreshCoin();
    }

    /**
     * Asks for the current user's own profile, with the user as both sender and target, and copies
     * its gold coin count into the stored user; a failure leaves the balance label unchanged.
     */
    private void refreshCoin() {
        Map<String, String> map = new HashMap<>();
        long user = UserInfoHelper.getInstance().getNewUser().getUserid();
        map.put("userid", String.valueOf(user));
        map.put("toUserid", String.valueOf(user));
        String toJsonStr = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJsonStr);
        try {
            ApiRetrofit.getInstance().getApiService().updateInfo("user/getAndSeeUserInfo", body).enqueue(new Callback<NewLoginBaseBean>() {
                @Override
                public void onResponse(Call<NewLoginBaseBean> call, Response<NewLoginBaseBean> response) {
                    if (response != null && response.body() != null) {
                        NewLoginBaseBean bean = response.body();
                        // This local shadows the field of the same name, so the callee profile
                        // kept for call() is not overwritten.
                        NewLoginBean data = bean.getData();
                        UserInfoHelper.getInstance().getNewUser().setGoldCoin(data.getGoldCoin());
                        setCoin();
                    }
                }

                @Override
                public void onFailure(Call<NewLoginBaseBean> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a popup from room_more and shows it below ivMore, shifted 70 px to the left. Every
     * handler dismisses it; room_more_share also leaves the room with codes 1 and 3, and
     * room_more_close shows the report toast.
     */
    private void showRoomMore() {
        View view1 = View.inflate(getContext(), R.layout.room_more, null);
        final LinearLayout home_add = (LinearLayout) view1.findViewById(R.id.home_add);
        TextView room_more_close = (TextView) view1.findViewById(R.id.room_more_close);
        TextView room_more_share = (TextView) view1.findViewById(R.id.room_more_share);
        TextView room_more_jubao = (TextView) view1.findViewById(R.id.room_more_jubao);
        room_more_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToastUtil.showToast(NewCallActivity.this, "举报成功");
                canclePouwindow();
            }
        });
        room_more_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canclePouwindow();
                leaveRoom(1, 3);
            }
        });
        room_more_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                canclePouwindow();
            }
        });
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int measuredWidth = home_add.getMeasuredWidth();
        popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //   设置popWindow的弹出和退出动画
        popupWindow.setAnimationStyle(R.style.TopAnim);
        //  设置popWindow获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(ivMore, -70, 0);
    }

    /**
     * Dismissing and nulling lets onDestroy and the popup handlers call this more than once.
     */
    private void canclePouwindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void share() {

    }

    /**
     * Status 1001 with both parties at status 0 builds the call; a non-1001 status finishes the
     * screen, and 1001 with either party busy leaves it as it is.
     */
    @Override
    public void lateststatusSuccess(LateststatusBean model) {
        if ("1001".equals(model.getStatus())) {
            LateststatusBean.Data data = model.getData();
            if (data.getToStatus() == 0 && data.getFromStatus() == 0) {
                call(data);
            }
        } else {
            finish();
        }
    }

    /**
     * Requires data from getToUserInfo, which becomes the callee, while the current user becomes
     * the caller; call type 0 makes isCompany false in setData.
     */
    private void call(LateststatusBean.Data data) {
        callAccountBean = new CallAccountBean();
        NewLoginBean user = UserInfoHelper.getInstance().getNewUser();
        callAccountBean.setNewFromUser(user);
        callAccountBean.setAge(user.getAge());
        callAccountBean.setAvatar(user.getUserImageUrl() == null ? "" : user.getUserImageUrl());
        callAccountBean.setCity(user.getCity() == null ? "" : user.getCity());
        callAccountBean.setUserid(user.getUserid());
        callAccountBean.setNikeName(user.getNickname() != null ? user.getNickname() : "");
        callAccountBean.setGender(user.getGender());
        callAccountBean.setVoiceChannel(data.getVoiceChannel());
        callAccountBean.setNewToUser(this.data);
        callAccountBean.setRates(data.getRates());
        callAccountBean.setCallFrom(0);
        callAccountBean.setCallType(0);
        setData();
    }

    @Override
    public void deductCallMoneySuccess(BaseBean model) {

    }

    @Override
    public void registerOrLoginSuccess(NewLoginBean model) {
        presenter.getthelateststatus(userid);
    }

    /******************************************************* 支付宝/微信 ******************************************************/
    @Subscribe
    public void event(EventBean messageEvent) {
        //支付宝支付/微信支付
        if ("alipay_recharge".equals(messageEvent.getType())
                || "wechat_recharge".equals(messageEvent.getType())) {
            if ("success".equals(messageEvent.getObject().toString())) {
                //充值成功更新金额
                refreshCoin();
                showToast(getString(R.string.pay_success));
                cancleDialog();
            } else if ("failure".equals(messageEvent.getObject().toString())) {
                showToast(getString(R.string.pay_failure));
                cancleDialog();
            } else {
                messageEvent.getObject().toString();
            }
        }
    }

}
