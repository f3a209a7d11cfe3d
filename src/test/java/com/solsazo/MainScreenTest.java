/*
 * Drives the main screen and the screens reached from its tabs under Robolectric against the test
 * backend, checking both what the views show and the data the backend then returns. Each test
 * seeds state by posting straight to backend paths with a user token. It then opens MainActivity
 * for a seeded user through launch and taps views, following started activities through
 * nextIntent, waitIntent and open. All started intents come from the application's single queue,
 * so each test consumes them in the order the app starts them. Fragments and dialog fragments are
 * found by a recursive search of fragment managers, and list rows by waiting for a child whose
 * texts contain a given string.
 */
package com.solsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.evtazo.bean.BalloonUserBean;
import com.evtazo.evtazo.bean.CallAccountBean;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.event.ChatMsgEvent;
import com.evtazo.evtazo.event.JumpConfessioinEvent;
import com.evtazo.evtazo.ui.activity.CallInviteActivity;
import com.evtazo.evtazo.ui.activity.GuideActivity;
import com.evtazo.evtazo.ui.activity.LiveActivity;
import com.evtazo.evtazo.ui.balloon_page.BalloonFragment;
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.DriftBottleActivity;
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.dialog.ReleaseBottleDialog;
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.dialog.SendBottleSuccessDialog;
import com.evtazo.evtazo.ui.balloon_page.drift_lettle.DriftLettleReleaseActivity;
import com.evtazo.evtazo.ui.common.gift.SelectGiftActivity;
import com.evtazo.evtazo.ui.common.gift.SelectGiftDialog;
import com.evtazo.evtazo.ui.confession.hindden_love.HinddenLoveActivity;
import com.evtazo.evtazo.ui.confession.hindden_love.HinddenLoveFragment;
import com.evtazo.evtazo.ui.confession.hindden_love.HinddenLoveToMeActivity;
import com.evtazo.evtazo.ui.confession.like.LikeFragment;
import com.evtazo.evtazo.ui.confession.private_chat.PrivateChatFragment;
import com.evtazo.evtazo.ui.fragment.CommunityFragment;
import com.evtazo.evtazo.ui.heart.HeartActiveFragment;
import com.evtazo.evtazo.ui.heart.HeartFragment;
import com.evtazo.evtazo.ui.heart.HeartRecommendFragment;
import com.evtazo.evtazo.ui.heart.HiddenLoveSuccessDialog;
import com.evtazo.evtazo.ui.home.drift_balloon_list.DriftBalloonListActivity;
import com.evtazo.evtazo.ui.home.dynamic.PhotoListDialog;
import com.evtazo.evtazo.ui.home.dynamic.detail.NewDynamicDetailActivity;
import com.evtazo.evtazo.ui.home.dynamic.list.DynamicListActivity;
import com.evtazo.evtazo.ui.main.GuideUserDialog;
import com.evtazo.evtazo.ui.main.MessageHintDialog;
import com.evtazo.evtazo.ui.main.NewSignInDialog;
import com.evtazo.evtazo.ui.mine.MineFragment;
import com.evtazo.evtazo.ui.mine.report.ReportActivity;
import com.evtazo.evtazo.ui.telephone.NewCallActivity;
import com.evtazo.evtazo.ui.user.UserDetailActivity;
import com.evtazo.evtazo.ui.with_pay.balloon_pay.BalloonPayActivity;
import com.evtazo.evtazo.ui.with_pay.bottle_pay.VipAndCoinPayActivity;
import com.evtazo.evtazo.utils.SharedPreferencesUtil;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The jobs of the balloon home, heartbeat, confession and user-detail screens, run from the main screen's tabs. */
public class MainScreenTest extends AppTest {

    // ---- the main screen itself ----

    /**
     * First run: the guide opens over the main screen (its button on the last page only), with the new-user guide
     * and the daily sign-in on it; the new-user guide's 完善资料 edits job, nickname and signature on the mine tab.
     */
    @Test
    public void firstRunShowsGuideSignInAndNewUserGuide() throws Exception {
        // newUserToken registers a phone number no seeded user has, so the profile read back at
        // the end of the test holds only what this test set.
        String token = newUserToken();
        storeUser(token);
        // With isFirst false, MainActivity starts GuideActivity. Pressing the guide's button later
        // sets isFirst back to true, which is asserted below.
        SharedPreferencesUtil.getInstance().putBooleanValue("isFirst", false);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // open takes the first queued intent, so the guide must be the first screen MainActivity
        // starts here.
        GuideActivity guide = open(GuideActivity.class);
        NewSignInDialog signIn = waitDialog(a, NewSignInDialog.class);
        assertTrue(texts(signIn.requireView()).contains("开启漂流气球"));
        GuideUserDialog guideUser = waitDialog(a, GuideUserDialog.class);
        assertTrue(texts(guideUser.requireView()).contains("完善资料"));
        // The guide's button stays hidden until the pager is moved to index 2.
        assertEquals(View.GONE, guide.findViewById(R.id.guide_btn).getVisibility());
        ((androidx.viewpager.widget.ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_btn).getVisibility());
        guide.findViewById(R.id.guide_btn).performClick();
        assertTrue(SharedPreferencesUtil.getInstance().getBooleanValue("isFirst", false));
        // The guide's button starts MainActivity, read from the application's intent queue.
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        // the sign-in's action starts the balloon call of the home tab (anyone but a man goes to the balloon square)
        signIn.requireView().findViewById(R.id.tv_toAction).performClick();
        assertEquals(DriftBalloonListActivity.class.getName(), nextIntent().getComponent().getClassName());

        guideUser.requireView().findViewById(R.id.tv_toUserInfoEdit).performClick();
        // LoginTest.dialog waits until the fragment tagged job is showing and returns its view;
        // this is the same job dialog the login flow shows.
        View job = LoginTest.dialog(a, "job");
        RecyclerView jobs = job.findViewById(R.id.rv_job);
        // Rows are bound only after layout, so the test waits for the holder at position 1. That
        // row is the job the backend check below expects to read as 工程师.
        waitFor(() -> jobs.findViewHolderForAdapterPosition(1) != null);
        jobs.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) job.findViewById(R.id.et_nickName)).setText("新朋友");
        ((EditText) job.findViewById(R.id.et_signature)).setText("多多指教");
        // LoginTest.click idles the main looper after the tap, so the confirm is handled before
        // the mine tab is searched.
        LoginTest.click(job, R.id.tv_confirm);
        // waitFrag returns only once the fragment has a view, so requireView cannot fail here.
        View mine = waitFrag(a, MineFragment.class).requireView();
        waitFor(() -> texts(mine).contains("新朋友"));
        // The profile is read back from the backend with the new token, so the check covers the
        // saved data and not only the mine tab's text.
        JsonElement me = data("user/getuserBaseInfo", token, "");
        assertEquals("工程师", me.getAsJsonObject().get("professional").getAsString());
        assertEquals("多多指教", me.getAsJsonObject().get("signature").getAsString());
    }

    /** The launcher extras of the call / live floating windows reopen those screens; a confession event picks the tab. */
    @Test
    public void launcherExtrasAndConfessionEvent() throws Exception {
        // isFirst is set to true so the guide is not started, and the first queued intent is the
        // one the extra asks for.
        storeUser("seedtoken3");
        SharedPreferencesUtil.getInstance().putBooleanValue("isFirst", true);
        // The controller is not kept: only the intent the call extra starts is checked.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("call", true)).setup();
        assertEquals(NewCallActivity.class.getName(), nextIntent().getComponent().getClassName());
        // This second main screen stays alive to receive the event posted below.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("live", true)).setup().get();
        assertEquals(LiveActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The event goes on the default bus; the tab switch shows as LikeFragment becoming
        // visible.
        EventBus.getDefault().post(new JumpConfessioinEvent());
        waitFor(() -> frag(a, LikeFragment.class) != null && frag(a, LikeFragment.class).isVisible());
    }

    // ---- B: balloon home ----

    /** The home tab shows the banner of voices and the counters; a banner page opens the user, the tiles their screens. */
    @Test
    public void balloonHomeBannerAndTiles() throws Exception {
        MainActivity a = launch("seedtoken2");
        BalloonFragment home = frag(a, BalloonFragment.class);
        // The counter text is built from the backend's own value, e.g. a count of 3 gives 今剩3次, so
        // the check holds for any remaining count.
        JsonElement counts = data("confession/queryhomeballoonlimiteddata", "seedtoken2", "");
        String letters = "今剩" + counts.getAsJsonObject().get("numberOfDriftingLetters").getAsInt() + "次";
        waitFor(() -> texts(home.requireView()).contains(letters));
        // MZBannerView's pages are read from its inner ViewPager. The first page's user name is
        // kept so the detail screen opened by the tap can be matched to it.
        ViewGroup pages = ((com.zhouwei.mzbanner.MZBannerView) home.requireView().findViewById(R.id.banner)).getViewPager();
        waitFor(() -> pages.getChildCount() > 0);
        String name = ((TextView) pages.getChildAt(0).findViewById(R.id.tv_userName)).getText().toString();
        pages.getChildAt(0).performClick();
        UserDetailActivity detail = open(UserDetailActivity.class);
        // The detail screen loads its nickname later, so it is waited for rather than read at
        // once.
        waitFor(() -> name.equals(((TextView) detail.findViewById(R.id.tv_nickName)).getText().toString()));
        home.requireView().findViewById(R.id.ll_drift_bottle).performClick();
        assertEquals(DriftBottleActivity.class.getName(), nextIntent().getComponent().getClassName());
        home.requireView().findViewById(R.id.ll_drift_lettle).performClick();
        assertEquals(DriftLettleReleaseActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** The start control: a man with coins calls a random balloon, a man without goes to pay, a woman to the square. */
    @Test
    public void balloonCallFromHome() throws Exception {
        MainActivity a = launch("seedtoken4");
        frag(a, BalloonFragment.class).requireView().findViewById(R.id.ll_drift_call).performClick();
        // waitIntent is used because the call is started only after work the tap sets off, not
        // during the click itself.
        Intent call = waitIntent();
        assertEquals(NewCallActivity.class.getName(), call.getComponent().getClassName());
        CallAccountBean bean = (CallAccountBean) call.getSerializableExtra("CallAccountBean");
        // Call type 1 and the caller token seedtoken4 show that this user placed the balloon call.
        assertEquals(1, bean.getCallType());
        assertEquals("seedtoken4", bean.getFromUser().getUserToken());
        // The voice channel is kept so the grab below can be matched to this same balloon.
        String channel = bean.getVoiceChannel();

        // a woman sees that balloon on the square and grabs it
        a = launch("seedtoken5");
        frag(a, BalloonFragment.class).requireView().findViewById(R.id.img_sendBalloon).performClick();
        // the square polls every 3 s from a thread; Robolectric's SystemClock.sleep does not wait: stopped, it is loaded once
        Intent toSquare = nextIntent();
        assertEquals(DriftBalloonListActivity.class.getName(), toSquare.getComponent().getClassName());
        // The activity is only built here, not set up, so the polling switch can be turned off on
        // the instance before setup runs its lifecycle.
        org.robolectric.android.controller.ActivityController<DriftBalloonListActivity> c =
                Robolectric.buildActivity(DriftBalloonListActivity.class, toSquare);
        DriftBalloonListActivity square = c.get();
        square.setTimeStart(false);
        c.setup();
        // With polling off, authRefresh is the one load that fills the list before the row is
        // searched.
        square.authRefresh();
        // The row is found by the nickname 大海. The asserts below check that it leads to the
        // channel and caller of the call placed above.
        View item = item(square.findViewById(R.id.rv_recycler), "大海");
        item.findViewById(R.id.tv_rob).performClick();
        Intent answer = waitIntent();
        // The square is finished once its intent is taken, ending the activity whose polling was
        // kept off.
        square.finish();
        assertEquals(NewCallActivity.class.getName(), answer.getComponent().getClassName());
        CallAccountBean answered = (CallAccountBean) answer.getSerializableExtra("CallAccountBean");
        assertEquals(channel, answered.getVoiceChannel());
        assertEquals("seedtoken4", answered.getFromUser().getUserToken());

        // seedtoken6 taps the same control and is sent to the pay screen instead of a call.
        a = launch("seedtoken6");
        frag(a, BalloonFragment.class).requireView().findViewById(R.id.ll_drift_call).performClick();
        assertEquals(VipAndCoinPayActivity.class.getName(), waitIntent().getComponent().getClassName());
    }

    // ---- C: drift bottles and letters ----

    /** A wish bottle thrown by another user shows among the bottles and is accepted after the confirmation. */
    @Test
    public void acceptDriftBottle() throws Exception {
        // System.nanoTime makes the wish unique, so a bottle left by an earlier run cannot match
        // the search or the final check.
        String wish = "想看一场雪" + System.nanoTime();
        // seedtoken1 throws the bottle straight through the backend; the JSON form field is passed
        // through enc first.
        post("confession/insertuniversedynamic", "seedtoken1", "balloonUniverseDynamicParam="
                + enc("{\"type\":0,\"content\":\"" + wish + "\",\"skillContent\":\"想喝奶茶\",\"giftName\":\"奶茶\",\"number\":1,\"contenttype\":0}"));
        MainActivity a = launch("seedtoken2");
        frag(a, BalloonFragment.class).requireView().findViewById(R.id.ll_drift_bottle).performClick();
        DriftBottleActivity bottles = open(DriftBottleActivity.class);
        // The bottle row is waited for by its unique text before the tap opens the confirmation.
        item(bottles.findViewById(R.id.rv_recycler), wish).performClick();
        MessageHintDialog hint = waitDialog(bottles, MessageHintDialog.class);
        hint.requireView().findViewById(R.id.confirm).performClick();
        // After acceptance, seedtoken2's bottle query is polled until the wish no longer appears
        // in it.
        waitFor(() -> !data("confession/queryuniversedynamic", "seedtoken2", "pageNum=1&pageSize=100").toString().contains(wish));
    }

    /** Throwing a bottle: a tag, a gift picked on the gift screen, a text; then the success screen. */
    @Test
    public void throwDriftBottle() throws Exception {
        // launch stores seedtoken2 as the user. The main screen it returns is not needed, because
        // the bottle screen is built directly.
        launch("seedtoken2");
        DriftBottleActivity bottles = Robolectric.buildActivity(DriftBottleActivity.class).setup().get();
        ReleaseBottleDialog dialog = bottleWithGift(bottles);
        String wish = "唱一首晴天" + System.nanoTime();
        ((EditText) dialog.requireView().findViewById(R.id.et_inputContent)).setText(wish);
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        // SendBottleSuccessDialog is started as an activity, so it is found in the intent queue
        // and then built with Robolectric.
        Intent success = waitIntent();
        assertEquals(SendBottleSuccessDialog.class.getName(), success.getComponent().getClassName());
        Robolectric.buildActivity(SendBottleSuccessDialog.class, success).setup();
        // The bottle is read back as another user, seedtoken3. It must carry the text, the gift 蛋糕
        // and the tag 求一首歌 chosen in bottleWithGift.
        String mine = data("confession/queryuniversedynamic", "seedtoken3", "pageNum=1&pageSize=100").toString();
        assertTrue(mine.contains(wish) && mine.contains("蛋糕") && mine.contains("求一首歌"));
    }

    /** A voice bottle: recorded, stopped (the clip is registered with MediaStore), uploaded and thrown. */
    @Test
    public void throwVoiceBottle() throws Exception {
        launch("seedtoken5");
        // Recording and the media files need these permissions granted before the dialog's sound
        // mode is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DriftBottleActivity bottles = Robolectric.buildActivity(DriftBottleActivity.class).setup().get();
        ReleaseBottleDialog dialog = bottleWithGift(bottles);
        dialog.requireView().findViewById(R.id.img_turnSound).performClick();
        waitFor(() -> true);
        dialog.requireView().findViewById(R.id.img_play).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // ButterKnife takes the next click; the counter's ticks wait
        dialog.requireView().findViewById(R.id.img_play).performClick();
        // The first insert statement on the content resolver describes the clip. It has no DATA
        // column, so the file is placed under Constant.BASE_PATH by its display name.
        ContentValues clip = shadowOf(bottles.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertFalse(clip.containsKey(MediaStore.MediaColumns.DATA));
        // Robolectric's recorder writes no file: the test puts the sound there.
        Files.write(new File(Constant.BASE_PATH, clip.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).toPath(), new byte[]{1, 2});
        waitFor(() -> true);
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(SendBottleSuccessDialog.class.getName(), waitIntent().getComponent().getClassName());
        // The stored bottle must name a file of 32 word characters followed by .amr somewhere in
        // seedtoken3's query reply.
        assertTrue(data("confession/queryuniversedynamic", "seedtoken3", "pageNum=1&pageSize=100").toString().matches(".*\\w{32}\\.amr.*"));
    }

    /** A voice letter: one of 1 s is refused as too short, one of 5 s is sent and uses up one of today's letters. */
    @Test
    public void sendVoiceLetter() throws Exception {
        // The count is read before launch so the end check can expect exactly one less, e.g. 3
        // before gives 2 after. This also shows that the refused 1 s letter used none.
        int before = data("confession/queryhomeballoonlimiteddata", "seedtoken6", "").getAsJsonObject().get("numberOfDriftingLetters").getAsInt();
        launch("seedtoken6");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DriftLettleReleaseActivity letter = Robolectric.buildActivity(DriftLettleReleaseActivity.class).setup().get();
        letter.findViewById(R.id.img_turnSound).performClick();
        // Two rounds run through the same taps: the 1 s recording is refused and cancelled, then
        // the 5 s one is sent by the final confirm.
        for (int seconds : new int[]{1, 5}) {
            letter.findViewById(R.id.img_play).performClick();
            Thread.sleep(100); // Robolectric's SystemClock.sleep does not wait: the counter runs out at once
            // The recorded length is set directly to this round's value. The 1 s round falls under
            // the three-second minimum named in the toast, and the 5 s round passes it.
            letter.setAudioRecordTime(seconds);
            letter.findViewById(R.id.img_play).performClick();
            // Bytes are written to the letter's audio path so the upload finds a file there.
            Files.write(new File(letter.getAudioPath()).toPath(), new byte[]{3, 4});
            waitFor(() -> true);
            letter.findViewById(R.id.tv_confirm).performClick();
            if (seconds == 1) {
                assertEquals("录制过短,请录制3秒以上", ShadowToast.getTextOfLatestToast());
                // Cancelling drops the refused recording so the second round records afresh.
                letter.findViewById(R.id.ll_cancelSound).performClick();
            }
        }
        // Sending happens asynchronously, so the success toast is waited for before the count is
        // read again.
        waitFor(() -> "发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, data("confession/queryhomeballoonlimiteddata", "seedtoken6", "").getAsJsonObject().get("numberOfDriftingLetters").getAsInt());
    }

    /** A drift letter is sent to someone and uses up one of today's letters. */
    @Test
    public void sendDriftLetter() throws Exception {
        int before = data("confession/queryhomeballoonlimiteddata", "seedtoken1", "").getAsJsonObject().get("numberOfDriftingLetters").getAsInt();
        launch("seedtoken1");
        DriftLettleReleaseActivity letter = Robolectric.buildActivity(DriftLettleReleaseActivity.class).setup().get();
        // The screen's counter must show the same count the backend gave, e.g. 还剩5次 for 5, before
        // the letter is written.
        waitFor(() -> ((TextView) letter.findViewById(R.id.tv_remainCount)).getText().toString().contains("还剩" + before + "次"));
        ((EditText) letter.findViewById(R.id.et_inputContent)).setText("你好，陌生人");
        letter.findViewById(R.id.tv_confirm).performClick();
        // Sending finishes the letter screen; only then is the backend count read again.
        waitFor(letter::isFinishing);
        assertEquals(before - 1, data("confession/queryhomeballoonlimiteddata", "seedtoken1", "").getAsJsonObject().get("numberOfDriftingLetters").getAsInt());
    }

    // ---- F: heartbeat ----

    /** Recommended cards: liking opens the balloon purchase, a private letter opens a thread, a hidden love is confirmed. */
    @Test
    public void heartRecommend() throws Exception {
        MainActivity a = launch("seedtoken2");
        a.findViewById(R.id.main_radio_heart).performClick();
        HeartRecommendFragment cards = waitFrag(a, HeartRecommendFragment.class);
        View root = cards.requireView();
        // Any of three seeded nicknames means the card stack has loaded; which card is on top is
        // not fixed.
        waitFor(() -> texts(root).contains("小雨") || texts(root).contains("晴天") || texts(root).contains("月亮"));
        root.findViewById(R.id.tv_toConfession).performClick();
        Intent like = nextIntent();
        assertEquals(BalloonPayActivity.class.getName(), like.getComponent().getClassName());
        // The like intent's userToken names the top card. The hidden love below goes to that same
        // card, so seedtoken2's hidden-love list must then contain it.
        String first = like.getStringExtra("userToken");
        root.findViewById(R.id.tv_hiddenLove).performClick();
        waitDialog(cards, HiddenLoveSuccessDialog.class);
        assertTrue(data("confession/querywholikemeuserlist", "seedtoken2", "type=1&pageNum=1&pageSize=100").toString().contains(first));
        // a private letter opens a thread with the card shown, which then leaves the stack
        List<String> shown = new ArrayList<>();
        // The tokens on the stack are noted before the letter. After the list shrinks, removing
        // those still shown leaves the card that left, e.g. [A,B,C] then [B,C] leaves A, and the
        // thread list must contain A.
        for (BalloonUserBean u : cards.getDataList()) shown.add(u.getUserToken());
        root.findViewById(R.id.tv_privateChat).performClick();
        waitFor(() -> cards.getDataList().size() < shown.size());
        for (BalloonUserBean u : cards.getDataList()) shown.remove(u.getUserToken());
        assertTrue(data("confession/querydirectmessageslist", "seedtoken2", "pageNum=1&pageSize=100").toString().contains(shown.get(0)));
    }

    /** Active users: a tile opens the user, its call button rings the user. */
    @Test
    public void heartActive() throws Exception {
        MainActivity a = launch("seedtoken2");
        a.findViewById(R.id.main_radio_heart).performClick();
        HeartFragment heart = waitFrag(a, HeartFragment.class);
        heart.requireView().findViewById(R.id.tv_active).performClick();
        HeartActiveFragment active = null;
        // The active list is a child fragment of HeartFragment, picked by type from its child
        // manager after the tab tap.
        for (Fragment f : heart.getChildFragmentManager().getFragments()) if (f instanceof HeartActiveFragment) active = (HeartActiveFragment) f;
        View tile = item(active.requireView().findViewById(R.id.rv_recycler), "晴天");
        tile.performClick();
        Intent user = nextIntent();
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        // The tile shown as 晴天 opens the detail of seedtoken3, and the call below rings that same
        // token.
        assertEquals("seedtoken3", user.getStringExtra("targetToken"));
        tile.findViewById(R.id.ll_call).performClick();
        Intent ring = waitIntent();
        assertEquals(CallInviteActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals("seedtoken3", ((CallAccountBean) ring.getSerializableExtra("CallAccountBean")).getToUser().getUserToken());
    }

    // ---- G: confession tab ----

    /**
     * Likes: the newest balloon confession to me, its gift shown while pending, heads the list of gifts I received.
     * Tapped, it is accepted (the receiver earns) or refused (the balloons go back), and the page reloads.
     */
    @Test
    public void likesShowConfessionAndGifts() throws Exception {
        // The type 3 price list is read and its entry at index 1 is ordered for seedtoken4, so the
        // giver has balloons to send.
        JsonElement prices = data("user/gettopupparametersBytype", "seedtoken4", "type=3");
        int id = prices.getAsJsonObject().getAsJsonArray("balloonPriceList").get(1).getAsJsonObject().get("id").getAsInt();
        String order = data("tradzs/generateorders", "seedtoken4", "type=0&balloonPricejson=" + enc("{\"id\":" + id + "}")).getAsString();
        // The order number is cut from the reply, e.g. a reply containing orderNo=ABC&x=1 gives
        // ABC. markPaid then settles that order on the backend.
        assertTrue(stubs.backend.BackendServer.markPaid(order.replaceAll(".*orderNo=([^&]+).*", "$1")));
        // One balloon goes from seedtoken4 to seedtoken5; the likes page shows it as 气球x1 while it
        // is pending.
        post("confession/giftgivinginterface", "seedtoken4", "balloonGiftDetailaparam="
                + enc("{\"toUserToken\":\"seedtoken5\",\"number\":1,\"type\":1}"));
        MainActivity a = launch("seedtoken5");
        a.findViewById(R.id.main_radio_confession).performClick();
        LikeFragment likes = waitFrag(a, LikeFragment.class);
        waitFor(() -> texts(likes.requireView()).containsAll(List.of("大海", "月亮", "气球x1", "最新告白金榜")));
        assertTrue(screenTexts(a).contains("气球x1"));
        // seedtoken5's balance before accepting, compared after the confirm to show the receiver
        // earned.
        double money = data("user/getuerinfoByuserToken", "seedtoken5", "").getAsJsonObject().get("currentMoney").getAsDouble();
        likes.requireView().findViewById(R.id.ll_myConfession).performClick();
        // Confirm on the hint dialog accepts the confession; cancel, used for the second gift
        // below, refuses it.
        waitDialog(likes, MessageHintDialog.class).requireView().findViewById(R.id.confirm).performClick();
        waitFor(() -> screenTexts(a).contains("告白留言："));
        assertTrue(data("user/getuerinfoByuserToken", "seedtoken5", "").getAsJsonObject().get("currentMoney").getAsDouble() > money);

        // A second gift of two balloons, sent to test the refusal path.
        post("confession/giftgivinginterface", "seedtoken4", "balloonGiftDetailaparam="
                + enc("{\"toUserToken\":\"seedtoken5\",\"number\":2,\"type\":1}"));
        // Reads seedtoken4's balloon count from the first entry of its available gifts. Refusing
        // must return both balloons, e.g. 5 before gives 7.
        java.util.function.IntSupplier balloons = () -> data("user/getuseravailablegift", "seedtoken4", "type=1")
                .getAsJsonArray().get(0).getAsJsonObject().get("number").getAsInt();
        int left = balloons.getAsInt();
        // The refresh button reloads the page so the new pending gift, 气球x2, heads the list.
        likes.requireView().findViewById(R.id.ll_refresh).performClick();
        waitFor(() -> screenTexts(a).contains("气球x2"));
        likes.requireView().findViewById(R.id.ll_myConfession).performClick();
        waitDialog(likes, MessageHintDialog.class).requireView().findViewById(R.id.cancel).performClick();
        waitFor(() -> balloons.getAsInt() == left + 2);
    }

    /**
     * Private letters: the threads others opened show their last line's kind and the confession tab the unread count,
     * refreshed when the tab is shown; a thread's buttons open the user and the balloons; a long press deletes.
     */
    @Test
    public void privateLetters() throws Exception {
        // seedtoken6 opens a thread with seedtoken3 and sends text. seedtoken1 sends a voice line,
        // content type 2 with a length of 2 seconds.
        post("cardiac/privateletter", "seedtoken6", "to_user_token=seedtoken3");
        post("confession/insertachatdata", "seedtoken6", "balloonChatDataparam=" + enc("{\"toUserToken\":\"seedtoken3\",\"contenttype\":0,\"content\":\"在吗\"}"));
        post("confession/insertachatdata", "seedtoken1", "balloonChatDataparam=" + enc("{\"toUserToken\":\"seedtoken3\",\"contenttype\":2,\"content\":\"1-1.amr\",\"second\":2}"));
        MainActivity a = launch("seedtoken3");
        TextView tab = a.findViewById(R.id.main_radio_confession);
        // The tab label carries the unread count in parentheses, e.g. 告白(2), which the pattern
        // matches for any count.
        waitFor(() -> tab.getText().toString().matches("告白\\(\\d+\\)"));
        a.findViewById(R.id.main_radio_confession).performClick();
        a.findViewById(R.id.main_confession_chat).performClick();
        PrivateChatFragment chats = waitFrag(a, PrivateChatFragment.class);
        View row = item(chats.requireView().findViewById(R.id.rv_recycler), "山风");
        assertTrue(texts(row).contains("在吗"));
        // A voice line is listed as 语音消息 rather than by its file name.
        assertTrue(texts(item(chats.requireView().findViewById(R.id.rv_recycler), "小雨")).contains("语音消息"));
        // Reading both threads as seedtoken3 clears the unread count. Switching to home and back
        // makes the tab reload its label as plain 告白.
        post("confession/querychatrecords", "seedtoken3", "to_user_token=seedtoken6");
        post("confession/querychatrecords", "seedtoken3", "to_user_token=seedtoken1");
        a.findViewById(R.id.main_radio_home).performClick();
        a.findViewById(R.id.main_radio_confession).performClick();
        waitFor(() -> tab.getText().toString().equals("告白"));
        // The row's phone icon opens the user by targetToken, and its confession icon opens
        // balloon payment.
        row.findViewById(R.id.img_phone).performClick();
        assertEquals("seedtoken6", nextIntent().getStringExtra("targetToken"));
        row.findViewById(R.id.img_confession).performClick();
        assertEquals(BalloonPayActivity.class.getName(), nextIntent().getComponent().getClassName());
        // A long press asks through the hint dialog; confirming deletes the thread, which the
        // backend list then no longer holds.
        row.performLongClick();
        waitDialog(chats, MessageHintDialog.class).requireView().findViewById(R.id.confirm).performClick();
        waitFor(() -> !data("confession/querydirectmessageslist", "seedtoken3", "pageNum=1&pageSize=100").toString().contains("seedtoken6"));
    }

    /**
     * Hidden loves: my list in the tab (long press undoes one); its header opens the full screen, which follows the
     * events that change the list and leads a VIP to who loves me.
     */
    @Test
    public void hiddenLoves() throws Exception {
        // seedtoken5 loves seedtoken6 and is loved by seedtoken1. The tab and the full screen list
        // the former, and the to-me screen lists the latter, shown as 小雨.
        post("cardiac/expresshiddenlove", "seedtoken5", "to_user_token=seedtoken6");
        post("cardiac/expresshiddenlove", "seedtoken1", "to_user_token=seedtoken5");
        MainActivity a = launch("seedtoken5");
        a.findViewById(R.id.main_radio_confession).performClick();
        a.findViewById(R.id.main_confession_love).performClick();
        HinddenLoveFragment loves = waitFrag(a, HinddenLoveFragment.class);
        View row = item(loves.requireView().findViewById(R.id.rv_recycler), "山风");
        row.findViewById(R.id.img_phone).performClick();
        assertEquals("seedtoken6", nextIntent().getStringExtra("targetToken"));
        ((ViewGroup) item(loves.requireView().findViewById(R.id.rv_recycler), "我的暗恋 >")).getChildAt(0).performClick();
        HinddenLoveActivity mine = open(HinddenLoveActivity.class);
        item(mine.findViewById(R.id.rv_recycler), "山风");
        // A third love is posted after the full screen opened. The ChatMsgEvent must make the
        // screen reload so 阿杰 shows without reopening it.
        post("cardiac/expresshiddenlove", "seedtoken5", "to_user_token=seedtoken2");
        EventBus.getDefault().post(new ChatMsgEvent());
        item(mine.findViewById(R.id.rv_recycler), "阿杰");
        mine.findViewById(R.id.tv_lookLoveToMe).performClick();
        HinddenLoveToMeActivity toMe = open(HinddenLoveToMeActivity.class);
        item(toMe.findViewById(R.id.rv_recycler), "小雨");
        // The long press goes to the tab's list, not the full screen. Confirming undoes the love
        // to seedtoken6 on the backend.
        item(loves.requireView().findViewById(R.id.rv_recycler), "山风").performLongClick();
        waitDialog(loves, MessageHintDialog.class).requireView().findViewById(R.id.confirm).performClick();
        waitFor(() -> !data("confession/querywholikemeuserlist", "seedtoken5", "type=1&pageNum=1&pageSize=100").toString().contains("seedtoken6"));
    }

    // ---- H: user detail ----

    /** A user's page: profile, photos, voice intro and posts; it links to posts, photos, report and a hidden love. */
    @Test
    public void userDetail() throws Exception {
        List<Object> played = new ArrayList<>();
        // Every data source the media player is given is recorded and an empty MediaInfo is
        // returned, so the voice intro's playback is observed without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo();
        });
        // A post with two photos from seedtoken1, whose page is opened below as seedtoken2.
        post("home/releasethedynamic", "seedtoken1", "balloonCommunityDynamicparam=" + enc("{\"msg\":\"雨后的彩虹\",\"dynamicPhoto\":\"seed/photo1.png,seed/photo2.png\"}"));
        launch("seedtoken2");
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra("targetToken", "seedtoken1")).setup().get();
        // The post list loads later than the profile, so it is waited for before the screen texts
        // are taken.
        waitFor(() -> texts(detail.findViewById(R.id.rv_dynamic)).contains("雨后的彩虹"));
        List<String> shown = screenTexts(detail);
        assertTrue(shown.containsAll(List.of("小雨", "设计师", "深圳市", "喜欢听雨", "1/3")));
        assertFalse(played.isEmpty());
        ViewGroup banner = ((com.zhouwei.mzbanner.MZBannerView) detail.findViewById(R.id.banner)).getViewPager();
        // Both banners are waited for until their first page's image is set, so image loading is
        // covered as well as layout.
        waitFor(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0).findViewById(R.id.img_userHead)).getDrawable() != null);
        View post = item(detail.findViewById(R.id.rv_dynamic), "雨后的彩虹");
        RecyclerView photos = post.findViewById(R.id.rl_photoLayout);
        // The post's photo grid must hold exactly the two posted photos.
        waitFor(() -> photos.getChildCount() == 2);
        waitFor(() -> ((ImageView) photos.getChildAt(0).findViewById(R.id.item_photo_image)).getDrawable() != null);
        photos.getChildAt(1).performClick();
        PhotoListDialog viewer = waitDialog(detail, PhotoListDialog.class);
        // Tapping the second photo opens the viewer with position 1 in its arguments.
        assertEquals(1, viewer.requireArguments().getInt("position"));
        ViewGroup pages = ((com.zhouwei.mzbanner.MZBannerView) viewer.requireView().findViewById(R.id.banner)).getViewPager();
        waitFor(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0).findViewById(R.id.img_userHead)).getDrawable() != null);
        detail.findViewById(R.id.tv_seeAll).performClick();
        Intent all = nextIntent();
        assertEquals(DynamicListActivity.class.getName(), all.getComponent().getClassName());
        DynamicListActivity list = Robolectric.buildActivity(DynamicListActivity.class, all).setup().get();
        // The full list must also show 今天天气真好, a post this test did not create.
        item(list.findViewById(R.id.rv_recycler), "今天天气真好");
        detail.findViewById(R.id.img_report).performClick();
        assertEquals(ReportActivity.class.getName(), nextIntent().getComponent().getClassName());
        TextView hiddenLove = detail.findViewById(R.id.tv_hiddenLove);
        // The hidden love toggles on the same view: the first tap sets it and shows ✓, the second
        // undoes it and shows 暗恋. Each step is checked against the backend list.
        hiddenLove.performClick();
        waitDialog(detail, HiddenLoveSuccessDialog.class);
        assertTrue(data("confession/querywholikemeuserlist", "seedtoken2", "type=1&pageNum=1&pageSize=100").toString().contains("seedtoken1"));
        waitFor(() -> hiddenLove.getText().toString().equals("✓"));
        hiddenLove.performClick();
        waitFor(() -> hiddenLove.getText().toString().equals("暗恋"));
        assertFalse(data("confession/querywholikemeuserlist", "seedtoken2", "type=1&pageNum=1&pageSize=100").toString().contains("seedtoken1"));
    }

    // ---- community tab ----

    /** The community tab lists the newest dynamics, switches to the hot ones, and a hot one opens its detail. */
    @Test
    public void communityTab() throws Exception {
        // A unique text, so the newest list can only match this run's post.
        String msg = "新鲜事" + System.nanoTime();
        post("home/releasethedynamic", "seedtoken6", "balloonCommunityDynamicparam=" + enc("{\"msg\":\"" + msg + "\"}"));
        MainActivity a = launch("seedtoken1");
        a.findViewById(R.id.main_radio_community).performClick();
        CommunityFragment community = waitFrag(a, CommunityFragment.class);
        // The newest list lives inside community_frame. The hot list is whichever child fragment
        // is visible after the switch.
        item(community.requireView().findViewById(R.id.community_frame).findViewById(R.id.rv_recycler), msg);
        community.requireView().findViewById(R.id.community_radio_hot).performClick();
        waitFor(() -> true);
        View hot = null;
        for (Fragment f : community.getChildFragmentManager().getFragments())
            if (f.isVisible()) hot = f.requireView();
        // A hot post is opened from its row, and the detail built from its intent must show the
        // same text.
        item(hot.findViewById(R.id.rv_recycler), "今天天气真好").performClick();
        Intent detail = nextIntent();
        assertEquals(NewDynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewDynamicDetailActivity d = Robolectric.buildActivity(NewDynamicDetailActivity.class, detail).setup().get();
        waitFor(() -> screenTexts(d).contains("今天天气真好"));
    }

    /** The mine tab shows the user; "my dynamics" lists only the user's own posts. */
    @Test
    public void mineTabOpensMyDynamics() throws Exception {
        String msg = "我的日常" + System.nanoTime();
        post("home/releasethedynamic", "seedtoken6", "balloonCommunityDynamicparam=" + enc("{\"msg\":\"" + msg + "\"}"));
        MainActivity a = launch("seedtoken6");
        a.findViewById(R.id.main_radio_mine).performClick();
        // The same fragment type as the MineFragment import, named in full.
        View mine = waitFrag(a, com.evtazo.evtazo.ui.mine.MineFragment.class).requireView();
        waitFor(() -> texts(mine).contains("山风"));
        item(mine.findViewById(R.id.mine_recycler), "我的动态").performClick();
        DynamicListActivity list = open(DynamicListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_recycler);
        item(rows, msg);
        // Every row on the my-dynamics list must show 山风, the nickname of seedtoken6, so no other
        // user's post is listed.
        for (int i = 0; i < rows.getChildCount(); i++) assertTrue(texts(rows.getChildAt(i)).contains("山风"));
    }

    /** Mine tab: the avatar shows; 接听状态 turns do-not-disturb on (a caller is told) and off; 意见反馈 refuses an empty text, then sends. */
    @Test
    public void mineAnswerStateAndFeedback() throws Exception {
        MainActivity a = launch("seedtoken6");
        a.findViewById(R.id.main_radio_mine).performClick();
        View mine = waitFrag(a, MineFragment.class).requireView();
        // The avatar counts as shown once the header's ImageView holds a drawable.
        waitFor(() -> ((ImageView) mine.findViewById(R.id.mine_head)).getDrawable() != null);
        RecyclerView menu = mine.findViewById(R.id.mine_recycler);
        // Scrolling to the last item lays out the bottom entries, so item can find the answer
        // state and feedback rows.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        // Tapping 可接听 turns it into 勿扰. The backend then reports to_status 2 to seedtoken1 asking
        // about calling seedtoken6, and a second tap turns it back.
        item(menu, "可接听").performClick();
        item(menu, "勿扰");
        assertEquals(2, data("voicecall/getthelateststatusBytoken", "seedtoken1", "type=1&to_user_token=seedtoken6")
                .getAsJsonObject().get("to_status").getAsInt());
        item(menu, "勿扰").performClick();
        item(menu, "可接听");

        item(menu, "意见反馈").performClick();
        // The feedback input is a plain Dialog rather than a fragment, so it is taken as the
        // latest dialog shown.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.tv_send_comment).performClick();
        assertEquals("消息内容不可为空", ShadowToast.getTextOfLatestToast());
        // An empty text is refused with a toast, and the dialog stays open for another try.
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_comment)).setText("希望增加夜间模式");
        input.findViewById(R.id.tv_send_comment).performClick();
        // Sending closes the dialog and shows the thanks toast once the reply arrives, so both are
        // waited for together.
        waitFor(() -> !input.isShowing() && "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    private static MainActivity launch(String token) throws Exception {
        // Stores the token as the user and sets isFirst to true so no guide is started. It then
        // builds MainActivity and lets pending work run once before returning.
        storeUser(token);
        SharedPreferencesUtil.getInstance().putBooleanValue("isFirst", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return a;
    }

    /** A user made through the login code of the backend (its code is printed on stdout). */
    private static String newUserToken() throws Exception {
        // The number is 139 plus the last eight digits of nanoTime, zero padded, e.g.
        // 1234567890123 gives 13967890123.
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100_000_000);
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // stdout is captured only around the send call and restored in finally even if the call
        // throws; the code is then cut from the printed line.
        System.setOut(new PrintStream(buf, true));
        try {
            post("user/send_verification_code", null, "mobile=" + mobile);
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile(mobile + ": (\\d+)").matcher(buf.toString());
        assertTrue(m.find());
        String reply = post("user/validateUserInforByMobileandCode", null, "mobile=" + mobile + "&code=" + m.group(1));
        // Escaped quotes are unescaped first so the pattern matches a plain or a string-encoded
        // JSON reply. \W+ skips the quote and colon before the token.
        Matcher t = Pattern.compile("userToken\\W+(\\w+)").matcher(reply.replace("\\\"", "\""));
        assertTrue(t.find());
        return t.group(1);
    }

    /**
     * Checked exceptions from the backend call become AssertionError, so this helper can be used
     * inside waitFor conditions and suppliers.
     */
    private static JsonElement data(String path, String token, String form) {
        try {
            return data(post(path, token, form));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes the next intent from the application's queue, which all activities share, and fails if
     * none was started.
     */
    private static Intent nextIntent() {
        waitFor(() -> true);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    /**
     * Unlike nextIntent, this peeks until an intent is queued, for starts that follow asynchronous
     * work.
     */
    private static Intent waitIntent() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextIntent();
    }

    /**
     * Checks that the next started intent targets the class and builds that activity from it, so
     * an unexpected start fails here.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent i = nextIntent();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    private static <T extends Fragment> T frag(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager(), type);
    }

    /**
     * Depth first: each fragment is tested before its children, so the first match in the
     * managers' order wins; the result is null when none matches.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static <T extends Fragment> T waitFrag(FragmentActivity a, Class<T> type) {
        // Waits for the view as well as the fragment, because callers go straight to requireView.
        waitFor(() -> frag(a, type) != null && frag(a, type).getView() != null);
        return frag(a, type);
    }

    /**
     * The host is a FragmentActivity or a Fragment; the dialogs of a fragment are searched in its
     * child manager.
     */
    private static <T extends Fragment> T waitDialog(Object host, Class<T> type) {
        FragmentManager fm = host instanceof FragmentActivity ? ((FragmentActivity) host).getSupportFragmentManager()
                : ((Fragment) host).getChildFragmentManager();
        waitFor(() -> find(fm, type) != null && find(fm, type).getView() != null);
        return find(fm, type);
    }

    /** Opens the bottle dialog, picks a wish tag and a gift on the gift screen. */
    private static ReleaseBottleDialog bottleWithGift(DriftBottleActivity bottles) {
        bottles.findViewById(R.id.img_releaseBottle).performClick();
        ReleaseBottleDialog dialog = waitDialog(bottles, ReleaseBottleDialog.class);
        // 求一首歌 is the wish tag picked on the dialog, and 蛋糕 is the gift picked on the gift screen.
        item(dialog.requireView().findViewById(R.id.rl_wishTypes), "求一首歌").performClick();
        dialog.requireView().findViewById(R.id.ll_selectGift).performClick();
        Intent pick = nextIntent();
        SelectGiftActivity gifts = Robolectric.buildActivity(SelectGiftActivity.class, pick).setup().get();
        View cake = item(gifts.findViewById(R.id.rv_recycler), "蛋糕");
        // The cake is tapped only after the gift screen's wrapper bean is loaded.
        waitFor(() -> gifts.getWrapperBean() != null);
        cake.performClick();
        waitDialog(gifts, SelectGiftDialog.class).requireView().findViewById(R.id.tv_send).performClick();
        // The gift screen's result is handed back to the bottle screen by hand, for the exact
        // intent it started, so the open dialog receives the chosen gift.
        shadowOf(bottles).receiveResult(pick, Activity.RESULT_OK, shadowOf(gifts).getResultIntent());
        return dialog;
    }

    /** Waits for the row of a list that shows the text. */
    private static View item(View list, String text) {
        // Only laid-out children are searched, and when several match, the last one in child order
        // is kept.
        RecyclerView rv = (RecyclerView) list;
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++)
                if (texts(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Collects texts depth first in child order; a view's own text comes before its children's,
     * and non-text views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
