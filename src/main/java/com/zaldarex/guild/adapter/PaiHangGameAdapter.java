package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarex.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：the first three games are shown in PaiHangFragment's header, so the list shows the games from the fourth
 * on, each a game row of HomeGameAdapter; getList() keeps them all (the fragment reads get(position + 3)).
 */
public class PaiHangGameAdapter extends HomeGameAdapter {
    private static final int HEADER = 3;
    private List<AppInfo> list = new ArrayList<>();

    public PaiHangGameAdapter(Activity activity) {
        super(activity);
    }

    public void setList(ArrayList<AppInfo> list) {
        this.list = list;
        setData(list);
        notifyDataSetChanged();
    }

    public List<AppInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // Five games give 2 rows; three or fewer give none, never a negative count.
        return Math.max(0, list.size() - HEADER);
    }

    @Override
    public Object getItem(int position) {
        // Row 0 is the fourth game, list index 3; getView shifts the same way, so rows and items
        // agree.
        return super.getItem(position + HEADER);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position + HEADER, convertView, parent);
    }
}
