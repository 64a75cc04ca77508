/*
 * Drives the first horizontal row of games, each item showing a cover image with the icon and name
 * below it. Taps and long presses go to an optional OnItemClickLitener with the item's position,
 * and the host maps that position back to its own data. setData swaps the list without notifying,
 * so the host must refresh after calling it.
 */
package com.zaldarex.guild.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页第一行横向游戏（最新游戏）：每项是游戏的封面，下面是图标和名字；点击和长按交给 OnItemClickLitener。
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final Context context;
    private List<AppInfo> list = new ArrayList<>();
    private OnItemClickLitener onItemClickListener;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself; getItemCount and onBindViewHolder read from it directly.
     */
    public void setData(List<AppInfo> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AppInfo info = list.get(position);
        MCUtils.fillImage(holder.cover, info.cover);
        // Two images load for each item: the wide cover and the small icon.
        MCUtils.fillImage(holder.icon, info.iconurl);
        holder.name.setText(info.name);
        // Listeners are set on each bind, so a recycled item view forwards events for the item it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getLayoutPosition is read at click time, because a position captured during
                    // bind could be out of date once items shift.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    // The listener is optional; without one, the gesture is ignored.
                    onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                // Returning true marks the long press as consumed, which stops the normal click
                // from firing after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.home_item_cover);
            icon = (ImageView) itemView.findViewById(R.id.home_item_icon);
            name = (TextView) itemView.findViewById(R.id.home_item_name);
        }
    }
}
