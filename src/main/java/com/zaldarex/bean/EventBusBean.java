package com.zaldarex.bean;

/**
 * Single-field holder that carries only the int code what.
 */
public class EventBusBean {
    public int what;
}
