// Stand-in for the WeChat SDK's IWXAPI (Tencent's WeChat open SDK can't be had here).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/** The link to the WeChat app; here WeChat is not installed, so no request reaches it and nothing is paid. */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** False: the request was not sent (there is no WeChat app to pay in). */
    boolean sendReq(PayReq req);
}
