/*
 * Robolectric tests that drive profile screens against the stub backend. Each test stores a
 * logged-in user, builds an activity and clicks its views, then polls with waitFor until the
 * asynchronous work lands. Results are checked on UserInfoHelper's user, on toasts, or on started
 * intents. The two update tests share the backend's published version: the download test raises it
 * to 2 and restores 1 in finally, so the no-update test still sees the installed version as
 * newest.
 */
package com.solsazo;

import static com.solsazo.LoginTest.next;
import static com.solsazo.LoginTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.ui.mine.photo_wall.PhotoWallActivity;
import com.evtazo.evtazo.ui.mine.wallet.setting.SettingActivity;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendServer;

/** The voice introduction, photo wall and update check reached from the mine tab and settings. */
public class ProfileScreensTest extends AppTest {
    /**
     * MIME type matched twice: by the fake installer's intent filter and by the assertion on the
     * started install intent.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /** Mine tab -> 声优认证: scripts and styles load, a 3 s recording is uploaded and saved with the chosen style. */
    @Test
    public void voiceIntroIsRecordedAndSubmitted() throws Exception {
        storeUser("seedtoken1");
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity voice = LoginTest.openMineEntry(main, "声优认证");
        TextView script = voice.findViewById(R.id.tv_introText);
        // The script arrives asynchronously, so the test waits for non-empty text to get a
        // baseline that tv_change must then replace.
        waitFor(() -> script.getText().length() > 0);
        String first = script.getText().toString();
        voice.findViewById(R.id.tv_change).performClick();
        assertNotEquals(first, script.getText().toString());
        RecyclerView styles = voice.findViewById(R.id.rv_style);
        // Row 1 has a view holder only once the style list has loaded and been laid out; clicking
        // it picks the style asserted below as 甜美.
        waitFor(() -> styles.findViewHolderForAdapterPosition(1) != null);
        styles.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Granted before the first bt_record click, which starts the recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        voice.findViewById(R.id.bt_record).performClick();
        // Robolectric's recorder writes no file: the test puts the sound there.
        Files.write(new File(voice.getCacheDir(), "user_sound.amr").toPath(), "#!AMR\n voice".getBytes());
        // Moves the main looper 3 seconds on between the start and stop clicks, which gives the
        // duration of 3 asserted below.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        voice.findViewById(R.id.bt_record).performClick();
        voice.findViewById(R.id.bt_submit).performClick();

        // The activity finishes only after the upload and save complete, so this marks when the
        // user data can be read.
        waitFor(voice::isFinishing);
        UserInfoBean user = UserInfoHelper.getInstance().getUser();
        assertEquals(3, user.getPersonalIntroductionSecond());
        assertEquals("甜美", user.getPersonalIntroductionTypeText());
        // Reads the stored intro path back from the backend under files/; the bytes must equal
        // those written before recording stopped.
        assertEquals("#!AMR\n voice", new String(LoginTest.fetch("files/" + user.getPersonalIntroduction())));
    }

    /** Settings -> 照片墙: a picked photo is uploaded and added, a photo is deleted, a picked avatar replaces the old. */
    @Test
    public void photoWallAddsAndDeletesPhotosAndSetsAvatar() throws Exception {
        String oldHead = storeUser("seedtoken3").getFirstPhoto();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_photoWall).performClick();
        // Robolectric does not launch started activities, so the wall is built from the intent
        // next takes from the settings activity.
        Activity wall = Robolectric.buildActivity(PhotoWallActivity.class, next(settings, PhotoWallActivity.class)).setup().get();
        RecyclerView grid = wall.findViewById(R.id.rv_photo);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        int shown = grid.getAdapter().getItemCount();

        // The last cell (position shown - 1) is the add cell; pick supplies the chosen image, and
        // the count must then grow by exactly one.
        waitFor(() -> grid.findViewHolderForAdapterPosition(shown - 1) != null);
        grid.findViewHolderForAdapterPosition(shown - 1).itemView.performClick();
        pick(wall);
        waitFor(() -> grid.getAdapter().getItemCount() == shown + 1);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // Deleting the first photo through its img_delete button must bring the count back to
        // shown.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == shown);

        wall.findViewById(R.id.tv_head).performClick();
        pick(wall);
        // The avatar change reports success only by this toast; after it, the first photo must
        // differ from oldHead.
        waitFor(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));
        String head = UserInfoHelper.getInstance().getUser().getFirstPhoto();
        assertNotEquals(oldHead, head);
        // Fetching the new avatar URL checks that the backend actually serves a non-empty image.
        assertTrue(new java.net.URL(head).openStream().readAllBytes().length > 0);
    }

    /** Settings -> 检查更新: the backend's newest version is the installed one, so the app says there is none. */
    @Test
    public void updateCheckFindsNoNewerVersion() throws Exception {
        storeUser("seedtoken4");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_checkUpdate).performClick();
        // Compared with the string resource, so the check follows the app's own text.
        waitFor(() -> settings.getString(R.string.soft_update_no).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Settings -> 检查更新 after the backend publishes version 2: 立即更新 downloads its apk through FileDownloader and opens the installer. */
    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        // Clears the cached roots so FileProvider rebuilds them from this test's external storage.
        clearFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService to the separate-process download service returns the binder of a service
        // built here, so downloads run in the test process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());   // one process: as LiveTest
        // The download path needs mounted external storage and write permission, and the install
        // path needs permission to request package installs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // A fake activity that handles ACTION_VIEW for the apk type, so the install intent has
        // somewhere to resolve.
        ComponentName installer = new ComponentName("installer", "installer.Install");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addDataType(APK);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apk);
        storeUser("seedtoken4");
        // Publishes version 2; the finally block restores 1 even if an assertion fails.
        BackendServer.release(2);
        try {
            Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.tv_checkUpdate).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            // dialog_update_right is the 立即更新 button of the update dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right).performClick();
            waitFor(() -> LiveTest.frames() && shadowOf(settings).peekNextStartedActivity() != null);
            Intent install = shadowOf(settings).getNextStartedActivity();
            assertEquals(APK, install.getType());
            // For example, a path of /apk/update.apk becomes update.apk and is resolved under
            // external storage.
            File file = new File(Environment.getExternalStorageDirectory(), install.getData().getPath().substring(5));  // after file_paths.xml's "apk"
            assertEquals("PK\3\4 app update", new String(Files.readAllBytes(file.toPath())));
        } finally {
            BackendServer.release(1);
            // Clears again so later tests do not inherit roots that point at this test's storage.
            clearFileProviderRoots();
        }
    }

    /** FileProvider caches the storage folders of the test that first used it; each test has its own. */
    private static void clearFileProviderRoots() throws Exception {
        // sCache is private and static, so it is reached by reflection; calling get(null) reads
        // the static field.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
