/*
 * Shows the signed-in user's points-shop purchase records in a pull-to-refresh list, with a points
 * total above it and a drop-down filter. A refresh goes through initAndRefresh, which posts page 1
 * to handler, which replaces the list, and a spend-total request to bhandler. Pulling up calls
 * onLoadMore, which posts the next page to mHandler, which appends. The filter popup calls
 * ShuaiXuan, which resets paging and also answers through handler. The fields limit, type and list
 * are shared by all these paths: the page last requested, the filter sent with list requests, and
 * the rows the adapter shows.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.JiFenBean;
import com.zaldarex.bean.JiFenBeanNew;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.MyDHJLListAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.view.PopupWindow_ShaiXuan;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MyDHJLActivity extends BaseFragmentActivity {


    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shuaixuan)
    ImageView shuaixuan;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.jl_listview)
    ListView jlListview;
    @BindView(R.id.jl_springview)
    SpringView jlSpringview;
    @BindView(R.id.llError)
    LinearLayout llError;

    /**
     * 1-based page number of the last list request; refresh and filter reset it to 1, and
     * load-more raises it.
     */
    private int limit = 1;
    private PopupWindow_ShaiXuan menuWindow;
    /**
     * The filter the menu highlights; like type, it starts at 1 (all) on each new screen.
     */
    private int menuType = 1;
    private MyDHJLListAdapter myDHJLListAdapter;
    private UserInfo loginUser;
    /**
     * Shared by the three list handlers and handed to the adapter; refresh replies clear and
     * refill it, and load-more replies append to it.
     */
    public List<JiFenBean> list = new ArrayList<JiFenBean>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_mydhjl);
        // Must follow setContentView, since binding looks the views up in the layout that was just
        // set.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        initdata();
    }

    private void initdata() {
        myDHJLListAdapter = new MyDHJLListAdapter(this);
        jlListview.setAdapter(myDHJLListAdapter);
        // 初始化显示刷新
        jlSpringview.setType(SpringView.Type.FOLLOW);
        jlSpringview.setListener(onFreshListener);
        jlSpringview.setHeader(new SimpleHeader(this));
        jlSpringview.setFooter(new SimpleFooter(this));
        // Sets loginUser, which ShuaiXuan and onLoadMore read, so it must run before either can
        // fire.
        initAndRefresh();
        jlListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<JiFenBean> list = myDHJLListAdapter.getList(); /*获取Listview 数据*/
                JiFenBean jiFenBean = list.get(position);
                // Rows whose type is "3" open nothing; any other row opens DHXQActivity with its
                // id passed as a string extra under "id".
                if (!"3".equals(jiFenBean.type)) { /*积分兑换*/
                    Intent intent = new Intent(MyDHJLActivity.this, DHXQActivity.class);
                    intent.putExtra("id", "" + jiFenBean.id);
                    startActivity(intent);
                }

            }
        });

    }

    @OnClick({R.id.back, R.id.shuaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shuaixuan:
                // A new popup is built on every tap, so the current choice is marked on it again
                // each time; menuStyle depends on menuWindow being assigned here first.
                menuWindow = new PopupWindow_ShaiXuan(MyDHJLActivity.this, itemsOnClick);
                menuWindow.showAsDropDown(tou);
                menuStyle(menuType);
                break;
        }
    }

    /**
     * Marks one of the three popup buttons as chosen, with the xuanzhong background and blue text,
     * and the other two as not chosen, with xuanzhong_w and grey text. For example, menuType 3
     * selects ptb. A value outside 1 to 3 leaves the popup as built.
     */
    private void menuStyle(int menuType) {
        switch (menuType) {
            case 1:
                menuWindow.quanbu.setBackgroundResource(R.drawable.xuanzhong);
                menuWindow.quanbu.setTextColor(Color.parseColor("#19b1ea"));

                menuWindow.ptb.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.ptb.setTextColor(Color.parseColor("#FF838B8B"));

                menuWindow.shop.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.shop.setTextColor(Color.parseColor("#FF838B8B"));
                break;
            case 2:
                menuWindow.quanbu.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.quanbu.setTextColor(Color.parseColor("#FF838B8B"));

                menuWindow.ptb.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.ptb.setTextColor(Color.parseColor("#FF838B8B"));

                menuWindow.shop.setBackgroundResource(R.drawable.xuanzhong);
                menuWindow.shop.setTextColor(Color.parseColor("#19b1ea"));
                break;
            case 3:
                menuWindow.quanbu.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.quanbu.setTextColor(Color.parseColor("#FF838B8B"));

                menuWindow.ptb.setBackgroundResource(R.drawable.xuanzhong);
                menuWindow.ptb.setTextColor(Color.parseColor("#19b1ea"));

                menuWindow.shop.setBackgroundResource(R.drawable.xuanzhong_w);
                menuWindow.shop.setTextColor(Color.parseColor("#FF838B8B"));
                break;
        }
    }


    /*popwindow响应监听器*/
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Maps button id to filter value: quanbu gives 1, shop 2 and ptb 3. The value is sent by
        // ShuaiXuan and stored in menuType, so the next popup shows it as chosen; any other id
        // does nothing and leaves the popup open.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quanbu:
                    ShuaiXuan(1);
                    menuType = 1;
                    menuWindow.dismiss();
                    break;
                case R.id.shop:
                    ShuaiXuan(2);
                    menuType = 2;
                    menuWindow.dismiss();

                    break;
                case R.id.ptb:
                    ShuaiXuan(3);
                    menuType = 3;
                    menuWindow.dismiss();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Filter value sent as "type" with list requests; ShuaiXuan changes it, and initAndRefresh and
     * onLoadMore reuse it, so a pull-to-refresh keeps the chosen filter.
     */
    public int type = 1;

    /**
     * Resets paging to page 1 and records the filter, then posts to the same endpoint as a
     * refresh, carrying token and type. The reply goes to handler, so it replaces the displayed
     * list. A value outside 1 to 3 sends no type and leaves limit and type unchanged. Requires
     * loginUser, which initAndRefresh sets.
     */
    public void ShuaiXuan(int i) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", loginUser.token);
        switch (i) {
            case 1: // 1.全部
                limit = 1;
                type = 1;
                map.put("type", "1");

                break;
            case 2: // 2.实物
                map.put("type", "2");
                limit = 1;
                type = 2;
                break;
            case 3:// 3.平台币
                map.put("type", "3");
                limit = 1;
                type = 3;
                break;
        }
        HttpCom.POST(this.handler, "https://app.pointshop.example/app.php/PointShop/get_user_buy_record", map, false);

    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initAndRefresh();
        }

        @Override
        public void onLoadmore() {
            onLoadMore();
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs first on every message, success or failure, so the spring view's refresh
            // indicator stops even when the request fails.
            jlSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    JiFenBeanNew jiFenBeanNew = HttpUtils.DNSJfSy(msg.obj.toString());
                    List<JiFenBean> dnsdhjl = jiFenBeanNew.getList();
                    String total = jiFenBeanNew.getTotal();
                    // bhandler writes to the same TextView, so whichever reply arrives later
                    // decides what it shows.
                    jifen.setText("" + total);
                    if (dnsdhjl != null && dnsdhjl.size() > 0) {
                        jlSpringview.setVisibility(View.VISIBLE);
                        llError.setVisibility(View.GONE);
                        // Clearing and refilling the same list object keeps the adapter and later
                        // appends working on one shared list.
                        list.clear();
                        list.addAll(dnsdhjl);
                        myDHJLListAdapter.setList(list);
                    } else {
                        // An empty or missing page hides the list and shows llError instead; the
                        // earlier rows stay in list but are not visible.
                        jlSpringview.setVisibility(View.GONE);
                        llError.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Starts over at page 1 with the current type, re-reading the logged-in user on every call so
     * its current token is used. Two requests go out: the record list to handler and the user's
     * total spent points to bhandler.
     */
    private void initAndRefresh() {
        limit = 1;
        loginUser = Utils.getLoginUser();
        Map<String, String> map = new HashMap<String, String>();
        map.put("p", "" + limit);
        map.put("type", "" + type);
        map.put("token", loginUser.token);
        HttpCom.POST(this.handler, "https://app.pointshop.example/app.php/PointShop/get_user_buy_record", map, false);

        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("token", loginUser.token);
        HttpCom.POST(this.bhandler, "https://app.pointshop.example/app.php/Point/get_user_spend_point", map1, false);

    }

    private void onLoadMore() {

        // The page number is advanced before the reply arrives; a network failure takes it back.
        limit += 1;
        Map<String, String> map = new HashMap<String, String>();
        map.put("p", "" + limit);
        map.put("type", "" + type);
        map.put("token", loginUser.token);
        HttpCom.POST(this.mHandler, "https://app.pointshop.example/app.php/PointShop/get_user_buy_record", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            jlSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    JiFenBeanNew jiFenBeanNew = HttpUtils.DNSJfSy(msg.obj.toString());
                    List<JiFenBean> dnsdhjl = jiFenBeanNew.getList();
                    String total = jiFenBeanNew.getTotal();
                    jifen.setText("" + total);

                    // A non-empty page is appended after the existing rows. An empty page only
                    // shows a toast and does not lower limit, so after an empty page 3 the next
                    // load-more requests page 4.
                    if (dnsdhjl != null && dnsdhjl.size() > 0) {
                        list.addAll(dnsdhjl);
                        myDHJLListAdapter.setList(list);
                    } else {
                        ToastUtil.showToast("已加载全部～");
                    }
                    break;

                case 2:
                    // For example, load-more on page 1 raises limit to 2; if that request fails,
                    // this returns it to 1, so the next attempt asks for page 2 again.
                    limit -= 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    Handler bhandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The spend-total reply also arrives during a refresh, so it stops the indicator as
            // well.
            jlSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    Log.e("总消费积分json",msg.obj.toString());
                    try {
                        JSONObject jsonObject=new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("code");//返回码
                        // Only code 200 updates jifen. A "data" value that reads as the text
                        // "null" shows 0, and anything else is shown as given. Other codes are
                        // only logged through ErrorCodeUtils, and a parse failure leaves jifen
                        // unchanged.
                        if (status == 200) {
                            if ("null".equals(jsonObject.getString("data"))) {
                                jifen.setText(0+"");
                            }else {
                                jifen.setText(jsonObject.getString("data").toString());
                            }

                        } else {
                            Log.e("消费积分返回码", ErrorCodeUtils.getErrorCode(status));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
