package com.zaldarex.guild.adapter;

import android.app.Activity;

import com.zaldarex.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：each row is a game row of HomeGameAdapter, with its download button; the activity reads the tapped
 * game from getList().
 */
public class MyCollectionListAdapter extends HomeGameAdapter {
    private List<AppInfo> list = new ArrayList<>();

    public MyCollectionListAdapter(Activity activity) {
        super(activity);
    }

    public void setList(ArrayList<AppInfo> list) {
        // getList() returns this same list, and the activity reads the tapped game from it by
        // position.
        this.list = list;
        setData(list);
        notifyDataSetChanged();
    }

    public List<AppInfo> getList() {
        return list;
    }
}
