/*
 * Runs the app's four React Native bridge modules the way the JS side would, over a built
 * MainActivity, and prints each call's result instead of asserting. A ReactApplicationContext over
 * the application is given the main activity as its current activity, and each module is built on
 * that context. Agora calls need AgoraLogin first, and AgoraLogout comes last. aliPay reports
 * through its two callbacks, FaceCheck settles its promise after the face screen gets a camera
 * result, and HuaWeiLogin settles after the context receives the sign-in activity result. Last,
 * banner shows the HMS achievement notice twice and reports its texts and whether it went away.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtazo.evtazo.base.NewLoginBean;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.huawei.hms.jos.games.d.AchievementNotice;
import com.huawei.hms.jos.games.d.NoticeView;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.solsazo.AgoraModule;
import com.solsazo.AliPayModule;
import com.solsazo.BridgeTest;
import com.solsazo.FaceModule;
import com.solsazo.HuaWeiModule;
import com.solsazo.MainActivity;
import com.solsazo.R;
import com.solsazo.faceCheck.FaceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The React Native host's part for com.solsazo's bridge modules, over the running app: a ReactApplicationContext over
 * the application, the four modules, and each @ReactMethod called as JS would, printing what comes back; then the HMS
 * game SDK's achievement banner over the running activity. Run: mvn -B test -Dtest=BridgeExample
 */
public class BridgeExample extends BridgeTest {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storing seedtoken5 only supplies the other user's id. AgoraLogin below replaces the held
        // user with seedtoken2.
        String woman = String.valueOf(storeUser("seedtoken5").getUserid());
        String user = loginJson("seedtoken2");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(app);
        // Set before any module call, because the modules reach the screen to start through the
        // context's current activity.
        react.setCurrentActivity(main);
        AgoraModule agora = new AgoraModule(react);
        AliPayModule aliPay = new AliPayModule(react);
        FaceModule face = new FaceModule(react);
        HuaWeiModule huaWei = new HuaWeiModule(react);

        agora.AgoraLogin(user);
        NewLoginBean held = UserInfoHelper.getInstance().getNewUser();
        // substring(0, 50) requires the login JSON to be at least 50 characters long.
        System.out.println("AgoraLogin(" + user.substring(0, 50) + "...}) -> UserInfoHelper holds user " + held.getUserid()
                + " " + held.getNickname() + ", RTM online " + online(String.valueOf(held.getUserid())));
        // The other user is signed in on the second client before messageToPerson is called with
        // her id.
        otherClient().login("", woman, null);
        agora.messageToPerson(woman);
        System.out.println("messageToPerson(" + woman + ") -> " + started(main));
        // The greedy pattern keeps what lies between "data":[ and the last "]" of the reply, so
        // {"data":[11,12]} gives "11,12", the ids checked for presence below.
        String ids = post("home/getHomeTopData2", "seedtoken2", "").replaceAll(".*\"data\":\\[(.*)].*", "$1");
        agora.BeerPub();
        // BeerPub starts its screen only after its own work, so this waits for the intent before
        // started reads it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        StringBuilder presence = new StringBuilder();
        for (String id : ids.split(",")) presence.append(' ').append(id).append('=').append(online(id));
        System.out.println("BeerPub() -> home/getHomeTopData2 [" + ids + "], online" + presence + " -> " + started(main));
        agora.AgoraLogout();
        // After logout the helper may hold no user, and string concatenation then prints null.
        System.out.println("AgoraLogout() -> UserInfoHelper user " + UserInfoHelper.getInstance().getNewUser()
                + ", RTM online " + online(String.valueOf(held.getUserid())));

        List<String> pay = new ArrayList<>();
        // Each callback receives an argument array, and only its first element is recorded.
        aliPay.aliPay("orderNo=NO1&subject=VIP&total_amount=6.00", a -> pay.add("success " + a[0]), a -> pay.add("error " + a[0]));
        // Waits until either callback has run, since nothing here says which one, or on which
        // thread.
        waitFor(() -> !pay.isEmpty());
        System.out.println("aliPay(order, ok, err) -> " + pay.get(0) + " callback");

        // the phone has a camera; the user allows it, has an identity on record and takes a photo
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The identity must exist before FaceCheck, because the face screen fills its name and ID
        // fields from it, which the wait below relies on.
        post("user/identityauthentication", "seedtoken2", "name=" + enc("阿杰") + "&idcard=440301199510110016");
        JsPromise faceResult = new JsPromise();
        face.FaceCheck(faceResult);
        // FaceCheck's start is recorded on the application, not on the main activity, so the
        // intent is taken from there.
        Intent faceIntent = shadowOf(app).getNextStartedActivity();
        Activity faceScreen = Robolectric.buildActivity(FaceActivity.class, faceIntent).setup().get();
        waitFor(() -> text(faceScreen, R.id.et_face_idcard).length() > 0);
        faceScreen.findViewById(R.id.bt_face_capture).performClick();
        // The capture button starts the camera for a result. The reply puts a small bitmap under
        // "data", the extra where a camera capture returns its thumbnail.
        ShadowActivity.IntentForResult camera = shadowOf(faceScreen).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFE6BEA0);
        shadowOf(faceScreen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        faceScreen.findViewById(R.id.bt_face_submit).performClick();
        // Submitting settles the promise later, so this waits for settled before printing it.
        waitFor(() -> faceResult.settled != null);
        System.out.println("FaceCheck(promise) -> " + faceIntent.getComponent().getShortClassName() + " showing "
                + text(faceScreen, R.id.et_face_name) + " " + text(faceScreen, R.id.et_face_idcard) + ", photo from "
                + camera.intent.getAction() + " -> " + faceResult.settled);

        JsPromise huaWeiResult = new JsPromise();
        huaWei.HuaWeiLogin(huaWeiResult);
        // The sign-in screen is started for a result from the current activity, main, and its
        // request code is needed to answer it.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        // the sign-in screen answers, and the host hands the activity result to the React context
        react.onActivityResult(main, signIn.requestCode, Activity.RESULT_OK, HuaweiIdAuthManager.resultIntentForSignIn(signIn.intent));
        System.out.println("HuaWeiLogin(promise) -> " + signIn.intent.getAction() + " for request " + signIn.requestCode
                + " -> " + huaWeiResult.settled);

        banner(main, "首次通话");
        // An empty achievement name shows what the banner does without a title.
        banner(main, "");
    }

    /** AchievementNotice over the running activity: the banner's texts once it has slid in, then whether it is gone. */
    private static void banner(Activity activity, String name) {
        AchievementNotice.getInstance().show(activity, name);
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        // 600 ms on the main looper lets the banner slide in before its texts are read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        List<String> texts = new ArrayList<>();
        for (View v : windows.getViews()) {
            ViewGroup bar = v instanceof NoticeView ? (ViewGroup) ((NoticeView) v).getTopNoticeView() : null;
            // Every child of the notice's top view is cast to TextView, so a child of any other
            // kind would throw here.
            for (int i = 0; bar != null && i < bar.getChildCount(); i++) texts.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        // Four more seconds let the banner run its course, and then the window manager is checked
        // for any NoticeView left.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        boolean gone = windows.getViews().stream().noneMatch(v -> v instanceof NoticeView);
        System.out.println("AchievementNotice.show(activity, \"" + name + "\") -> banner " + texts + ", then " + (gone ? "hidden" : "still shown"));
    }

    private static String started(Activity activity) {
        // Takes the next started intent off the queue, so each start is reported once. With none,
        // it reports "nothing started".
        Intent i = shadowOf(activity).getNextStartedActivity();
        return i == null ? "nothing started" : i.getComponent().getShortClassName() + " userid=" + i.getStringExtra("userid");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
