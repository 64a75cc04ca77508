/*
 * Plain holder pairing a time string with an int what code.
 */
package com.zaldarex.bean;

public class EvenBean {
    public String time;
    public int what;
}
