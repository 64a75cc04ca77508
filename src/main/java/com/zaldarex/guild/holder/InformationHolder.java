/*
 * Binds one news-style list row: it inflates the layout, finds four child views by id and then
 * fills them from an InformationBean. The icon loads through Glide, and the title, time and
 * introduction are plain text.
 */
package com.zaldarex.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldarex.bean.InformationBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseHolder;

import org.xutils.x;

public class InformationHolder extends BaseHolder<InformationBean> {

    private ImageView information_icon;
    private TextView information_title;
    private TextView information_introduce;
    private TextView info_time;


    @Override
    protected void refreshView(InformationBean data, int pos, Activity activity) {

        // Uses the application context. The same default image is shown while loading and when the
        // load fails.
        Glide.with(x.app())
                .load(data.icon)
                .placeholder(R.mipmap.wdtou)
                .error(R.mipmap.wdtou)
                .into(information_icon);
        information_title.setText(data.title);
        info_time.setText(data.time);
        information_introduce.setText(data.introduce);
    }

    @Override
    protected View initView() {
        View inflate = LinearLayout.inflate(x.app(), R.layout.holder_information, null);
        information_icon = (ImageView) inflate.findViewById(R.id.information_icon);
        information_title = (TextView) inflate.findViewById(R.id.information_title);
        // The introduction text sits in the view with id textView2.
        information_introduce = (TextView) inflate.findViewById(R.id.textView2);
        info_time = (TextView) inflate.findViewById(R.id.info_time);
        inflate.setTag(this);
        return inflate;
    }
}
