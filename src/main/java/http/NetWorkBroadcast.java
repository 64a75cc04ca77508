package http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.manager.DownloadManager;

import java.util.List;

/**
 * Registered by MainActivity for connectivity changes: when the network is lost, every running download is
 * paused, so that it can be continued later instead of failing.
 */
public class NetWorkBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Any connected network means there is nothing to do. Only a missing or unconnected
        // network pauses downloads.
        if (info != null && info.isConnected()) {
            return;
        }
        //断网时暂停所有下载
        List<AppInfo> downloading = DownloadManager.getDownloadingAppList();
        // A null list is treated as no running downloads.
        if (downloading != null) {
            for (AppInfo app : downloading) {
                DownloadManager.getInstance().pause(app);
            }
        }
    }
}
