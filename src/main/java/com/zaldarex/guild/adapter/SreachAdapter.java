package com.zaldarex.guild.adapter;

import android.app.Activity;

import com.zaldarex.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：each row is a game row of HomeGameAdapter, with its download button; the activity reads the tapped
 * game from getList().
 */
public class SreachAdapter extends HomeGameAdapter {
    private List<AppInfo> list = new ArrayList<>();

    public SreachAdapter(Activity activity) {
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
