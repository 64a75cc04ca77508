/*
 * Shows the logged-in user's collected games in a paged list with pull-to-refresh and load-more.
 * initdata posts a page request. Page 1 goes to handler, which replaces the list or shows an
 * empty-state message, and later pages go to vhandler, which appends. The shared counter limit
 * tracks the page, and gameInfos holds the rows handed to the adapter. Tapping a row opens
 * GameDetActivity with that game's id and is_bt.
 */
package com.zaldarex.guild.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.MyCollectionListAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.myshoulist)
    ListView myshoulist;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.springview)
    SpringView springview;
    private MyCollectionListAdapter myCollectionListAdapter;
    /**
     * Page number of the last request: it starts at 1, refresh resets it and load-more increments
     * it.
     */
    private int limit = 1;
    /**
     * Accumulates every loaded page: handler clears it, vhandler appends to it, and the whole list
     * goes to the adapter each time.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<>();
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes initdata route the reply to handler, which replaces the list
            // rather than appending to it.
            limit = 1;
            initdata(limit);
        }

        @Override
        public void onLoadmore() {
            //加载更多
            limit++;
            // limit was just raised, for example from 1 to 2, so initdata sends p=2 and the reply
            // goes to vhandler, which appends the page.
            initdata(limit);
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_mycollection);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的收藏");
        back.setVisibility(View.VISIBLE);
        myCollectionListAdapter = new MyCollectionListAdapter(this);
        myshoulist.setAdapter(myCollectionListAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(this));
        springview.setFooter(new SimpleFooter(this));
        myshoulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the row from the adapter's own list, so the position indexes the same data
                // the list view displays.
                List<AppInfo> list = myCollectionListAdapter.getList();
                Intent intent = new Intent(MyCollectionActivity.this, GameDetActivity.class);
                // Concatenation turns both values into String extras.
                intent.putExtra("id", "" + list.get(i).id);
                intent.putExtra("is_bt", "" + list.get(i).is_bt);
                startActivity(intent);

            }
        });
        initdata(limit);
    }

    /**
     * 获取所有收藏游戏列表
     */
    public void initdata(int p) {
        UserInfo loginUser = Utils.getLoginUser();
        // Nothing is requested when no user is logged in; otherwise the token and the page number
        // p go into the form map.
        if (loginUser != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("p", "" + p);
            // The handler is chosen by page: p of 1 replaces the list via handler, and any higher
            // page appends via vhandler.
            if (p > 1) {
                HttpCom.POST(vhandler, "https://app.3011.cn/app.php/Game/my_collect_game", map, false);
            } else {
                HttpCom.POST(handler, "https://app.3011.cn/app.php/Game/my_collect_game", map, false);
            }
        }
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Handles first-page replies by ending the spring view's refresh animation and, on what 1,
     * parsing the response with DNSSC. A null result hides the list and shows the empty-collection
     * message; otherwise the list is replaced.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> dnssc = HttpUtils.DNSSC(msg.obj.toString());
                    if (dnssc != null) {
                        myshoulist.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        gameInfos.clear();
                        gameInfos.addAll(dnssc);
                        myCollectionListAdapter.setList(gameInfos);
                    } else {
                        myshoulist.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("还没有收藏游戏");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };
    /**
     * Handles load-more replies: a non-null page is appended to gameInfos and the full list is
     * handed back to the adapter, while null shows an end-of-list toast.
     */
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> dnssc = HttpUtils.DNSSC(msg.obj.toString());
                    if (dnssc != null) {
                        gameInfos.addAll(dnssc);
                        myCollectionListAdapter.setList(gameInfos);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };
}
