package com.zaldarex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row of the xUtils SreachBean table, one name per id the caller assigns; saving again with the
 * same id targets the same row.
 */
@Table(name = "SreachBean")
public class SreachBean {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "name")
    public String name;
}
