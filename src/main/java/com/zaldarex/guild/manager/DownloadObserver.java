package com.zaldarex.guild.manager;

import com.zaldarex.bean.AppInfo;

/**
 * Told on the main thread whenever a download record changes (status, progress, speed).
 */
public interface DownloadObserver {
    /**
     * The changed record itself is passed in, so one observer can tell which download moved.
     */
    void onDownloadStateChanged(DownloadManager manager, AppInfo info);
}
