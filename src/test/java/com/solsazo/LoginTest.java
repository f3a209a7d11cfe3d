package com.solsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.picker.entity.Media;
import com.evtazo.evtazo.ui.activity.TestActivity;
import com.evtazo.evtazo.ui.login.LoginActivity;
import com.evtazo.evtazo.ui.telephone.NewCallActivity;
import com.evtazo.evtazo.user.UserInfoHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Login, registration and logout as a user goes through them. */
public class LoginTest extends AppTest {

    /** Without a stored user the app opens the login screen; a wrong code is refused; a new phone number logs in
     *  with the printed code, completes sex, birthday, job and avatar, gets its location, and the main screen opens. */
    @Test
    public void newUserLogsInRegistersAndReachesMainScreen() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main, LoginActivity.class)).setup().get();
        click(dialog(login, "protocol"), R.id.tv_confirm);
        String phone = "13912340001";
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        String code = code(phone, login.findViewById(R.id.tv_getCode));
        ((EditText) login.findViewById(R.id.et_code)).setText(code + "9");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserInfoHelper.getInstance().getUser());
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        login.findViewById(R.id.bt_login).performClick();

        View sex = dialog(login, "sex_birthday");
        click(sex, R.id.ll_selectWoman);
        click(sex, R.id.tv_confirm);
        View job = dialog(login, "job");
        RecyclerView jobs = job.findViewById(R.id.rv_job);
        waitFor(() -> jobs.findViewHolderForAdapterPosition(1) != null);
        jobs.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) job.findViewById(R.id.et_nickName)).setText("小雨");
        click(job, R.id.tv_confirm);
        click(dialog(login, "avatar"), R.id.tv_takePhoto);
        pick(login);

        Intent toMain = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        UserInfoBean user = UserInfoHelper.getInstance().getUser();
        assertEquals(phone, user.getMobile());
        assertEquals(1, user.getSex());
        assertEquals("工程师", user.getProfessional());
        assertEquals("小雨", user.getNickname());
        assertTrue(user.getDateOfBirth().matches("\\d{4}-01-01"));
        assertEquals("广东省", user.getProvince());
        assertEquals("深圳市", user.getCity());
        assertTrue(new java.net.URL(user.getFirstPhoto()).openStream().readAllBytes().length > 0);
        assertFalse(UserInfoHelper.getInstance().getRTMToken().isEmpty());
        Activity home = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertFalse(home.isFinishing());
        assertTrue(screenTexts(home).contains("我的"));
    }

    /** "注册新账号": a registered number is sent back to the login form; a new one gets the code in RegisterDialog
     *  and sets avatar, nickname and sex in BindingDialog. */
    @Test
    public void registerLinkGoesThroughVerifyRegisterAndBinding() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(dialog(login, "protocol"), R.id.tv_confirm);
        login.findViewById(R.id.tv_register).performClick();
        View verify = dialog(login, "verify");
        ((EditText) verify.findViewById(R.id.dialog_verify_ed_phone)).setText("13800000002");
        click(verify, R.id.dialog_verify_btn_next);
        waitFor(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());

        String phone = "13912340002";
        login.findViewById(R.id.tv_register).performClick();
        ((EditText) dialog(login, "verify").findViewById(R.id.dialog_verify_ed_phone)).setText(phone);
        click(dialog(login, "verify"), R.id.dialog_verify_btn_next);
        View register = dialog(login, "register");
        ((EditText) register.findViewById(R.id.dialog_register_code)).setText(code(phone, register.findViewById(R.id.dialog_register_get_code)));
        ((EditText) register.findViewById(R.id.dialog_register_psd)).setText("abc123");
        click(register, R.id.dialog_register_btn);

        View binding = dialog(login, "register_binding");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(binding, R.id.dialog_binding_head_image);
        pick(login);
        ((EditText) binding.findViewById(R.id.dialog_binding_nikename)).setText("阿风");
        click(binding, R.id.dialog_binding_radio_man);
        click(binding, R.id.dialog_binding_btn_complete);

        next(login, MainActivity.class);
        UserInfoBean user = UserInfoHelper.getInstance().getUser();
        assertEquals(phone, user.getMobile());
        assertEquals("阿风", user.getNickname());
        assertEquals(0, user.getSex());
        assertFalse(user.getFirstPhoto().isEmpty());
    }

    /** Mine tab -> 设置 -> 退出登录: the stored user is gone, every screen closes and the login screen opens. */
    @Test
    public void settingsLogsOut() throws Exception {
        storeUser("seedtoken2");
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity settings = openMineEntry(main, "设置");
        settings.findViewById(R.id.tv_logout).performClick();
        next(settings, LoginActivity.class);
        assertNull(UserInfoHelper.getInstance().getUser());
        assertEquals("", UserInfoHelper.getInstance().getToken());
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }

    /** TestActivity, opened by an explicit intent, logs in its fixed phone and its button calls the fixed user. */
    @Test
    public void testActivityLogsInItsPhoneAndCalls() {
        Intent explicit = new Intent().setClassName(RuntimeEnvironment.getApplication(), TestActivity.class.getName());
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(explicit, 0) != null);
        Activity test = Robolectric.buildActivity(TestActivity.class, explicit).setup().get();
        waitFor(() -> UserInfoHelper.getInstance().getNewUser() != null);
        assertEquals("18600000010", UserInfoHelper.getInstance().getNewUser().getMobile());
        test.findViewById(R.id.bt_chat).performClick();
        assertEquals("12847823", next(test, NewCallActivity.class).getStringExtra("userid"));
    }

    /** Opens an entry of the mine tab's menu and returns the screen it starts. */
    static Activity openMineEntry(FragmentActivity main, String name) {
        main.findViewById(R.id.main_radio_mine).performClick();
        waitFor(() -> main.findViewById(R.id.mine_recycler) != null);
        RecyclerView menu = main.findViewById(R.id.mine_recycler);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 10000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.item_mine_text)).getText().toString())) item.performClick();
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, then the main looper runs (ButterKnife drops a second tap before that). */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view of the dialog shown under the tag, once it is shown. */
    static View dialog(FragmentActivity activity, String tag) {
        waitFor(() -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getView() != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Waits until the activity starts the given screen and returns the intent. */
    static Intent next(Activity activity, Class<?> target) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null && target.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Answers the picker the activity (or one of its dialogs) started with a new image file. */
    static void pick(Activity activity) throws Exception {
        File image = File.createTempFile("photo", ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        Media media = new Media();
        media.path = image.getPath();
        ArrayList<Media> result = new ArrayList<>();
        result.add(media);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", result));
    }

    /** Taps the button that asks for a code and reads the code the backend prints. */
    static String code(String phone, View button) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            button.performClick();
            waitFor(() -> out.toString().contains("verification code for " + phone + ": "));
        } finally {
            System.setOut(old);
        }
        Matcher m = Pattern.compile("verification code for " + phone + ": (\\d+)").matcher(out.toString());
        assertTrue(m.find());
        return m.group(1);
    }

    static byte[] fetch(String path) throws Exception {
        return new java.net.URL("http://127.0.0.1:" + server.port() + "/" + path).openStream().readAllBytes();
    }
}
