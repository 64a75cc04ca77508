/*
 * Lets the logged-in user pick a sex with two check boxes and sends the choice to a user-update
 * endpoint. initView binds the views, preselects a box from the stored user and makes the boxes
 * exclusive. onClick builds the POST from the stored user's token, and the handler closes the
 * screen once the reply is parsed as a success.
 */
package com.zaldarex.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifySexActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.check_boy)
    CheckBox checkBoy;
    @BindView(R.id.check_girl)
    CheckBox checkGirl;
    /**
     * Read in initView and reused by onClick for the token, so onClick relies on initView having
     * run first.
     */
    private UserInfo loginUser;

    @Override
    public void initView() {
        setContentView(R.layout.activity_modifysex);
        // View绑定注解
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        loginUser = Utils.getLoginUser();
        // A stored sex of 0 ticks the boy box, and any other value ticks the girl box, matching
        // the 0 and 1 that onClick sends.
        if (loginUser.sex == 0) {
            checkBoy.setChecked(true);
            checkGirl.setChecked(false);
        } else {
            checkBoy.setChecked(false);
            checkGirl.setChecked(true);
        }
        // Checking one box unchecks the other, but unchecking does nothing, so both boxes can end
        // up clear, a case that onClick handles.
        checkBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkGirl.setChecked(false);
                }
            }
        });
        checkGirl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkBoy.setChecked(false);
                }
            }
        });
    }


    @OnClick({R.id.back, R.id.ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                Map<String, String> map = new HashMap<>();
                map.put("token", loginUser.token);
                // The girl box is tested first; with neither box ticked the user gets a prompt,
                // and the break leaves the switch before any request is sent.
                if (checkGirl.isChecked()) {
                    map.put("sex", "1");
                } else if (checkBoy.isChecked()) {
                    map.put("sex", "0");
                } else {
                    ToastUtil.showToast("请选择性别");
                    break;
                }
                Log.e("请求参数", map.toString());
                HttpCom.POST(handler, "https://app.3011.cn/app.php/user/update_user", map, false);

                break;
        }
    }

    /**
     * Receives the POST result: what 1 passes the response text to DNSGengxin and closes the
     * screen only when that returns true, and what 2 shows a network-error toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean b = HttpUtils.DNSGengxin(msg.obj.toString());
                    if (b) {
                        finish();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };
}
