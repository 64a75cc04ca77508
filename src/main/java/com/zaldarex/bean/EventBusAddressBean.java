package com.zaldarex.bean;

/**
 * Carrier grouping address fields with an AddressId and an int what code.
 */
public class EventBusAddressBean {
    public String name;
    public String address;
    public String shiqu;
    public String phone;
    public int AddressId;
    public int what;
}
