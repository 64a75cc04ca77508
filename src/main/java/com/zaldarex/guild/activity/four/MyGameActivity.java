/*
 * Lists the games recorded in the local xUtils database with Status 5, or shows an empty-state
 * message when there are none. initView binds the views, sets the title and the back button, then
 * calls initdata. initdata reads the rows through getList and decides whether to show the list or
 * the error layout. Back closes the screen.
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
import com.zaldarex.guild.adapter.MyGameListAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class MyGameActivity extends BaseFragmentActivity {


    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private MyGameListAdapter myGameListAdapter;
    private java.util.List<AppInfo> list;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mygame);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的游戏");
        back.setVisibility(View.VISIBLE);
        initdata();
    }

    /**
     * The rows are read once here; nothing reloads them while the screen stays open.
     */
    private void initdata() {
        myGameListAdapter = new MyGameListAdapter(this);
        listview.setAdapter(myGameListAdapter);
        list = getList();
        // A null result, which includes a database error in getList, is handled the same as an
        // empty list.
        if (list == null || list.size() == 0) {
            listview.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText("未发现已安装游戏");
        } else {
            listview.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            myGameListAdapter.setList(list);
        }

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }


    /**
     * 获取游戏列表
     */
    public List<AppInfo> getList() {
        // Stays null if getDB or the query throws DbException; the exception is only printed.
        List<AppInfo> list = null;
        try {
            DbManager db = DbUtils.getDB();
            list = db.selector(AppInfo.class).where("Status", "=", 5).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

}
