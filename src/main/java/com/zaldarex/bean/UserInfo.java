/*
 * Serializable user record saved as a row of the xUtils UserInfo table. Every field maps to a
 * column, and the id is assigned by the caller. Number-like values such as jifen and balance are
 * kept as strings, so arithmetic on them needs parsing.
 */
package com.zaldarex.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "UserInfo")
public class UserInfo implements Serializable {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "account")
    public String account;
    @Column(name = "jifen")
    public String jifen;
    @Column(name = "balance")
    public String balance;
    @Column(name = "real_name")
    public String real_name;
    @Column(name = "idcard")
    public String idcard;
    @Column(name = "phone")
    public String phone;
    @Column(name = "tou")
    public String tou;
    @Column(name = "nickname")
    public String nickname;
    @Column(name = "isSign")
    public int isSign;
    /**
     * token is a column of the same row as the profile, so saving the user also saves the token.
     */
    @Column(name = "token")
    public String token;
    //等级
    @Column(name = "dl")
    public int deng;
    //状态-1认证被驳回，0提交申请，1认证成功
    @Column(name = "age_status")
    public int age_status;
    //0,1
    @Column(name = "sex")
    public int sex;
    /**
     * The int fields, vip_level among them, default to 0 when never set, so a 0 cannot be told
     * apart from a missing value.
     */
    @Column(name = "vip_level")
    public int vip_level;

}
