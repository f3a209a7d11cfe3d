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

import com.evtazo.evtazo.base.NewLoginBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.picker.entity.Media;
import com.evtazo.evtazo.ui.activity.TestActivity;
import com.evtazo.evtazo.ui.login.LoginActivity;
import com.evtazo.evtazo.ui.telephone.NewCallActivity;
import com.evtazo.evtazo.ui.view.CountDownTextView;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.agora.rtm.RtmClient;

/** Login, registration and logout as a user goes through them. */
public class LoginTest extends AppTest {

    /** Without a stored user the app opens the login screen; a code asked for no phone is refused and the button
     *  does not count down; a wrong code is refused; a new phone number logs in with the printed code, completes sex,
     *  birthday, job and avatar, gets its location, and the main screen opens with the user held for the call screens. */
    @Test
    public void newUserLogsInRegistersAndReachesMainScreen() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main, LoginActivity.class)).setup().get();
        click(dialog(login, "protocol"), R.id.tv_confirm);
        CountDownTextView getCode = login.findViewById(R.id.tv_getCode);
        getCode.performClick();
        waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(getCode.isCounting());
        String phone = "13912340001";
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        String code = code(phone, getCode);
        waitFor(getCode::isCounting);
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
        NewLoginBean bean = UserInfoHelper.getInstance().getNewUser();
        assertEquals(List.of(user.getUserToken(), (long) user.getUserid(), "小雨", user.getFirstPhoto(), 1, user.getBalanceCoin()),
                List.of(bean.getUserToken(), bean.getUserid(), bean.getNickname(), bean.getUserImageUrl(), bean.getGender(), bean.getGoldCoin()));
        assertEquals(Boolean.TRUE, BridgeTest.online(String.valueOf(user.getUserid())));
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

    /** TestActivity, opened by an explicit intent, logs in its fixed phone (and RTM); its button calls the fixed user,
     *  then the first listed user who is online. */
    @Test
    public void testActivityLogsInItsPhoneAndCalls() throws Exception {
        String offline = String.valueOf(user("seedtoken1").getUserid()), online = String.valueOf(user("seedtoken2").getUserid());
        RtmClient phone = BridgeTest.otherClient();
        phone.login("", offline, null);
        phone.logout(null);   // the first listed user is offline, the second online
        phone.login("", online, null);
        Constant.isBreak = false;
        Intent explicit = new Intent().setClassName(RuntimeEnvironment.getApplication(), TestActivity.class.getName());
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(explicit, 0) != null);
        Activity test = Robolectric.buildActivity(TestActivity.class, explicit).setup().get();
        waitFor(() -> UserInfoHelper.getInstance().getNewUser() != null);
        assertEquals("18600000010", UserInfoHelper.getInstance().getNewUser().getMobile());
        test.findViewById(R.id.bt_chat).performClick();
        assertEquals("12847823", next(test, NewCallActivity.class).getStringExtra("userid"));
        Set<String> called = new HashSet<>();
        waitFor(() -> {
            for (Intent i; (i = shadowOf(test).getNextStartedActivity()) != null; ) called.add(i.getStringExtra("userid"));
            return called.contains(online);
        });
        assertFalse(called.contains(offline));
        phone.logout(null);
    }

    /** A fresh login from the launcher as a user makes it (seeded phones 13800000001..6), past the first-run guide;
     *  returns the user once the main screen is asked for and RTM is logged in. */
    static UserInfoBean login(String phone) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next(main.get(), LoginActivity.class)).setup();
        click(dialog(login.get(), "protocol"), R.id.tv_confirm);
        ((EditText) login.get().findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.get().findViewById(R.id.et_code)).setText(code(phone, login.get().findViewById(R.id.tv_getCode)));
        login.get().findViewById(R.id.bt_login).performClick();
        next(login.get(), MainActivity.class);
        waitFor(() -> !UserInfoHelper.getInstance().getRTMToken().isEmpty());
        main.pause().stop().destroy();
        login.pause().stop().destroy();
        SharedPreferencesUtil.getInstance().putBooleanValue("isFirst", true);
        return UserInfoHelper.getInstance().getUser();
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
