/*
 * Drives the app's screens end to end under Robolectric, checking both what each screen shows and
 * what the server returns through post. Each test stores a user with storeUser, builds activities
 * or fragments, clicks their views and then polls with waitFor, because list data and server
 * replies arrive asynchronously. Started activities are not launched automatically: open takes the
 * recorded intent, checks its target class and builds that activity. Results between activities
 * are handed back by hand with receiveResult. Several tests switch the stored user partway through
 * so that one run can play both sides of an exchange.
 */
package com.solsazo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtazo.evtazo.bean.MineButtonBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.picker.PickerActivity;
import com.evtazo.evtazo.picker.entity.Media;
import com.evtazo.evtazo.ui.chat.NewChatActivity;
import com.evtazo.evtazo.ui.confession.private_chat.PrivateChatFragment;
import com.evtazo.evtazo.ui.home.dynamic.detail.NewDynamicDetailActivity;
import com.evtazo.evtazo.ui.home.dynamic.list.DynamicListActivity;
import com.evtazo.evtazo.ui.home.dynamic.release.ReleaseDynamicActivity;
import com.evtazo.evtazo.ui.home.dynamic.topic.TopicActivity;
import com.evtazo.evtazo.ui.hotpoint.blowballoon.BlowBalloonActivity;
import com.evtazo.evtazo.ui.hotpoint.hotballoon.HotBalloonFragent;
import com.evtazo.evtazo.ui.user.UserDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Dynamics, blow balloons and chat, run from the screens that lead to them. */
public class DynamicsTest extends AppTest {

    /**
     * Performs the click, then calls waitFor with a condition that already holds, so every click
     * goes through waitFor's handling before the next step.
     */
    private static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /** The row at position of a list once its data has come and it is laid out. */
    private static View row(RecyclerView list, int position) {
        // Each poll advances the main looper by 20 ms so posted callbacks and layout passes can
        // run. The row must be both in the adapter's data and bound to a view holder, because data
        // can arrive before the RecyclerView lays it out. The cast assumes the list uses a
        // BaseQuickAdapter; any other adapter throws ClassCastException.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position
                    && list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again here. It was non-null at the last check, but a position
        // that is never laid out keeps the condition false.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the screen shows text, letting frames pass so lists lay out their rows. */
    private static void shows(Activity activity, String text) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition looks at screenTexts rather than one view, so the text can appear
            // anywhere in the activity, including in list rows that have only just been bound.
            return screenTexts(activity).contains(text);
        });
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails early when a click opened a different screen, instead of failing later on a
        // missing view. An intent without a component makes getComponent return null and throws
        // NullPointerException here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the full lifecycle through resume and visible, so the returned activity is
        // laid out and its startup requests have been issued.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static HotBalloonFragent hotFeed() {
        // Adds the feed to main_frame of a freshly built MainActivity. commitNow attaches it
        // synchronously, so getView is non-null once this returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotBalloonFragent feed = HotBalloonFragent.Companion.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_frame, feed).commitNow();
        return feed;
    }

    private static DialogFragment dialog(Fragment host, String tag) {
        // Dialogs shown by a fragment are registered in its child fragment manager under the tag
        // they were shown with. The cast fails if that tag names a fragment that is not a
        // DialogFragment.
        waitFor(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Hot feed -> post -> a photo dynamic with a topic; it shows under that topic in the feed and its topic list. */
    @Test
    public void publishDynamicWithPhotoAndTopic() throws Exception {
        storeUser("seedtoken3");
        HotBalloonFragent feed = hotFeed();
        // Captured before leaving the feed, because the test later picks a topic here to filter
        // the feed.
        RecyclerView topics = feed.getView().findViewById(R.id.rv_typeList);
        click(feed.getView().findViewById(R.id.tv_release));
        // The sendType dialog offers the kinds of post; tv_sendDynamic picks a dynamic.
        click(dialog(feed, "sendType").getView().findViewById(R.id.tv_sendDynamic));
        ReleaseDynamicActivity release = open(shadowOf(feed.getActivity()).getNextStartedActivity(), ReleaseDynamicActivity.class);

        ((EditText) release.findViewById(R.id.et_content)).setText("海边的日落");
        click(release.findViewById(R.id.tv_topic));
        // The topic screen is started for a result. The test opens it itself, clicks row 1,
        // confirms it finished, and then passes its result intent back to the release screen,
        // since separately built activities do not exchange results on their own.
        Intent toTopic = shadowOf(release).getNextStartedActivityForResult().intent;
        TopicActivity topic = open(toTopic, TopicActivity.class);
        click(row(topic.findViewById(R.id.topic_recycler), 1));
        assertTrue(topic.isFinishing());
        shadowOf(release).receiveResult(toTopic, Activity.RESULT_OK, shadowOf(topic).getResultIntent());

        // Clicking row 0 of the photo grid starts the picker for a result, which is answered below
        // without ever running the picker.
        click(row(release.findViewById(R.id.rv_photo), 0));
        Intent toPicker = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), toPicker.getComponent().getClassName());
        // The three bytes do not form a real image. Only the .png ending of the stored path is
        // checked later, and the file is returned as a one-item Media list under EXTRA_RESULT.
        File photo = File.createTempFile("sunset", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Media media = new Media();
        media.path = photo.getPath();
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(release).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PickerActivity.EXTRA_RESULT, picked));
        click(release.findViewById(R.id.tv_release));
        // The release screen closing is the signal that posting has completed.
        waitFor(release::isFinishing);

        // Row 1 of the feed's topic list is expected to be the topic chosen at row 1 of the topic
        // screen, which is why the post should appear under it.
        click(row(topics, 1));
        shows(feed.getActivity(), "海边的日落");
        // tv_newUserMark on the first feed row opens the list of dynamics for that row's user.
        click(row(feed.getView().findViewById(R.id.rv_recycler), 0).findViewById(R.id.tv_newUserMark));
        shows(open(shadowOf(feed.getActivity()).getNextStartedActivity(), DynamicListActivity.class), "海边的日落");
        // Element 0 of this user's list on the server is taken to be the post just made. Its
        // communityName and dynamicPhoto show that the topic and the upload both reached the
        // server.
        Map<?, ?> posted = (Map<?, ?>) list(post("home/querydynamiclist", "seedtoken3", "type=3&to_user_token=seedtoken3")).get(0);
        assertEquals("美食", posted.get("communityName"));
        assertTrue(((String) posted.get("dynamicPhoto")).endsWith(".png"));
    }

    /** Mine -> my dynamics: a long press deletes one of them. */
    @Test
    public void myDynamicsListDeletesOwnDynamic() throws Exception {
        storeUser("seedtoken2");
        // Seeds a dynamic directly on the server, so the list starts with one to delete.
        post("home/releasethedynamic", "seedtoken2", "balloonCommunityDynamicparam=" + enc("{\"msg\":\"旧照片不要了\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_radio_mine));
        RecyclerView menu = main.findViewById(R.id.mine_recycler);
        List<?> items = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        // Scans the Mine menu for the button with this label. If the label is absent, the loop
        // runs past the end and throws IndexOutOfBoundsException.
        int mine = 0;
        while (!((MineButtonBean) items.get(mine)).getButtonString().equals("我的动态")) mine++;
        click(row(menu, mine));
        DynamicListActivity list = open(shadowOf(main).getNextStartedActivity(), DynamicListActivity.class);
        shows(list, "旧照片不要了");
        // A long press on the first row raises a confirm dialog. That dialog is hosted by the
        // first fragment of the list activity under an empty tag.
        row(list.findViewById(R.id.rv_recycler), 0).performLongClick();
        Fragment frame = list.getSupportFragmentManager().getFragments().get(0);
        click(dialog(frame, "").getView().findViewById(R.id.confirm));
        waitFor(() -> !screenTexts(list).contains("旧照片不要了"));
        // Checks the server as well as the screen, so a row removed only locally would not pass.
        assertFalse(post("home/querydynamiclist", "seedtoken2", "type=3&to_user_token=seedtoken2").contains("旧照片不要了"));
    }

    /** Hot feed -> a dynamic's detail: comment on it, like it and take the like back. */
    @Test
    public void commentAndLikeDynamic() throws Exception {
        storeUser("seedtoken4");
        HotBalloonFragent feed = hotFeed();
        click(row(feed.getView().findViewById(R.id.rv_recycler), 0));
        NewDynamicDetailActivity detail = open(shadowOf(feed.getActivity()).getNextStartedActivity(), NewDynamicDetailActivity.class);
        TextView good = detail.findViewById(R.id.tv_good);
        // The count is read as text before any tap. The assertions below parse it, so it must be a
        // plain integer.
        String likes = good.getText().toString();
        click(detail.findViewById(R.id.ll_sendComment));
        // The comment input is a plain Dialog rather than a fragment, so it is found through
        // ShadowDialog.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("拍得真好");
        click(input.findViewById(R.id.tv_send_comment));
        // Checks the detail's comment adapter data rather than screen text.
        waitFor(() -> detail.getCommentAdapter().getData().stream().anyMatch(c -> "拍得真好".equals(c.getContent())));
        click(detail.findViewById(R.id.ll_good));
        // If tv_good read 5, this waits for 6, and the second tap waits for 5 again.
        waitFor(() -> good.getText().toString().equals(String.valueOf(Integer.parseInt(likes) + 1)));
        click(detail.findViewById(R.id.ll_good));
        waitFor(() -> good.getText().toString().equals(likes));
    }

    /** Hot feed -> blow balloon: one user asks with a reward, another answers by voice and likes it, the asker picks it. */
    @Test
    public void blowBalloonAnsweredAndBestPicked() throws Exception {
        // Granting RECORD_AUDIO lets the voice answer go ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        storeUser("seedtoken1");
        HotBalloonFragent feed = hotFeed();
        click(feed.getView().findViewById(R.id.tv_release));
        click(dialog(feed, "sendType").getView().findViewById(R.id.tv_sendBlowB));
        Intent toBlow = shadowOf(feed.getActivity()).getNextStartedActivity();
        BlowBalloonActivity asker = open(toBlow, BlowBalloonActivity.class);
        ((EditText) asker.findViewById(R.id.et_blowContent)).setText("谁来讲个笑话");
        waitFor(() -> ReflectionHelpers.getField(asker, "prices") != null); // the dialog lists the prices loaded at start
        click(asker.findViewById(R.id.tv_selectPeople));
        waitFor(() -> asker.getSupportFragmentManager().findFragmentByTag("blowPeople") != null);
        DialogFragment people = (DialogFragment) asker.getSupportFragmentManager().findFragmentByTag("blowPeople");
        // Picks row 0 of the blowPeople dialog as the reward choice.
        click(row(people.getView().findViewById(R.id.mrv_people), 0));
        EditText ask = asker.findViewById(R.id.et_blowContent);
        click(asker.findViewById(R.id.tv_sendBlow));
        // Sending clears the input, so an empty field marks that the blow was sent.
        waitFor(() -> ask.length() == 0);

        storeUser("seedtoken2");
        // Reuses the same intent to build a new activity, which now loads as the second stored
        // user.
        BlowBalloonActivity answerer = open(toBlow, BlowBalloonActivity.class);
        shows(answerer, "谁来讲个笑话");
        click(row(answerer.findViewById(R.id.rv_blow), 0).findViewById(R.id.tv_commentNum));
        Files.write(new File(answerer.getCacheDir(), "blow.amr").toPath(), new byte[]{4, 5, 6}); // the microphone's part
        // blow.amr already exists when tv_record is clicked. answer() then polls the server until
        // the blow has a comment.
        click(answerer.findViewById(R.id.tv_record));
        waitFor(() -> answer() != null);
        // The chain is the first blow row, then its inner mrv_comment list, then that list's row
        // 0, then tv_putUp.
        click(row(row(answerer.findViewById(R.id.rv_blow), 0).findViewById(R.id.mrv_comment), 0).findViewById(R.id.tv_putUp));
        waitFor(() -> ((Number) answer().get("praiseNumber")).intValue() == 1);

        storeUser("seedtoken1");
        BlowBalloonActivity again = open(toBlow, BlowBalloonActivity.class);
        shows(again, "谁来讲个笑话");
        // Back as the asker, tv_selectBest on that same answer picks it, and the reward is read
        // back from the server.
        click(row(row(again.findViewById(R.id.rv_blow), 0).findViewById(R.id.mrv_comment), 0).findViewById(R.id.tv_selectBest));
        waitFor(() -> ((Number) answer().get("rewardedCoin")).intValue() == 10);
    }

    /** User detail -> private letter -> chat: the text reaches the peer over RTM and the server, the reply shows. */
    @Test
    public void chatReachesPeerAndBack() throws Exception {
        UserInfoBean me = storeUser("seedtoken3");
        // Logs the app's own RTM client in under this user's numeric id, so the peer can address
        // it by that id.
        MainApplication.getInstance().getCallManager().getRtmClient().login("", String.valueOf(me.getUserid()), null);
        List<String> got = new ArrayList<>();
        // A second RTM client plays the other user and records every text it receives into got.
        RtmClient peer = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "peer", new RtmClientListener() {
            @Override public void onConnectionStateChanged(int state, int reason) {}
            @Override public void onMessageReceived(RtmMessage message, String peerId) { got.add(message.getText()); }
            @Override public void onTokenExpired() {}
            @Override public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {}
        });
        peer.login("", String.valueOf(user("seedtoken4").getUserid()), null);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra("targetToken", "seedtoken4")).setup().get();
        shows(detail, "大海");
        click(detail.findViewById(R.id.tv_privateChat));
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        NewChatActivity chat = open(shadowOf(detail).getNextStartedActivity(), NewChatActivity.class);

        ((EditText) chat.findViewById(R.id.et_message)).setText("晚上好");
        click(chat.findViewById(R.id.tv_send));
        // The text on the wire is the type=chat&&@ prefix followed by a body that includes the
        // typed message.
        waitFor(() -> got.size() == 1 && got.get(0).startsWith("type=chat&&@") && got.get(0).contains("晚上好"));
        // Querying as the receiver confirms the server stored the message for both sides.
        assertTrue(post("confession/querychatrecords", "seedtoken4", "to_user_token=seedtoken3").contains("晚上好"));
        RtmMessage reply = peer.createMessage();
        // The reply uses the same prefix followed by JSON carrying both tokens, contenttype 0 and
        // the content that the chat must parse and show.
        reply.setText("type=chat&&@{\"fromUserToken\":\"seedtoken4\",\"toUserToken\":\"seedtoken3\",\"contenttype\":0,\"content\":\"你也好\"}");
        peer.sendMessageToPeer(String.valueOf(me.getUserid()), reply, null);
        shows(chat, "你也好");
    }

    /** Private letters list -> chat: a voice clip and a photo are uploaded and sent; both are shown or played from the upload. */
    @Test
    public void chatSendsVoiceAndPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        List<Object> played = new ArrayList<>();
        // Records every data source the player is given. It returns an empty MediaInfo for any
        // source, so ShadowMediaPlayer accepts sources it has no registration for.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo();
        });
        storeUser("seedtoken5");
        // Creates the private letter link, so seedtoken6 appears in the chat list.
        post("cardiac/privateletter", "seedtoken5", "to_user_token=seedtoken6");
        NewChatActivity chat = chatFromList("seedtoken6");
        // The first tv_voice click starts recording and the second ends it. The file written in
        // between is what gets uploaded.
        click(chat.findViewById(R.id.tv_voice));
        Files.write(new File(chat.getCacheDir(), "chat.amr").toPath(), new byte[]{7, 8}); // the microphone's part
        click(chat.findViewById(R.id.tv_voice));
        waitFor(() -> records("seedtoken6", "seedtoken5").size() == 1);
        click(chat.findViewById(R.id.tv_more));
        // Row 0 of the more panel starts the picker for a result, which is answered below with a
        // ready-made file.
        click(row(chat.findViewById(R.id.rv_more), 0));
        Intent toPicker = shadowOf(chat).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("cat", ".jpeg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes real PNG bytes so the chat can decode the image. The .jpeg name is what the
            // server record is checked against.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media media = new Media();
        media.path = photo.getPath();
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(chat).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PickerActivity.EXTRA_RESULT, picked));
        waitFor(() -> records("seedtoken6", "seedtoken5").size() == 2);
        // Records come back newest first: the photo, sent second, is at 0 with contenttype 1, and
        // the voice is at 1 with contenttype 2.
        Map<?, ?> shot = (Map<?, ?>) records("seedtoken6", "seedtoken5").get(0), voice = (Map<?, ?>) records("seedtoken6", "seedtoken5").get(1);
        assertEquals(1, ((Number) shot.get("contenttype")).intValue());
        assertTrue(((String) shot.get("content")).endsWith(".jpeg"));
        assertEquals(2, ((Number) voice.get("contenttype")).intValue());
        assertTrue(((String) voice.get("content")).endsWith(".amr"));
        RecyclerView lines = chat.findViewById(R.id.rv_chat);
        // In the chat list, row 0 is expected to hold the photo and row 1 the voice.
        ImageView shown = row(lines, 0).findViewById(R.id.item_chat_right_image);
        waitFor(() -> shown.getDrawable() != null);
        click(row(lines, 1));
        // The playable address is the base URL with yiban/ swapped for files/, followed by the
        // stored content path.
        String url = baseUrl().replace("yiban/", "files/") + voice.get("content");
        assertEquals(DataSource.toDataSource(url), played.get(0));
        // Downloads the file and compares it with the two bytes written as the recording, proving
        // the upload kept the content.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(new byte[]{7, 8}, in.readAllBytes());
        }
    }

    /** A wish bottle thrown by the user and picked by another: its thrower rates it from their chat. */
    @Test
    public void wishBottleRatedFromChat() throws Exception {
        storeUser("seedtoken1");
        // The bottle is thrown through the server as seedtoken1. data returns the reply's data
        // element, whose id the next call needs.
        JsonObject bottle = data(post("confession/insertuniversedynamic", "seedtoken1", "balloonUniverseDynamicParam="
                + enc("{\"type\":0,\"contenttype\":0,\"content\":\"想听一首歌\"}"))).getAsJsonObject();
        // seedtoken6 picks the bottle by id, which opens the chat that carries the rating.
        post("balloondynamic/pickaSigngleInferface", "seedtoken6", "id=" + bottle.get("id").getAsInt());
        NewChatActivity chat = chatFromList("seedtoken6");
        View rate = chat.findViewById(R.id.tv_grade);
        // The rating button becomes visible only after the chat's status has loaded.
        waitFor(() -> rate.getVisibility() == View.VISIBLE);
        click(rate);
        waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("gradeBottle") != null);
        View grade = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("gradeBottle")).getView();
        // Selects one rating image, then confirms the choice in the gradeBottle dialog.
        click(grade.findViewById(R.id.img_005));
        click(grade.findViewById(R.id.tv_confirm));
        waitFor(() -> rate.getVisibility() == View.GONE);
        // After rating, the chat status reports universeId 0 for this pair.
        assertEquals(0, data(post("confession/querychatStatus", "seedtoken1", "to_user_token=seedtoken6")).getAsJsonObject().get("universeId").getAsInt());
    }

    /**
     * Opens the confession tab and its chat page, then finds the letters fragment among
     * MainActivity's fragments. If none is found, the list stays null and the waitFor lambda
     * throws NullPointerException.
     */
    private static NewChatActivity chatFromList(String peer) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_radio_confession));
        click(main.findViewById(R.id.main_confession_chat));
        PrivateChatFragment letters = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PrivateChatFragment) letters = (PrivateChatFragment) f;
        // An effectively final copy is needed to use the list inside the lambda.
        PrivateChatFragment list = letters;
        waitFor(() -> list.getAdapter().getData().stream().anyMatch(b -> b.getUserToken().equals(peer)));
        int position = 0;
        while (!list.getAdapter().getData().get(position).getUserToken().equals(peer)) position++;
        click(row(list.getView().findViewById(R.id.rv_recycler), position));
        return open(shadowOf(main).getNextStartedActivity(), NewChatActivity.class);
    }

    /**
     * Wraps IOException in AssertionError so the call can be used inside waitFor lambdas, which
     * cannot throw checked exceptions.
     */
    private static List<?> records(String token, String peer) {
        try {
            return list(post("confession/querychatrecords", token, "to_user_token=" + peer));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Always queries as seedtoken2, whichever user is stored. It returns the first comment of the
     * first blow, or null while that blow has no answers yet.
     */
    private static Map<?, ?> answer() {
        try {
            Map<?, ?> blow = (Map<?, ?>) list(post("balloondynamic/queryballoonDynamiclist", "seedtoken2", "")).get(0);
            List<?> answers = (List<?>) blow.get("balloonDynamicCommentList");
            return answers.isEmpty() ? null : (Map<?, ?>) answers.get(0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<?> list(String reply) {
        // The reply's data field holds a JSON string, so it is parsed twice: once as the outer
        // Map, then the string as a List. Data that is not a string throws ClassCastException.
        return new Gson().fromJson((String) new Gson().fromJson(reply, Map.class).get("data"), List.class);
    }
}
