package com.zaldarex.bean;

import java.io.Serializable;

/**
 * Serializable share payload made of logo URL, title, text and share URL.
 */
public class ShareInfo implements Serializable {
    public String logoUrl;
    public String title;
    public String text;
    public String shareUrl;

    /**
     * Builds a readable dump that quotes each field; a null field prints as the text null inside
     * the quotes, such as title='null'.
     */
    @Override
    public String toString() {
        return "ShareInfo{" +
                "logoUrl='" + logoUrl + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
