package com.zaldarex.bean;

/**
 * Holder for one shop item, with name, price as text, icon and id.
 */
public class ShopBean {
    public String name;
    public String price;
    public String icon;
    public int id;
}
