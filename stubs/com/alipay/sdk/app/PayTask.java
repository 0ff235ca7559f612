// Stand-in for AlipayHK's PayTask (com.alipay.sdk.app), which no registry here serves (a plain
// stand-in for a payment service): no payment can be made here, so every payment answers that it
// was not made: resultStatus "6001" (not paid, cancelled) and an empty result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "payment not made");
        result.put("result", "");
        return result;
    }
}
