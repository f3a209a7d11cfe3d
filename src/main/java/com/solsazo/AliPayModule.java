/*
 * Starts an Alipay payment for an order string passed from JavaScript and reports the outcome
 * through one of two callbacks. aliPay runs the SDK's payV2 call on a new thread, wraps the
 * returned map in PayResult and compares its status string.
 */
package com.solsazo;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class AliPayModule extends ReactContextBaseJavaModule {
    private static ReactApplicationContext reactContext;

    public AliPayModule(ReactApplicationContext context) {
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
        return "AliPayModule";
    }
    // 支付宝支付方法
    @ReactMethod
    public void aliPay(final String orderInfo, final Callback successCallback, final Callback errorCallback) {
        // payV2 returns only when the payment flow ends, so it runs on a separate thread rather
        // than the calling one.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                System.out.println("=====>orderInfo:"+orderInfo);
                PayTask alipay = new PayTask(getCurrentActivity());
                Map<String, String> result = alipay.payV2(orderInfo,true);

                PayResult payResult = new PayResult(result);
                payResult.getResult();
                // Exactly one callback fires, with a fixed string. Any other status, null
                // included, goes to errorCallback with "fail".
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    successCallback.invoke("success");
                } else {
                    errorCallback.invoke("fail");
                }

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }


}
