package com.solsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.evtazo.adapter.CallAdapter;
import com.evtazo.evtazo.bean.CallAccountBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.service.CallService;
import com.evtazo.evtazo.ui.activity.CallInviteActivity;
import com.evtazo.evtazo.ui.dialog.ActionDialog;
import com.evtazo.evtazo.ui.dialog.EarningDialog;
import com.evtazo.evtazo.ui.dialog.ProfitDialog;
import com.evtazo.evtazo.ui.dialog.ReChargeDialog;
import com.evtazo.evtazo.ui.home.drift_balloon_list.DriftBalloonListActivity;
import com.evtazo.evtazo.ui.main.BalloonCallDialog;
import com.evtazo.evtazo.ui.mine.wallet.gift.NewSendGiftDialog;
import com.evtazo.evtazo.ui.telephone.NewCallActivity;
import com.evtazo.evtazo.ui.user.UserDetailActivity;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.CallDataUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import stubs.backend.BackendServer;

/**
 * One-to-one voice calls between the app's user and another user, whose app the test plays with its own RTM and
 * RTC clients of the Agora stand-ins (one process) and backend requests under that user's token.
 */
@Config(shadows = CallTest.RealSleep.class)
public class CallTest extends AppTest {
    /** SystemClock.sleep off the main thread really waits, as the call screen's 30 s wait for the peer needs. */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            if (Looper.myLooper() == Looper.getMainLooper()) ShadowPausedSystemClock.sleep(millis);
            else try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** What reached the other user's RTM client: {listener method, first argument}. */
    private final List<Object[]> peerEvents = new CopyOnWriteArrayList<>();
    private RtmClient peerRtm;
    private RtcEngine peerRtc;
    private String channel;
    /** Screens and services built here, destroyed after each test so none stays subscribed to the event bus. */
    private static final List<Runnable> destroy = new ArrayList<>();

    @After
    public void tearDown() {
        if (peerRtm != null) peerRtm.logout(null);
        MainApplication.getInstance().getCallManager().getRtmClient().logout(null);
        for (int i = destroy.size() - 1; i >= 0; i--)
            try {
                destroy.get(i).run();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        destroy.clear();
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        destroy.add(() -> controller.pause().stop().destroy());
        return controller.get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's user logs in as a user would: from the launcher, on the login screen. */
    private static UserInfoBean login(String token) throws IOException {
        UserInfoBean user = LoginTest.login(user(token).getMobile());
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return user;
    }

    /** The other user's RTM client (logged in) and RTC engine. */
    private void peer(int userid) throws Exception {
        Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RtmClientListener.class, RtmCallEventListener.class},
                (proxy, method, args) -> peerEvents.add(new Object[]{method.getName(), args == null ? null : args[0]}));
        peerRtm = RtmClient.createInstance(app(), "peer", (RtmClientListener) recorder);
        peerRtm.getRtmCallManager().setEventListener((RtmCallEventListener) recorder);
        peerRtm.login("", String.valueOf(userid), null);
        peerRtc = RtcEngine.create(app(), "peer", new IRtcEngineEventHandler() {});
    }

    /** The first argument of the peer's next event of that name (events before it are dropped). */
    private Object peerEvent(String name) {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Object[] e : peerEvents) {
                peerEvents.remove(e);
                if (e[0].equals(name)) return (found[0] = e[1]) != null;
            }
            return false;
        });
        return found[0];
    }

    private JsonObject peerMessage() {
        return new Gson().fromJson(((RtmMessage) peerEvent("onMessageReceived")).getText(), JsonObject.class);
    }

    /** The next activity of this class the app started, created and resumed. */
    private static <T extends Activity> T opened(Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            Intent i;
            while (intent[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null)
                if (i.getComponent().getClassName().equals(type.getName())) intent[0] = i;
            return intent[0] != null;
        });
        return build(type, intent[0]);
    }

    /** The call engine the call screen started. */
    private static void callService() {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app()).getNextStartedService()) != null);
        ServiceController<CallService> service = Robolectric.buildService(CallService.class, intent[0]).create().startCommand(0, 1);
        destroy.add(service::destroy);
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The app's user calls the other one from the user detail screen; the ringing screen invites the peer, who
     * answers. Returns the call screen, waiting for the peer to join the channel.
     */
    private NewCallActivity ringOut(String callerToken, String calleeToken, String calleeName) throws Exception {
        peer(user(calleeToken).getUserid());
        login(callerToken);
        UserDetailActivity detail = build(UserDetailActivity.class,
                new Intent(app(), UserDetailActivity.class).putExtra("targetToken", calleeToken));
        waitFor(() -> screenTexts(detail).contains(calleeName));
        detail.findViewById(com.eryuyin.lovers.R.id.ll_call).performClick();

        CallInviteActivity ringing = opened(CallInviteActivity.class);
        assertEquals(View.VISIBLE, ringing.findViewById(R.id.call_invite_close).getVisibility());
        assertEquals(calleeName, text(ringing.getWindow().getDecorView(), R.id.call_invite_nikename));
        RemoteInvitation invitation = (RemoteInvitation) peerEvent("onRemoteInvitationReceived");
        peerRtm.getRtmCallManager().acceptRemoteInvitation(invitation, null);

        NewCallActivity call = opened(NewCallActivity.class);
        assertTrue(ringing.isFinishing());
        callService();
        JsonObject info = peerMessage();
        assertEquals("callInfo", info.get("type").getAsString());
        channel = info.get("voiceChannel").getAsString();
        return call;
    }

    /** As ringOut, then the peer joins the channel. Returns the call screen once the waiting is over. */
    private NewCallActivity dial(String callerToken, String calleeToken, String calleeName) throws Exception {
        NewCallActivity call = ringOut(callerToken, calleeToken, calleeName);
        peerRtc.joinChannel(null, channel, null, user(calleeToken).getUserid());
        waitFor(() -> call.findViewById(R.id.ll_waitLayout).getVisibility() == View.GONE);
        return call;
    }

    /** The lines of the call screen's chat list. */
    private static List<String> chat(NewCallActivity call) {
        List<String> lines = new ArrayList<>();
        for (CallAccountBean line : ((CallAdapter) ((RecyclerView) call.findViewById(R.id.call_recycler)).getAdapter()).getData())
            lines.add(line.getText());
        return lines;
    }

    /** Sends the index-th gift of the call screen's gift panel, once. */
    private static void sendGift(NewCallActivity call, int index) {
        call.findViewById(R.id.call_gift).performClick();
        waitFor(() -> {
            RecyclerView grid = first(call.findViewById(R.id.gift_viewpager), RecyclerView.class);
            return grid != null && grid.getChildCount() > index;
        });
        first(call.findViewById(R.id.gift_viewpager), RecyclerView.class).getChildAt(index).performClick();
        dialog(call, NewSendGiftDialog.class).requireView().findViewById(R.id.tv_send).performClick();
    }

    /** The peer leaves the channel: the app's call ends by its own path and settles. */
    private static ProfitDialog hangUp(NewCallActivity call, RtcEngine peerRtc) {
        peerRtc.leaveChannel();
        return dialog(call, ProfitDialog.class);
    }

    /**
     * Caller: ringing, the callee answers, chat, a gift, a report; past the free minutes the first paid minute costs the
     * callee's rate once; the callee hangs up and the charge is shown.
     */
    @Test
    public void callerIsAnsweredChatsSendsGiftAndSeesCharge() throws Exception {
        int before = coins("seedtoken2");
        NewCallActivity call = dial("seedtoken2", "seedtoken1", "小雨");

        call.findViewById(R.id.call_input_ed).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_comment)).setText("你好");
        input.findViewById(R.id.tv_send_comment).performClick();
        assertEquals("你好", peerMessage().get("text").getAsString());
        waitFor(() -> chat(call).contains("你好"));

        sendGift(call, 0);
        assertEquals("送给小雨1[玫瑰]", peerMessage().get("text").getAsString());
        waitFor(() -> chat(call).contains("送给小雨1[玫瑰]"));
        waitFor(() -> screenTexts(call).contains("我的金币：" + (before - 10)));

        call.findViewById(R.id.iv_more).performClick();
        dialog(call, ActionDialog.class).requireView().findViewById(R.id.dialog_action_report).performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        pastFreeMinutes(call, () -> screenTexts(call).contains("我的金币：" + (before - 16)));
        ProfitDialog profit = hangUp(call, peerRtc);
        assertEquals("本次语音聊天结束\n实际计费", text(profit.requireView(), R.id.tv_top));
        assertEquals("16.0金币", text(profit.requireView(), com.eryuyin.lovers.R.id.tv_coin));
        assertEquals(before - 16, coins("seedtoken2"));
        assertEquals(6, data(post("oneOnOneCall/aftercallendsinterface", "seedtoken2", "voiceChannel=" + channel))
                .getAsJsonObject().get("totalCallCoin").getAsInt());
        profit.requireView().findViewById(R.id.rl_parent).performClick();
        waitFor(call::isFinishing);
    }

    /** The caller closes the call screen while waiting for the peer: the wait ends with it. */
    @Test
    public void callerLeavesWhileWaiting() throws Exception {
        NewCallActivity call = ringOut("seedtoken2", "seedtoken1", "小雨");
        View wait = call.findViewById(R.id.ll_waitLayout);
        assertEquals(View.VISIBLE, wait.getVisibility());
        call.onBackPressed();
        destroy.remove(destroy.size() - 2).run();   // the closed screen is destroyed (the call engine's entry is last)
        waitFor(() -> wait.getVisibility() == View.GONE);
    }

    /** The callee hangs up while the network is down: the call screen closes all the same. */
    @Test
    public void callScreenClosesWhenTheEndCannotBeReported() throws Exception {
        NewCallActivity call = dial("seedtoken2", "seedtoken1", "小雨");
        System.setProperty("evtazo.baseUrl", unreachableUrl());
        try {
            peerRtc.leaveChannel();
            waitFor(call::isFinishing);
        } finally {
            System.setProperty("evtazo.baseUrl", baseUrl());
        }
        post("oneOnOneCall/aftercallendsinterface", "seedtoken2", "type=1&voiceChannel=" + channel);
    }

    /**
     * The other user's app calls the app's user, who is on the main screen (after a restart, if asked): the call state
     * gives the channel and the invitation carries the call (as CallInviteActivity sends it). Returns the ringing screen.
     */
    private CallInviteActivity ringIn(UserInfoBean caller, String calleeToken, boolean restart) throws Exception {
        peer(caller.getUserid());
        UserInfoBean me = login(calleeToken);
        if (restart) {   // the process ends (its RTM session with it) and the app starts again with the stored user
            MainApplication.getInstance().getCallManager().getRtmClient().logout(null);
            ((MainApplication) app()).onCreate();
            assertEquals(me.getNickname(), UserInfoHelper.getInstance().getNewUser().getNickname());
        }
        build(MainActivity.class, new Intent(app(), MainActivity.class));
        channel = data(post("voicecall/getthelateststatusBytoken", caller.getUserToken(), "type=1&to_user_token=" + calleeToken))
                .getAsJsonObject().get("voiceChannel").getAsString();
        CallAccountBean bean = new CallAccountBean();
        bean.setFromUser(caller);
        bean.setToUser(me);
        bean.setVoiceChannel(channel);
        LocalInvitation invitation = peerRtm.getRtmCallManager().createLocalInvitation(String.valueOf(me.getUserid()));
        invitation.setChannelId(channel);
        invitation.setContent(new Gson().toJson(bean));
        peerRtm.getRtmCallManager().sendLocalInvitation(invitation, null);
        return opened(CallInviteActivity.class);
    }

    /** Callee: the invitation rings on the main screen; answered, the caller's gift line shows; the caller hangs up. */
    @Test
    public void calleeAnswersIncomingCallAndSeesEarnings() throws Exception {
        UserInfoBean caller = user("seedtoken4");
        CallInviteActivity ringing = ringIn(caller, "seedtoken3", false);
        UserInfoBean me = UserInfoHelper.getInstance().getUser();
        assertEquals("大海", text(ringing.getWindow().getDecorView(), R.id.call_invite_nikename));
        ringing.findViewById(R.id.call_invite_answer).performClick();
        peerEvent("onLocalInvitationAccepted");
        NewCallActivity call = opened(NewCallActivity.class);
        assertTrue(screenTexts(call).containsAll(List.of("大海", "晴天")));
        callService();
        peerRtc.joinChannel(null, channel, null, caller.getUserid());

        int giftId = data(post("gift/selectGiftParameters", null, "type=0")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        post("gift/sendCommonGift", "seedtoken4", "touserid=" + me.getUserid() + "&number=1&type=0&giftid=" + giftId);
        CallAccountBean gift = new CallAccountBean();
        gift.setType("gifts");
        gift.setText("送给晴天1[玫瑰]");
        RtmMessage line = peerRtm.createMessage();
        line.setText(new Gson().toJson(gift));
        peerRtm.sendMessageToPeer(String.valueOf(me.getUserid()), line, null);
        waitFor(() -> chat(call).contains("收到晴天1[玫瑰]"));

        peerRtc.leaveChannel();
        EarningDialog earning = dialog(call, EarningDialog.class);
        assertEquals("本次语音聊天结束\n实际收益", text(earning.requireView(), R.id.tv_top));
        assertEquals("5.0金币", text(earning.requireView(), com.eryuyin.lovers.R.id.tv_coin));
    }

    /** After a restart with the stored user a call still rings; the callee declines: the caller's invitation is
     *  refused and the ringing screen closes. */
    @Test
    public void calleeDeclinesIncomingCallAfterRestart() throws Exception {
        CallInviteActivity ringing = ringIn(user("seedtoken4"), "seedtoken5", true);
        ringing.findViewById(R.id.call_invite_hangup).performClick();
        peerEvent("onLocalInvitationRefused");
        waitFor(ringing::isFinishing);
        post("oneOnOneCall/aftercallendsinterface", "seedtoken4", "type=2&voiceChannel=" + channel);
    }

    /** Past the free minutes, a balance short of the callee's rate ends and settles the call. */
    @Test
    public void callEndsAfterFreeMinutesWhenBalanceIsShort() throws Exception {
        int item = data(post("tradzs/getRechargeParameterByType", null, "type=0")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        String order = data(post("tradzs/generateorders", "seedtoken6", "type=0&balloonPricejson=" + enc("{\"id\":" + item + "}"))).getAsString();
        assertTrue(BackendServer.markPaid(order.replaceAll("orderNo=([^&]*).*", "$1")));
        int before = coins("seedtoken6");
        NewCallActivity call = dial("seedtoken6", "seedtoken1", "小雨");
        for (int left = before - 20; left >= 0; left -= 20) {   // three lollipops spend the 60 coins bought
            sendGift(call, 1);
            int shown = left;
            waitFor(() -> screenTexts(call).contains("我的金币：" + shown));
        }
        assertEquals(0, coins("seedtoken6"));

        pastFreeMinutes(call, () -> ShadowToast.showedToast("余额不足，请充值"));
        ProfitDialog profit = dialog(call, ProfitDialog.class);
        assertEquals(0, coins("seedtoken6"));
        assertEquals("60.0金币", text(profit.requireView(), com.eryuyin.lovers.R.id.tv_coin));
    }

    /** The free seconds are over at the next tick of the screen's own timer; runs until the condition holds. */
    private static void pastFreeMinutes(NewCallActivity call, Callable<Boolean> until) throws Exception {
        Field countDown = NewCallActivity.class.getDeclaredField("countDown");
        countDown.setAccessible(true);
        waitFor(() -> {
            try {
                if (countDown.getInt(call) > 1) countDown.setInt(call, 1);
                return until.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Top-up inside a call past its free minutes: the dialog stays open while the first paid minute is charged (10 - 10
     * coins); an option and Alipay make an order that the stand-in leaves unpaid, the failure is shown and the
     * coins stay as they were.
     */
    @Test
    public void inCallTopUpIsAnsweredUnpaid() throws Exception {
        NewCallActivity call = dial("seedtoken3", "seedtoken6", "山风");
        sendGift(call, 1);
        waitFor(() -> screenTexts(call).contains("我的金币：30"));
        sendGift(call, 1);
        waitFor(() -> screenTexts(call).contains("我的金币：10"));
        call.findViewById(R.id.tv_inputCashBtn).performClick();
        ReChargeDialog recharge = dialog(call, ReChargeDialog.class);
        pastFreeMinutes(call, () -> coins("seedtoken3") == 0 && screenTexts(call).contains("我的金币：0"));
        RecyclerView options = recharge.requireView().findViewById(R.id.rv_coinRecycler);
        waitFor(() -> options.getAdapter().getItemCount() == 3);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        options.getChildAt(0).performClick();
        recharge.requireView().findViewById(R.id.tv_aliPay).performClick();
        waitFor(() -> ShadowToast.showedToast(call.getString(R.string.pay_failure)));
        assertEquals(0, coins("seedtoken3"));
        hangUp(call, peerRtc);
    }

    /**
     * The other user's app waits in a balloon call and sends its callInfo (callType 1, as BalloonFragment builds it and
     * CallService sends it): the main screen offers it; cancel closes the offer, call grabs it as the balloon square does.
     */
    @Test
    public void balloonCallOfferedOnMainScreenIsTaken() throws Exception {
        UserInfoBean caller = user("seedtoken4");
        peer(caller.getUserid());
        channel = data(post("voicecall/getthelateststatusBytoken", "seedtoken4", "type=2")).getAsJsonObject().get("voiceChannel").getAsString();
        UserInfoBean me = login("seedtoken5");
        MainActivity main = build(MainActivity.class, new Intent(app(), MainActivity.class));
        CallAccountBean bean = new CallAccountBean();
        bean.setFromUser(caller);
        bean.setVoiceChannel(channel);
        bean.setCallType(1);
        bean.setType("callInfo");
        RtmMessage offer = peerRtm.createMessage();
        offer.setText(new Gson().toJson(bean));
        peerRtm.sendMessageToPeer(String.valueOf(me.getUserid()), offer, null);
        BalloonCallDialog prompt = dialog(main, BalloonCallDialog.class);
        assertEquals("大海", text(prompt.requireView(), R.id.tv_userName));
        prompt.requireView().findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BalloonCallDialog));

        peerRtm.sendMessageToPeer(String.valueOf(me.getUserid()), offer, null);
        dialog(main, BalloonCallDialog.class).requireView().findViewById(R.id.tv_call).performClick();
        opened(DriftBalloonListActivity.class);
        NewCallActivity call = opened(NewCallActivity.class);
        CallAccountBean taken = (CallAccountBean) call.getIntent().getSerializableExtra("CallAccountBean");
        assertEquals(channel, taken.getVoiceChannel());
        assertEquals("seedtoken4", taken.getFromUser().getUserToken());
        assertEquals(1, taken.getCallType());
        callService();
        peerRtc.joinChannel(null, channel, null, caller.getUserid());
        peerRtc.leaveChannel();
        dialog(call, EarningDialog.class);
    }

    /** Random balloon call from the home tab: state, Agora token, and a call screen of type 1 joined with that token. */
    @Test
    public void balloonCallFromHomeJoinsWithItsToken() throws Exception {
        login("seedtoken2");
        MainActivity main = build(MainActivity.class, new Intent(app(), MainActivity.class));
        waitFor(() -> main.findViewById(com.eryuyin.lovers.R.id.ll_drift_call) != null);
        main.findViewById(com.eryuyin.lovers.R.id.ll_drift_call).performClick();
        NewCallActivity call = opened(NewCallActivity.class);
        callService();
        assertEquals(1, CallDataUtil.getInstance().getCallAccountBean().getCallType());
        assertTrue(CallDataUtil.getInstance().getRtmToken().startsWith("local."));
        assertEquals("等待加入", text(call.getWindow().getDecorView(), R.id.call_right_nikename));

        // someone takes the balloon call: the waiting ends; blocking that user ends and settles the call
        int other = data(post("user/getuerinfoByuserToken", "seedtoken1", "")).getAsJsonObject().get("balloonUser")
                .getAsJsonObject().get("userid").getAsInt();
        peer(other);
        channel = CallDataUtil.getInstance().getChannel();
        post("oneOnOneCall/updateCallStateByvoiceChannel", "seedtoken1", "voiceChannel=" + channel);
        peerRtc.joinChannel(null, channel, null, other);
        waitFor(() -> call.findViewById(R.id.ll_waitLayout).getVisibility() == View.GONE);
        call.findViewById(R.id.iv_more).performClick();
        dialog(call, ActionDialog.class).requireView().findViewById(R.id.dialog_action_shielding).performClick();
        dialog(call, ProfitDialog.class);
        peerRtc.leaveChannel();
    }
}
