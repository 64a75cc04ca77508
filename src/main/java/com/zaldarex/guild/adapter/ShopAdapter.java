/*
 * Fills the points-shop grid, one ShopBean per cell, from the adapter's own list; getList returns
 * that same list, so a clicked position indexes it directly.
 */
package com.zaldarex.guild.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldarex.bean.ShopBean;
import com.zaldarex.guild.R;

import java.util.ArrayList;

/**
 * 积分商城的商品格子：the cover, the name and the price in points.
 */
public class ShopAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<ShopBean> list = new ArrayList<ShopBean>();

    public ShopAdapter(Context context) {
        this.context = context;
    }

    /** Shows a copy of the list, so that the rows stay as shown until the next call. */
    public void setList(ArrayList<ShopBean> list) {
        this.list = new ArrayList<ShopBean>(list);
        notifyDataSetChanged();
    }

    public ArrayList<ShopBean> getList() {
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
        // Inflated with a LayoutInflater from the stored context, and only when there is no cell
        // to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        }
        // The price is shown with 积分 appended, so a price of 100 reads 100积分.
        ShopBean bean = list.get(position);
        // Glide loads the cover into this cell's ImageView and shows R.mipmap.tutu if the load
        // fails; loading into a reused view replaces the earlier cell's pending load.
        Glide.with(context).load(bean.icon).error(R.mipmap.tutu).into((ImageView) convertView.findViewById(R.id.icon));
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.price)).setText(bean.price + "积分");
        return convertView;
    }
}
