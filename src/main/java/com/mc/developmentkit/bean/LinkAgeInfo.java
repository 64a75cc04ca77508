package com.mc.developmentkit.bean;

/**
 * A game that can be chosen in a list: its id and name.
 */
public class LinkAgeInfo {
    public int id;
    public String name;
}
