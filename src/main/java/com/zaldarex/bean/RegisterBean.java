package com.zaldarex.bean;

/**
 * Reply of the phone registration (user/user_phone_register), read with Gson: code 200 when the
 * account was made.
 */
public class RegisterBean {

    /**
     * This stays 0 when the key is missing, so a 200 check treats it as failure.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
