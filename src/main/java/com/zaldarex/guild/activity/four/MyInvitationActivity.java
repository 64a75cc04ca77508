/*
 * Shows what the user's invitations have brought. Two requests go out together with the same
 * token: infoHandler fills in the reward total and invite count, and handler fills the list of
 * invited friends. The two replies arrive in no fixed order and touch different views. 提现 in the
 * title bar opens the withdrawal screen.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.MyYaoqingBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.MyYaoqingAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的邀请：the cash the user's invitations brought (ptb), how many friends registered (ren) and the invited
 * friends; 提现 in the title bar opens the withdrawal screen.
 */
public class MyInvitationActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tixian_record)
    TextView tixian_record;
    @BindView(R.id.ptb)
    TextView ptb;
    @BindView(R.id.ren)
    TextView ren;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Created in initView before initData runs, so the list handler always has an adapter to fill.
     */
    private MyYaoqingAdapter yaoqingAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_invitation);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的邀请");
        // The shared title bar's right-hand text view is reused here as the withdrawal button and
        // made visible.
        tixian_record.setText("提现");
        tixian_record.setVisibility(View.VISIBLE);
        tixian_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyInvitationActivity.this, TixianAvtivity.class));
            }
        });
        yaoqingAdapter = new MyYaoqingAdapter(this);
        listview.setAdapter(yaoqingAdapter);
        initData();
    }

    /**
     * A logged-in user is needed, since the token is read from getLoginUser directly. Both calls
     * send the same map; each reply goes to its own handler.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(infoHandler, HttpCom.YaoURL, map, false);
        HttpCom.POST(handler, HttpCom.MyYaoqingURL, map, false);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    //邀请信息：奖励总额和邀请人数
    @SuppressLint("HandlerLeak")
    Handler infoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // optInt gives 0 for a missing field, so an empty data object shows
                            // "0元" and "0人". A code other than 200 changes nothing and shows no
                            // message.
                            ptb.setText(data.optInt("award_coin") + "元");
                            ren.setText(data.optInt("invite_num") + "人");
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

    //邀请记录
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // DNSMyYaoqing may return null. Both null and an empty list lead to the
                    // empty-state layout with its invite hint; otherwise the list replaces the
                    // adapter's rows.
                    List<MyYaoqingBean> yaoqing = HttpUtils.DNSMyYaoqing(msg.obj.toString());
                    if (yaoqing != null && yaoqing.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        yaoqingAdapter.setList(yaoqing);
                    } else {
                        listview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("您还没有邀请过好友哦~");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
