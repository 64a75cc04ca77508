package com.zaldarex.bean;

/**
 * Holder for one search result item, with icon URL, name and numeric id.
 */
public class SearchPager {
    public String iconurl;
    public String name;
    public int id;
}
