package com.zaldarex.bean;

/**
 * Plain holder of name, icon, an int num and an int id.
 */
public class GameFenleiBean {
    public String name;
    public String icon;
    public int num;
    public int id;
}
