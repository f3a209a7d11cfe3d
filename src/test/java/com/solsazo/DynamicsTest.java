package com.solsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.evtazo.picker.PickerActivity;
import com.evtazo.evtazo.ui.home.dynamic.detail.NewDynamicDetailActivity;
import com.evtazo.evtazo.picker.entity.Media;
import com.evtazo.evtazo.ui.home.dynamic.release.ReleaseDynamicActivity;
import com.evtazo.evtazo.ui.home.dynamic.topic.TopicActivity;
import com.evtazo.evtazo.ui.hotpoint.hotballoon.HotBalloonFragent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Dynamics, blow balloons and chat, run from the screens that lead to them. */
public class DynamicsTest extends AppTest {

    private static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /** The row at position of a list once it is laid out. */
    private static View row(RecyclerView list, int position) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the screen shows text, letting frames pass so lists lay out their rows. */
    private static void shows(Activity activity, String text) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return screenTexts(activity).contains(text);
        });
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static HotBalloonFragent hotFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HotBalloonFragent feed = HotBalloonFragent.Companion.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_frame, feed).commitNow();
        return feed;
    }

    private static DialogFragment dialog(Fragment host, String tag) {
        waitFor(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Hot feed -> post -> a photo dynamic with a topic; it shows under that topic in the feed. */
    @Test
    public void publishDynamicWithPhotoAndTopic() throws Exception {
        storeUser("seedtoken3");
        HotBalloonFragent feed = hotFeed();
        RecyclerView topics = feed.getView().findViewById(R.id.rv_typeList);
        click(feed.getView().findViewById(R.id.tv_release));
        click(dialog(feed, "sendType").getView().findViewById(R.id.tv_sendDynamic));
        ReleaseDynamicActivity release = open(shadowOf(feed.getActivity()).getNextStartedActivity(), ReleaseDynamicActivity.class);

        ((EditText) release.findViewById(R.id.et_content)).setText("海边的日落");
        click(release.findViewById(R.id.tv_topic));
        Intent toTopic = shadowOf(release).getNextStartedActivityForResult().intent;
        TopicActivity topic = open(toTopic, TopicActivity.class);
        RecyclerView topicList = topic.findViewById(R.id.topic_recycler);
        click(row(topicList, 1));
        assertTrue(topic.isFinishing());
        shadowOf(release).receiveResult(toTopic, Activity.RESULT_OK, shadowOf(topic).getResultIntent());

        click(row(release.findViewById(R.id.rv_photo), 0));
        Intent toPicker = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), toPicker.getComponent().getClassName());
        File photo = File.createTempFile("sunset", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Media media = new Media();
        media.path = photo.getPath();
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(release).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PickerActivity.EXTRA_RESULT, picked));
        click(release.findViewById(R.id.tv_release));
        waitFor(release::isFinishing);

        click(row(topics, 1));
        shows(feed.getActivity(), "海边的日落");
        Map<?, ?> posted = (Map<?, ?>) list(post("home/querydynamiclist", "seedtoken3", "type=3&to_user_token=seedtoken3")).get(0);
        assertEquals("美食", posted.get("communityName"));
        assertTrue(((String) posted.get("dynamicPhoto")).endsWith(".png"));
    }

    /** Hot feed -> a dynamic's detail: comment on it, like it and take the like back. */
    @Test
    public void commentAndLikeDynamic() throws Exception {
        storeUser("seedtoken4");
        HotBalloonFragent feed = hotFeed();
        click(row(feed.getView().findViewById(R.id.rv_recycler), 0));
        NewDynamicDetailActivity detail = open(shadowOf(feed.getActivity()).getNextStartedActivity(), NewDynamicDetailActivity.class);
        TextView good = detail.findViewById(R.id.tv_good);
        String likes = good.getText().toString();
        click(detail.findViewById(R.id.ll_sendComment));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("拍得真好");
        click(input.findViewById(R.id.tv_send_comment));
        waitFor(() -> detail.getCommentAdapter().getData().stream().anyMatch(c -> "拍得真好".equals(c.getContent())));
        click(detail.findViewById(R.id.ll_good));
        waitFor(() -> good.getText().toString().equals(String.valueOf(Integer.parseInt(likes) + 1)));
        click(detail.findViewById(R.id.ll_good));
        waitFor(() -> good.getText().toString().equals(likes));
    }

    private static List<?> list(String reply) {
        return new Gson().fromJson((String) new Gson().fromJson(reply, Map.class).get("data"), List.class);
    }
}
