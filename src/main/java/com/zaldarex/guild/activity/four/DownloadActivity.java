/*
 * Lists the download records stored in the database through HomeGameAdapter, with ButterKnife
 * binding the views. getDownLoadList rereads the whole AppInfo table each time it is called, and
 * is public. It either gives the rows to the adapter or shows an empty-state panel. The adapter's
 * start and State run on every resume and its delete on every pause, so those calls bracket the
 * time the screen is in front.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.HomeGameAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;

import java.util.List;

import org.xutils.ex.DbException;

/**
 * 下载管理：数据库里的下载记录，每行可以暂停、继续、安装、打开或删除。
 */
public class DownloadActivity extends BaseFragmentActivity {

    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private HomeGameAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_download);
        // Must follow setContentView, since the bindings are looked up in the inflated layout.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        title.setText("下载管理");
        // The adapter is created before getDownLoadList, which calls setData on it.
        adapter = new HomeGameAdapter(this);
        list.setAdapter(adapter);
        getDownLoadList();
    }

    /**
     * 重新读取下载记录；没有记录时显示提示。
     */
    public void getDownLoadList() {
        List<AppInfo> apps = null;
        try {
            // A DbException is only printed, and is then handled the same way as having no
            // records.
            apps = DbUtils.getDB().findAll(AppInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // No rows at all shows the empty-download hint instead of the list.
        if (apps == null || apps.size() == 0) {
            list.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText("暂无下载任务");
        } else {
            list.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // The adapter gets the freshly read list and is told to redraw.
            adapter.setData(apps);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the front, not only on the first open.
        adapter.start();
        adapter.State();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the start and State calls in onResume.
        adapter.delete();
    }

    /**
     * ButterKnife wires the back view's click to this no-argument method.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
