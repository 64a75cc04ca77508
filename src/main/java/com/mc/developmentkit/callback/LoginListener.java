package com.mc.developmentkit.callback;

/**
 * Answer of a WeChat or QQ sign-in: the signed-in user's data as JSON text, or no data when the user did
 * not sign in.
 */
public interface LoginListener {
    /**
     * Json.DNSThirdLogin reads this text and returns null when it lacks a nickname or the user id.
     */
    void loginResult(String result);
}
