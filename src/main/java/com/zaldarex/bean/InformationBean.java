package com.zaldarex.bean;

import java.io.Serializable;

/**
 * Serializable entry of icon, url, time, introduce text, title and id, so it can be serialized
 * whole.
 */
public class InformationBean implements Serializable {
    public String icon;
    public String url;
    public String time;
    public String introduce;
    public int id;
    public String title;
}
