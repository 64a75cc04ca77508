/*
 * Lists news items and delegates each row's views to an InformationHolder, which is created when
 * no row can be recycled. setList replaces the list and redraws. getList returns that same list,
 * so a tapped position maps to its InformationBean.
 */
package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaldarex.bean.InformationBean;
import com.zaldarex.guild.holder.InformationHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表：每行一个 InformationHolder（图标、标题、时间、简介）。
 */
public class InformationAdapter extends BaseAdapter {
    private final Activity activity;
    private List<InformationBean> list = new ArrayList<>();

    public InformationAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<InformationBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<InformationBean> getList() {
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
        InformationHolder holder;
        if (convertView == null) {
            holder = new InformationHolder();
        } else {
            // Reuses the holder stored in the recycled row's tag, which relies on
            // InformationHolder having put itself there.
            holder = (InformationHolder) convertView.getTag();
        }
        // The holder receives the bean, the position and the activity, and supplies the row view.
        holder.setData(list.get(position), position, activity);
        return holder.getRootView();
    }
}
