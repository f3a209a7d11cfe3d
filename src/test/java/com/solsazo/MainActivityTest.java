/*
 * Checks that the manifest's launcher intent resolves to MainActivity. With a seeded user token
 * stored first, the main screen comes up with its five tab labels and keeps that token in
 * UserInfoHelper.
 */
package com.solsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import com.evtazo.evtazo.user.UserInfoHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MainActivityTest extends AppTest {

    /** The launcher entry of the manifest starts MainActivity, which shows its tabs and the balloon home. */
    @Test
    public void launcherStartsMainScreen() throws Exception {
        // The token is stored before the activity is built, because MainActivity finishes itself
        // when no user is stored and its tabs would never be shown.
        storeUser("seedtoken1");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package is set on the intent, so only this app's launcher entry can match.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The condition holds at once, so this call serves only to let the waiting helper run once
        // before the screen texts are read.
        waitFor(() -> true);
        List<String> texts = screenTexts(activity);
        System.out.println("screen: " + texts);
        assertTrue(texts.containsAll(List.of("首页", "动态", "心动", "告白", "我的")));
        assertEquals("seedtoken1", UserInfoHelper.getInstance().getToken());
    }
}
