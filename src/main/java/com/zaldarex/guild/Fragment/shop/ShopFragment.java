/*
 * Shows a grid of point-shop items loaded page by page from a remote list endpoint, the user's
 * points in a header text, and two buttons that open exchange screens or the login screen.
 * onCreateView binds the views, installs the adapter and the pull-to-refresh listener, then
 * requests page 1. A pull-down reloads page 1 through vhandler, and a pull-up asks for the next
 * page through mhandler. Both handlers append to the shared shopBeanList and hand it to the
 * adapter, while limit tracks the last page requested; onResume refreshes the points text through
 * handler whenever a user is logged in.
 */
package com.zaldarex.guild.Fragment.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.ShopBean;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.DHPTBActivity;
import com.zaldarex.guild.activity.four.LoginActivity;
import com.zaldarex.guild.activity.four.MyDHJLActivity;
import com.zaldarex.guild.activity.four.ShopDetActivity;
import com.zaldarex.guild.adapter.ShopAdapter;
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

public class ShopFragment extends Fragment {


    /**
     * Page number of the last list request. It is reset to 1 on refresh, raised before each
     * load-more, and lowered back when that load returns nothing or fails, so the next pull-up
     * retries the same page. Example: after pages 1 and 2 have loaded, limit is 2; a pull-up asks
     * for page 3, and an empty reply puts limit back to 2.
     */
    public int limit = 1;
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.duihuanptb)
    TextView duihuanptb;
    @BindView(R.id.dhjl)
    RelativeLayout dhjl;
    @BindView(R.id.data)
    GridView data;
    @BindView(R.id.springview)
    SpringView springview;
    private ShopAdapter shopAdapter;
    /**
     * Accumulates every page received since the last refresh; the adapter is given this same list
     * each time.
     */
    ArrayList<ShopBean> shopBeanList = new ArrayList<ShopBean>();
    /**
     * A pull-down always reloads from page 1, while a pull-up continues from the current value of
     * limit.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initdata(1);
        }

        @Override
        public void onLoadmore() {
            onLoadMore();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        View inflate = inflater.inflate(R.layout.fragment_shop, null);
        ButterKnife.bind(this, inflate);
        Utils.initActionBarPosition(getActivity(), tou1);
        data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter's list rather than shopBeanList, so the position
                // matches what the grid displays; the id is passed as a string extra.
                ArrayList<ShopBean> list = shopAdapter.getList();
                Intent intent = new Intent();
                intent.putExtra("id", "" + list.get(position).id);
                intent.setClass(getActivity(), ShopDetActivity.class);
                getActivity().startActivity(intent);
            }
        });
        initSpringViewStyle();
        // Runs after initSpringViewStyle so that shopAdapter exists before vhandler's reply calls
        // setList.
        initdata(1);
        return inflate;
    }

    private void initdata(int p) {
        // Resets the page counter and empties the accumulated list before sending, so the reply in
        // vhandler replaces the grid's contents rather than extending them.
        limit = 1;
        shopBeanList.clear();
        HashMap<String, String> map = new HashMap<>();
        map.put("p", "" + p);
        // Every reply goes to vhandler, which acts only on what == 1.
        HttpCom.POST(vhandler, "https://api.example/app.php/PointShop/get_lists", map, false);
    }

    private void initSpringViewStyle() {
        shopAdapter = new ShopAdapter(getActivity());
        data.setAdapter(shopAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));
    }

    @OnClick({R.id.duihuanptb, R.id.dhjl})
    public void onClick(View view) {
        // Both buttons need a logged-in user; with none, either click opens the login screen
        // instead.
        UserInfo loginUser = Utils.getLoginUser();
        switch (view.getId()) {
            case R.id.duihuanptb:
                if (loginUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DHPTBActivity.class));
                }
                break;
            case R.id.dhjl:
                if (loginUser == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyDHJLActivity.class));
                }
                break;
        }
    }

    private void onLoadMore() {
        // Works the same as limit++: the pre-increment result is assigned back to limit.
        limit = ++limit;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        HttpCom.POST(mhandler, "https://api.example/app.php/PointShop/get_lists", map, false);
    }

    /**
     * Runs on every return to the fragment, so the points shown stay current after a login or an
     * exchange.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            HttpCom.POST(handler, "https://api.example/app.php/user/get_user_info", map, false);
        } else {
            jifen.setText("----");
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://获取用户信息

                    // A parse result of null shows the same dash placeholder as a logged-out user.
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    if (userInfo != null) {
                        jifen.setText(userInfo.jifen);
                    } else {
                        jifen.setText("----");
                    }
                    break;
            }


        }
    };
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the refresh animation before the result is checked, so it stops even for codes
            // the switch ignores.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<ShopBean> shopBeen = HttpUtils.DNSShopList(msg.obj.toString());
                    if (shopBeen != null) {
                        shopBeanList.addAll(shopBeen);
                        shopAdapter.setList(shopBeanList);
                    } else {
                        // With nothing parsed, the list emptied by initdata is still set, so a
                        // refresh that returns nothing clears the grid.
                        shopAdapter.setList(shopBeanList);
                    }

                    break;
            }


        }
    };
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<ShopBean> shopBeen = HttpUtils.DNSShopList(msg.obj.toString());
                    if (shopBeen != null) {
                        shopBeanList.addAll(shopBeen);
                        shopAdapter.setList(shopBeanList);
                    } else {
                        // No more items: undo the increment from onLoadMore so the next pull-up
                        // asks for the same page again.
                        limit--;
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // A what of 2 also rolls the page back, but shows no toast.
                    limit--;
                    break;
            }


        }
    };


}
