package com.mc.developmentkit.callback;

/**
 * Answer of an Alipay payment: Alipay's result text, "resultStatus={9000};..." when paid.
 */
public interface AliPayListener {
    /**
     * Gets PayTask's answer text unchanged. Nothing here reads resultStatus.
     */
    void zfbPayResult(String result);
}
