/*
 * Lists withdrawal records, one TixianRecordBean per row, with amount, status and time; setList
 * keeps the caller's list and redraws, and rows reuse the views the ListView hands back.
 */
package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldarex.bean.TixianRecordBean;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录：each row shows the amount in yuan, the status text (处理中 / 已提现) and the time.
 */
public class TixianRecordAdapter extends BaseAdapter {
    private final Activity activity;
    private List<TixianRecordBean> list = new ArrayList<>();

    public TixianRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<TixianRecordBean> list) {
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
        if (convertView == null) {
            // Inflated only when there is no view to reuse; every field is set again below, so a
            // reused row keeps nothing of the earlier record.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_tixian_record, parent, false);
        }
        // The amount has 元 appended, so 50 reads 50元; status is shown as the bean holds it, with
        // no mapping, and the time uses yyyy-MM-dd HH:mm.
        TixianRecordBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.amount)).setText(bean.amount + "元");
        ((TextView) convertView.findViewById(R.id.status)).setText(bean.status);
        ((TextView) convertView.findViewById(R.id.time)).setText(MCUtils.getData(bean.time, "yyyy-MM-dd HH:mm"));
        return convertView;
    }
}
