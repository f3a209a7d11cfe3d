/*
 * Robolectric tests that drive the wallet, payment, gift, withdrawal, level, invite, report and
 * web-page screens against the backend, then check both what the screen shows and what the backend
 * holds through direct requests. Each test first stores a seeded user with storeUser, reaches its
 * screen through mine (main screen, mine tab, entry by label), click, or a directly built
 * activity, and then waits on the UI with shows, toast or dialogView. The data and info helpers
 * unwrap backend replies, and roses sums the gift box. setUp makes RxJava io work synchronous for
 * the test, and tearDown undoes it.
 */
package com.solsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtazo.evtazo.api.ApiRetrofit;
import com.evtazo.evtazo.bean.MineButtonBean;
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.DriftBottleActivity;
import com.evtazo.evtazo.ui.home.drift_balloon_list.DriftBalloonListActivity;
import com.evtazo.evtazo.ui.mine.wallet.gift.send.SendGiftActivity;
import com.evtazo.evtazo.ui.user.UserDetailActivity;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;

/** Wallet, recharge, VIP, balloons, gifts, withdrawal, level, invite, report: each screen opened from its opener. */
public class WalletTest extends AppTest {
    /**
     * Gson parses into plain Map and List, so every JSON number comes back as a Double, which is
     * why the tests cast with (int) (double) before comparing with screen text.
     */
    private static final Gson G = new Gson();

    /**
     * Requests run on the calling thread, so no reply of one test lands in the next (where, for one, a reloaded user
     * would replace the stored one); the pay permissions are granted.
     */
    @Before
    public void setUp() {
        // Waits until the OkHttp dispatcher behind ApiRetrofit has no calls in flight before
        // switching schedulers, so a call that a previous test started on a real io thread cannot
        // finish after this test has stored its user.
        waitFor(() -> ApiRetrofit.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        // Trampoline runs each io-scheduled task at once on the subscribing thread, so a click's
        // request has finished before the click returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Granted on the shadow application, so the app's permission checks pass without showing a
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the trampoline handler does not carry over into
        // other test classes.
        RxJavaPlugins.reset();
    }

    /** The "data" of a backend reply, a JSON string. */
    static String data(String path, String token, String form) throws Exception {
        // The reply is parsed twice, here and in info: the outer object's "data" must itself be a
        // JSON string, or the cast to String fails.
        return (String) G.fromJson(post(path, token, form), Map.class).get("data");
    }

    static Map<?, ?> info(String path, String token, String form) throws Exception {
        return G.fromJson(data(path, token, form), Map.class);
    }

    /** Roses in the user's gift box. */
    static double roses(String token) throws Exception {
        // Adds the "number" of every entry named 玫瑰, so several such entries sum (2 and 1 give
        // 3.0), and none gives 0.
        double n = 0;
        for (Object g : G.fromJson(data("user/getuseravailablegift", token, ""), List.class))
            if ("玫瑰".equals(((Map<?, ?>) g).get("name"))) n += (Double) ((Map<?, ?>) g).get("number");
        return n;
    }

    /** Creates the activity the opener started last. */
    static Activity next(Activity opener) throws Exception {
        // Takes the next started intent off the opener's queue, so a second call for the same
        // start gets nothing. If nothing was started, i is null and the next line throws.
        Intent i = shadowOf(opener).getNextStartedActivity();
        // The class comes from the intent's component and is built with that intent, so its extras
        // reach the new screen. setup runs create, start and resume.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    static Activity click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return next(a);
    }

    /** Opens the main screen's "mine" tab and taps its entry; returns the screen the entry opens. */
    static Activity mine(String entry) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_radio_mine).performClick();
        // The tab's content is attached after the click, so the recycler is looked up only once it
        // exists.
        waitFor(() -> main.findViewById(R.id.mine_recycler) != null);
        RecyclerView rv = main.findViewById(R.id.mine_recycler);
        List<?> items = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Every item whose label equals entry is tapped. If no label matches, nothing starts and
        // next fails on the missing intent.
        for (int k = 0; k < items.size(); k++) if (((MineButtonBean) items.get(k)).getButtonString().equals(entry)) tap(rv, k);
        return next(main);
    }

    static void tap(RecyclerView rv, int position) {
        // Scrolling first lets the item be bound, because findViewHolderForAdapterPosition gives
        // null for positions that are not laid out.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits until each of the texts is part of a text the screen shows. */
    static void shows(Activity a, String... texts) {
        try {
            // Each text only has to be a substring of some shown text, and different texts may be
            // found in different views.
            waitFor(() -> Arrays.stream(texts).allMatch(x -> screenTexts(a).stream().anyMatch(t -> t.contains(x))));
        } catch (AssertionError e) {
            // Rethrows with the wanted texts and everything the screen showed, keeping the timeout
            // as the cause.
            throw new AssertionError(Arrays.toString(texts) + " not in " + screenTexts(a), e);
        }
    }

    static void toast(String text) {
        // Only the latest toast counts, so a matching toast followed by another one does not
        // satisfy this.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static View dialogView(Activity a, String tag, int id) {
        // Dialog fragments are committed asynchronously, so this waits for the tag before reading
        // the dialog's view. The screen must be a FragmentActivity, or the cast fails.
        waitFor(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    @Test
    public void walletShowsBalanceAndGiftBox() throws Exception {
        storeUser("seedtoken1");
        Activity wallet = mine("我的红包");
        Map<?, ?> info = info("user/getuerinfoByuserToken", "seedtoken1", "");
        // Balance is shown as the integer part of balanceCoin (120.0 gives "120"), and the gift
        // count is followed by 个礼物.
        shows(wallet, String.valueOf((int) (double) info.get("balanceCoin")), (int) (double) info.get("availGiftNumber") + "个礼物");
        Activity box = click(wallet, R.id.ll_giftBox);
        shows(box, "x" + (int) roses("seedtoken1"));
        box.findViewById(R.id.tv_giftDetail).performClick();
        shows(box, "收到", "玫瑰x3");
    }

    @Test
    public void unpaidRechargeLeavesBalanceAndSaysSo() throws Exception {
        storeUser("seedtoken3");
        // Read before paying: the failed payment must leave the coin balance exactly unchanged
        // (delta 0).
        double before = coins("seedtoken3");
        Activity pay = click(mine("我的红包"), R.id.tv_input);
        shows(pay, "支付金额：98.0元");
        // The screen opens with the 98.0 package chosen. Tapping item 0 must replace that amount
        // with 6.0, not add a second line, which the assertFalse checks.
        tap(pay.findViewById(R.id.rv_coinRecycler), 0);
        shows(pay, "支付金额：6.0元");
        assertFalse(screenTexts(pay).contains("支付金额：98.0元"));
        pay.findViewById(R.id.tv_aliPay).performClick();
        // PayTask in this build always answers unpaid, so only the failure path can be checked.
        toast("Payment failed");
        assertEquals(before, coins("seedtoken3"), 0);
    }

    @Test
    public void vipPackagesFromMine() throws Exception {
        storeUser("seedtoken3");
        Activity pay = mine("我的VIP");
        shows(pay, "1个月", "25.0元/月", "赠60金币");
        shows(pay, "支付金额：68.0元");
        pay.findViewById(R.id.tv_aliPay).performClick();
        toast("Payment failed");
    }

    @Test
    public void vipAndCoinFromBalloonSquare() throws Exception {
        storeUser("seedtoken6");
        double before = coins("seedtoken6");
        ActivityController<DriftBalloonListActivity> square = Robolectric.buildActivity(DriftBalloonListActivity.class);
        // Set on the activity before setup, so the loop is already off when onCreate runs.
        square.get().setTimeStart(false);  // its refresh loop never sleeps under Robolectric
        square.setup().get().findViewById(R.id.ll_startBalloon).performClick();
        // The payment screen is started only after the square's own work, so this waits for the
        // intent before taking it.
        waitFor(() -> shadowOf(square.get()).peekNextStartedActivity() != null);
        Activity pay = next(square.get());
        shows(pay, "12个月", "赠720金币");
        shows(pay, "1980金币");
        pay.findViewById(R.id.tv_aliPay).performClick();
        toast("Payment failed");
        assertEquals(before, coins("seedtoken6"), 0);
    }

    @Test
    public void balloonsBoughtAreSentToTheUser() throws Exception {
        storeUser("seedtoken4");
        // Buys balloons without the UI. It picks the second entry of the type=3 price list,
        // creates an order for it, and passes the order string's first &-separated field, less its
        // first 8 characters, to markPaid, which must report success.
        Map<?, ?> item = ((List<Map<?, ?>>) G.fromJson(data("user/gettopupparametersBytype", "seedtoken4", "type=3"), Map.class)
                .get("balloonPriceList")).get(1);
        assertTrue(BackendServer.markPaid(data("tradzs/generateorders", "seedtoken4",
                "type=0&balloonPricejson=" + enc(G.toJson(item))).split("&")[0].substring(8)));
        Activity detail = Robolectric.buildActivity(UserDetailActivity.class, new Intent().putExtra("targetToken", "seedtoken3")).setup().get();
        shows(detail, "温柔");
        Activity pay = click(detail, R.id.tv_toConfession);
        shows(pay, "你礼盒内剩下10个气球，需再获取0个");
        // The success panel stays hidden until the balloons are actually sent.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_sendSuccess).getVisibility());
        pay.findViewById(R.id.tv_toConfession).performClick();
        waitFor(() -> pay.findViewById(R.id.ll_sendSuccess).getVisibility() == View.VISIBLE);
        // After sending, the sender's balloon count in the gift box is back to 0.
        assertTrue(data("user/getuseravailablegift", "seedtoken4", "type=1").contains("\"number\":0"));
        assertTrue(data("user/getusergiftdetail", "seedtoken3", "").contains("\"fromUserToken\":\"seedtoken4\",\"giftName\":\"告白气球\""));
        // the earning is the receiver's once the confession is accepted
        int id = ((Number) ((List<Map<?, ?>>) G.fromJson(data("confession/querylikedmeuserlist", "seedtoken3", "pageNum=1&pageSize=10"), List.class)).get(0).get("id")).intValue();
        // Accepts the newest entry of the receiver's liked-me list (index 0), using that entry's
        // id. The request is posted as the receiver.
        post("confession/confirmorrefusedconfession", "seedtoken3", "type=1&balloonLikeMeparam=" + enc("{\"id\":" + id + "}"));
        // The receiver becomes the stored user, so the wallet opened next shows the receiver's
        // earnings.
        storeUser("seedtoken3");
        shows(click(click(mine("我的红包"), R.id.ll_earnings), R.id.tv_rightBtn), "告白气球", "大海");
    }

    /** Paired by hidden love both ways, the user page's 礼物 opens the gifts for that user. */
    @Test
    public void giftSentChangesBothUsers() throws Exception {
        storeUser("seedtoken2");
        // Both snapshots are taken before anything is sent, because the asserts below compare
        // against them.
        double coins = coins("seedtoken2"), roses = roses("seedtoken5");
        post("cardiac/expresshiddenlove", "seedtoken5", "to_user_token=seedtoken2");
        post("cardiac/expresshiddenlove", "seedtoken2", "to_user_token=seedtoken5");
        Activity detail = Robolectric.buildActivity(UserDetailActivity.class, new Intent().putExtra("targetToken", "seedtoken5")).setup().get();
        shows(detail, "礼物");
        SendGiftActivity send = (SendGiftActivity) click(detail, R.id.tv_hiddenLove);
        shows(send, "玫瑰");
        // Waits for the gift list's data, so the tap at position 0 selects a loaded gift.
        waitFor(() -> send.getWrapperBean() != null);
        tap(send.findViewById(R.id.rv_recycler), 0);
        dialogView(send, "sendGift", R.id.tv_send).performClick();
        toast("赠送成功");
        // Item 0 is one rose, which costs 10 coins: for example, 100 coins become 90 for the
        // sender and 3 roses become 4 for the receiver.
        assertEquals(coins - 10, coins("seedtoken2"), 0);
        assertEquals(roses + 1, roses("seedtoken5"), 0);
    }

    @Test
    public void selectGiftReturnsTheBottleGift() throws Exception {
        storeUser("seedtoken1");
        Activity bottles = Robolectric.buildActivity(DriftBottleActivity.class).setup().get();
        bottles.findViewById(R.id.img_releaseBottle).performClick();
        dialogView(bottles, "release", R.id.ll_selectGift).performClick();
        // Peeked, not taken, before next consumes the started intent, so the request can be
        // replayed to receiveResult below.
        Intent request = shadowOf(bottles).peekNextStartedActivityForResult().intent;
        Activity select = next(bottles);
        shows(select, "奶茶");
        tap(select.findViewById(R.id.rv_recycler), 0);
        dialogView(select, "selectGift", R.id.tv_send).performClick();
        // Confirming in the dialog sets a result and finishes the select screen.
        assertTrue(select.isFinishing());
        // Robolectric does not return results by itself. This hands the select screen's result
        // code and intent to the bottle screen, which writes the gift into the release dialog that
        // is still open.
        shadowOf(bottles).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("奶茶 x 1", ((TextView) dialogView(bottles, "release", R.id.tv_giftName)).getText().toString());
    }

    @Test
    public void withdrawalAppearsInRecords() throws Exception {
        storeUser("seedtoken1");
        Activity wallet = mine("我的红包");
        Activity cash = click(wallet, R.id.ll_earnings);
        // The backend's withdrawalAmount is printed as it parsed (a Double such as 12.5 gives
        // "12.5元").
        shows(cash, info("user/getewithdrawaluserinfo", "seedtoken1", "").get("withdrawalAmount") + "元");
        ((EditText) cash.findViewById(R.id.et_usreName)).setText("李小雨");
        ((EditText) cash.findViewById(R.id.et_idCard)).setText("44030019980502002X");
        ((EditText) cash.findViewById(R.id.et_alipayId)).setText("xiaoyu@example.com");
        // Appending "2.3" to "1.5" would give "1.52.3". The field must refuse that edit and keep
        // "1.5".
        EditText amount = cash.findViewById(R.id.et_drawCashMoney);
        amount.setText("1.5");
        amount.getText().append("2.3");
        assertEquals("1.5", amount.getText().toString());
        amount.setText("10");
        cash.findViewById(R.id.tv_next).performClick();
        toast("提现发起成功 请耐心等待");
        // A successful request closes the withdrawal screen, so the records are reached by
        // reopening it from the wallet.
        assertTrue(cash.isFinishing());
        Activity records = click(click(wallet, R.id.ll_earnings), R.id.tv_drawcashDetail);
        shows(records, "提现中", "10.0");
    }

    @Test
    public void earningsFromDrawCash() throws Exception {
        storeUser("seedtoken1");
        Activity earnings = click(click(mine("我的红包"), R.id.ll_earnings), R.id.tv_rightBtn);
        shows(earnings, "通话收益", "阿杰");
    }

    @Test
    public void levelFromMine() throws Exception {
        storeUser("seedtoken2");
        Activity level = mine("我的等级");
        // Shows the user's hours as an integer, together with the 5- and 20-hour level marks and
        // the 8-coin reward.
        shows(level, (int) (double) info("user/getMyRatinData", "seedtoken2", "").get("cumulativeCallTime") + "小时",
                "5小时", "20小时", "8金币");
        // between the 5- and 20-hour levels the bar fills with the hours past 5
        storeUser("seedtoken3");
        int hours = (int) (double) info("user/getMyRatinData", "seedtoken3", "").get("cumulativeCallTime");
        // Progress is hours minus 5: for example, 12 hours give 7. The comment above requires
        // seedtoken3 to be between the two levels.
        assertEquals(hours - 5, ((ProgressBar) mine("我的等级").findViewById(R.id.pb_progress)).getProgress());
    }

    @Test
    public void inviteShowsQrCodeOfTheShareUrl() throws Exception {
        storeUser("seedtoken1");
        Activity invite = mine("推广赚钱");
        shows(invite, "10%");
        // The QR code must be set as a BitmapDrawable, or the cast fails.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the ARGB pixels row by row for ZXing. QRCodeReader.decode throws if it finds no
        // code in them.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded URL is the failure message, so a wrong link is shown in full.
        assertTrue(url, url.endsWith("?userToken=seedtoken1"));
    }

    @Test
    public void reportSendsTheReportedUser() throws Exception {
        storeUser("seedtoken2");
        Activity detail = Robolectric.buildActivity(UserDetailActivity.class, new Intent().putExtra("targetToken", "seedtoken1")).setup().get();
        Activity report = click(detail, R.id.img_report);
        ((EditText) report.findViewById(R.id.et_reportTitle)).setText("骚扰");
        ((EditText) report.findViewById(R.id.et_reportDetail)).setText("发送广告");
        report.findViewById(R.id.ll_sendReport).performClick();
        toast("您的举报已接受,我们将尽快处理");
    }

    @Test
    public void taskCenterLoadsItsPage() throws Exception {
        storeUser("seedtoken1");
        WebView page = mine("任务中心").findViewById(R.id.general_webview);
        // The expected page is the backend base URL with "yiban/" removed and the page path added.
        // The test waits until the WebView has loaded exactly that URL.
        waitFor(() -> (baseUrl().replace("yiban/", "") + "files/pages/5-9.html").equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void luckyDrawOpens() throws Exception {
        storeUser("seedtoken1");
        shows(mine("现金抽奖"), "Lucky draw");
    }
}
