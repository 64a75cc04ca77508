// Stand-in for the SwiftPass (威富通) payment SDK's PayPlugin (the SDK and the WeChat payment behind it can't be
// had here): it answers unpaid.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public final class PayPlugin {

    /** The last order handed to the plugin; no payment is made for it. */
    public static RequestMsg lastRequest;

    private PayPlugin() {
    }

    /** Takes the order (its token_id from the server) for payment in WeChat; here it stays unpaid. */
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        lastRequest = msg;
    }
}
