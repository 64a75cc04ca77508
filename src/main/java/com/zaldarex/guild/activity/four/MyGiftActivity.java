/*
 * Shows the logged-in user's gift records in a pull-to-refresh list, paged by a counter sent as
 * the "p" parameter. initView builds the screen and then calls initdata, which resets the counter
 * to 1 and posts the user's token to the record endpoint. handler takes that reply and either
 * replaces the contents of the shared giftList or, when there is no data or the reply has result
 * code 2, hides the list behind the error layout. Pulling up calls onLoadMore, which raises the
 * counter and sends the same request to mhandler, and mhandler appends to giftList instead of
 * replacing it. No request is sent while no user is logged in.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.GiftInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.MyGiftListAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.view.CustomSwipeListView;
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

/**
 * 我的礼包
 */

public class MyGiftActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.listView_my_gift)
    CustomSwipeListView listViewMyGift;
    @BindView(R.id.springview)
    SpringView springview;
    private MyGiftListAdapter myGiftListAdapter;
    private UserInfo loginUser;
    /**
     * Page number sent as "p". Every refresh sets it back to 1 and each load-more raises it by
     * one, so a refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    private int limit = 1;
    /**
     * Rows shown so far. handler replaces its contents and mhandler appends to them, and the same
     * list object is passed to the adapter after each reply.
     */
    List<GiftInfo> giftList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_mygift);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的礼包");
        back.setVisibility(View.VISIBLE);
        myGiftListAdapter = new MyGiftListAdapter(this);
        listViewMyGift.setAdapter(myGiftListAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(this));
        springview.setFooter(new SimpleFooter(this));
        // The first page is requested only after the views, adapter and listeners are set up, so
        // the reply has views to update.
        initdata();
    }

    private void initdata() {

        // The login is read again on every refresh. onLoadMore reuses this stored value, so paging
        // depends on initdata having run first.
        loginUser = Utils.getLoginUser();
        // The counter is reset before the request, so a pull-to-refresh starts paging again at
        // page 1.
        limit = 1;
        if (loginUser != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("p", "" + limit);
            HttpCom.POST(handler, "https://app.gamehub.example/app.php/Gift/get_my_gift_record", map, false);
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Pulling down reloads the first page, and pulling up fetches the next one.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {

            initdata();

        }

        @Override
        public void onLoadmore() {
            onLoadMore();
        }
    };


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // The refresh and load animation is stopped before the result code is checked, so it
            // ends on every code.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // A null parse result means there is no usable list. It is shown as the
                    // empty-records message, not as an empty list.
                    List<GiftInfo> giftInfos = HttpUtils.DNSGiftJL(msg.obj.toString());


                    if (giftInfos != null) {
                        errorLayout.setVisibility(View.GONE);
                        springview.setVisibility(View.VISIBLE);
                        // The list is cleared before adding, so a refresh replaces the earlier
                        // pages instead of adding to them.
                        giftList.clear();
                        giftList.addAll(giftInfos);
                        myGiftListAdapter.setList(giftList);
                    }else {
                        errorLayout.setVisibility(View.VISIBLE);
                        springview.setVisibility(View.GONE);
                        errorText.setText("您还没有领取过礼包哦");
                    }


                    break;
                case 2:
                    errorLayout.setVisibility(View.VISIBLE);
                    springview.setVisibility(View.GONE);
                    errorText.setText("您还没有领取过礼包哦");
                    break;
            }
        }
    };

    public void genxin(List lists) {
        if (lists.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
            springview.setVisibility(View.GONE);
            errorText.setText("您还没有领取过礼包哦");
        }

    }

    /**
     * The counter is raised before the request is sent, so the first load-more after a refresh
     * asks for page 2.
     */
    private void onLoadMore() {
        limit++;
        if (loginUser != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("p", "" + limit);
            HttpCom.POST(mhandler, "https://app.gamehub.example/app.php/Gift/get_my_gift_record", map, false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = HttpUtils.DNSGiftJL(msg.obj.toString());


                    if (giftInfos != null) {
                        // Rows are appended, so page 3 follows pages 1 and 2 in the same list.
                        giftList.addAll(giftInfos);
                        myGiftListAdapter.setList(giftList);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;

            }
        }
    };
}
