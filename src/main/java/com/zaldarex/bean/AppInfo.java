/*
 * Serializable app record used both as an xUtils AppInfo table row and as an in-memory carrier.
 * Fields without @Column, such as introduce, jietu, kaifu and spent, are not persisted. Every
 * field type, including ArrayList and Float, is itself serializable, so whole instances can be
 * serialized.
 */
package com.zaldarex.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "AppInfo")
public class AppInfo implements Serializable {
    /**
     * This is a primary key the caller assigns, since autoGen is false and it is declared not
     * null, so each saved record needs its own id set beforehand.
     */
    @Column(name = "id", isId = true, property = "not null", autoGen = false)
    public int id;
    //名称
    @Column(name = "name")
    public String name;
    //图标
    @Column(name = "iconurl")
    public String iconurl;
    //特色
    @Column(name = "features")
    public String features;
    //开服
    @Column(name = "kaifang")
    public String kaifang;
    //下载地址
    @Column(name = "url")
    public String url;
    //下载量
    @Column(name = "DownNum")
    public int DownNum;
    //大小
    @Column(name = "size")
    public String size;
    //排序方式
    @Column(name = "or")
    public int or;
    //详细介绍
    public String introduce;
    //类型
    @Column(name = "type")
    public String type;
    //中文
    @Column(name = "zhong")
    public int zhong;
    //三类
    @Column(name = "sanlei")
    public int sanlei;
    @Column(name = "lishi")
    public int lishi;
    public int canDownload;
    public int gift;

    //描述
    public String updateWord;
    //截图集合
    public ArrayList<String> jietu = new ArrayList<>();
    //封面
    public String cover;
    @Column(name = "itemposition")
    public int itemposition;
    /**
     * zsize and progress are long, so values past the int range still fit.
     */
    @Column(name = "zsize")
    public long zsize;
    //下载进度
    @Column(name = "progress")
    public long progress;
    @Column(name = "packname")
    public String packname;
    /**
     * This column is named Status while the field is named btnStatus, so database queries use the
     * column name.
     */
    @Column(name = "Status")
    //4是已安装可以打开，3是已下载可以安装，2是正在下载可以暂停，1是可以下载更新，0是可以下载
    public int btnStatus;
    //星级评分
    @Column(name = "rating")
    public Float rating;
    //折扣
    @Column(name = "discount")
    public String discount;
    @Column(name = "Collection")
    public int Collection;
    /**
     * Field TuUrl maps to the lowercase column tuurl, so the Java name and the column name differ.
     */
    @Column(name = "tuurl")
    public String TuUrl;
    @Column(name = "position")
    public int position;
    //提示
    @Column(name = "tishi")
    public int tishi;
    public String kaifu;
    public String fanli;
    //人数
    public String renshu;
    //时间
    public String time;
    public String spent;
    @Column(name = "role")
    public int role;
    //安装
    @Column(name = "anzhuang")
    public int anzhuang;
    /**
     * is_bt is a String rather than an int like the other flags, so checks on it need string
     * equality.
     */
    @Column(name = "is_bt")
    public String is_bt;
}
