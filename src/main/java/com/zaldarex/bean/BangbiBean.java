package com.zaldarex.bean;

/**
 * Plain holder; yue is a string, so parse it before doing arithmetic.
 */
public class BangbiBean {
    public String yue;
    public String name;
}
