package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaldarex.bean.JiFenBean;
import com.zaldarex.guild.holder.JiFenSYHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录 (and the points-spent tab): one JiFenSYHandler row a record, with its name, time, count and points.
 */
public class MyDHJLListAdapter extends BaseAdapter {
    private final Activity activity;
    private List<JiFenBean> list = new ArrayList<JiFenBean>();

    public MyDHJLListAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Shows a copy of the list, so that the rows stay as shown until the next call. */
    public void setList(List<JiFenBean> list) {
        // The caller can change or clear its own list afterwards without changing the rows shown.
        this.list = new ArrayList<JiFenBean>(list);
        notifyDataSetChanged();
    }

    public List<JiFenBean> getList() {
        return list;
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
        // A recycled row must carry its holder as the view's tag. A new holder builds its view
        // once, in BaseHolder's constructor.
        JiFenSYHandler holder = convertView == null ? new JiFenSYHandler() : (JiFenSYHandler) convertView.getTag();
        holder.setData(list.get(position), position, activity);
        return holder.getRootView();
    }
}
