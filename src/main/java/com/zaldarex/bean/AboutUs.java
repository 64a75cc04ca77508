/*
 * Stores contact, version and app details as one row of the xUtils AboutUs table. Only the
 * annotated fields are columns; the last four fields carry no @Column, so they stay in memory and
 * are not saved.
 */
package com.zaldarex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "AboutUs")
public class AboutUs {
    /**
     * isId with autoGen false makes id the primary key, and the caller must set it before saving.
     */
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "app_tel")
    public String app_tel;
    @Column(name = "qq")
    public String kefuQQ;
    @Column(name = "youxiang")
    public String youxiang;
    @Column(name = "gongzhonghao")
    public String gongzhonghao;
    @Column(name = "wanjiaqun")
    public String wanjiaqun;
    @Column(name = "versionUrl")
    public String versionUrl;
    @Column(name = "appname")
    public String appname;
    @Column(name = "appmsg")
    public String appmsg;
    @Column(name = "icon")
    public String iconUrl;
    public String wanjiaqunkey;
    public String version_hao;
    public String version_name;
    public String guanwang;
}
