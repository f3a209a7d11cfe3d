/*
 * Bridges React Native calls to the app's Agora RTM client and its call screen. AgoraLogin stores
 * the user parsed from JSON and logs into RTM under that user's id, and AgoraLogout clears the
 * user and logs out. BeerPub fetches a list of user ids over Retrofit. A background thread then
 * queries each id's online status, one second apart, and opens NewCallActivity for the first one
 * reported online. The static flag Constant.isBreak is cleared when a search starts and set once a
 * call screen opens, which stops the loop and blocks any further call screens.
 */
package com.solsazo;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.evtazo.evtazo.api.ApiRetrofit;
import com.evtazo.evtazo.base.NewLoginBean;
import com.evtazo.evtazo.bean.RequestUserListBean;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.ui.telephone.NewCallActivity;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.LogUtil;
import com.evtazo.evtazo.utils.ToolUtil;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgoraModule extends ReactContextBaseJavaModule {
    private static ReactApplicationContext reactContext;
    private NewLoginBean newLoginBean;

    public AgoraModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();

        return constants;
    }

    @Override
    public String getName() {
        return "AgoraModule";
    }
    @ReactMethod
    public void AgoraLogin(String data) {
        Gson gson = new Gson();
        newLoginBean = gson.fromJson(data, NewLoginBean.class);
        LogUtil.d("userInfo:" + data);
        LogUtil.d("userInfo:" + newLoginBean.getUserid());
        UserInfoHelper.getInstance().setNewUser(newLoginBean);
        // The RTM login uses an empty token and the numeric user id as a string, so userid 42 logs
        // in as "42". The result is only logged, and nothing is returned to JavaScript.
        MainApplication.getInstance().getCallManager().getRtmClient().login("", String.valueOf(newLoginBean.getUserid()), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.i("AAA", "RTKLogin -----------Success----------");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.i("AAA", "RTKLogin" + errorInfo.getErrorCode() + ":" + errorInfo.getErrorDescription());
                Log.i("AAA", "RTKLogin -----------Failed----------");
                Log.i("AAA", "RTKLogin ${errorInfo?.errorDescription}");
            }
        });

    }
    @ReactMethod
    public void messageToPerson(String userId) {

        NewCallActivity.start(getCurrentActivity(), userId, "");
    }
    @ReactMethod
    public void BeerPub() {
        // Clearing the flag first means the check below always passes, so each call starts a fresh
        // search even if an earlier search set the flag.
        Constant.isBreak=false;
        if (!Constant.isBreak) {
            requestUserList();
        }
    }
    private void requestUserList() {
        try {
            // The request is asynchronous. A failed request, or a response with no body or no data
            // list, ends the search silently.
            ApiRetrofit.getInstance().getApiService().requestUserList( "home/getHomeTopData2").enqueue(new Callback<RequestUserListBean>() {
                @Override
                public void onResponse(Call<RequestUserListBean> call, Response<RequestUserListBean> response) {
                    if (response != null && response.body() != null) {
                        List<Integer> userIds = response.body().getData();
                        if (userIds != null) {
                            // The loop sleeps between queries, so it runs on its own thread
                            // instead of blocking the callback thread.
                            new Thread(() -> callToOnLine(userIds)).start();
                        }
                    }
                }
                @Override
                public void onFailure(Call<RequestUserListBean> call, Throwable t) { }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void callToOnLine(List<Integer> userIds) {
        // The flag is checked before the loop and at the top of each pass, so a call opened for an
        // earlier id stops the remaining queries.
        if (!Constant.isBreak) {
            for (int userId : userIds) {
                if (Constant.isBreak) {
                    break;
                }
                Set<String> set = new HashSet();
                set.add(userId + "");
                try {
                    // The one-second pause comes before each query, so with ids [5, 7, 9] the
                    // queries go out at about 1 s, 2 s and 3 s.
                    Thread.sleep(1000);
                    //查询id对应用户是否在线
                    MainApplication.getInstance().getCallManager().getRtmClient().queryPeersOnlineStatus(set, new ResultCallback<Map<String, Boolean>>() {

                        @Override
                        public void onSuccess(Map<String, Boolean> responseInfo) {

                            if (!ToolUtil.mapIsNull(responseInfo)) {
                                // Answers arrive asynchronously and can overlap. Suppose 7 is
                                // online but its answer arrives during the pause before 9's query:
                                // 9 is still queried, and the isBreak check below keeps its later
                                // answer from opening a second call screen.
                                if (Boolean.TRUE.equals(responseInfo.get(userId + ""))) {
                                    //边聊用户在线
                                    if (!Constant.isBreak) {
                                        NewCallActivity.start(getCurrentActivity(),String.valueOf(userId),"");
                                    }
                                    Constant.isBreak = true;
                                }
                            }
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            LogUtil.showLog("查询状态" + errorInfo.toString());
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @ReactMethod
    public void AgoraLogout() {
        LogUtil.showLog("退出声网登录");
        // The stored user is cleared before the RTM logout. The logout passes no callback, so its
        // outcome is not reported.
        UserInfoHelper.getInstance().setNewUser(null);
        MainApplication.getInstance().getCallManager().getRtmClient().logout(null);
    }
}
