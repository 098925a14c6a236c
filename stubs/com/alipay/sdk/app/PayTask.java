// Stand-in for the Alipay SDK's PayTask: no Alipay service here, so every payment answers unpaid (resultStatus 4000) unless a test sets PayTask.result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The answer of the next pay() calls; only a test sets another. */
    public static String result = "resultStatus={4000};memo={unpaid};result={}";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return result;
    }
}
