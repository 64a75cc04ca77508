package com.zaldarex.bean;

/**
 * Plain holder of qu text, an open-state flag and a time string.
 */
public class StartFuBean {
    public String qu;
    //0是未开启1是已开启
    public int zhuangtai;
    public String time;
}
