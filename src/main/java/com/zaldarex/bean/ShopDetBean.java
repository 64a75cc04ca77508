package com.zaldarex.bean;

/**
 * Holder for one shop item's detail, with amounts kept as strings and an int xushi flag.
 */
public class ShopDetBean {
    public String name;
    public String shuliang;
    public String qian;
    public String jifen;
    public String xiangqing;
    public String icon;
    //0是没有抢购1是有
    public int xushi;
    public int id;
}
