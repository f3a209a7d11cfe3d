// Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK (not served here; no payment service exists on this
// machine). Written from the project's caller (com/solsazo/AliPayModule). Billing stand-in: every payment answers
// unpaid, resultStatus "6001" (cancelled by the user), without blocking or showing anything.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "not paid: no payment service in this build");
        return answer;
    }
}
