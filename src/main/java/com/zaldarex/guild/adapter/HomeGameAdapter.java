/*
 * Lists games as HomeGameHolder rows and relays download-state changes to them. Every holder it
 * creates is kept in holders, and onDownloadStateChanged hands each changed AppInfo to all of
 * them. start registers with the DownloadManager singleton and delete unregisters; only between
 * those two calls does this adapter receive state changes.
 */
package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.holder.HomeGameHolder;
import com.zaldarex.guild.manager.DownloadManager;
import com.zaldarex.guild.manager.DownloadObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表（首页、下载管理）：每行一个 HomeGameHolder。start() 开始接收下载状态并交给各行，
 * State() 按数据库里的下载记录重画各行，delete() 停止接收。
 */
public class HomeGameAdapter extends BaseAdapter implements DownloadObserver {
    private final Activity activity;
    private List<AppInfo> list = new ArrayList<>();
    /**
     * Holds every holder made by getView, so state changes reach recycled rows as well as visible
     * ones.
     */
    private final List<HomeGameHolder> holders = new ArrayList<>();

    public HomeGameAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<AppInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeGameHolder holder;
        if (convertView == null) {
            holder = new HomeGameHolder();
            holders.add(holder);
        } else {
            // A recycled row's tag is cast back to the holder that built it, which assumes
            // HomeGameHolder stored itself there.
            holder = (HomeGameHolder) convertView.getTag();
        }
        holder.setData(list.get(position), position, activity);
        return holder.getRootView();
    }

    public void start() {
        DownloadManager.getInstance().addObserver(this);
    }

    /**
     * Only calls notifyDataSetChanged, so every visible row is rebound through getView and its
     * holder's setData.
     */
    public void State() {
        notifyDataSetChanged();
    }

    public void delete() {
        DownloadManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onDownloadStateChanged(DownloadManager manager, AppInfo info) {
        // The change goes to every holder; deciding whether the game matches a given row is left
        // to Refresh.
        for (HomeGameHolder holder : holders) {
            holder.Refresh(info);
        }
    }
}
