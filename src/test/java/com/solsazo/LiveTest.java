/*
 * Voice-room and music-player tests drive the real screens: each test opens the room list as some
 * user, follows the screens each click starts through next, builds the LiveService from the start
 * intent the room sends, and reads the room back with room. Many steps wait instead of asserting
 * at once, since replies and UI changes land later. layout and click measure RecyclerViews so
 * their rows exist before being tapped, and each test destroys the room service it built.
 */
package com.solsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.evtazo.adapter.CompanyLiveAdapter;
import com.evtazo.evtazo.adapter.PageFragmentAdapter;
import com.evtazo.evtazo.bean.HomeBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.manager.AgoraManager;
import com.evtazo.evtazo.service.LiveService;
import com.evtazo.evtazo.ui.activity.CompanyLiveActivity;
import com.evtazo.evtazo.ui.activity.LiveActivity;
import com.evtazo.evtazo.ui.activity.LiveNoticeActivity;
import com.evtazo.evtazo.ui.activity.MusicActivity;
import com.evtazo.evtazo.utils.CallDataUtil;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Voice rooms (list, password, creation, seats, chat, gifts, notice, floating window) and the music player. */
public class LiveTest extends AppTest {

    /** The host creates a room from the room list, locks a seat, edits the notice and leaves. */
    @Test
    public void hostCreatesRoomEditsNoticeAndLeaves() throws Exception {
        // The user stored under this token is passed on so the room list is opened logged in to
        // RTM as that user.
        CompanyLiveActivity list = rooms(storeUser("seedtoken3"));
        list.findViewById(R.id.company_create).performClick();
        // The create button shows a popup; its popup_live entry leads on to the dialog tagged
        // "create".
        PopupWindow type = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        type.getContentView().findViewById(R.id.popup_live).performClick();
        DialogFragment create = dialog(list, "create");
        ((EditText) create.getView().findViewById(R.id.dialog_live_ed)).setText("周末歌会");
        // Picks the tag in row 1 of the dialog's tag list before opening the room.
        click(create.getView().findViewById(R.id.dailog_live_tag), 1);
        create.getView().findViewById(R.id.dialog_live_open).performClick();
        LiveActivity live = next(list, LiveActivity.class);
        // The room id is read from the "houseBean" extra the list put on the LiveActivity intent,
        // and is used for every server check after.
        String house = ((HomeBean.LivingLiveHousModelListBean) live.getIntent().getSerializableExtra("houseBean")).getHouse_id();
        ServiceController<LiveService> service = service();
        // Gson parses JSON numbers as Double, so counts are compared through Number.intValue.
        waitFor(() -> ((Number) room(house).get("onlinenumber")).intValue() == 1);

        // Tapping seat row 2 opens the operation dialog whose lock button is used next.
        click(live.findViewById(R.id.live_on_wheat_recycler), 2);
        dialog(live, "operation").getView().findViewById(R.id.live_operation_lock).performClick();
        // The seats come back as Gson maps, whose toString shows a locked seat as locking=true.
        waitFor(() -> room(house).get("seats").toString().contains("locking=true"));

        live.findViewById(R.id.live_notice_image).performClick();
        LiveNoticeActivity notice = next(live, LiveNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.live_notice_ed_house_notice)).setText("今晚八点开唱");
        notice.findViewById(R.id.live_notice_confirm).performClick();
        waitFor(notice::isFinishing);
        // The two screens are built apart, so the notice screen's result intent is handed to the
        // room screen by hand.
        shadowOf(live).receiveResult(notice.getIntent(), Activity.RESULT_OK, shadowOf(notice).getResultIntent());
        assertTrue(screenTexts(live).contains("今晚八点开唱"));
        assertEquals("今晚八点开唱", room(house).get("house_notice"));

        // back asks for the overlay permission first; with it the room shrinks to the floating window
        live.onBackPressed();
        // The first back press shows the "window" dialog instead of leaving; it is cancelled
        // before overlays are allowed.
        dialog(live, "window").getView().findViewById(R.id.dialog_title_cancel).performClick();
        ShadowSettings.setCanDrawOverlays(true);
        live.onBackPressed();
        assertTrue(live.isFinishing());
        // The most recently added window-manager view is taken as the floating window.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        View window = views.get(views.size() - 1);
        // A down and up at the same point and time act as a tap, after which the service starts
        // the room screen again, as read from the service's shadow.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        LiveActivity back = next(service.get(), LiveActivity.class);
        waitFor(() -> screenTexts(back).contains("今晚八点开唱"));

        back.findViewById(R.id.live_exit).performClick();
        // Exiting must make the service stop itself, finish the screen and bring the server's
        // online count back to 0.
        waitFor(shadowOf(service.get())::isStoppedBySelf);
        assertTrue(back.isFinishing());
        waitFor(() -> ((Number) room(house).get("onlinenumber")).intValue() == 0);
        service.destroy();
    }

    /** A guest, freshly logged in, enters a locked room with its password, takes a seat, chats, sends the host a gift
     *  and leaves. */
    @Test
    public void guestEntersLockedRoomTakesSeatChatsAndSendsGift() throws Exception {
        // The host's room is found by the host user's id; the guest logs in fresh through
        // LoginTest with this phone number.
        UserInfoBean host = user("seedtoken2"), me = LoginTest.login("13800000004");
        // The guest's balance before the gift, compared after sending it.
        int coins = coins("seedtoken4");
        CompanyLiveActivity list = rooms(me);
        String house = openRoomOf(list, host);
        DialogFragment password = dialog(list, "password");
        ((EditText) password.getView().findViewById(R.id.dialog_ed_psd)).setText("0000");
        password.getView().findViewById(R.id.dialog_login).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) password.getView().findViewById(R.id.dialog_ed_psd)).setText("1234");
        password.getView().findViewById(R.id.dialog_login).performClick();
        LiveActivity live = next(list, LiveActivity.class);
        ServiceController<LiveService> service = service();
        waitFor(() -> ((Number) room(house).get("onlinenumber")).intValue() == 1);

        click(live.findViewById(R.id.live_on_wheat_recycler), 0);
        // Gson turns the seat's user id into a Double, so an id of 4 appears in the seats text as
        // userId=4.0.
        waitFor(() -> room(house).get("seats").toString().contains("userId=" + me.getUserid() + ".0"));
        // The seat list is measured again so the rebound row shows the guest's nickname.
        layout(live.findViewById(R.id.live_on_wheat_recycler));
        assertTrue(screenTexts(live).contains(me.getNickname()));

        live.findViewById(R.id.live_message).performClick();
        // The message button opens a plain Dialog, so it is found as the latest dialog rather than
        // by fragment tag.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("大家好");
        input.findViewById(R.id.tv_send_comment).performClick();
        waitFor(() -> screenTexts(live).contains("大家好"));

        live.findViewById(R.id.live_gift).performClick();
        // The gift panel's pager is only found once it is shown, hence the wait.
        waitFor(() -> live.findViewById(R.id.gift_viewpager) != null);
        // Taps the first gift in the first RecyclerView inside the pager, which opens the quantity
        // popup.
        click(find(layout(live.findViewById(R.id.gift_viewpager)), RecyclerView.class), 0);
        PopupWindow number = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(number.getContentView().findViewById(R.id.popup_live_gift_num_recycler), 5);
        // The chat must show the line naming the guest as sender and the host as receiver.
        waitFor(() -> screenTexts(live).contains(me.getNickname() + " 送给 " + host.getNickname()));
        assertTrue(coins("seedtoken4") < coins);

        live.findViewById(R.id.live_exit).performClick();
        waitFor(shadowOf(service.get())::isStoppedBySelf);
        assertEquals(0, ((Number) room(house).get("onlinenumber")).intValue());
        // Leaving must also free the seat the guest took.
        assertTrue(!room(house).get("seats").toString().contains("userId=" + me.getUserid() + ".0"));
        service.destroy();
    }

    /** The host opens the music player from the volume dialog, lists local and server songs, downloads one, plays it and sets the volume. */
    @Test
    public void hostPlaysMusicInRoom() throws Exception {
        // Two 417-byte files are placed in the music folder; their names yield the local texts
        // checked at 482, one with a part before "-" and one without.
        File dir = new File(Constant.MUSIC_PATH);
        dir.mkdirs();
        Files.write(new File(dir, "本地歌手-海边.mp3").toPath(), new byte[417]);
        Files.write(new File(dir, "晚风.mp3").toPath(), new byte[417]);
        // FileDownloader's service is built in this process and bound by its component name, so
        // the downloader talks to it directly.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // one process here: the service's messages go straight to the listeners (a service made later would take them)
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        UserInfoBean me = storeUser("seedtoken1");
        CompanyLiveActivity list = rooms(me);
        // The host opens their own room; the LiveActivity start follows from that tap.
        openRoomOf(list, me);
        LiveActivity live = next(list, LiveActivity.class);
        ServiceController<LiveService> room = service();

        live.findViewById(R.id.live_more).performClick();
        dialog(live, "liveMore").getView().findViewById(R.id.dialog_live_music).performClick();
        View volume = dialog(live, "volume").getView();
        ((SeekBar) volume.findViewById(R.id.sb_music)).setProgress(40);
        // Setting the music bar to 40 must set the engine's audio-mixing playout volume to 40.
        assertEquals(40, AgoraManager.getInstance().getRtcEngine().getAudioMixingPlayoutVolume());
        volume.findViewById(R.id.img_musicSelect).performClick();
        MusicActivity music = next(live, MusicActivity.class);
        PageFragmentAdapter pages = (PageFragmentAdapter) ((ViewPager) music.findViewById(R.id.music_viewpager)).getAdapter();
        // Page 0 of the pager lists local songs and page 1 server songs, each in its own
        // music_recycler.
        View local = pages.getItem(0).getView().findViewById(R.id.music_recycler), hot = pages.getItem(1).getView().findViewById(R.id.music_recycler);
        // Waits for the server list to hold at least three songs before laying both lists out.
        waitFor(() -> ((RecyclerView) hot).getAdapter().getItemCount() >= 3);
        layout(local);
        layout(hot);
        assertTrue(screenTexts(music).containsAll(List.of("海边", "本地歌手", "晚风", "清晨", "小鸟乐队")));

        // The first tap on a server song downloads it; the local list then grows from two files to
        // three.
        click(hot, 0);
        // the downloaded song joins the play list (FileDownloader batches its callbacks, so time runs on)
        waitFor(() -> frames() && ((RecyclerView) local).getAdapter().getItemCount() == 3);
        // A second tap plays the song, which by then is the downloaded local file.
        click(hot, 0);
        waitFor(() -> CallDataUtil.getInstance().isPlay());
        assertEquals(new File(dir, "小鸟乐队-清晨.mp3").getPath(), CallDataUtil.getInstance().getMusic().getDownloadLink());
        assertEquals("清晨", ((TextView) music.findViewById(R.id.music_name)).getText().toString());
        // The play button toggles playback off.
        music.findViewById(R.id.music_play).performClick();
        assertTrue(!CallDataUtil.getInstance().isPlay());
        ((SeekBar) music.findViewById(R.id.music_seekbar)).setProgress(50);
        AudioManager audio = (AudioManager) music.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        music.onBackPressed();   // one press closes the player
        assertTrue(music.isFinishing());
        room.destroy();
    }

    /** The room list, as the user (logged in to RTM as after a login) sees it. */
    static CompanyLiveActivity rooms(UserInfoBean me) {
        // Logs the RTM client in with an empty token and the user id as text, with no callback.
        MainApplication.getInstance().getCallManager().getRtmClient().login("", String.valueOf(me.getUserid()), null);
        CompanyLiveActivity list = Robolectric.buildActivity(CompanyLiveActivity.class).setup().get();
        // The list counts as loaded once it holds at least two rooms.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.company_recycler)).getAdapter().getItemCount() >= 2);
        return list;
    }

    /** Taps the room of the given owner; returns its id. */
    static String openRoomOf(CompanyLiveActivity list, UserInfoBean owner) {
        RecyclerView rooms = list.findViewById(R.id.company_recycler);
        List<HomeBean.LivingLiveHousModelListBean> data = ((CompanyLiveAdapter) rooms.getAdapter()).getData();
        int i = 0;
        while (data.get(i).getCreate_userid() != owner.getUserid()) i++;
        click(rooms, i);
        return data.get(i).getHouse_id();
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, pre-order: the view itself, then each child in order; null when nothing
        // matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static Map<?, ?> room(String house) {
        try {
            // The reply's "data" field is itself a JSON string, so it is parsed a second time to
            // give the room's fields; no token is sent.
            Map<?, ?> reply = new Gson().fromJson(post("voiceHousenew/selecthouseInfo", null, "house_id=" + house), Map.class);
            return new Gson().fromJson((String) reply.get("data"), Map.class);
        } catch (IOException e) {
            // The IOException is turned into an unchecked error so room can be called inside
            // waitFor conditions.
            throw new AssertionError(e);
        }
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Dialog fragments are added asynchronously, so the lookup waits until the tag is present.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks a row of a list, laid out before and after (the click may rebind it). */
    static void click(View list, int position) {
        ((RecyclerView) layout(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(list);
    }

    /** Runs the main looper 100 ms on (delayed messages). */
    static boolean frames() {
        // Always returns true so it can sit inside a waitFor condition and advance the main looper
        // on each poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    static View layout(View view) {
        waitFor(() -> true);
        // Measures at exactly 1080 wide and up to 5000 high, then lays out at the measured height,
        // so a RecyclerView binds its rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    static <T extends Activity> T next(ContextWrapper from, Class<T> type) {
        // Waits for any start from the given context, then fails unless it targets the expected
        // class before building that activity.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ServiceController<LiveService> service() {
        // Waits for the room screen to start its service, then takes that start intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // parcelled, as Android hands a service its own copy of the extras
        Parcel parcel = Parcel.obtain();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Creates the service and delivers the copied intent with flags 0 and start id 1.
        return Robolectric.buildService(LiveService.class, Intent.CREATOR.createFromParcel(parcel)).create().startCommand(0, 1);
    }
}
