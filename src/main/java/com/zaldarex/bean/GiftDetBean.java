package com.zaldarex.bean;

/**
 * Reply of the gift detail (Gift/get_detail), read with Gson: the pack's name, its game's icon, the codes left,
 * whether the user already claimed it, its end date, contents and how to use it.
 */
public class GiftDetBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String icon;
        /**
         * An absent key also gives 0, the same as none left.
         */
        private int num;//剩余数量
        /**
         * An absent key also gives 0, which reads as already claimed.
         */
        private int user_status;//0已领取
        /**
         * This is a text, so compare it with "0" as text.
         */
        private String end_time;//"0"永久有效
        private String giftbag_name;
        /**
         * Gson fills fields by their names, so renaming this field leaves it null.
         */
        private String desribe;//礼包内容
        private String digest;//使用说明

        public String getIcon() {
            return icon;
        }

        public int getNum() {
            return num;
        }

        public int getUser_status() {
            return user_status;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGiftbag_name() {
            return giftbag_name;
        }

        public String getDesribe() {
            return desribe;
        }

        public String getDigest() {
            return digest;
        }
    }
}
