package com.zaldarex.bean;

/**
 * Reply of the SMS code request (user/send_msg), read with Gson: code 200 when the code was sent.
 */
public class PhoneCodeBean {

    /**
     * This stays 0 when the key is missing, so a 200 check treats it as failure.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
