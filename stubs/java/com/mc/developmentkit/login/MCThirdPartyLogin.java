// Stand-in for the SDK's WeChat/QQ sign-in (it wraps the Tencent WeChat and QQ SDKs, which can't be had here):
// every sign-in answers that the user did not sign in.
package com.mc.developmentkit.login;

import android.app.Activity;

import com.mc.developmentkit.callback.LoginListener;
import com.mc.developmentkit.config.MCThird;

/**
 * Signs the user in with WeChat or QQ and hands the signed-in user's data to the listener; here the user never
 * signs in, so the listener gets no data.
 */
public class MCThirdPartyLogin {

    private static final MCThirdPartyLogin INSTANCE = new MCThirdPartyLogin();

    public static MCThirdPartyLogin getInstance() {
        return INSTANCE;
    }

    public void toLogin(Activity activity, MCThird third, LoginListener listener) {
        listener.loginResult("");
    }
}
