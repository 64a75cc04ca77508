package com.mc.developmentkit.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;

import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class MCUtils {

    public static void fillImage(ImageView imageView, String url) {
        Glide.with(x.app()).load(url).into(imageView);
    }

    /** Makes a ListView inside a scroll view as tall as all its rows. */
    public static void calculateListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight() + listView.getDividerHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }

    /** A Unix time in seconds as yyyy-MM-dd. */
    public static String getDataYMD(String time) {
        return getData(time, "yyyy-MM-dd");
    }

    /** A Unix time in seconds in the given pattern; the text itself when it is not a number. */
    public static String getData(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time.trim()) * 1000));
        } catch (NumberFormatException | NullPointerException e) {
            return time;
        }
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
