/*
 * Lists installed games, one AppInfo per row, with icon, shortened name and size. Each row's open
 * button goes to the download service, which launches the game or, if it cannot, checks again
 * whether it is still installed.
 */
package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.manager.DownloadManager;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏：已安装的游戏，每行一个打开按钮。
 */
public class MyGameListAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Starts empty, so the list shows no rows before setList; setList keeps the caller's list
     * itself rather than a copy.
     */
    private List<AppInfo> list = new ArrayList<>();

    public MyGameListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<AppInfo> list) {
        this.list = list;
        notifyDataSetChanged();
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
        // A row the ListView hands back is reused, and one is inflated only when there is none;
        // passing the parent with false gives it layout params without attaching it.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_mygame, parent, false);
        }
        final AppInfo app = list.get(position);
        MCUtils.fillImage((ImageView) convertView.findViewById(R.id.icon), app.iconurl);
        ((TextView) convertView.findViewById(R.id.name)).setText(Utils.getJieQu(app.name));
        ((TextView) convertView.findViewById(R.id.game_size)).setText(app.size);
        convertView.findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadManager.getInstance().open(app);
            }
        });
        return convertView;
    }
}
