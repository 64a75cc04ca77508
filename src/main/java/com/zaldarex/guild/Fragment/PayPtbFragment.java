/*
 * Lets the logged-in user recharge: it shows the account, fetches a balance, previews the typed
 * amount and hands a payment request to one of two payment calls. onCreateView wires the views in
 * initview, fills zhanghu from Utils.getLoginUser and starts getUserPtb. The HTTP reply from
 * getUserPtb arrives later on handler, which writes the balance into maodouyue. Confirming runs
 * Pay, which validates the input, builds a GetPaidInfo and passes it to ZFB or WX. Results from
 * aliPay come back through zfbPayResult.
 */
package com.zaldarex.guild.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldarex.Tools.FileUtil;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.view.ChuliDialog;
import com.mc.developmentkit.bean.GetPaidInfo;
import com.mc.developmentkit.callback.AliPayListener;
import com.mc.developmentkit.pay.MCThirdPartyPay;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class PayPtbFragment extends Fragment implements View.OnClickListener, AliPayListener {


    //用户账号  充值金额  平台币 确认充值按钮   支付宝选择框  微信选择框  猫豆余额

    private TextView zhanghu;
    private EditText jine;
    private TextView ptb;
    private TextView queren;
    private CheckBox zfb;
    private CheckBox wx;
    private TextView maodouyue;
    private ChuliDialog chuliDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pay_ptb, null);
        initview(inflate);

        UserInfo loginUser = Utils.getLoginUser();
        zhanghu.setText(loginUser.account);

        //获取用户的平台币 和猫豆余额
        getUserPtb();

        return inflate;
    }

    /**
     * 获取用户的平台币  和毛豆余额
     */
    private void getUserPtb() {
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        // The reply is delivered to handler, whose handleMessage treats message code 0x01 as this
        // user-info result.
        HttpCom.POST(handler, "https://app.guildplatform.example/app.php/user/get_user_info", map, false);
    }

    private void initview(View v) {
        zhanghu = (TextView) v.findViewById(R.id.zhanghu);
        jine = (EditText) v.findViewById(R.id.jine);
        ptb = (TextView) v.findViewById(R.id.ptb);
        queren = (TextView) v.findViewById(R.id.queren);
        zfb = (CheckBox) v.findViewById(R.id.zfb);
        wx = (CheckBox) v.findViewById(R.id.wx);
        maodouyue = (TextView) v.findViewById(R.id.maodouyue);
        queren.setOnClickListener(this);

        // This is set before any listener is attached, so zfb becomes the default without firing
        // the mutual-uncheck logic.
        zfb.setChecked(true);

        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wx.setChecked(false);
                }
            }
        });

        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    zfb.setChecked(false);
                }
            }
        });

        jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The preview is the parsed integer times one, so typing 50 shows 50 and
                    // typing 0 clears it. Empty text, 1.5 or a value past Integer.MAX_VALUE
                    // throws, is caught here, and also clears it.
                    int i = Integer.parseInt(s.toString());
                    if (i != 0) {
                        ptb.setText((i * 1) + "");
                    }else {
                        ptb.setText("");
                    }
                } catch (Exception e) {
                    Log.e("afterTextChanged异常", e.toString());
                    ptb.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.queren://确认充值

                Pay();

                break;
        }
    }


    //支付
    private void Pay() {
        //获取输入的金额
        String jin = jine.getText().toString();
        // The checks run in order: empty input, a bad first character, then no payment method;
        // only the first failing check is reported.
        if ("".equals(jin)) {
            ToastUtil.showToast("请输入充值金额");
        } else if (!jin(jin)) {
            ToastUtil.showToast("充值金额不正确");

        } else if (!zfb.isChecked() && !wx.isChecked()) {
            ToastUtil.showToast("请选择一种支付方式");
        } else {
            UserInfo loginUser = Utils.getLoginUser();
            FileUtil fileUtil = new FileUtil();
            String cuid = fileUtil.getPromoteId();


            GetPaidInfo paidInfo = new GetPaidInfo();
            paidInfo.pay_amount = jin;
            paidInfo.good_type = 1;//商品标识
            paidInfo.user_sign = loginUser.token;
            paidInfo.promote_id = cuid;
            // payType "1" goes with ZFB and "2" with WX, and zfb is tested first.
            if (zfb.isChecked()) {
                paidInfo.payType = "1";
                ZFB(paidInfo);
            } else if (wx.isChecked()) {
                paidInfo.payType = "2";
                WX(paidInfo);
            }
        }
    }

    //判断输入的金额首位是1-9的数字
    public boolean jin(String jin) {
        // Pay calls this only after its empty-string check, so there is always a first character
        // to take; an empty argument would make substring throw.
        String sub = jin.substring(0, 1);
        int i;
        try {
            i = Integer.parseInt(sub);
        } catch (NumberFormatException e) {
            return false;
        }
        // parseInt of one character gives 0 to 9 or throws, and a lone '+' or '-' also throws, so
        // only the digits 1 to 9 return true.
        return i >= 1;
    }

    private void WX(GetPaidInfo paidInfo) {
        // Any exception while starting the payment becomes a toast, and the request is not
        // retried.
        try {
            MCThirdPartyPay.getInstance().wx2wftPay(getActivity(), "https://app.guildplatform.example/app.php/Pay/recharge", paidInfo, "YOUR_WECHAT_APP_ID");
        } catch (Exception e) {
            ToastUtil.showToast("微信支付失败:支付参数异常");
        }
    }

    /**
     * 支付宝支付
     */
    private void ZFB(GetPaidInfo paidInfo) {
        try {
            MCThirdPartyPay.getInstance().aliPay(getActivity(), "https://app.guildplatform.example/app.php/Pay/recharge", paidInfo, this);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, normally the main
     * thread, which lets handleMessage update views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01://获取用户个人信息
                    Log.e(TAG + "获取用户个人信息", msg.obj.toString());
                    // If DNSUser returns null, maodouyue keeps whatever text it had.
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    if (userInfo != null) {
                        maodouyue.setText(userInfo.balance);
                    }

                    break;
            }
        }
    };
    /**
     * Although declared after handler, TAG is only read inside handleMessage, which runs after
     * construction has finished.
     */
    private final String TAG = "PayPtbFragment";

    @Override
    public void zfbPayResult(String jieguo) {
        Log.e("支付宝返回", jieguo);
    }
}
