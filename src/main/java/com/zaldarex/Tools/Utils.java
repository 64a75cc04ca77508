package com.zaldarex.Tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.zaldarex.bean.UserInfo;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Locale;
import java.util.regex.Pattern;

import http.HttpCom;

/**
 * Helpers shared by the screens.
 */
public class Utils {

    /** The logged-in user (UserInfo row 1), or null when nobody is logged in. */
    public static UserInfo getLoginUser() {
        try {
            return DbUtils.getDB().findById(UserInfo.class, 1);
        } catch (DbException e) {
            e.printStackTrace();
            // A database error also lands here, so null means either nobody is logged in or the
            // read failed; callers cannot tell the two apart.
            return null;
        }
    }

    /** Gives the status-bar spacer at the top of a screen the height of the translucent status bar. */
    public static void initActionBarPosition(Activity activity, View view) {
        // Below API 19 the spacer keeps the height its layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // getIdentifier returns 0 when the system has no such dimen, which sends the next line
            // to the 24dp fallback.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The view must already have layout params (for example, inflated from a layout);
            // getLayoutParams returns null otherwise.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : dipToPx(activity, 24);
            view.setLayoutParams(params);
        }
    }

    public static void TS(String text) {
        ToastUtil.showToast(text);
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before the cast rounds to nearest for non-negative values. For example, 3dp
        // at density 1.5 is 4.5, which becomes 5 rather than the truncated 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPixel(Context context, int dp) {
        return dipToPx(context, dp);
    }

    /**
     * Uses the application context from xUtils, so it needs no Activity.
     */
    public static int dip2px(int dip) {
        return dipToPx(x.app(), dip);
    }

    /**
     * Compares the server's version with this app's version name.
     *
     * @return 1 when the server has a newer version to download, 3 when the server's version is not
     * a version number, 4 when it is older than this app, 2 otherwise
     */
    public static int version_update(String serverVersion, String downloadUrl) {
        // The match is over the whole trimmed text. Null, empty, "1..2" or "1.2a" all give 3
        // before any parsing.
        if (serverVersion == null || !serverVersion.trim().matches("\\d+(\\.\\d+)*")) {
            return 3;
        }
        String local;
        try {
            // A missing package also counts as "not comparable" (3).
            local = x.app().getPackageManager().getPackageInfo(x.app().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return 3;
        }
        // A part longer than int range, such as "99999999999", passes the pattern above but makes
        // parseInt throw.
        String[] s = serverVersion.trim().split("\\.");
        // This app's versionName is parsed without the pattern check, so it must be dotted digits
        // too.
        String[] l = local.split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0" (2). Parts compare as numbers, so
        // "1.10" is newer than "1.9".
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int a = i < s.length ? Integer.parseInt(s[i]) : 0;
            int b = i < l.length ? Integer.parseInt(l[i]) : 0;
            if (a != b) {
                // A newer server version without a download URL gives 2, so 1 always means there
                // is something to fetch.
                return a < b ? 4 : (downloadUrl == null || downloadUrl.isEmpty() ? 2 : 1);
            }
        }
        return 2;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no active network, which gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Asks the server for a game's download address: what=1 carries the reply, what=2 the failure.
     */
    public static void getDownLoadUrl(final Handler handler, int gameId) {
        RequestParams params = new RequestParams(HttpCom.GetdownURL);
        params.addBodyParameter("game_id", String.valueOf(gameId));
        // The promote id is sent with every request, so the server can tie the download to it.
        params.addBodyParameter("promote_id", new FileUtil().getPromoteId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // obj is the raw reply text; the handler parses it.
                handler.sendMessage(Message.obtain(handler, 1, result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // obj is the Throwable, not a text.
                handler.sendMessage(Message.obtain(handler, 2, ex));
            }

            // A cancelled request sends no message, so the handler never hears of it.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Shortens a long game name for display. */
    public static String getJieQu(String name) {
        // Null comes back unchanged, as does any name of 10 chars or fewer.
        if (name == null || name.length() <= 10) {
            return name;
        }
        // For example, a 12-char name keeps its first 10 chars followed by "...", 13 chars in all.
        return name.substring(0, 10) + "...";
    }

    /** Downloaded and total size in megabytes, as "x M/y M". */
    public static String getSize(long progress, long total) {
        // 1048576 is 1024 × 1024 bytes. For example, 5242880 of 10485760 gives "5.0M/10.0M". The
        // fixed locale keeps "." as the decimal mark on every device.
        return String.format(Locale.CHINA, "%.1fM/%.1fM", progress / 1048576f, total / 1048576f);
    }

    /** Makes a ListView inside a scroll view as tall as all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        MCUtils.calculateListViewHeight(listView);
    }

    /** 6 to 16 letters and digits. */
    public static boolean isPassword(String password) {
        // Null gives false. Only ASCII letters and digits count, so a space or symbol fails. Five
        // or 17 chars fail as well.
        return password != null && Pattern.matches("^[A-Za-z0-9]{6,16}$", password);
    }

    public static boolean isMobileNO(String mobile) {
        return MCUtils.isMobileNO(mobile);
    }

    /** A Chinese name of 2 to 10 characters, parts joined by "·". */
    public static boolean isREGULAR_NAME(String name) {
        // Dots may only sit between runs of characters in U+4E00–U+9FA5, never at either end or
        // doubled. The 2–10 length counts the dots.
        return name != null && Pattern.matches("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$", name)
                && name.length() >= 2 && name.length() <= 10;
    }

    public static void Fill(ImageView imageView, String url) {
        MCUtils.fillImage(imageView, url);
    }

    /**
     * "text" is only the clip's label; the copied content is the argument.
     */
    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
