/*
 * Loads the user's available and already-withdrawn amounts with a saved name and Alipay account,
 * then checks and posts a withdrawal request. onCreate binds the views, sets the header and the
 * record link, and posts the info request; handler parses the reply into ketixian, yitixian and
 * the two edit fields. On a tixian click the typed amount is checked against the number shown in
 * ketixian, and the account must look like an email or a mobile number. The request then goes out
 * with handler1, which toasts the outcome and closes the screen on success.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianAvtivity extends BaseActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ketixian)
    TextView ketixian;
    @BindView(R.id.tixian_count)
    EditText tixian_count;
    @BindView(R.id.tixian_realName)
    EditText tixian_realName;
    @BindView(R.id.tixian_aliAccount)
    EditText tixian_aliAccount;
    @BindView(R.id.tixian)
    Button tixian;
    @BindView(R.id.yitixian)
    TextView yitixian;
    @BindView(R.id.tixian_record)
    TextView tixian_record;
    /**
     * Hold the last parsed reply: ke and yi are the available and withdrawn amounts, realName and
     * aliAccount the saved details.
     */
    int ke;
    int yi;
    String realName;
    String aliAccount;
    /**
     * Set on each tixian click from the typed text and from ketixian's displayed text.
     */
    int tixianCount;
    int ketixianCount;
    String real_name_post;
    String aliAccount_post;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        /**
         * 获取提现信息、并显示
         */
        getTixianInfo();
    }

    /**
     * True only when 0 < tixianCount <= ketixian; otherwise it toasts why and returns false. With
     * a balance of 30, 50 and 0 fail and 30 passes.
     */
    private Boolean checkCount(int tixianCount,int ketixian){
            boolean check = false;
            if(tixianCount<=0){
                ToastUtil.showToast("请输入正确的金额！");
            }else if(tixianCount>ketixian){
                ToastUtil.showToast("可提现余额不足！");
            }else check =true;
        return check;
    }

    private void initView() {
        title.setText("立即提现");
        tixian_record.setText("提现记录");
        tixian_record.setVisibility(View.VISIBLE);
        tixian_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TixianAvtivity.this, TixianRecordActivity.class));
            }
        });
    }

    /**
     * Posts token and id only when a user is logged in; without one the map stays empty and is
     * still sent. The reply arrives in handler.
     */
    private void getTixianInfo() {
        HashMap<String, String> map = new HashMap<>();
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null){
            map.put("token", Utils.getLoginUser().token);
            map.put("id", Utils.getLoginUser().id + "");
        }
        HttpCom.POST(handler, "https://app.guild.example/app.php/Share/get_user_ketixian", map, false);
    }

    @OnClick({R.id.back, R.id.tixian,R.id.linear_tixian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tixian:
                // Anything but one to nine digits (empty, a decimal, other text, a number past
                // int range) asks for a correct amount.
                if(!tixian_count.getText().toString().matches("\\d{1,9}")){
                    ToastUtil.showToast("请输入正确金额");
                }else {
                    tixianCount = Integer.valueOf(tixian_count.getText().toString()).intValue();
                    String str = ketixian.getText().toString();
                    // ketixian ends in 元 after a nonzero reply but is a bare "0" for zero;
                    // dropping the last character gives "25" from "25元" and "" from "0", which the
                    // next check turns into 0.
                    String ketixian1 = str.substring(0,str.length()-1);
                    if(ketixian1.equals("")){
                        ketixianCount =0;
                    }else ketixianCount = Integer.valueOf(ketixian1).intValue();
                    real_name_post = tixian_realName.getText().toString();
                    aliAccount_post = tixian_aliAccount.getText().toString();
                    if(checkCount(tixianCount,ketixianCount)){
                        if(!isEmail(aliAccount_post) && !isMobile(aliAccount_post)){
                            ToastUtil.showToast("请输入正确的支付宝账号!");
                        }else{
                            // The request carries the typed amount, and the name and account
                            // exactly as they stand in the edit fields; its outcome comes to
                            // handler1.
                            UserInfo loginUser = Utils.getLoginUser();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("token",  loginUser.token);
                            map.put("count", tixianCount + "");
                            map.put("real_name", real_name_post + "");
                            map.put("alipay_account", aliAccount_post + "");
                            HttpCom.POST(handler1, "https://app.guild.example/app.php/Share/tixian", map, false);
                        }
                    }
                }
                break;
            case R.id.linear_tixian:
                break;
        }
    }
    /**
     * Eleven characters: a listed prefix such as 13 plus any digit, then eight digits;
     * "13812345678" matches via 138 and 12345678.
     */
    private static final String REGEX_PHONE_NUMBER = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
    public static boolean isMobile(String mobile) {
        return Pattern.matches(REGEX_PHONE_NUMBER, mobile);}
    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    //正则表达式验证是否为email地址。
    public static boolean isEmail(String email) {
        return Pattern.matches(REGEX_EMAIL, email);
    }

    /**
     * Reply to the info request: what 1 carries the JSON body, what 2 only triggers a network
     * toast, and other codes do nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String jsonData = msg.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // The data field is turned to text and parsed again; a missing data field
                        // gives "null", which throws JSONException.
                        JSONObject data = new JSONObject(String.valueOf(jsonObject.opt("data")));
                        ke = data.optInt("ketixian");
                        yi = data.optInt("yitixian");
                        realName = (String) data.opt("real_name");
                        aliAccount = (String) data.opt("alipay_account");
                        // A zero balance shows as "0" with no unit, which the tixian click relies
                        // on when it strips the last character.
                        if(ke == 0){
                            ketixian.setText( ke+ "");
                        }else ketixian.setText( ke+ "元");
                        yitixian.setText(yi+"元");
                        // The saved name and account prefill the fields; opt gives null for a
                        // missing key.
                        tixian_realName.setText(realName);
                        tixian_aliAccount.setText(aliAccount);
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
    /**
     * Reply to the withdrawal post: 1 toasts success and closes the screen, -1 and -2 toast a
     * short balance and a network error, and any other code toasts an unknown error.
     */
    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.showToast("提交成功");
                    TixianAvtivity.this.finish();
                    break;
                case -1:
                    ToastUtil.showToast("可提现金额不足");
                    break;
                case -2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    ToastUtil.showToast("未知错误");
                    break;
            }
        }
    };
}
