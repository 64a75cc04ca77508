package com.zaldarex.bean;

/**
 * Plain holder of six string fields, so even gameid and is_bt are stored as text.
 */
public class PinglunBean {
    public String name;
    public String icon;
    public String gameid;
    public String conte;
    public String time;
    public String is_bt;
}
