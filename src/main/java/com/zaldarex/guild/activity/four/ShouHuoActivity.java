/*
 * Lists the logged-in user's saved addresses and opens AddAddressActivity to add one. initView
 * sets the layout and builds the adapter in one of two modes from the "type" extra. Every onResume
 * calls initdata, which posts the user's token and lets handler fill the list or show the empty
 * message, so returning from AddAddressActivity reloads the list.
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
import com.zaldarex.bean.AddressBean;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.AddresAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 地址页面
 */
public class ShouHuoActivity extends BaseFragmentActivity {

    @BindView(R.id.dizhi_list)
    ListView dizhiList;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.tianjia)
    TextView tianjia;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    private AddresAdapter addresAdapter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // A missing "type" extra reads as 0, so the adapter is built with true only when the
        // caller passes exactly 1.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            addresAdapter = new AddresAdapter(this, true);
        } else {
            addresAdapter = new AddresAdapter(this, false);
        }
        dizhiList.setAdapter(addresAdapter);
    }

    /**
     * A logged-in user is a precondition: the token is read straight from the result of
     * getLoginUser.
     */
    public void initdata() {
        loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://app.guild.example/app.php/UserAddress/get_lists", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<AddressBean> addressBeen = HttpUtils.DNSAddress(msg.obj.toString());
                    if (addressBeen != null) {
                        errorLayout.setVisibility(View.GONE);
                        dizhiList.setVisibility(View.VISIBLE);
                        addresAdapter.setList(addressBeen);
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        dizhiList.setVisibility(View.GONE);
                        errorText.setText("尚未添加收货地址");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    private UserInfo loginUser;

    @OnClick({R.id.back, R.id.tianjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tianjia:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }

    /**
     * Set from the intent in initView and used only there to choose the adapter mode.
     */
    private int type = 0;

    @Override
    protected void onResume() {
        super.onResume();
        initdata();
    }
}
