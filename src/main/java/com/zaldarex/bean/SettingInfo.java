package com.zaldarex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row of the xUtils SettingInfo table: three int settings keyed by an id the caller assigns. The
 * int fields default to 0 when they are never set.
 */
@Table(name = "SettingInfo")
public class SettingInfo {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "tan")
    public int tan;
    @Column(name = "delete")
    public int delete;
    @Column(name = "wlti")
    public int wlti;
}
