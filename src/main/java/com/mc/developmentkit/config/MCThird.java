package com.mc.developmentkit.config;

/**
 * The platforms that MCThirdPartyLogin can sign in with.
 */
public enum MCThird {
    /**
     * Json.DNSThirdLogin reads any type other than "wx" as QQ.
     */
    Wechat, QQ
}
