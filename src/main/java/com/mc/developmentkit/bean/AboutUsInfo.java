package com.mc.developmentkit.bean;

/**
 * The about-us data of the login screen: QQ group number and its join key, official site, intro text.
 */
public class AboutUsInfo {
    /**
     * Filled by Json.aboutUs. Each field is empty text, not null, when the reply lacks it.
     */
    public String qunNum;
    public String gNet;
    public String jianJie;
    public String qunKey;
}
