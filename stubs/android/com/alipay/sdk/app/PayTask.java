/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), the billing step of a sign-up. It never
 * takes money: payV2 always answers unpaid, resultStatus = sResultStatus ("6001", user cancelled),
 * result "" and memo "支付未完成". There is no setter on purpose: only test code may change
 * sResultStatus (by reflection), e.g. to "9000" to play a paid order.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
