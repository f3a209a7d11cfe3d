package com.evtazo.evtazo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.listener.UploadListener;
import com.evtazo.evtazo.model.ResourcesModel;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solsazo.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class UtilsTest extends AppTest {

    private static String date(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(c.getTime());
    }

    /** Age counts whole years and turns on the birthday itself, whatever the date's separators; no date, no age. */
    @Test
    public void ageTurnsOnTheBirthday() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -20);
        assertEquals("20", TimeUtil.getAge(date(birthday, "yyyy-MM-dd")));
        assertEquals("20", TimeUtil.getAge(date(birthday, "yyyy年M月d日 HH:mm:ss")));
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("19", TimeUtil.getAge(date(birthday, "yyyy/MM/dd")));
        assertEquals("", TimeUtil.getAge(null));
        assertEquals("", TimeUtil.getAge("保密"));
    }

    /** List times (callers pass seconds * 1000): just now, minutes, hours, days, then the date. */
    @Test
    public void timeTextGrowsFromMinutesToTheDate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtil.getTimeText(now - 30_000L));
        assertEquals("5分钟前", TimeUtil.getTimeText(now - 5 * 60_000L - 1000));
        assertEquals("3小时前", TimeUtil.getTimeText(now - 3 * 3_600_000L - 1000));
        assertEquals("2天前", TimeUtil.getTimeText(now - 2 * 86_400_000L - 1000));
        Calendar old = Calendar.getInstance();
        old.add(Calendar.DAY_OF_MONTH, -40);
        assertEquals(date(old, "yyyy-MM-dd"), TimeUtil.getTimeText(old.getTimeInMillis() / 1000 * 1000));
    }

    /** The call timer and the free-time countdown: mm:ss, h:mm:ss from an hour, never negative. */
    @Test
    public void callTimerShowsMinutesSecondsAndHours() {
        assertEquals("00:00", DateUtil.getTime(0));
        assertEquals("02:59", DateUtil.getTime(179));
        assertEquals("1:02:05", DateUtil.getTime(3725));
        assertEquals("00:00", DateUtil.getTime(-3));
    }

    /** The withdrawal fee (poundage % of the amount) rounds half up to cents, also where binary doubles fall short. */
    @Test
    public void withdrawalFeeRoundsHalfUpToCents() {
        assertEquals(6.03, MoneyUtils.round(6 * 100.5 * 0.01, 2), 0);
        assertEquals(1.01, MoneyUtils.round(1.005, 2), 0);
        assertEquals(0.0, MoneyUtils.round(0.004, 2), 0);
    }

    /** Upload and apk file names: 32 lower-case hex digits of the UTF-8 text, leading zeros kept. */
    @Test
    public void md5NamesAreLowerCaseHexOfUtf8() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.encode(""));
        assertEquals("00411460f7c92d2124a67ea0f4cb5f85", MD5Utils.encode("363"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5Utils.encode("中文"));
    }

    /** The stored user, RTM token and first-login flag come back after a restart; clean() forgets the user and token. */
    @Test
    public void storedUserSurvivesARestartUntilCleaned() {
        Context app = RuntimeEnvironment.getApplication();
        UserInfoBean user = new UserInfoBean();
        user.setUserToken("tok-1");
        user.setNickname("小雨");
        UserInfoHelper.getInstance().setUser(user);
        UserInfoHelper.getInstance().setRTMToken("rtm-1");
        assertFalse(UserInfoHelper.getInstance().getFirstLogin());
        UserInfoHelper.getInstance().setFirstLogin(true);
        UserInfoHelper.init(app);
        assertEquals("tok-1", UserInfoHelper.getInstance().getToken());
        assertEquals("小雨", UserInfoHelper.getInstance().getUser().getNickname());
        assertEquals("rtm-1", UserInfoHelper.getInstance().getRTMToken());
        assertTrue(UserInfoHelper.getInstance().getFirstLogin());
        UserInfoHelper.getInstance().clean();
        UserInfoHelper.init(app);
        assertNull(UserInfoHelper.getInstance().getUser());
        assertEquals("", UserInfoHelper.getInstance().getToken());
    }

    /** The invite QR code decodes back to the link it was made from; no content, no code. */
    @Test
    public void qrCodeDecodesBackToTheInviteLink() throws Exception {
        String link = "http://share.example/shareregister.html?userToken=seedtoken1";
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(link, 500, 500);
        int[] pixels = new int[500 * 500];
        bitmap.getPixels(pixels, 0, 500, 0, 0, 500, 500);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(500, 500, pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());
        assertNull(QRCodeUtil.createQRCodeBitmap("", 500, 500));
    }

    /**
     * A picked photo on external storage goes to the crop screen as a content:// uri of the app's FileProvider; other
     * uris pass unchanged. The cropped avatar is saved as a PNG; a dropped recording is deleted.
     */
    @Test
    public void photoFilesAreSharedSavedAndDropped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        Uri shared = ParseFilePath.getUri(app, Uri.fromFile(photo));
        assertEquals("content://" + app.getPackageName() + ".fileprovider/apk/picked.jpg", shared.toString());
        Uri outside = Uri.fromFile(new File(app.getCacheDir(), "x.jpg"));
        assertEquals(outside, ParseFilePath.getUri(app, outside));

        Bitmap avatar = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        String saved = ImageUtil.savePhoto(avatar, new File(app.getCacheDir(), "head").getPath(), "user_head_portrait1");
        assertTrue(saved.endsWith("user_head_portrait1.png"));
        assertEquals(30, BitmapFactory.decodeFile(saved).getWidth());

        assertTrue(FileUtil.delete(photo.getPath()));
        assertFalse(photo.exists());
        assertTrue(FileUtil.delete(photo.getPath()));
    }

    /** An upload the server refuses (unknown token) and one that cannot reach it both call error(), on the main thread. */
    @Test
    public void failedUploadsCallErrorOnTheMainThread() throws Exception {
        File file = File.createTempFile("voice", ".amr");
        List<String> results = new ArrayList<>();
        UploadListener listener = new UploadListener() {
            @Override
            public void complete() {
                results.add("complete");
            }

            @Override
            public void error() {
                results.add(Looper.getMainLooper().isCurrentThread() ? "error" : "error off the main thread");
            }
        };
        UploadUtil.uploadFile(file, "a.amr", "no-such-token", listener);
        waitFor(() -> results.size() == 1);
        String token = ResourcesModel.getQNY().blockingFirst().getData();
        try {
            System.setProperty("evtazo.baseUrl", "http://127.0.0.1:1/yiban/");
            UploadUtil.uploadFile(file, "b.amr", token, listener);
            waitFor(() -> results.size() == 2);
        } finally {
            System.setProperty("evtazo.baseUrl", baseUrl());
        }
        assertEquals(List.of("error", "error"), results);
    }
}
