/*
 * Lists the logged-in user's comments in a paged list with pull-to-refresh and load-more.
 * initAndRefresh resets to page 1, fetches the user and posts to handler, which replaces list or
 * shows an empty message. onLoadMore bumps the page and posts to mhandler, which appends. Both
 * parse the reply with DNSMyPinglun, passing the tiao view, and a tapped row opens GameDetActivity
 * for that comment's game.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.PinglunBean;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.MyPingLunAdapter;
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

public class MyCommentActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tiao)
    TextView tiao;
    @BindView(R.id.pl_listview)
    ListView plListview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.pl_springview)
    SpringView plSpringview;
    @BindView(R.id.you)
    LinearLayout you;
    private MyPingLunAdapter myPingLunAdapter;
    /**
     * Set by initAndRefresh and read by onLoadMore, so a load-more must follow at least one
     * refresh, which the initial load from initView ensures.
     */
    private UserInfo loginUser;
    private int limit = 1;
    /**
     * The same instance is passed to the adapter via setList, and item clicks index into it by
     * position.
     */
    List<PinglunBean> list = new ArrayList<>();

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initAndRefresh();
        }

        @Override
        public void onLoadmore() {
            //上拉刷新
            onLoadMore();

        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_mycomment);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的评论");
        back.setVisibility(View.VISIBLE);
        myPingLunAdapter = new MyPingLunAdapter(this);
        plListview.setAdapter(myPingLunAdapter);
        plListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyCommentActivity.this, GameDetActivity.class);
                // The position indexes list, which holds the rows last given to the adapter.
                intent.putExtra("id", list.get(i).gameid);
                intent.putExtra("is_bt", list.get(i).is_bt);
                startActivity(intent);

            }
        });
        initdata();
    }

    private void initdata() {
        // Configures the spring view, then runs the first page-1 load.
        plSpringview.setType(SpringView.Type.FOLLOW);
        plSpringview.setListener(onFreshListener);
        plSpringview.setHeader(new SimpleHeader(this));
        plSpringview.setFooter(new SimpleFooter(this));
        initAndRefresh();
    }

    /**
     * 上拉加载
     */
    private void onLoadMore() {
        // The page advances before the request; for example, after the first load limit goes from
        // 1 to 2 and p=2 is sent.
        limit++;
        Map<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        map.put("p", "" + limit);
        HttpCom.POST(mhandler, "https://app.3011.cn/app.php/Comment/my_comment_all", map, false);
    }

    /**
     * 初始化以及下拉刷新
     */
    private void initAndRefresh() {
        limit = 1;
        // The user is read again on every refresh, which also supplies loginUser for later
        // load-more calls.
        loginUser = Utils.getLoginUser();
        Map<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        map.put("p", "" + limit);
        HttpCom.POST(handler, "https://app.3011.cn/app.php/Comment/my_comment_all", map, false);

    }

    /**
     * Suppresses the lint warning about a Handler inner class holding the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh animation is ended first, whatever the reply.
            MyCommentActivity.this.plSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // DNSMyPinglun receives the tiao view as well as the response text, and a null
                    // result is taken as no comments.
                    List<PinglunBean> pinglunBeen = HttpUtils.DNSMyPinglun(msg.obj.toString(), tiao);
                    // A non-null result replaces the list and shows the you container, while null
                    // hides it and shows the empty-state message.
                    if (pinglunBeen != null) {
                        you.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        list.clear();
                        list.addAll(pinglunBeen);
                        myPingLunAdapter.setList(list);
                    } else {
                        you.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("目前还没有发表过评论哦~");
                    }

                    break;
            }

        }
    };
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            plSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<PinglunBean> pinglunBeen = HttpUtils.DNSMyPinglun(msg.obj.toString(), tiao);
                    if (pinglunBeen != null) {
                        list.addAll(pinglunBeen);
                        myPingLunAdapter.setList(list);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }

                    break;
            }

        }
    };

    @OnClick(R.id.back)
    public void onClick() {
        finish();

    }
}
