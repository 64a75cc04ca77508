package com.mc.developmentkit.bean;

/**
 * A recharge order as MCThirdPartyPay sends it: the amount, the goods type (1 platform coins), the user's token,
 * the promotion channel and the payment type ("1" Alipay, "2" WeChat).
 */
public class GetPaidInfo {
    public String pay_amount;
    /**
     * Sent as a JSON number, while the other fields go as text.
     */
    public int good_type;
    public String user_sign;
    public String promote_id;
    public String payType;
}
