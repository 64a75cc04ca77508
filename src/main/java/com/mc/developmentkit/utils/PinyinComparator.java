/*
 * Orders SortModelInfo items by sort letters: "@" always goes first and "#" last, and the rest use
 * String.compareTo, so "#", "B", "@", "A" sorts to "@", "A", "B", "#".
 */
package com.mc.developmentkit.utils;

import com.mc.developmentkit.bean.SortModelInfo;

import java.util.Comparator;

/**
 * 拼音比较器
 */
public class PinyinComparator implements Comparator<SortModelInfo> {

	public int compare(SortModelInfo o1, SortModelInfo o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if ("@".equals(o1.getSortLetters()) || "#".equals(o2.getSortLetters())) {
			return -1;	//上移	
		} else if ("#".equals(o1.getSortLetters()) || "@".equals(o2.getSortLetters())) {
			return 1;	//下移
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
