/*
 * Shows the user's comments, one PinglunBean per row, and reuses the row views the ListView hands
 * back; setList puts in the caller's list without copying it and redraws.
 */
package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.PinglunBean;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论：each row shows the commenter's head image, the game, the comment and its time.
 */
public class MyPingLunAdapter extends BaseAdapter {
    private final Activity activity;
    private List<PinglunBean> list = new ArrayList<>();

    public MyPingLunAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<PinglunBean> list) {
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
        // Passing the parent with false gives the row the ListView's layout params without adding
        // it; the ListView adds the row itself.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_pinglun, parent, false);
        }
        // Every field is set on every call, so a reused row shows nothing of the earlier bean; the
        // time is formatted with the pattern yyyy-MM-dd HH:mm, which goes down to the minute.
        PinglunBean bean = list.get(position);
        Utils.Fill((ImageView) convertView.findViewById(R.id.icon), bean.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.conte)).setText(bean.conte);
        ((TextView) convertView.findViewById(R.id.time)).setText(MCUtils.getData(bean.time, "yyyy-MM-dd HH:mm"));
        return convertView;
    }
}
