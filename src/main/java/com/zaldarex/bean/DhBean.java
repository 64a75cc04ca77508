/*
 * Holds the reply for one redemption record's detail: a status code and one DataBean. There are
 * only getters, so the fields are filled from the payload by key name, and a key the payload
 * leaves out stays null (or 0 for code).
 */
package com.zaldarex.bean;

import java.util.List;

/**
 * One redemption's detail (PointShop/get_buy_record_detail); field names are the payload keys.
 */
public class DhBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Detail of the redeemed good. good_type is kept as text, so compare it with "1" or "2" as
     * strings, not as numbers.
     */
    public static class DataBean {

        private String good_name;
        private String cover;
        private String good_usage;
        /** 1 a physical item (the address fields are filled), 2 a virtual one (good_key holds its codes). */
        private String good_type;
        private String user_name;
        private String phone;
        private String address;
        private String service_qq;
        /**
         * Null unless the payload sends a good_key entry.
         */
        private List<String> good_key;

        public String getGood_name() {
            return good_name;
        }

        public String getCover() {
            return cover;
        }

        public String getGood_usage() {
            return good_usage;
        }

        public String getGood_type() {
            return good_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getService_qq() {
            return service_qq;
        }

        public List<String> getGood_key() {
            return good_key;
        }
    }
}
