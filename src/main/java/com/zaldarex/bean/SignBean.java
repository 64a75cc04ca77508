package com.zaldarex.bean;

/**
 * Holder of a side flag, a sign state code and an int jifen value.
 */
public class SignBean {
    //0是左边1是右边
    public int zhuangtai;
    //0是已领取1是未领取2是未签到3是领取4是空
    public int sign;
    public int jifen;
}
