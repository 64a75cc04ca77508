package com.zaldarex.bean;

import java.util.List;

/**
 * Home's two horizontal rows (game/get_app_sort_lists recommend=3 and 4), read with Gson:
 * {code, data:[{id, game_name, game_score, game_size, dow_num, pack_name, icon, ratio, features, xia_status, is_bt,
 * discount, cover}]}.
 */
public class GameNewBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String game_name;
        private double game_score;
        private String game_size;
        private String dow_num;
        private String pack_name;
        private String icon;
        private String ratio;
        private String features;
        private int xia_status;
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

        public String getCover() {
            return cover;
        }
    }
}
