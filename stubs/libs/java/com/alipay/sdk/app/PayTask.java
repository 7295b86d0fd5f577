// Stand-in for the Alipay SDK's PayTask (a billing service that cannot be had here): it always
// answers unpaid (resultStatus "6001", user cancelled). Only tests may switch it to paid, through
// setPaidForTests(true); no main code calls that.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Pays an order string; answers unpaid unless a test switched it to paid. */
public class PayTask {
    private static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes every later payV2 answer paid ("9000"). */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTests) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo == null ? "" : orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }
}
