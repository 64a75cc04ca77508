// Stand-in for the SwiftPass (威富通) payment SDK's MainApplication constants (the SDK can't be had here).
package com.switfpass.pay;

public final class MainApplication {
    /** The trade type of a WeChat app payment. */
    public static final String WX_APP_TYPE = "pay.weixin.app";

    private MainApplication() {
    }
}
