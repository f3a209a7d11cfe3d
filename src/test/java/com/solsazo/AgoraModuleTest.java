/*
 * Drives the React Native Agora bridge end to end against the backend replacement and in-process
 * RTM clients. Other clients log three seeded users in and leave only the last online; the module
 * logs in the user from its login JSON, BeerPub starts the call screen from the host activity, and
 * the test opens that screen with the network down before logging out. The base URL property is
 * process-wide, so it is restored in finally.
 */
package com.solsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.evtazo.evtazo.ui.telephone.NewCallActivity;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.facebook.react.bridge.ReactApplicationContext;

import io.agora.rtm.RtmClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AgoraModuleTest extends BridgeTest {

    /** AgoraLogin holds the user and logs it in to RTM; BeerPub skips listed users who are offline and calls the first online one. */
    @Test
    public void beerPubCallsFirstOnlineUser() throws Exception {
        String[] women = {id("seedtoken1"), id("seedtoken3"), id("seedtoken5")};   // home/getHomeTopData2's list for user 2
        for (String id : women) {
            RtmClient phone = otherClient();
            phone.login("", id, null);
            if (!id.equals(women[2])) phone.logout(null);   // only the last listed is online
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // BeerPub's start of the call screen is observed through this activity.
        react.setCurrentActivity(host);
        AgoraModule agora = new AgoraModule(react);
        agora.AgoraLogin(loginJson("seedtoken2"));
        assertEquals("seedtoken2", UserInfoHelper.getInstance().getToken());
        String me = id("seedtoken2");
        // A separate client asking, so TRUE shows AgoraLogin finished the RTM login.
        assertEquals(Boolean.TRUE, online(me));

        agora.BeerPub();
        // The online lookup replies off the main thread, so the intent appears only after looping.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(NewCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(women[2], call.getStringExtra("userid"));
        // with the network down the call screen cannot fetch the callee's profile, and closes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Set only after the intent is captured, so just the call screen's fetch fails.
        System.setProperty("evtazo.baseUrl", unreachableUrl());
        ActivityController<NewCallActivity> screen = Robolectric.buildActivity(NewCallActivity.class, call).setup();
        try {
            waitFor(screen.get()::isFinishing);
        } finally {
            System.setProperty("evtazo.baseUrl", baseUrl());
            // Torn down even when the wait times out.
            screen.pause().stop().destroy();
        }

        agora.AgoraLogout();
        assertNull(UserInfoHelper.getInstance().getNewUser());
        assertEquals(Boolean.FALSE, online(me));
    }

    /**
     * storeUser also makes this user the stored one; AgoraLogin later replaces it, as the token
     * check shows.
     */
    private static String id(String token) throws Exception {
        return String.valueOf(storeUser(token).getUserid());
    }
}
