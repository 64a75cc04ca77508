package com.mc.developmentkit.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
        // Loads with the application context, so the request is not tied to an activity's
        // lifecycle.
        Glide.with(x.app()).load(url).into(imageView);
    }

    /** Makes a ListView inside a scroll view as tall as all its rows. */
    public static void calculateListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // rows are measured at the list's width (the screen's before the first layout), not at an unbounded one
        int width = listView.getWidth() > 0 ? listView.getWidth() : listView.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // 0 is MeasureSpec.UNSPECIFIED, so each row takes its full natural height.
            item.measure(widthSpec, 0);
            // A divider is added for every row. For example, 3 rows of 100 px with 2 px dividers
            // give 306 px.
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
            // Seconds become the milliseconds Date takes: "1500000000" becomes 1500000000000 ms.
            // The device's time zone applies.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time.trim()) * 1000));
        } catch (NumberFormatException | NullPointerException e) {
            return time;
        }
    }

    public static boolean isMobileNO(String mobile) {
        // Eleven digits, starting with 1 and a second digit from 3 to 9, such as 13812345678.
        // Spaces or a +86 prefix do not match.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /** 13812345678 as 138****5678. */
    public static String hidePhoneNumberMiddleFour(String phone) {
        // The phone needs at least 7 characters, or substring throws.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Opens the QQ group of that key in mobile QQ. */
    public static void joinQQGroup(Activity activity, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("未安装手Q或安装的版本不支持");
        }
    }
}
