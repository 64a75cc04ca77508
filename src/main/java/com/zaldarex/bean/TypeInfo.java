package com.zaldarex.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row of the xUtils TypeInfo table that maps an id the caller assigns to a type string, one row
 * per id.
 */
@Table(name = "TypeInfo")
public class TypeInfo {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "type")
    public String type;
}
