// Stand-in for the payment call of an outside mobile payment SDK (billing) that no registry here
// serves. No money moves: every payment answers "unpaid" (the user left the payment), unless a
// test's own call has switched it to answer "paid". Nothing in the app may switch it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid;

    /**
     * The activity is ignored here, while the library's PayTask uses it to show its payment
     * screens.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: makes the following payments answer paid (true) or unpaid (false). */
    public static void answerPaidInTests(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Pays the order and answers at once with its "resultStatus" ("9000" paid, "6001" left by the
     * user), "memo" and "result".
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "支付成功");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
