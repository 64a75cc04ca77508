package com.zaldarex.bean;

/**
 * Plain holder of url, title, guan text and an int id.
 */
public class TopTu {
    public String url;
    public String title;
    public String guan;
    public int id;
}
