/*
 * Checks that HuaWeiModule's sign-in settles its promise only from the matching activity result.
 * The module gets a host activity through the React context, its request for a result is captured,
 * and results are delivered back through the context with two non-matching ones first.
 */
package com.solsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class HuaWeiModuleTest extends BridgeTest {

    /** Only the sign-in's own result (request 8888) that completed resolves the promise, with the authorization code. */
    @Test
    public void signInResultResolvesWithCode() {
        // The module starts sign-in for a result on the context's current activity, so a built
        // host activity is set as current before the call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        react.setCurrentActivity(host);
        JsPromise promise = new JsPromise();
        new HuaWeiModule(react).HuaWeiLogin(promise);
        ShadowActivity.IntentForResult signIn = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(8888, signIn.requestCode);
        // The answer intent is made from the captured sign-in request, so it carries a real
        // authorization code to compare against.
        Intent answer = HuaweiIdAuthManager.resultIntentForSignIn(signIn.intent);
        // A result under another request code, even a successful one, must leave the promise
        // pending.
        react.onActivityResult(host, 1234, Activity.RESULT_OK, answer);
        // A cancelled result with no data under the right code must also leave it pending, as the
        // next assertion checks.
        react.onActivityResult(host, 8888, Activity.RESULT_CANCELED, null);
        assertNull(promise.settled);
        react.onActivityResult(host, 8888, Activity.RESULT_OK, answer);
        // The expected code is parsed from the same answer intent, and must not be empty so the
        // final comparison means something.
        String code = HuaweiIdAuthManager.parseAuthResultFromIntent(answer).getResult().getAuthorizationCode();
        assertTrue(code.length() > 0);
        assertEquals("resolve " + code, promise.settled);
    }
}
