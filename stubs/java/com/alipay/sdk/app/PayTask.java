// Stand-in for the Alipay SDK's PayTask (the Alipay app and its payment service can't be had here), behind
// MCThirdPartyPay.aliPay and ZFBmessage: every payment answers unpaid, as when the user leaves the cashier;
// only a test's own call to setPaid makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean paid;
    /** The last signed order string handed to Alipay. */
    public static String lastOrder;

    public PayTask(Activity activity) {
    }

    /** For tests only: answer the next payments as paid (true) or unpaid (false, the default). */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Pays the signed order in Alipay and answers the result text "resultStatus={..};memo={..};result={..}":
     * 9000 paid, 6001 not paid (the user left the cashier). Called off the main thread, as the SDK asks.
     */
    public String pay(String orderInfo, boolean showLoading) {
        lastOrder = orderInfo;
        // Answers at once; Alipay's own PayTask waits on its cashier.
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
