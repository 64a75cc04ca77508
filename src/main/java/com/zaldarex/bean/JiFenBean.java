package com.zaldarex.bean;

/**
 * Plain holder whose fields are all strings except the int id.
 */
public class JiFenBean {
    public String name;
    public String jifen;
    public String shu;
    public String time;
    public String type;
    public int id;
}
