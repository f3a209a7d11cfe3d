/*
 * An Android screen for starting calls to other users. When its view is set up it logs in through
 * TestPresenter with a fixed phone number and code. A button opens NewCallActivity for a fixed
 * peer id. Unless the shared Constant.isBreak flag is already set, the button also fetches a list
 * of user ids over Retrofit. It then asks the RTM client whether each id is online and calls the
 * first one reported online. Presenter results come back through registerOrLoginSuccess and
 * lateststatusSuccess, and onDestroy logs the RTM client out.
 */
package com.evtazo.evtazo.ui.activity;

import android.util.Log;
import android.view.View;

import com.evtazo.evtazo.api.ApiRetrofit;
import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.NewLoginBean;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.LateststatusBean;
import com.evtazo.evtazo.bean.NewLoginBaseBean;
import com.evtazo.evtazo.bean.RequestUserListBean;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.presenter.TestContract;
import com.evtazo.evtazo.presenter.TestPresenter;
import com.evtazo.evtazo.ui.telephone.NewCallActivity;
import com.evtazo.evtazo.utils.LogUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.MainApplication;
import com.solsazo.R;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestActivity extends BaseActivity implements TestContract.View {

    private NewLoginBaseBean newLoginBaseBean;
    /**
     * Created and attached in initView, and getPresenter hands back this same instance, so it is
     * null until initView has run.
     */
    private TestPresenter presenter;
    /**
     * Peer id used by the button and by call(); inside callToOnLine the loop variable of the same
     * name shadows it, so those calls use ids from the list instead.
     */
    private long userid = 12847823;
    String json = "{\n    \"data\": {\n        \"ohterRecordOfSchool\": \"-\",\n        \"userAuthenticationVideoUrl\": \"https://haokan.baidu.com/v?vid=10792931677466425569&pd=pcshare12345\",\n        \"userImageUrl\": \"http://images.example/00387106-566c-48c2-a4a1-cba36a3d4e0f.png_1\",\n        \"parentsSituation\": \"-\",\n        \"totalGiftNumber\": null,\n        \"userIndustry\": \"12321\",\n        \"dailyVipPrice\": null,\n        \"yuyinGiftDetailList\": null,\n        \"userid\": 38518174,\n        \"schoolAuthenticationStatus\": 1,\n        \"houseCertificateUrl\": \"null\",\n        \"province\": \"-\",\n        \"otherIncomeRangeMin\": 0.0,\n        \"vipExpirationTime\": \"2020-06-16T01:26:17.000+0000\",\n        \"identityAuthenticationStatus\": 0,\n        \"id\": 25,\n        \"userHeight\": 175,\n        \"otherIsBuycar\": 0,\n        \"registrationScheme\": null,\n        \"vehicleCertificateUrl\": \"http://images.example/00387106-566c-48c2-a4a1-cba36a3d4e0f.png_1\",\n        \"weight\": \"-\",\n        \"userConstellation\": \"双鱼座\",\n        \"wechidAuthenticationStatus\": 0,\n        \"workCertificateUrl\": \"http://images.example/00387106-566c-48c2-a4a1-cba36a3d4e0f.png_1\",\n        \"houseProvince\": \"12312\",\n        \"isDrinking\": 0,\n        \"registrationType\": 0,\n        \"userHoldingCardUrl\": \"-\",\n        \"houseAuthenticationStatus\": 1,\n        \"otherIncomeRangeMax\": 0.0,\n        \"otherUserWeightMin\": null,\n        \"nativePlace\": \"-\",\n        \"otherThing\": \"-\",\n        \"vehicleAuthenticationStatus\": 1,\n        \"vipStatus\": 0,\n        \"houseCity\": \"123123\",\n        \"maritalStatus\": \"-\",\n        \"userWechatid\": \"http://images.example/00387106-566c-48c2-a4a1-cba36a3d4e0f.png_1\",\n        \"schoolCertificateUrl\": \"http://images.example/00387106-566c-48c2-a4a1-cba36a3d4e0f.png_1\",\n        \"graduateSchool\": \"123\",\n        \"gender\": 1,\n        \"professionalAuthenticationStatus\": 1,\n        \"city\": \"-\",\n        \"otherUserHeightMax\": null,\n        \"goldCoin\": 662,\n        \"otherProvince\": \"-\",\n        \"userFaceCardUrl\": \"-\",\n        \"haveDynamic\": null,\n        \"incomeRangeMin\": 0.0,\n        \"isSmoking\": 0,\n        \"vehicleBrand\": \"丰田\",\n        \"familyConstellation\": \"-\",\n        \"videoAuthenticationStatus\": 0,\n        \"avaiGiftNumber\": 265,\n        \"otherUserWeightMax\": 0,\n        \"nickname\": \"测试\",\n        \"userPosition\": \"123123\",\n        \"national\": \"汉族\",\n        \"recordOfSchool\": \"123\",\n        \"surnames\": \"张\",\n        \"userWorkCompany\": \"123123\",\n        \"yuyinUserPhotoWallList\": null,\n        \"incomeRangeMax\": 0.0,\n        \"otherAgeMin\": 0,\n        \"otherCity\": \"-\",\n        \"otherUserHeight\": 0,\n        \"mobile\": \"13800000000\",\n        \"dateOfBirth\": null,\n        \"selfIntroduction\": \"-\",\n        \"isShow\": 0,\n        \"expectedTime\": 1,\n        \"userToken\": \"YOUR_USER_TOKEN\",\n        \"likeDating\": \"-\",\n        \"otherAgeMax\": 0,\n        \"registrationNumber\": \"-\",\n        \"inviteCode\": \"zowbhm\",\n        \"expectedTimeUnit\": 1,\n        \"videoCover\": null,\n        \"otherIsBuyhouse\": 0,\n        \"age\": 20,\n        \"otherMaritalStatus\": \"-\",\n        \"userThing\": \"-\"\n    },\n    \"status\": \"1001\",\n    \"tips\": \"调用成功\",\n    \"sundryMap\": null\n}";

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        presenter = new TestPresenter();
        // The view is attached before the login request goes out, so the presenter has this screen
        // to report its result to.
        presenter.attachView(this);
        presenter.codeRegisterLogin("18600000010", "1234", 0);
        findViewById(R.id.bt_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call screen opens on every click, whatever the list lookup below finds.
                NewCallActivity.start(TestActivity.this,String.valueOf(userid),"");
                // callToOnLine sets this flag to true once it places a call, after which clicks
                // here skip the lookup.
                if (!Constant.isBreak){
                    requestUserList();
                }
            }
        });

    }

    private void requestUserList(){
        try {
            // The request runs asynchronously; the try only catches exceptions thrown while
            // building or enqueueing it, not errors in the reply.
            ApiRetrofit.getInstance().getApiService().requestUserList("home/getHomeTopData2").enqueue(new Callback<RequestUserListBean>() {
                @Override
                public void onResponse(Call<RequestUserListBean> call, Response<RequestUserListBean> response) {
                    // A reply without a body, as Retrofit gives for a non-2xx status, is ignored,
                    // and so is a null data list.
                    if (response!=null && response.body()!=null){
                        List<Integer> useridList = response.body().getData();
                        if (useridList!=null){
                            callToOnLine(useridList);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RequestUserListBean> call, Throwable t) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Calls the first user of the list that is found online
    private void callToOnLine(List<Integer> userList){
        if (!Constant.isBreak){
            // For ids [5, 7], one query goes out per id, each with a one-element set. The loop
            // does not wait for a reply before sending the next query.
            for (int userid:userList){
                // The flag is read again each pass because a reply may already have set it, which
                // stops the remaining queries.
                if (Constant.isBreak)break;
                Set<String> peerId = new HashSet<>();
                peerId.add(""+userid);
                MainApplication.getInstance().getCallManager().getRtmClient().queryPeersOnlineStatus(peerId, new ResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onSuccess(Map<String, Boolean> map) {
                        if (!ToolUtil.mapIsNull(map)){
                            // The call starts once the reply reports this id online.
                            if (!Constant.isBreak && Boolean.TRUE.equals(map.get(""+userid))){
                                // Setting the flag before starting the call makes any later reply,
                                // and any remaining loop passes, skip placing a call of their own.
                                Constant.isBreak=true;
                                NewCallActivity.start(TestActivity.this,String.valueOf(userid),"");
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        // A failed query is only logged; the other ids in the list are still
                        // queried.
                        LogUtil.showLog("查询状态"+errorInfo.toString());
                    }
                });
            }
        }else {
            return;
        }

    }

    @Override
    public RPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void registerOrLoginSuccess(NewLoginBean newLoginBean) {
        // The presenter's data setup starts only after login has succeeded.
        presenter.initializeData();
        Log.i("NewLoginBean", newLoginBean.toString());
    }

    @Override
    public void lateststatusSuccess(LateststatusBean.Data data) {
        // A call starts only when both the to and from statuses are 0; any other pair is ignored.
        if (data.getToStatus() == 0 && data.getFromStatus() == 0) {
            call(data);
        }
    }

    private void call(LateststatusBean.Data data) {
        // The data argument is not read; the call always goes to the userid field.
        NewCallActivity.start(this, String.valueOf(userid), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logging out here ends the RTM session when the screen is destroyed, after the base class
        // has run its own teardown.
        loginOut();
    }

    private void loginOut() {
        // Passed null, so no callback reports whether the logout succeeded.
        MainApplication.getInstance().getCallManager().getRtmClient().logout(null);
    }

}
