package com.mc.developmentkit.bean;

/**
 * An entry sorted by the first letter of its pinyin ("#" for a non-letter), as PinyinComparator orders it.
 */
public class SortModelInfo {
    public String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }
}
