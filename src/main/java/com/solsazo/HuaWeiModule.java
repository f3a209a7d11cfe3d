/*
 * Signs a user in with a Huawei ID and returns the authorization code to JavaScript. HuaWeiLogin
 * stores the promise, builds default auth params that ask for an authorization code, and starts
 * the sign-in screen for result from the current activity. The constructor registers the module as
 * an activity event listener, so onActivityResult receives that result. It matches the result by
 * request code 8888 and resolves the stored promise.
 */
package com.solsazo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.views.textinput.ReactTextInputManager;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.util.HashMap;
import java.util.Map;

public class HuaWeiModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    private static ReactApplicationContext reactContext;
    /**
     * Set by HuaWeiLogin and read in onActivityResult. A second login started before the first
     * returns replaces it.
     */
    private Promise  promise;
    public HuaWeiModule(ReactApplicationContext context) {
        super(context);
        context.addActivityEventListener(this);
        reactContext = context;

    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();

        return constants;
    }

    @Override
    public String getName() {
        return "HuaWeiModule";
    }

    @ReactMethod
    public void HuaWeiLogin(final Promise promise) {
        Activity activity = getCurrentActivity();
        this.promise=promise;
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setAuthorizationCode()
                .createParams();
        HuaweiIdAuthService service = HuaweiIdAuthManager.getService(activity, authParams);
        // 8888 is the only request code onActivityResult acts on, and results for other codes pass
        // through untouched.
        activity.startActivityForResult(service.getSignInIntent(),8888);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        System.out.println("++++++++++++++++++++>"+requestCode);
        System.out.println("++++++++++++++++++++>");
        if (requestCode == 8888){//匹配处理一下
            //授权登录，在data中获取帐号信息
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            // On failure only the status code is logged, and the promise is not settled.
            if(authHuaweiIdTask.isSuccessful()){
                //已成功获取用户的帐号信息。使用AuthHuaweiId可以获取用户信息。
                AuthHuaweiId  huaweiAccount = authHuaweiIdTask.getResult();
                Log.i("TAG",huaweiAccount.toString());
                Log.i("getAuthorizationCode",huaweiAccount.getAuthorizationCode());

                promise.resolve(huaweiAccount.getAuthorizationCode());
            }else {
                //授权失败
                Log.e(ReactTextInputManager.TAG,"sign in failed : " +((ApiException)authHuaweiIdTask.getException()).getStatusCode());
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
