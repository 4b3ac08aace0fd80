/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), the billing step of a sign-up. It never
 * takes money: payV2 answers resultStatus = sResultStatus, "6001" (user cancelled, memo "支付未完成").
 * There is no setter on purpose: only test code may change sResultStatus (by reflection), e.g. to
 * "9000" to play a paid order. Then, as Alipay's servers tell the merchant, payV2 first POSTs
 * out_trade_no (from the order string "out_trade_no=..&total_amount=..&notify_url=..") and
 * trade_status=TRADE_SUCCESS, form-encoded, to the order string's notify_url. payV2 blocks: call it
 * off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = "9000".equals(sResultStatus);
        if (paid) {
            notifyPaid(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", paid ? "" : "支付未完成");
        return result;
    }

    private static void notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            order.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("out_trade_no=" + order.get("out_trade_no") + "&trade_status=TRADE_SUCCESS")
                        .getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // the payment stands; the merchant's server was not reached
        }
    }
}
