/*
 * Base for the app's screens. onCreate keeps the screen on, rescales display density to a fixed
 * width, inflates the subclass layout, registers with EventBus, binds ButterKnife views and
 * finally calls initView; onDestroy detaches the presenter and removes the call-manager and
 * EventBus registrations. Presenters drive the BaseView methods: startCall shows a LoadingDialog
 * that complete dismisses, and exceptions become toast messages. RTM and invitation callbacks do
 * nothing here unless a subclass overrides them.
 */
package com.evtazo.evtazo.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.evtazo.evtazo.TokenExpiredEvent;
import com.evtazo.evtazo.event.LoginOutEvent;
import com.evtazo.evtazo.listener.OnFragmentInteractionListener;
import com.evtazo.evtazo.listener.RemoteInvitationReceivedListener;
import com.evtazo.evtazo.ui.dialog.LoadingDialog;
import com.evtazo.evtazo.utils.ToastUtil;
import com.solsazo.MainApplication;
import com.umeng.analytics.MobclickAgent;

import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements BaseContract.BaseView, OnFragmentInteractionListener, RemoteInvitationReceivedListener, RtmClientListener {

    /**
     * Dialog from the latest startCall; null until the first one.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Density is replaced before inflation, so views created in setContentView and initView
        // use the custom metrics.
        setCustomDensity(this, getApplication());
        setContentView(getLayoutId());
        // EventBus throws on register for a class with no @Subscribe methods; the two declared
        // below keep registration valid for every subclass.
        EventBus.getDefault().register(this);
        // Runs after setContentView so the bound views exist, and before initView so subclasses
        // can use the bound fields there.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 设置布局id
     */
    public abstract int getLayoutId();

    /**
     * 获取 IPresenter
     */
    public abstract RPresenter getPresenter();

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 初始化布局
     */
    public abstract void initView();

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * 设置状态栏颜色
     *
     * @param view 导航栏
     */
    public void setStatusBar(View view) {
        StatusBarUtil.setTranslucentForImageView(this, 0, view);
        StatusBarUtil.setLightMode(this);


    }


    /**
     * 设置沉浸式顶部状态栏(全屏效果)
     */
    public void setTransparencyStatusBar() {
        // Below KitKat nothing changes. From Lollipop the window lays out under transparent system
        // bars, while KitKat can only make the status bar translucent. The light-status-bar flag
        // takes effect only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                Window window = getWindow();
                // The translucent flags are cleared first because, while they are set, they
                // override the bar colors applied below.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else { //4.4
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Static and shared by all activities; sNoncompatDensity staying 0 is what marks that no
     * baseline has been captured yet.
     */
    static float sNoncompatScaledDensity;
    static float sNoncompatDensity;

    public void setCustomDensity(Activity activity, final Application application) {

        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // These fields are shared by all activities, so only the first call takes this branch,
        // reads the original application metrics, and registers the callback.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // When a configuration change reports a positive font scale, the application's
                    // current scaledDensity becomes the new baseline for later rescaling.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        //以宽为基准
        float scale = appDisplayMetrics.widthPixels / 400f;
        // The scale makes the screen width equal 400 dp: a 1125 px wide screen gives 1125 / 400 =
        // 2.8125.
        BigDecimal bg = new BigDecimal(scale);
        // BigDecimal keeps the float's exact binary value, then HALF_UP cuts it to two decimals,
        // so 2.8125 becomes 2.81.
        scale = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // Keeps the user's font-size ratio: an original density of 3.0 with a scaledDensity of 3.3
        // (font scale 1.1) and a scale of 2.81 give 3.3 / 3.0 × 2.81 = 3.091.
        float scaledDensity = sNoncompatScaledDensity / sNoncompatDensity * scale;
        // 160 dpi is Android's density 1.0, so a scale of 2.81 gives 449.6, which the cast
        // truncates to 449.
        int targetDensityDpi = (int) (160 * scale);

        // 替换Application的
        appDisplayMetrics.density = scale;
        appDisplayMetrics.scaledDensity = scaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // Activity resources can hold their own DisplayMetrics, so they are overwritten too;
        // changing only the application's would leave this activity inflating with the old values.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = scale;
        activityDisplayMetrics.scaledDensity = scaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }


    @Override
    public void onFragmentInteraction(Object data) {

    }

    @Override
    public void requestComplete() {

    }

    /**
     * Overloads are picked by static type: an error typed as Throwable, as in an RxJava onError
     * callback, reaches this empty method and shows nothing, while one typed as Exception goes to
     * the message mapping below.
     */
    @Override
    public void showErr(Throwable e) {

    }

    @Override
    public void startCall() {
        // Each call dismisses any shown LoadingDialog before replacing the stored one, so complete
        // dismisses the only one on screen.
        dismissDialog(loadingDialog);
        loadingDialog = new LoadingDialog();
        loadingDialog.showDialog(getSupportFragmentManager(), "loading");
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void complete() {
        dismissDialog(loadingDialog);
    }

    @Override
    public void showErr(Exception e) {
        // Each listed network exception gets its own message; any other type, and also a null
        // argument because instanceof is false for null, gets the generic one.
        if (e instanceof SocketTimeoutException) {
            showErr("响应超时，请稍后再试");
        } else if (e instanceof UnknownHostException) {
            showErr("无法连接服务器，请检查网络");
        } else if (e instanceof ConnectTimeoutException) {
            showErr("请求超时，请稍后再试");
        } else {
            showErr("-_-! 访问数据出错啦，请稍后尝试！");
        }
    }

    @Override
    public void showErr(String msg) {
        showToast(msg);
    }


    public void dismissDialog(BaseDialog... dialog) {
        if (dialog != null && dialog.length > 0) {
            for (BaseDialog dialog1 : dialog) {
                if (dialog1 != null)
                    dialog1.dismissDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches only when the presenter is attached, so a screen with a null or already
        // detached presenter skips this step.
        RPresenter presenter = getPresenter();
        if (presenter != null && presenter.isViewAttached()) {
            presenter.detachView();
        }
        MainApplication.getInstance().getCallManager().unregisterListener(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        Log.i("AAAAA", "onRemoteInvitationReceived: 1");
    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> peers) {

    }
    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {

    }
    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }
    @Override
    public void onTokenExpired() {

    }

    /**
     * Static, so one timestamp is shared by all screens: an accepted click on one screen blocks
     * clicks on any other for 500 ms.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME= 500;  // 两次点击间隔不能少于500ms

    /**
     * Returns false and records the time once 500 ms have passed since the last accepted click;
     * otherwise it returns true without updating. Clicks at 0, 300 and 600 ms give false, true and
     * false, because 600 is measured from 0.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime =System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpiredEvent(TokenExpiredEvent event) {
    }

    /** Logging out closes every screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        finish();
    }
}
