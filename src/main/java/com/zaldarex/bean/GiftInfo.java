package com.zaldarex.bean;

/**
 * Plain holder for one gift-bag entry: names, code, remaining count, validity times, a collect
 * flag and ids.
 */
public class GiftInfo {
    public String game_name;
    public String icon;
    public String giftbag_name;
    public String jihuoma;//激活码
    public String num;//剩余
    public String start_time;
    public String end_time;
    public String jieshao;
    public String time;
    public int isCollect;//0未收藏1收藏
    public int gift_id;//1是未使用2就是已使用
    public int id;
}
