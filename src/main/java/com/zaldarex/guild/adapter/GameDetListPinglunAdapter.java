/*
 * Shows a game's comments, one PinglunBean per row with avatar, name, formatted time and text, in
 * item_gamedet_pinglun. setList takes the caller's ArrayList as it is and redraws.
 */
package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.bean.PinglunBean;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;

/**
 * 游戏评论列表：头像、昵称、时间和评论内容。
 */
public class GameDetListPinglunAdapter extends BaseAdapter {
    private final Activity activity;
    private ArrayList<PinglunBean> list = new ArrayList<>();

    public GameDetListPinglunAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(ArrayList<PinglunBean> list) {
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
        // Inflates only when no row can be recycled. Every field is refilled below, so a reused
        // row shows nothing from its previous comment.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_gamedet_pinglun, parent, false);
        }
        PinglunBean bean = list.get(position);
        MCUtils.fillImage((ImageView) convertView.findViewById(R.id.icon), bean.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.time)).setText(MCUtils.getData(bean.time, "yyyy-MM-dd HH:mm"));
        ((TextView) convertView.findViewById(R.id.conte)).setText(bean.conte);
        return convertView;
    }
}
