package com.zaldarex.bean;

import java.util.List;

/**
 * Home slides reply (Adv/get_slider), read with Gson.
 */
public class TopTuBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One slide: its image URL and the game it opens.
     */
    public static class DataBean {

        /**
         * data holds the slide's image URL.
         */
        private String data;
        /**
         * The getters' names differ from these fields. Gson maps by field name, so the fields must
         * keep the payload keys is_bt and game_id.
         */
        private String is_bt;
        private String game_id;

        public String getData() {
            return data;
        }

        public String getIsBt() {
            return is_bt;
        }

        public String getGameId() {
            return game_id;
        }
    }
}
