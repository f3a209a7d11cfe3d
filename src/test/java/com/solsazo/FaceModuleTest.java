/*
 * Drives the face check end to end through FaceModule and the FaceActivity it starts. An identity
 * is first posted for a stored user; then each check opens a fresh screen, waits for it to show
 * that identity, feeds it a camera result and submits. The open helper calls FaceCheck, takes the
 * started intent from the application's shadow and builds the screen from it, so each check has
 * its own screen and its own JsPromise. Three promises are settled in turn: a matching check, one
 * with an edited ID number, and one whose screen is torn down without submitting.
 */
package com.solsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.EditText;

import com.facebook.react.bridge.ReactApplicationContext;
import com.solsazo.faceCheck.FaceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class FaceModuleTest extends BridgeTest {

    /**
     * FaceCheck opens FaceActivity; a check with a camera photo and the identity on record resolves the promise with the
     * check's token; a check whose ID number differs from the one on record rejects it; leaving the screen rejects it.
     */
    @Test
    public void faceCheckSettlesPromise() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The token stored here is the one the identity is posted under below, so the screen looks
        // up the same user.
        storeUser("seedtoken6");
        // The capture step below expects the shadow package manager to report a camera and the
        // CAMERA permission to be granted, so both are set before any screen is built.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FaceModule face = new FaceModule(new ReactApplicationContext(app));

        // This name and ID number become the identity on record; open waits for the screen to show
        // this exact ID number before returning.
        post("user/identityauthentication", "seedtoken6", "name=" + enc("山风") + "&idcard=51010219991230123X");

        JsPromise ok = new JsPromise();
        FaceActivity screen = open(face, ok).get();
        assertEquals("山风", text(screen, R.id.et_face_name));
        screen.findViewById(R.id.bt_face_capture).performClick();
        // The capture click must have started ACTION_IMAGE_CAPTURE for a result; that request
        // intent is reused to deliver the answer.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A solid-colour 64×64 bitmap is returned as the "data" extra, which is where
        // ACTION_IMAGE_CAPTURE puts its thumbnail when no output URI is given.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(230, 190, 160));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        screen.findViewById(R.id.bt_face_submit).performClick();
        waitFor(() -> ok.settled != null);
        // The token is 32 lowercase hex characters; the assertion message shows the actual settled
        // text when it does not match.
        assertTrue(ok.settled, ok.settled.matches("resolve [0-9a-f]{32}"));

        JsPromise wrongId = new JsPromise();
        screen = open(face, wrongId).get();
        ((EditText) screen.findViewById(R.id.et_face_idcard)).setText("510102199912301231");
        screen.findViewById(R.id.bt_face_capture).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        screen.findViewById(R.id.bt_face_submit).performClick();
        waitFor(() -> wrongId.settled != null);
        assertEquals("reject 404 error", wrongId.settled);

        JsPromise left = new JsPromise();
        // The third screen is paused, stopped and destroyed without any capture or submit; the
        // promise must still be rejected the same way.
        open(face, left).pause().stop().destroy();
        waitFor(() -> left.settled != null);
        assertEquals("reject 404 error", left.settled);
    }

    /** FaceCheck as JS calls it, then the screen it starts, once it shows the identity on record. */
    private static ActivityController<FaceActivity> open(FaceModule face, JsPromise promise) {
        face.FaceCheck(promise);
        // The start of FaceActivity is read from the application's shadow, and the check fails if
        // FaceCheck started any other class.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FaceActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FaceActivity> controller = Robolectric.buildActivity(FaceActivity.class, started).setup();
        // Blocks until the screen has filled in the ID number posted in the test, so callers see a
        // loaded screen.
        waitFor(() -> text(controller.get(), R.id.et_face_idcard).equals("51010219991230123X"));
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
