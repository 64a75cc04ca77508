/*
 * Exchanges points. The user types an amount, the cost (amount × 100) is shown as they type, and
 * the exchange button posts the amount with the login token. handler takes the user-info reply and
 * refreshes the points balance. vhandler takes the exchange reply and, on code 200, clears the
 * input, reloads the balance and opens MyDHJLActivity. onResume reloads the balance each time the
 * screen returns to the front, including when coming back from that record screen.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.math.BigInteger;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DHPTBActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.bili)
    TextView bili;
    @BindView(R.id.shuliang)
    EditText shuliang;
    @BindView(R.id.xhjifen)
    TextView xhjifen;
    @BindView(R.id.duihuan)
    TextView duihuan;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UserInfo userInfo;
                    // DNSUser parses the body. A null result leaves the shown balance unchanged.
                    userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    if (userInfo != null) {
                        jifen.setText(userInfo.jifen);
                    }
                    break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //结果值，主要解析message.obj.toString();
                    Log.e("兑换结果json", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // Only code 200 counts as success. Any other code is turned into a message
                        // by ErrorCodeUtils.
                        int status = jsonObject.getInt("code");
                        if (status == 200) {
                            //说明成功啦
                            ToastUtil.showToast("兑换成功");
                            // Clearing the input also blanks the cost text, through the watcher's
                            // empty-text branch.
                            shuliang.setText("");
                            // Re-fetches the balance so the deducted points show. The reply
                            // arrives later on handler.
                            loadUserInfo();
                            Intent intent = new Intent(DHPTBActivity.this, MyDHJLActivity.class);
                            startActivity(intent);
                        } else {
                            //说明不成功：解析原因
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply is only logged; the user sees no message.
                        Log.e("解析兑换结果异常", e.toString() + "");
                    }


                    break;
                case 2:
                    //网络错误
                    ToastUtils.showShortToast("网络错误");
                    break;
            }
        }
    };


    @Override
    public void initView() {
        setContentView(R.layout.activity_dhptb);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);

        /**
         * 添加输入监听
         */
        shuliang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String got = s.toString();
                if (got == null || "".equals(got)) {
                    xhjifen.setText("");
                } else {
                    // An input of exactly "0" is cleared at once. That setText re-enters this
                    // watcher with empty text, which blanks the cost.
                    if ("0".equals(got)) {
                        shuliang.setText("");
                        ToastUtil.showToast("不能以0开头");
                    } else {
                        // BigInteger keeps the product exact for long inputs; for example, typing
                        // 25 shows 2500.
                        BigInteger num = new BigInteger(got);
                        xhjifen.setText(num.multiply(BigInteger.valueOf(100)) + "");
                    }
                }
            }
        });
    }


    @OnClick({R.id.back, R.id.duihuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.duihuan:
                //获取文本内容
                String got = shuliang.getText().toString();
                // The typed text is sent unchanged as the num parameter, next to the current login
                // token.
                HashMap<String, String> params = new HashMap<>();
                params.put("token", Utils.getLoginUser().token);
                params.put("num", got);
                // The reply goes to vhandler, not handler, so exchange results and balance updates
                // are parsed separately.
                HttpCom.POST(vhandler, "https://app.example/app.php/PointShop/point_convert_coin", params, false);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on the first show and on every return to this screen, so the balance is refreshed
        // each time.
        super.onResume();
        loadUserInfo();
    }

    //执行网络请求，更新积分
    public void loadUserInfo() {
        // Posts the login token. The reply goes to handler, which writes the points into jifen.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, "https://app.example/app.php/user/get_user_info", params, false);
    }
}
