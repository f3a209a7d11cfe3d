package com.evtazo.evtazo.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.evtazo.evtazo.bean.EventBean;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays an order the caller has already created (tradzs/generateorders) and reports the outcome as
 * EventBean("alipay_recharge" | "wechat_recharge", "success" | "failure"), posted on the main thread.
 */
public class PayUtil {

    public static final String ALIPAY = "alipay_recharge";
    public static final String WECHAT = "wechat_recharge";

    private final Activity activity;

    public PayUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * orderInfo: the signed Alipay order string. PayTask blocks, so it runs on its own thread. As in AliPayModule,
     * only resultStatus 9000 is a payment; any other answer leaves the order unpaid and is reported as a failure.
     */
    public void alipay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                String status = result == null ? null : result.get("resultStatus");
                post(ALIPAY, "9000".equals(status) ? "success" : "failure");
            }
        }, "alipay").start();
    }

    /** json: the WeChat trade data. No WeChat SDK is part of this app, so the payment fails at once. */
    public void wechatPay(String json) {
        post(WECHAT, "failure");
    }

    private static void post(final String type, final String outcome) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventBean(type, outcome));
            }
        });
    }
}
