package com.zaldarex.bean;

import java.util.List;

/**
 * Reply of a game list read with Gson (game/get_game_rank_lists in SearchActivity, game/get_app_sort_lists in
 * Home): the same fields as the other game lists, with id and dow_num read as texts. GameHotBean and GameNewBean
 * are the same reply under Home's names for its other lists.
 */
public class GameJingPinBean {

    private int code;
    /**
     * Null when the reply has no data key; check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id and dow_num are texts; parse them before any arithmetic.
         */
        private String id;
        private String game_name;
        /**
         * This is 0.0 when the key is absent.
         */
        private double game_score;
        private String game_size;
        private String dow_num;
        private String pack_name;
        private String icon;
        private String ratio;
        private String features;
        /**
         * An absent key also leaves this 0, which reads as not downloadable.
         */
        private int xia_status;//0不可下载
        /**
         * is_bt is a text, not a boolean.
         */
        private String is_bt;
        private String discount;
        private String cover;

        public String getId() {
            return id;
        }

        public String getGame_name() {
            return game_name;
        }

        public double getGame_score() {
            return game_score;
        }

        public String getGame_size() {
            return game_size;
        }

        public String getDow_num() {
            return dow_num;
        }

        public String getPack_name() {
            return pack_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getRatio() {
            return ratio;
        }

        public String getFeatures() {
            return features;
        }

        public int getXia_status() {
            return xia_status;
        }

        public String getIs_bt() {
            return is_bt;
        }

        public String getDiscount() {
            return discount;
        }

        /** Only the lists with covers (Home's horizontal rows) send it. */
        public String getCover() {
            return cover;
        }
    }
}
