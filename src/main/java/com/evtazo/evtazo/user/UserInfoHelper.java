/*
 * Keeps the logged-in user's profile as one JSON string under "userBean" in the "userInfo"
 * preferences, with two in-memory views decoded from it: a UserInfoBean and a NewLoginBean. init
 * must run before getInstance, which returns null until then. setUser rebuilds both views from the
 * same JSON, while setNewUser replaces only the NewLoginBean and the stored string. The RTM token
 * and the first-login flag sit under their own keys in the same preferences. The class can also
 * log in to the Agora RTM client held by the application's call manager.
 */
package com.evtazo.evtazo.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evtazo.evtazo.base.NewLoginBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.utils.SharedPreferencesUtil;
import com.solsazo.MainApplication;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;

public class UserInfoHelper {

    private Context mContext;

    private SharedPreferencesUtil spf;

    private static UserInfoHelper instance;

    /**
     * Returns null until init has run; each init call replaces the instance, so holders of an
     * older reference keep its beans.
     */
    public synchronized static UserInfoHelper getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new UserInfoHelper(context);
    }

    private UserInfoBean userInfoBean;
    private NewLoginBean loginBean;

    public UserInfoHelper(Context mContext) {
        this.mContext = mContext;
        spf = new SharedPreferencesUtil(mContext, "userInfo");
        // Both beans are read back from the one stored JSON: NewLoginBean takes the fields the two
        // share and reads firstPhoto, sex and balanceCoin as userImageUrl, gender and goldCoin.
        String json = spf.getStringValue("userBean", "");
        // With no stored JSON (first start, or after clean) both beans stay null, so getToken
        // gives "" and getVipState gives -1.
        if (TextUtils.isEmpty(json)) return;
        Gson gson = new Gson();
        userInfoBean = gson.fromJson(json, UserInfoBean.class);
        loginBean = gson.fromJson(json, NewLoginBean.class);
    }

    public String getToken() {
        // Prefers the NewLoginBean token, falls back to the UserInfoBean one, and gives "" when
        // neither bean is loaded.
        if (loginBean == null) return userInfoBean == null ? "" : userInfoBean.getUserToken();
        return loginBean.getUserToken();
    }

    public int getVipState() {
        // -1 means no user is loaded, not a VIP level.
        if (userInfoBean == null) return -1;
        return userInfoBean.getVipstate();
    }

    public UserInfoBean getUser() {
        return userInfoBean;
    }

    public void setUser(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        Gson gson = new Gson();
        String json = gson.toJson(userInfoBean);
        // Decoding the same JSON into loginBean keeps both views in agreement after setUser.
        loginBean = gson.fromJson(json, NewLoginBean.class);
        SharedPreferences.Editor editor = spf.getEditor();
        editor.putString("userBean", json);
        // commit writes synchronously, so the JSON is stored before this method returns.
        editor.commit();
    }

    public NewLoginBean getNewUser() {
        return loginBean;
    }

    public void setNewUser(NewLoginBean loginBean) {
        this.loginBean = loginBean;
        Gson gson = new Gson();
        // Only loginBean changes here; userInfoBean keeps its old value until a new UserInfoHelper
        // is built from the stored JSON.
        String json = gson.toJson(loginBean);
        SharedPreferences.Editor editor = spf.getEditor();
        editor.putString("userBean", json);
        editor.commit();
    }

    public UserInfoHelper setRTMToken(String Token) {
        spf.putStringValue("RTMToken", Token);
        return this;
    }

    public String getRTMToken() {
        return spf.getStringValue("RTMToken", "");
    }

    public UserInfoHelper setFirstLogin(boolean b) {
        spf.putBooleanValue("isFirstLogin", b);
        return this;
    }

    public boolean getFirstLogin() {
        return spf.getBooleanValue("isFirstLogin", false);
    }

    public void clean() {
        SharedPreferences.Editor editor = spf.getEditor();
        // Blanks only the stored profile; the in-memory beans, the RTM token and the first-login
        // flag are left as they are.
        editor.putString("userBean", "");
        editor.commit();
    }

    /** Logs the stored user in to RTM again (app start); the argument is the RTM account, the user id. */
    public void loginRtmAndJPush(String token) {
        RtmClient mRtmClient = MainApplication.getInstance().getCallManager().getRtmClient();
        // The RTM token argument is "" and the method argument is passed as the user id; success
        // or failure is only logged.
        mRtmClient.login("", token, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i("AAA", "RTKLogin" + " -----------Success----------");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.i("AAA", "RTKLogin" + " -----------Failed----------");
                Log.i("AAA", "RTKLogin" + " " + errorInfo.getErrorDescription());
            }
        });
    }

    private void loginOut() {
        RtmClient mRtmClient = MainApplication.getInstance().getCallManager().getRtmClient();
        // A null callback means the logout result is not reported.
        mRtmClient.logout(null);
    }

}
