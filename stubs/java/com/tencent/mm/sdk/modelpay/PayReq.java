// Stand-in for the WeChat SDK's PayReq (Tencent's WeChat open SDK can't be had here): the fields of a payment
// request that WFTmessage fills from the server's order.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
