/*
 * Serializable address record with name, phone, shiqu, address text and an int id.
 */
package com.zaldarex.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public String name;
    public String phone;
    public String shiqu;
    public String address;
    public int id;
}
