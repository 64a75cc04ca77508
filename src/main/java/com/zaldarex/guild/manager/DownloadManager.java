/*
 * Runs each game download as an xUtils HTTP request and keeps two maps keyed by game id: tasks
 * holds the live DownloadInfo with its cancel handle, and apps holds the AppInfo that the
 * callbacks update. down adds both entries; success, failure, pause and delete remove them, so
 * getNum counts only live downloads. Most state changes go through update, which saves the record
 * and then tells DownloadObservers; delete removes the row and only notifies. Changes in count go
 * to DownloadnumObservers.
 */
package com.zaldarex.guild.manager;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.FileUtils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.DownloadInfo;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The download service, started by the Application and reached through getInstance(). Each game has one
 * download record, its AppInfo row (keyed by the game id), whose btnStatus is 0 download, 1 wait,
 * 2 downloading, 3 install, 4 retry, 5 open, 6 continue. The APK of AppInfo.url is saved in the app's
 * download folder and resumed where it stopped. Observers are told on the main thread.
 */
public class DownloadManager extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
     * is not running.
     */
    private static DownloadManager instance;
    //正在下载的任务和它们的记录，按游戏id
    private final Map<Integer, DownloadInfo> tasks = new LinkedHashMap<>();
    private final Map<Integer, AppInfo> apps = new LinkedHashMap<>();
    private final List<DownloadObserver> observers = new ArrayList<>();
    private final List<DownloadnumObserver> numObservers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The running service, or null before it is created. */
    public static DownloadManager getInstance() {
        return instance;
    }

    /** The records being downloaded or waiting (status 1 or 2); null when the service is not running. */
    public static List<AppInfo> getDownloadingAppList() {
        return instance == null ? null : new ArrayList<>(instance.apps.values());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        // Iterates over a copy because pause removes each entry from apps; every live transfer is
        // cancelled and saved as continue before the instance is cleared.
        for (AppInfo app : new ArrayList<>(apps.values())) {
            pause(app);
        }
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Starts or continues the download of app.url; the record waits (1) until the transfer starts (2). */
    public void down(final AppInfo app) {
        // A repeated down for a game whose task is still live does nothing, so several taps start
        // only one transfer.
        if (tasks.containsKey(app.id)) {
            return;
        }
        final DownloadInfo info = new DownloadInfo();
        info.id = app.id;
        info.downloadUrl = app.url;
        info.packageName = app.packname;
        // The path depends only on the id: id 42 saves to download/42.apk under
        // FileUtils.getCacheDir(), so a later down, install or delete finds the same file.
        info.savePath = apkFile(app).getPath();
        tasks.put(app.id, info);
        apps.put(app.id, app);
        app.btnStatus = 1;
        app.spent = "0kb/s";
        update(app);
        notifyNum();

        RequestParams params = new RequestParams(app.url);
        params.setSaveFilePath(info.savePath);
        // Resuming picks up from the bytes already on disk, and turning off auto-rename keeps the
        // fixed id-based file name.
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setCancelFast(true);
        info.setCancelable(x.http().get(params, new Callback.ProgressCallback<File>() {
            private long lastBytes = -1;
            private long lastTime;

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // Each callback first checks that its own DownloadInfo is still the live task, so
                // late callbacks from a request that was paused, deleted or replaced by a new down
                // are ignored.
                if (tasks.get(app.id) != info) return;
                app.btnStatus = 2;
                update(app);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (tasks.get(app.id) != info) return;
                long now = System.currentTimeMillis();
                //速度：两次进度之间的字节数除以时间
                if (lastBytes >= 0 && now > lastTime) {
                    // For example, 512000 bytes in 500 ms gives 512000 * 1000 / 500 / 1024 =
                    // 1000kb/s. The first callback only sets the baseline, and a zero time gap
                    // skips the division.
                    app.spent = (current - lastBytes) * 1000 / (now - lastTime) / 1024 + "kb/s";
                }
                lastBytes = current;
                lastTime = now;
                info.size = total;
                info.progress = current;
                app.zsize = total;
                app.progress = current;
                app.btnStatus = 2;
                update(app);
            }

            @Override
            public void onSuccess(File result) {
                if (tasks.get(app.id) != info) return;
                tasks.remove(app.id);
                apps.remove(app.id);
                app.zsize = result.length();
                app.progress = app.zsize;
                app.btnStatus = 3;
                if (app.packname == null) {
                    //详情页的记录没有包名，从下载的安装包里读
                    PackageInfo archive = getPackageManager().getPackageArchiveInfo(result.getPath(), 0);
                    // A file that cannot be read as a package leaves packname null, so open later
                    // falls back to isInstall and the record stays at install.
                    if (archive != null) app.packname = archive.packageName;
                }
                update(app);
                notifyNum();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (tasks.get(app.id) != info) return;
                tasks.remove(app.id);
                apps.remove(app.id);
                // A failure drops the task so that a later down is not blocked by the containsKey
                // check; the record shows retry (4).
                app.btnStatus = 4;
                update(app);
                notifyNum();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        }));
    }

    /** Stops the transfer; the record keeps its progress and shows continue (6). */
    public void pause(AppInfo app) {
        // Falls back to the caller's object when no download is live, so an idle record is still
        // set to continue (6) and saved.
        AppInfo current = apps.remove(app.id);
        DownloadInfo info = tasks.remove(app.id);
        if (info != null && info.getCancelable() != null) {
            info.getCancelable().cancel();
        }
        if (current == null) current = app;
        current.btnStatus = 6;
        update(current);
        notifyNum();
    }

    /** Stops the transfer and removes the record and its file; the game can be downloaded again (0). */
    public void delete(AppInfo app) {
        // Unlike pause, the record is removed from the database instead of saved, so only
        // observers learn of the reset to 0.
        apps.remove(app.id);
        DownloadInfo info = tasks.remove(app.id);
        if (info != null && info.getCancelable() != null) {
            info.getCancelable().cancel();
        }
        try {
            DbUtils.getDB().deleteById(AppInfo.class, app.id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        File apk = apkFile(app);
        apk.delete();
        // Removes both the APK and its .tmp partial file, so a later down has nothing to resume.
        new File(apk.getPath() + ".tmp").delete();
        app.btnStatus = 0;
        app.progress = 0;
        notifyState(app);
        notifyNum();
    }

    /** Hands the downloaded APK to the system installer. */
    public void install(AppInfo app) {
        // The authority must match the FileProvider declared for this package; the read grant lets
        // the installer open the file, and NEW_TASK is needed because a Service starts the
        // activity.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile(app));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /** Launches the installed game; if it is gone, the record goes back to install. */
    public void open(AppInfo app) {
        Intent intent = app.packname == null ? null : getPackageManager().getLaunchIntentForPackage(app.packname);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            isInstall(app);
        }
    }

    /** Moves a downloaded record to open (5) once its package is installed, and back to install (3) when it is not. */
    public void isInstall(AppInfo app) {
        boolean installed = false;
        if (app.packname != null) {
            try {
                getPackageManager().getPackageInfo(app.packname, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        // Only records at 3 or 5 change; for example, a record at 5 whose package was uninstalled
        // drops back to 3, and downloading or paused records are left alone.
        if (app.btnStatus == 3 && installed) {
            app.btnStatus = 5;
            update(app);
        } else if (app.btnStatus == 5 && !installed) {
            app.btnStatus = 3;
            update(app);
        }
    }

    /** The number of downloads running or waiting. */
    public int getNum() {
        return tasks.size();
    }

    public void addObserver(DownloadObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void deleteObserver(DownloadObserver observer) {
        observers.remove(observer);
    }

    public void addnumObserver(DownloadnumObserver observer) {
        if (!numObservers.contains(observer)) numObservers.add(observer);
    }

    public void deletenumObserver(DownloadnumObserver observer) {
        numObservers.remove(observer);
    }

    private static File apkFile(AppInfo app) {
        File dir = new File(FileUtils.getCacheDir(), "download");
        dir.mkdirs();
        return new File(dir, app.id + ".apk");
    }

    //保存记录并通知观察者
    private void update(AppInfo app) {
        try {
            DbUtils.getDB().saveOrUpdate(app);
        } catch (DbException e) {
            e.printStackTrace();
        }
        notifyState(app);
    }

    private void notifyState(final AppInfo app) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (DownloadObserver observer : new ArrayList<>(observers)) {
                    observer.onDownloadStateChanged(DownloadManager.this, app);
                }
            }
        });
    }

    private void notifyNum() {
        // The count is read before posting, so each message carries the count as it was when the
        // change happened.
        final int num = getNum();
        onMain(new Runnable() {
            @Override
            public void run() {
                for (DownloadnumObserver observer : new ArrayList<>(numObservers)) {
                    observer.onDownloadnumChanged(num);
                }
            }
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
