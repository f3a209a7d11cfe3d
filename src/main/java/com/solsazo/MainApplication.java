package com.solsazo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import com.evtazo.evtazo.manager.CallManager;
import com.evtazo.evtazo.utils.CallDataUtil;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: creates the app-wide objects (stored user, RTM call manager, downloader), logs a stored user in to
 * RTM again, and keeps the open activities so that exit() can close them all.
 */
public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static MainApplication instance;
    private CallManager callManager;
    private final WindowManager.LayoutParams mywmParams = new WindowManager.LayoutParams();
    private final List<Activity> activities = new ArrayList<>();

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        UserInfoHelper.init(this);
        FileDownloader.setup(this);
        callManager = new CallManager(this);
        callManager.init();
        if (UserInfoHelper.getInstance().getUser() != null)
            UserInfoHelper.getInstance().loginRtmAndJPush(String.valueOf(UserInfoHelper.getInstance().getUser().getUserid()));
        CallDataUtil.init(this);
    }

    public CallManager getCallManager() {
        return callManager;
    }

    /** Layout parameters of the floating call / live window. */
    public WindowManager.LayoutParams getMywmParams() {
        return mywmParams;
    }

    /** Closes every open screen of the app. */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
