/*
 * Mutable record for one download, holding URL, package, save path, size, progress, state, the
 * xUtils Cancelable handle and a Runnable task.
 */
package com.zaldarex.bean;

import org.xutils.common.Callback;

public class DownloadInfo {
    //下载地址
    public String downloadUrl;
    //包名
    public String packageName;
    //保存路径
    public String savePath;
    //总大小
    public long size;
    //当前进度
    public long progress;
    //下载步骤
    public int state;
    public int id;
    // 下载监控
    private Callback.Cancelable cancelable;
    //下载task
    public Runnable task;

    public Callback.Cancelable getCancelable() {
        return cancelable;
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }
}
