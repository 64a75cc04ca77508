package com.zaldarex.bean;

/**
 * Plain holder whose amount, status and time are all kept as strings.
 */
public class TixianRecordBean {
    public String amount;
    public String status;
    public String time;
}
