/*
 * Lists bound-coin balances, one row per BangbiBean, filling name and yue into item_bangbi.
 * setList swaps the data and redraws.
 */
package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldarex.bean.BangbiBean;
import com.zaldarex.guild.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定平台币余额：each row shows the game and its bound-coin balance.
 */
public class BangBiAdapter extends BaseAdapter {
    private final Activity activity;
    private List<BangbiBean> list = new ArrayList<>();

    public BangBiAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<BangbiBean> list) {
        // Keeps the caller's list itself rather than a copy, so later edits to it show on the next
        // redraw.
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
        // Row ids are just positions, so they do not follow a bean if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so one is inflated. Otherwise the
        // old row is refilled, which is why both texts are set on every call.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_bangbi, parent, false);
        }
        BangbiBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.yue)).setText(bean.yue);
        return convertView;
    }
}
