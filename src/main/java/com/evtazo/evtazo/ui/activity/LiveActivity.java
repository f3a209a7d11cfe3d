/*
 * Runs a voice live room screen with a seat grid, a message list and a room header. On a fresh
 * entry, initView asks the presenter for seats, a token and room data; when CallDataUtil reports
 * the user already joined, it restores cached seats and messages and asks only for room data. The
 * presenter answers through the LiveContract.View callbacks, and EventBus events handled in
 * onEvent bring new messages, seat lists, online counts, gifts and the exit result. All list and
 * counter redraws go through one Handler keyed by codes 17 to 20. Dialogs and popups return
 * choices as tagged CallBackVo objects.
 */
package com.evtazo.evtazo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.evtazo.evtazo.adapter.LiveMessageAdapter;
import com.evtazo.evtazo.adapter.LiveOnWheatAdapter;
import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.bean.EventBean;
import com.evtazo.evtazo.bean.GiftGivingBean;
import com.evtazo.evtazo.bean.HomeBean;
import com.evtazo.evtazo.bean.LiveDataBean;
import com.evtazo.evtazo.bean.LiveMessageBean;
import com.evtazo.evtazo.bean.LiveOnWheatBean;
import com.evtazo.evtazo.contract.LiveContract;
import com.evtazo.evtazo.gift.Gift;
import com.evtazo.evtazo.gift.GiftPanelView;
import com.evtazo.evtazo.gift.GiftTab;
import com.evtazo.evtazo.listener.DialogBackListener;
import com.evtazo.evtazo.listener.PopupBackListener;
import com.evtazo.evtazo.manager.AgoraManager;
import com.evtazo.evtazo.presenter.LivePresenter;
import com.evtazo.evtazo.service.LiveService;
import com.evtazo.evtazo.ui.dialog.CallInputDialog;
import com.evtazo.evtazo.ui.dialog.InputDialog;
import com.evtazo.evtazo.ui.dialog.LiveMoreDialog;
import com.evtazo.evtazo.ui.dialog.LiveOperationDialog;
import com.evtazo.evtazo.ui.dialog.TitleDialog;
import com.evtazo.evtazo.ui.dialog.VolumeControlDialog;
import com.evtazo.evtazo.ui.mine.report.ReportActivity;
import com.evtazo.evtazo.ui.popupwindow.LiveGiftNumWindow;
import com.evtazo.evtazo.ui.with_pay.newpay.NewPayActivity;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.CallDataUtil;
import com.evtazo.evtazo.utils.GiftSendUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Serves as the presenter's view, the seat grid's click listener and the result target for dialogs
 * and popups. Those components report back by calling its methods with a CallBackVo whose tag
 * names the action.
 */
public class LiveActivity extends BaseActivity implements LiveContract.View, BaseQuickAdapter.OnItemClickListener, DialogBackListener, PopupBackListener {


    @BindView(R.id.live_heard)
    ImageView live_heard;
    @BindView(R.id.live_nikename)
    TextView live_nikename;
    @BindView(R.id.live_exit)
    ImageView live_exit;
    @BindView(R.id.live_house_id)
    TextView live_house_id;
    @BindView(R.id.live_people_num)
    TextView live_people_num;
    @BindView(R.id.live_account_relative_one)
    RelativeLayout live_account_relative_one;
    @BindView(R.id.live_account_relative_two)
    RelativeLayout live_account_relative_two;
    @BindView(R.id.live_account_relative_three)
    RelativeLayout live_account_relative_three;
    @BindView(R.id.live_account_one)
    ImageView live_account_one;
    @BindView(R.id.live_account_two)
    ImageView live_account_two;
    @BindView(R.id.live_account_three)
    ImageView live_account_three;
    @BindView(R.id.live_account_more_image)
    ImageView live_account_more_image;//房间用户列表
    @BindView(R.id.live_notice_image)
    ImageView live_notice_image;
    @BindView(R.id.live_notice_content)
    TextView live_notice_content;
    @BindView(R.id.live_on_wheat_recycler)
    RecyclerView live_on_wheat_recycler;
    @BindView(R.id.live_account_linear)
    LinearLayout live_account_linear;
    @BindView(R.id.live_message_recycler)
    RecyclerView live_message_recycler;
    @BindView(R.id.live_message)
    ImageView live_message;
    @BindView(R.id.live_gift)
    ImageView live_gift;
    @BindView(R.id.live_share)
    ImageView live_share;
    @BindView(R.id.live_voice)
    ImageView live_voice;
    @BindView(R.id.live_more)
    ImageView live_more;
    @BindView(R.id.live_gift_send)
    LinearLayout live_gift_send;
    @BindView(R.id.live_notice_relative)
    RelativeLayout live_notice_relative;
    @BindView(R.id.live_relative_heard)
    RelativeLayout live_relative_heard;


    private LivePresenter presenter;
    private LiveOnWheatAdapter wheatAdapter;
    private LiveMessageAdapter messageAdapter;
    private CallInputDialog callInputDialog;
    private LiveMoreDialog liveMoreDialog;
    /**
     * Built once and then cleared and refilled in place, never replaced, so the seat adapter,
     * LiveService's start extras and the presenter calls that receive it all use this same
     * instance.
     */
    private List<LiveOnWheatBean> onWheatBeanList;//上麦数据
    /**
     * The message adapter wraps this exact list, so new messages replace its contents in place and
     * then code 17 refreshes the view.
     */
    private List<LiveMessageBean> liveMessageBeans;
    /**
     * Entries are appended on each liveDataSuccess and never removed here, so its size counts
     * every entry received so far and decides how many of the three account slots appear.
     */
    List<LiveDataBean.LivingCtbtHouseModelListBean> livingCtbtHouseModelList;
    private LiveDataBean liveDataBean;
    private GiftSendUtil giftSendUtil;
    private HomeBean.LivingLiveHousModelListBean houseBean;
    private int onLineNum;//在线人数
    /**
     * True while the local recording volume is set to 0 by the voice button, so the next press
     * knows to restore it.
     */
    private boolean isMute;
    private LiveOperationDialog operationDialog;
    private String token;
    /**
     * Set to the house id, which serves as the Agora channel name passed to LiveService.
     */
    private String channel;
    /**
     * Host's user id, compared with the signed-in user's id to grant host rights in seat and music
     * dialogs; it stays 0 when no houseBean is available.
     */
    private int createUserId;
    private TitleDialog windowTitlel;
    private GiftPanelView giftPanelView;
    /**
     * Stored when a gift is picked on the panel and read only when the quantity popup answers, so
     * the quantity always applies to the last gift picked.
     */
    private Gift gift;//选中的礼物


    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void initView() {
        // Pads the header below the status bar and switches the status bar icons to dark.
        setStatusBar(live_relative_heard);
        StatusBarUtil.setDarkMode(this);
        onWheatBeanList = new ArrayList<>();
        liveMessageBeans = new ArrayList<>();
        livingCtbtHouseModelList = new ArrayList<>();
        liveDataBean = new LiveDataBean();
        presenter = new LivePresenter();
        presenter.attachView(this);
        // The gift animation helper draws into live_gift_send and is later fed by handler code 20.
        giftSendUtil = new GiftSendUtil(this, live_gift_send);

        liveMoreDialog = new LiveMoreDialog();
        // Prepared here so that pressing back can show the overlay-permission prompt with its text
        // and confirm button already set.
        windowTitlel = new TitleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", "为保证良好的用户体验,请先开启悬浮窗权限(或开启可出现在顶部的应用程序权限)");
        bundle.putString("confirm", "去开启");
        windowTitlel.setArguments(bundle);
        // A fresh entry needs the houseBean extra from the starting Intent, because all three
        // presenter requests use its house id.
        if (!CallDataUtil.getInstance().isJoin()){
            houseBean = (HomeBean.LivingLiveHousModelListBean) getIntent().getSerializableExtra("houseBean");
            presenter.getOnWheatData(houseBean.getHouse_id());
            // The token answer arrives in tokenSuccess, which starts LiveService, so a fresh entry
            // always starts the service from this screen.
            presenter.getToken(houseBean.getHouse_id());
            presenter.getLiveData(houseBean.getHouse_id());
        }else {
            // These locals hide the fields of the same name and are copied into the fields so that
            // the adapters built below show the restored data.
            List<LiveOnWheatBean> onWheatBeanList = CallDataUtil.getInstance().getOnWheatBeanList();
            List<LiveMessageBean> liveMessageBeans = CallDataUtil.getInstance().getLiveMessageBeans();
            if (!ToolUtil.listIsNull(onWheatBeanList)){
                this.onWheatBeanList.addAll(onWheatBeanList);
            }
            if (!ToolUtil.listIsNull(liveMessageBeans)){
                this.liveMessageBeans.addAll(liveMessageBeans);
            }
            houseBean = CallDataUtil.getInstance().getHouseBean();
            // On re-entry only room data is requested; no token is fetched, so LiveService is not
            // started again from here.
            presenter.getLiveData(houseBean.getHouse_id());
        }


        // Header text, channel and createUserId are set only when a houseBean exists; otherwise
        // channel stays null and createUserId stays 0.
        if (!ToolUtil.ObjectIsNull(houseBean)) {
            live_nikename.setText(houseBean.getNickname());
            live_house_id.setText("房间ID：" + houseBean.getHouse_id());
            channel = houseBean.getHouse_id();
            createUserId = houseBean.getCreate_userid();
        }
        wheatAdapter = new LiveOnWheatAdapter(R.layout.item_live_on_wheat, onWheatBeanList);
        // Four seats per row, so for example eight seats fill two rows.
        live_on_wheat_recycler.setLayoutManager(new GridLayoutManager(this, 4));
        live_on_wheat_recycler.setAdapter(wheatAdapter);
        wheatAdapter.setOnItemClickListener(this);
        messageAdapter = new LiveMessageAdapter(liveMessageBeans);
        live_message_recycler.setLayoutManager(new LinearLayoutManager(this));
        live_message_recycler.setAdapter(messageAdapter);
        // Draws the messages restored on re-entry and scrolls to the newest one.
        handler.sendEmptyMessage(17);

        // Counterpart of the live_create_window event posted when leaving with back, sent when
        // this full screen is shown again.
        EventBus.getDefault().post(new EventBean("live_remove_window", null));

    }

    @Override
    public RPresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.live_exit, R.id.live_house_id, R.id.live_gift, R.id.live_share, R.id.live_message, R.id.live_voice, R.id.live_more, R.id.live_notice_relative, R.id.live_notice_image, R.id.live_account_more_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_exit:
                // Exit only posts a request; the screen finishes later, when the live_exit_success
                // event arrives.
                EventBus.getDefault().post(new EventBean("live_exit", null));
                break;
            // Falls through, so tapping the notice area or the notice icon both open the notice
            // editor.
            case R.id.live_notice_relative:
                //直播间公告
            case R.id.live_notice_image:
                //直播间公告
                startActivityForResult(new Intent(this, LiveNoticeActivity.class).putExtra("houseId", houseBean.getHouse_id())
                        .putExtra("houseName", houseBean.getHouse_name()).putExtra("houseNotice", live_notice_content.getText().toString()), 17);
                break;
            case R.id.live_account_more_image:
                //直播间用户列表
                break;
            case R.id.live_share:
                share();
                break;
            case R.id.live_message:
               // The dialog's text goes straight to the presenter and the dialog closes itself
               // after sending.
               final InputDialog inputDialog = new InputDialog(this);
                inputDialog.show();
                inputDialog.setOnClickListener(new InputDialog.OnClickListener() {
                    @Override
                    public void onClickListener(View view, String text) {
                        presenter.sendMessage(text);
                        inputDialog.dismiss();
                    }
                });
                break;
            case R.id.live_more:
                liveMoreDialog.showDialog(getSupportFragmentManager(),"liveMore");
                break;
            case R.id.live_voice:
                // Toggles the Agora recording signal volume between 0, which silences the
                // microphone, and 100, the unchanged original level; the toast then reports the
                // new state.
                if (!isMute) {
                    AgoraManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                    isMute = true;
                } else {
                    AgoraManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                    isMute = false;
                }
                showToast(isMute ? "已开启静音" : "已关闭静音");
                break;
            case R.id.live_house_id:
                break;
            case R.id.live_gift:
                // The gift list is fetched on every press, and the answer arrives in giftSuccess,
                // which shows the panel.
                presenter.getGift();
                break;
        }
    }

    @Override
    public void tokenSuccess(String tokens) {
        this.token = tokens;
        // Hands the token, channel, host id, host photo address, current seat list and houseBean
        // to LiveService. If the token arrives before the seat data, the list passed is still
        // empty. The Serializable cast relies on the field being an ArrayList.
        startService(new Intent(this, LiveService.class)
                .putExtra("token", token)
                .putExtra("channel", channel)
                .putExtra("createUserId", createUserId)
                .putExtra("createHead", "http://images.example/" + houseBean.getPhoto_address())
                .putExtra("onWheatBeanList", (Serializable) onWheatBeanList)
                .putExtra("houseBean", houseBean));

    }

    @Override
    public void liveDataSuccess(LiveDataBean liveDataBean) {
        if (!ToolUtil.ObjectIsNull(liveDataBean)) {
            this.liveDataBean = liveDataBean;
            // A missing or blank notice is shown as empty text.
            live_notice_content.setText(ToolUtil.StringIsNull(liveDataBean.getHouse_notice()) ? "" : liveDataBean.getHouse_notice());
            onLineNum = this.liveDataBean.getOnlinenumber();
            // Without contributors, all three account slots and the more icon are hidden.
            if (ToolUtil.listIsNull(liveDataBean.getLivingCtbtHouseModelList())) {
                ToolUtil.goneView(live_account_relative_one, live_account_relative_two, live_account_relative_three, live_account_more_image);
            } else {
                livingCtbtHouseModelList.addAll(liveDataBean.getLivingCtbtHouseModelList());
                ToolUtil.visibleView(live_account_more_image);
                // Sizes 1, 2 and 3 reveal that many slots. For a size above 3 this code makes no
                // slot visible, only the more icon.
                if (livingCtbtHouseModelList.size() == 1) {
                    ToolUtil.visibleView(live_account_relative_one);
                } else if (livingCtbtHouseModelList.size() == 2) {
                    ToolUtil.visibleView(live_account_relative_one, live_account_relative_two);
                } else if (livingCtbtHouseModelList.size() == 3) {
                    ToolUtil.visibleView(live_account_relative_one, live_account_relative_two, live_account_relative_three);
                }
            }
            live_people_num.setText("在线人数：" + onLineNum);
        } else {
            // A null result hides the account row and shows the online label with no number.
            ToolUtil.goneView(live_account_relative_one, live_account_relative_two, live_account_relative_three, live_account_more_image);
            live_people_num.setText("在线人数：");
        }
        initShare();
    }

    @Override
    public void onWheatDataSuccess(List<LiveOnWheatBean> onWheatBeans) {
        // A null or empty seat answer is ignored, so the seats already shown stay as they are.
        if (!ToolUtil.listIsNull(onWheatBeans)) {
            onWheatBeanList.clear();
            onWheatBeanList.addAll(onWheatBeans);
            // Cached so that a later re-entry, in initView's joined branch, can restore the seats
            // without a network call.
            CallDataUtil.getInstance().setOnWheatBeanList(onWheatBeanList);
            handler.sendEmptyMessage(18);
        }
    }

    @Override
    public void updateSuccess(List<LiveOnWheatBean> onWheatBeans) {
        if (!ToolUtil.listIsNull(onWheatBeans)) {
            onWheatBeanList.clear();
            onWheatBeanList.addAll(onWheatBeans);
            handler.sendEmptyMessage(18);
            // Unlike onWheatDataSuccess, this result is not cached but broadcast as
            // live_update_wheat, so other listeners learn of the change.
            EventBus.getDefault().post(new EventBean("live_update_wheat",onWheatBeanList));
        }
    }

    /**
     * Code 17 redraws messages, 18 redraws seats, 19 redraws the online count and 20 plays a gift
     * animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    messageAdapter.notifyDataSetChanged();
                    if (!ToolUtil.listIsNull(liveMessageBeans)) {
                        // Scrolls to the last index, for example position 4 for five messages; it
                        // is skipped when the list is empty to avoid scrolling to -1.
                        live_message_recycler.smoothScrollToPosition(liveMessageBeans.size() - 1);
                    }
                    break;
                case 18:
                    // Passes the same list instance the adapter already holds, so its rows are
                    // rebound to the current contents.
                    wheatAdapter.setNewData(onWheatBeanList);
                    break;
                case 19:
                    live_people_num.setText("在线人数：" + onLineNum);
                    break;
                case 20:
                    if (msg.obj instanceof GiftGivingBean){
                        GiftGivingBean giftGivingBean = (GiftGivingBean) msg.obj;
                        giftSendUtil.showGift(giftGivingBean);
                    }

                    break;
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The host manages any seat, a user leaves his own seat; others take a free unlocked seat.
        LiveOnWheatBean onWheatBean = onWheatBeanList.get(position);
        // A seat userId of 0 marks an empty seat throughout this method.
        int userId = UserInfoHelper.getInstance().getUser().getUserid();
        if (createUserId == userId || onWheatBean.getUserId() == userId) {
            Bundle bundle = new Bundle();
            // Type 1 opens the host's options and type 0 opens a seated user's options on their
            // own seat.
            bundle.putInt("type", createUserId == userId ? 1 : 0);
            bundle.putInt("position", position);
            bundle.putBoolean("isMute", onWheatBean.isCreateMute());
            bundle.putBoolean("isLock", onWheatBean.isLocking());
            bundle.putBoolean("isCanLock", true);
            // Leaving or clearing a seat is offered only when the seat is occupied.
            bundle.putBoolean("isCanOffWheat", onWheatBean.getUserId() != 0);
            operationDialog = new LiveOperationDialog();
            operationDialog.setArguments(bundle);
            operationDialog.showDialog(getSupportFragmentManager(), "operation");
        } else if (onWheatBean.getUserId() == 0 && !onWheatBean.isLocking()) {
            // A tap by a non-host on a seat taken by someone else, or on a locked seat, does
            // nothing.
            presenter.updateOnWheat(position, onWheatBeanList);
        }
    }

    @Override
    public void giftSuccess(List<Gift> list) {
        // An empty gift list returns without showing the panel.
        if (ToolUtil.listIsNull(list)) return;
        // The panel is inflated and attached only once, at the bottom of the content root, full
        // width with wrapped height (-1 and -2). Later calls only show the existing panel, so a
        // gift list received later is not applied to it.
        if (giftPanelView == null) {
            ViewGroup content = findViewById(android.R.id.content);
            giftPanelView = (GiftPanelView) getLayoutInflater().inflate(R.layout.layout_gift_panel, content, false);
            content.addView(giftPanelView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            GiftTab giftTab = new GiftTab();
            giftTab.setGifts(list);
            // All gifts go into a single tab.
            giftPanelView.setList(list, Collections.singletonList(giftTab));
            giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
                @Override
                public void sendGift(Gift gift) {
                    // The number is chosen next, in LiveGiftNumWindow.
                    LiveActivity.this.gift = gift;
                    new LiveGiftNumWindow(LiveActivity.this, LiveActivity.this).showPopupWindow(live_gift);
                }

                @Override
                public void charge() {
                    // The recharge button opens the payment screen with argument 0.
                    NewPayActivity.Companion.start(LiveActivity.this, 0);
                }
            });
        }
        giftPanelView.show();
    }

    @Override
    public void OnPopupBackListener(CallBackVo vo) {
        if ("liveNum".equals(vo.getTag())) {
            // The popup's data is the chosen quantity. It is combined with the stored gift and the
            // house id, and the panel is hidden once the request is sent.
            presenter.sendGift(houseBean.getHouse_id(), gift.getId(), (int) vo.getData());
            giftPanelView.hide();
        }
    }

    @Override
    public void OnDialogBackListener(CallBackVo data) {
        // Each tag comes from a different dialog, and the payload type depends on the tag.
        switch (data.getTag()) {
            case "callInput":
                String message = (String) data.getData();
                presenter.sendMessage(message);
                break;
            case "operation":
                // The operation dialog returns the seat position to vacate.
                int pos = (int) data.getData();
                presenter.offOnWheat(pos,onWheatBeanList);
                break;
            case "isMute":
                // Mute and lock results carry a Map with a position key and a boolean flag, and
                // are ignored when the payload is not a Map.
                if (data.getData() instanceof Map){
                    Map map = (Map) data.getData();
                    int position = (int) map.get("position");
                    boolean isMute = (boolean) map.get("isMute");
                    presenter.installMute(position, isMute, onWheatBeanList);
                }

                break;
            case "isLock":
                if (data.getData() instanceof Map){
                    Map map = (Map) data.getData();
                    int position = (int) map.get("position");
                    boolean isLock = (boolean) map.get("isLock");
                    presenter.installLock(position, isLock, onWheatBeanList);
                }
                break;
            case "liveMore":
                if (data.getData() instanceof String) {
                    String type = (String) data.getData();
                    if ("music".equals(type)) {//音乐
                        Bundle bundle = new Bundle();
                        // The volume dialog gets host controls only when the signed-in user
                        // created the room.
                        bundle.putBoolean("isMaster", createUserId == UserInfoHelper.getInstance().getUser().getUserid());
                        VolumeControlDialog volumeControlDialog = new VolumeControlDialog();
                        volumeControlDialog.setArguments(bundle);
                        volumeControlDialog.showDialog(getSupportFragmentManager(), "volume");
                    } else if ("report".equals(type)) {//举报
                        // The report screen is opened with an empty string argument.
                        ReportActivity.Companion.start(this, "");
                    }
                }

                break;

        }

    }

    /**
     * Runs on the main thread, so views could be touched directly, yet list refreshes still go
     * through the handler codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        switch (eventBean.getType()) {
            case "live_send_message_success":
                // The event carries the whole message list, which replaces the current one. A
                // payload that is not an ArrayList leaves the list empty.
                liveMessageBeans.clear();
                if (eventBean.getObject() instanceof ArrayList) {
                    List<LiveMessageBean> beanList = (List<LiveMessageBean>) eventBean.getObject();
                    if (!ToolUtil.listIsNull(beanList)) {
                        liveMessageBeans.addAll(beanList);
                    }
                }
                handler.sendEmptyMessage(17);
                break;
            case "received_update_live_content":
                live_notice_content.setText((String)eventBean.getObject());
                break;
            case "update_view_to_gift":
                // Gift events are forwarded as handler code 20 with the gift as the message
                // object.
                if (eventBean.getObject() instanceof GiftGivingBean){
                    GiftGivingBean giftGivingBean = (GiftGivingBean) eventBean.getObject();
                    Message message = new Message();
                    message.what = 20;
                    message.obj = giftGivingBean;
                    handler.sendMessage(message);
                }
                break;
            case "live_exit_success":
                finish();
                break;
            case "live_update_wheat_view":
                // A List payload replaces the seats, and an empty list is ignored.
                if (eventBean.getObject() instanceof List){
                    List<LiveOnWheatBean> onWheatBeans = (List<LiveOnWheatBean>) eventBean.getObject();
                    if (!ToolUtil.listIsNull(onWheatBeans)) {
                        onWheatBeanList.clear();
                        onWheatBeanList.addAll(onWheatBeans);
                        handler.sendEmptyMessage(18);
                    }
                } else if (eventBean.getObject() instanceof Integer) {
                    // the same event also carries the online count
                    onLineNum = (int) eventBean.getObject();
                    handler.sendEmptyMessage(19);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the notice editor's request code 17 with RESULT_OK is handled.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            if (data != null) {
                String houseNotice = data.getStringExtra("houseNotice");
                // A blank notice is ignored. Otherwise it is shown and posted as
                // update_live_content so other listeners see the new notice.
                if (!ToolUtil.StringIsNull(houseNotice)) {
                    live_notice_content.setText(houseNotice);
                    EventBus.getDefault().post(new EventBean("update_live_content", houseNotice));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; createWindowView decides whether to leave.
        createWindowView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending refresh messages so none runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * 创建悬浮窗
     */
    @AfterPermissionGranted(2)
    private void createWindowView() {
        // Without overlay permission the prompt opens the system overlay settings for this
        // package, and the user has to press back again after granting it. With permission,
        // live_create_window is posted and the screen finishes.
        if (!Settings.canDrawOverlays(this)) {
            windowTitlel.showDialog(getSupportFragmentManager(),"window");
            windowTitlel.setOnClickListener(new TitleDialog.OnClickListener() {
                @Override
                public void onClickListener(View view) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            });

        } else {
            EventBus.getDefault().post(new EventBean("live_create_window", null));
            finish();
        }
    }
    private void initShare(){

    }
    @AfterPermissionGranted(102)
    private void share(){

    }
}
