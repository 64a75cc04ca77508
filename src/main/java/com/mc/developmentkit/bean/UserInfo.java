package com.mc.developmentkit.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The user logged in through the SDK screens, kept in the SDK's own database (utils.DbUtils) under
 * id 1, so that a new login replaces the old one.
 */
@Table(name = "UserInfo")
public class UserInfo {
    /**
     * autoGen is off, so the key is the id set in code. Json.DNSLogin always sets 1.
     */
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "account")
    public String account;
    @Column(name = "nickname")
    public String nickname;
    @Column(name = "icon")
    public String icon;
    @Column(name = "token")
    public String token;
}
