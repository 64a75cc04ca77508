package com.mc.developmentkit.bean;

/**
 * The user that WeChat or QQ signed in: nickname, the platform's user id and the avatar URL.
 */
public class ThirdLoginInfo {
    public String nickname;
    /**
     * WeChat's unionid or QQ's openid, as Json.DNSThirdLogin reads it.
     */
    public String id;
    public String icon;
}
