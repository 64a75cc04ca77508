/*
 * Lists the accounts the user invited, one MyYaoqingBean per row, with the account, its date and
 * its award; setList keeps the caller's list and redraws.
 */
package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldarex.bean.MyYaoqingBean;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请：each row shows the invited account, when it registered and the cash award it brought.
 */
public class MyYaoqingAdapter extends BaseAdapter {
    private final Activity activity;
    private List<MyYaoqingBean> list = new ArrayList<>();

    public MyYaoqingAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<MyYaoqingBean> list) {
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
        // Rows are inflated only when the ListView has none to reuse, and every field is set again
        // on each call.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_yaoqing, parent, false);
        }
        // The award is shown as "+", then qian, then 元, so a qian of 5 reads +5元; the time keeps
        // only the day, formatted as yyyy-MM-dd.
        MyYaoqingBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.account)).setText(bean.account);
        ((TextView) convertView.findViewById(R.id.time)).setText(MCUtils.getData(bean.time, "yyyy-MM-dd"));
        ((TextView) convertView.findViewById(R.id.qian)).setText("+" + bean.qian + "元");
        return convertView;
    }
}
