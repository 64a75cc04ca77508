/*
 * Pairs a list of points-spent records with their total, which is kept as the text it arrived in.
 * Both fields start null until their setters are called.
 */
package com.zaldarex.bean;

import java.util.List;

/**
 * Points-spent records with the total spent.
 */
public class JiFenBeanNew {

    private List<JiFenBean> list;
    private String total;

    public List<JiFenBean> getList() {
        return list;
    }

    public void setList(List<JiFenBean> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
