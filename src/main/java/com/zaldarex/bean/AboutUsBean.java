/*
 * Holds a response envelope made of an int code, a msg string and a nested DataBean of app-profile
 * fields, all private behind plain getters and setters. DataBean keeps Android-style and iOS
 * version and download fields side by side, along with contact fields and an introduction list.
 * Nothing validates or converts values, so whatever a caller or deserializer sets comes back
 * unchanged, including null.
 */
package com.zaldarex.bean;

import java.util.List;

public class AboutUsBean {

    /**
     * No code value is interpreted here, so callers must compare it against whatever value they
     * treat as success.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so check it before calling any DataBean getter.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class is static nested, so it can be created without an enclosing AboutUsBean. Version
     * numbers are held as text, so any numeric comparison of version or ios_version needs parsing
     * by the caller.
     */
    public static class DataBean {

        private String app_name;
        private String app_tel;
        private String qq;
        private String app_mail;
        private String qq_group;
        private String weixin;
        private String weixin_id;
        private String qq_group_key;
        private String version;
        /**
         * The field is typed as Object rather than String, so it holds whatever value shape it is
         * given, and callers must check its runtime type before casting.
         */
        private Object icon;
        private String version_name;
        private String app_download;
        private String ios_version;
        private String ios_version_name;
        private String ios_app_download;
        private String app_welcome;
        private String about_ico;
        private String network;
        /**
         * The list is held by reference: getApp_introduce returns the same list setApp_introduce
         * received, so changes made through either side are shared.
         */
        private List<String> app_introduce;

        public String getApp_tel() {
            return app_tel;
        }

        public void setApp_tel(String app_tel) {
            this.app_tel = app_tel;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        /**
         * These accessors are named getAppMail and setAppMail, unlike the underscore style used
         * elsewhere, so anything that matches by accessor name sees property appMail rather than
         * app_mail.
         */
        public String getAppMail() {
            return app_mail;
        }

        public void setAppMail(String app_mail) {
            this.app_mail = app_mail;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getQq_group() {
            return qq_group;
        }

        public void setQq_group(String qq_group) {
            this.qq_group = qq_group;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getApp_download() {
            return app_download;
        }

        public void setApp_download(String app_download) {
            this.app_download = app_download;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_welcome() {
            return app_welcome;
        }

        public void setApp_welcome(String app_welcome) {
            this.app_welcome = app_welcome;
        }

        public String getAbout_ico() {
            return about_ico;
        }

        public void setAbout_ico(String about_ico) {
            this.about_ico = about_ico;
        }


        /**
         * The iOS fields are stored independently of version, version_name and app_download above,
         * with no link kept between the two sets.
         */
        public String getIos_version() {
            return ios_version;
        }

        public void setIos_version(String ios_version) {
            this.ios_version = ios_version;
        }

        public String getIos_version_name() {
            return ios_version_name;
        }

        public void setIos_version_name(String ios_version_name) {
            this.ios_version_name = ios_version_name;
        }

        public String getIos_app_download() {
            return ios_app_download;
        }

        public void setIos_app_download(String ios_app_download) {
            this.ios_app_download = ios_app_download;
        }


        /**
         * The weixin_id and qq_group_key accessors follow the field names exactly and return what
         * was set, or null if nothing was set.
         */
        public String getWeixin_id() {
            return weixin_id;
        }

        public void setWeixin_id(String weixin_id) {
            this.weixin_id = weixin_id;
        }

        public String getQq_group_key() {
            return qq_group_key;
        }

        public void setQq_group_key(String qq_group_key) {
            this.qq_group_key = qq_group_key;
        }

        public List<String> getApp_introduce() {
            return app_introduce;
        }

        public void setApp_introduce(List<String> app_introduce) {
            this.app_introduce = app_introduce;
        }
    }
}
