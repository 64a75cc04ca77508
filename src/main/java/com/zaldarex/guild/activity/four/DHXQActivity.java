/*
 * Shows the details of one exchange record. initView posts the record id from the "id" intent
 * extra with the login token, and handler fills the screen from the reply. The good_type field
 * picks the layout: 1 shows the address section and fills name, phone and address; 2 shows the
 * activation-code section with the first code. The copy button copies whatever code text is
 * currently shown, through Utils.copy.
 */
package com.zaldarex.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.DhBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import java.util.HashMap;

public class DHXQActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.shuoming)
    TextView shuoming;
    @BindView(R.id.mingzi)
    TextView mingzi;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.address_you)
    RelativeLayout addressYou;
    @BindView(R.id.jihuoma)
    TextView jihuoma;
    @BindView(R.id.fuzhi)
    TextView fuzhi;
    @BindView(R.id.jihuo_layout)
    LinearLayout jihuoLayout;


    /**
     * what 1 carries the reply body; other message codes are ignored here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 获取详情结果
                    Log.e("兑换详情json", msg.obj.toString());
                    Gson gson = new Gson();
                    // Gson maps the JSON onto DhBean. The screen is filled only when the code is
                    // 200; other codes are only logged.
                    DhBean dhBean = gson.fromJson(msg.obj.toString(), DhBean.class);
                    if (dhBean != null) {
                        if (dhBean.getCode() == 200) {
                            DhBean.DataBean data = dhBean.getData();
                            name.setText(data.getGood_name());
                            // Glide loads the cover asynchronously and shows R.mipmap.tutu if
                            // loading fails.
                            Glide.with(DHXQActivity.this).load(data.getCover()).error(R.mipmap.tutu).into(icon);
                            shuoming.setText(data.getGood_usage());
                            // good_type arrives as a string and is parsed to an int. Values other
                            // than 1 and 2 leave both sections as the layout sets them.
                            switch (Integer.valueOf(data.getGood_type())) {
                                case 1:
                                    //实物
                                    addressYou.setVisibility(View.VISIBLE);
                                    jihuoLayout.setVisibility(View.GONE);
                                    mingzi.setText(data.getUser_name());
                                    name.setText(data.getGood_name());
                                    phone.setText(data.getPhone());
                                    address.setText(data.getAddress());
                                    qq.setText("如有疑问请联系在线客服" + data.getService_qq());

                                    break;
                                case 2:
                                    //虚拟
                                    addressYou.setVisibility(View.GONE);
                                    jihuoLayout.setVisibility(View.VISIBLE);
                                    // Covers both a missing and an empty key list. Only the first
                                    // key of the list is shown.
                                    if (data.getGood_key() == null || data.getGood_key().isEmpty()) {
                                        ToastUtil.showToast("激活码为空");
                                    } else {
                                        jihuoma.setText(data.getGood_key().get(0));
                                    }
                                    // The service contact line is set in both branches.
                                    qq.setText("如有疑问请联系在线客服" + data.getService_qq());

                                    break;
                            }
                        } else {
                            Log.e("兑换返回码", ErrorCodeUtils.getErrorCode(dhBean.getCode()));
                        }
                    } else {
                        Log.e("dhBean为空", "");
                    }


                    break;
            }
        }
    };


    @Override
    public void initView() {
        setContentView(R.layout.activity_dhxq);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // The id is null if the caller passed no "id" extra, and it is sent as it is.
        String id = getIntent().getStringExtra("id");
        title.setText("兑换详情");
        back.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Utils.getLoginUser().token);
        params.put("id", id);
        // The reply arrives later on handler, so the fields keep their layout defaults until then.
        HttpCom.POST(handler, "https://app.example/app.php/PointShop/get_buy_record_detail", params, false);


    }


    @OnClick({R.id.back, R.id.fuzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fuzhi:
                //拿到激活码
                String got = jihuoma.getText().toString();
                ToastUtil.showToast("复制成功");
                Utils.copy(got);
                break;
        }
    }


}
