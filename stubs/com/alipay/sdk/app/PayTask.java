// Stand-in for Alipay's PayTask (billing): takes no money and always answers unpaid, as if the
// user left the cashier ("6001"). Only a test can make it answer paid, through the package-private
// resultStatus below: a class of the tests in package com.alipay.sdk.app sets it; no app code can.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocking, like the real one; the caller runs it on a worker thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        return result;
    }
}
