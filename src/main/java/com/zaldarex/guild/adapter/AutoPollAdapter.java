/*
 * Feeds an endlessly scrolling ticker of news titles: getItemCount reports a near-infinite count,
 * and onBindViewHolder folds every position back into the real list.
 */
package com.zaldarex.guild.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarex.bean.InformationBean;
import com.zaldarex.guild.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页自动滚动的资讯条：一行一条资讯标题，标题一条接一条循环，供 AutoPollRecyclerView 一直滚下去。
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.ViewHolder> {

    /**
     * setData keeps the given list as it is and does not notify the view, so the caller sets data
     * before attaching the adapter or refreshes it afterwards.
     */
    private List<InformationBean> list = new ArrayList<>();

    public void setData(List<InformationBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_poll, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position wraps modulo the list size. With 3 titles, position 7 gives 7 % 3 = 1, the
        // second title. An empty list never reaches this line, because the count is then 0.
        holder.title.setText(list.get(position % list.size()).title);
    }

    @Override
    public int getItemCount() {
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.auto_poll_title);
        }
    }
}
