package com.zaldarex.bean;

/**
 * Plain holder of time, account and qian, all kept as strings.
 */
public class MyYaoqingBean {
    public String time;
    public String account;
    public String qian;
}
