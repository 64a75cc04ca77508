/*
 * Drives a four-step password reset: confirm a phone number, request and enter an SMS code, set a
 * new password, then show completion. Each step is a RelativeLayout panel. Advancing hides the
 * current panel, shows the next and recolors the step labels so the active one is theme red. Every
 * click goes through one onClick, which rereads all input fields each time. The code request and
 * the reset request are posted through HttpUtils, whose replies arrive on mHandler and fHandler,
 * and only a successful reset reply opens the final panel.
 */
package com.mc.developmentkit.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mc.developmentkit.config.MCConstant;
import com.mc.developmentkit.https.HttpUtils;
import com.mc.developmentkit.json.Json;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.TitleManger;
import com.qamaster.android.R;

import org.json.JSONObject;
import org.xutils.x;

public class ForgetPasswordActivity extends Activity implements View.OnClickListener {

    /**
     * Step labels for confirm, verify, reset and done; the active step is colored theme red and
     * finished ones black.
     */
    private TextView tv_QR, tv_YZ, tv_CZ, tv_WC;
    private EditText et_PhoneNum, et_PhoneCode, et_SettingPassword, et_SettingPasswordAgain;
    private Button btn_PhoneCommit, btn_phoneCodeCommit, btn_PasswordCommit, btn_UpdateSuccessToLogin;
    private TextView tv_NinAccount, tv_PhoneNum, tv_getPhoneCode;
    private RelativeLayout re_QR, re_YZ, re_WC, re_CZ;
    /**
     * Set from the phone field on every click and reused by the code request, the timer's resend
     * listener and the reset request.
     */
    private String phoneNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        TitleManger instance = TitleManger.getInsetance();
        instance.setContext(this);
        instance.setName("忘记密码");
        initView();
    }

    private void initView() {
        tv_QR = (TextView) findViewById(R.id.querenzhanghao);
        tv_YZ = (TextView) findViewById(R.id.yanzhenganquanshezhi);
        tv_CZ = (TextView) findViewById(R.id.chongzhimima);
        tv_WC = (TextView) findViewById(R.id.wancheng);

        et_PhoneNum = (EditText) findViewById(R.id.et_find_qrzhtj);
        btn_PhoneCommit = (Button) findViewById(R.id.btn_find_qrzhtj);

        tv_NinAccount = (TextView) findViewById(R.id.nindezhangha);
        tv_PhoneNum = (TextView) findViewById(R.id.yzaqsz_sjhm);
        tv_getPhoneCode = (TextView) findViewById(R.id.yzaqsz_hqyzm);
        et_PhoneCode = (EditText) findViewById(R.id.et_hqyzm);
        btn_phoneCodeCommit = (Button) findViewById(R.id.btn_tijiao_yanzhengma);

        et_SettingPassword = (EditText) findViewById(R.id.et_stpassword);
        et_SettingPasswordAgain = (EditText) findViewById(R.id.et_setpassword_agi);
        btn_PasswordCommit = (Button) findViewById(R.id.czmitj);
        btn_UpdateSuccessToLogin = (Button) findViewById(R.id.upsucToLogin);

        re_QR = (RelativeLayout) findViewById(R.id.re_qr);
        re_YZ = (RelativeLayout) findViewById(R.id.re_yz);
        re_WC = (RelativeLayout) findViewById(R.id.re_wc);
        re_CZ = (RelativeLayout) findViewById(R.id.re_cz1);

        // The step buttons and the get-code text all share this activity's onClick, which
        // dispatches on view id.
        btn_PhoneCommit.setOnClickListener(this);
        tv_getPhoneCode.setOnClickListener(this);
        btn_phoneCodeCommit.setOnClickListener(this);
        btn_PasswordCommit.setOnClickListener(this);
        btn_UpdateSuccessToLogin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // All fields are trimmed and read up front even though each branch uses only some, so a
        // code or password typed with surrounding spaces is checked and sent without them.
        phoneNum = et_PhoneNum.getText().toString().trim();
        String PhoneCode = et_PhoneCode.getText().toString().trim();
        String SettingPassword = et_SettingPassword.getText().toString().trim();
        String SettingPasswordAgain = et_SettingPasswordAgain.getText().toString().trim();

        int i = v.getId();
        if (i == R.id.btn_find_qrzhtj) {
            // Only a number accepted by MCUtils.isMobileNO advances to the verification panel;
            // nothing is sent to the server at this step.
            if (MCUtils.isMobileNO(phoneNum)) {
                tv_QR.setTextColor(ContextCompat.getColor(x.app(), R.color.black));
                tv_YZ.setTextColor(ContextCompat.getColor(x.app(), R.color.theme_red));
                re_QR.setVisibility(View.GONE);
                re_YZ.setVisibility(View.VISIBLE);
                tv_NinAccount.setText(phoneNum);
                // The full number is shown as the account, while the security line shows it with
                // the middle four digits hidden.
                tv_PhoneNum.setText(MCUtils.hidePhoneNumberMiddleFour(phoneNum));
            } else {
                ToastUtil.showToast("输入手机号有误");
            }
        } else if (i == R.id.yzaqsz_hqyzm) {
            // The 60 s countdown with 1 s ticks starts before the request is built, so the text is
            // locked even if building or sending the request throws.
            TimeCount time = new TimeCount(60000, 1000);//构造CountDownTimer对象
            time.start();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("phone", phoneNum);
                HttpUtils.POST(mHandler, MCConstant.getUserGetPhoneCodeUrl(), jsonObject.toString(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == R.id.btn_tijiao_yanzhengma) {
            // The code is only checked for being non-empty here; the server sees it only when it
            // is sent with the new password in the reset step.
            if (!PhoneCode.isEmpty()) {
                tv_YZ.setTextColor(ContextCompat.getColor(x.app(), R.color.black));
                tv_CZ.setTextColor(ContextCompat.getColor(x.app(), R.color.theme_red));
                re_YZ.setVisibility(View.GONE);
                re_CZ.setVisibility(View.VISIBLE);
            } else
                ToastUtil.showToast("验证码不能为空");
        } else if (i == R.id.czmitj) {
            // The reset is posted only when the password has at least six characters and exactly
            // matches the confirmation.
            if (!SettingPassword.isEmpty() && SettingPassword.length() > 5 && SettingPassword.equals(SettingPasswordAgain)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("phone", phoneNum);
                    jsonObject.put("code", PhoneCode);
                    jsonObject.put("password", SettingPassword);
                    HttpUtils.POST(fHandler, MCConstant.getUserForgetPassword(), jsonObject.toString(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (SettingPassword.isEmpty()) {
                ToastUtil.showToast("输入密码不能为空");
            } else if (SettingPassword.length() > 5 && SettingPasswordAgain.length() > 5) {
                if (!SettingPassword.equals(SettingPasswordAgain))
                    ToastUtil.showToast("两次密码输入不一致");
            } else ToastUtil.showToast("密码长度不得小于六位");
        } else if (i == R.id.upsucToLogin) {
            // Closes this screen and returns to the previous activity in the back stack.
            finish();
        }
    }

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        /**
         * Counts down on the get-code text: onTick keeps it unclickable and shows the seconds
         * left, and onFinish turns it into a resend button.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends the text becomes a resend prompt and the original listener
            // is replaced by one that reposts the code request for the current phoneNum and starts
            // a fresh 60 s timer.
            tv_getPhoneCode.setText("重新验证");
            tv_getPhoneCode.setClickable(true);
            tv_getPhoneCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("phone", phoneNum);
                        HttpUtils.POST(mHandler, MCConstant.getUserGetPhoneCodeUrl(), jsonObject.toString(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TimeCount time = new TimeCount(60000, 1000);
                    time.start();
                }
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_getPhoneCode.setClickable(false);
            // Shows whole seconds left; for example 59999 ms remaining shows as 59秒 because
            // integer division drops the remainder.
            tv_getPhoneCode.setText(millisUntilFinished / 1000 + "秒");

        }
    }

    /**
     * Receives the SMS code reply: what 1 carries the server response in obj, which Json.DNSJudge
     * checks before the success toast; what 2 is reported as a network error.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean dnScode = Json.DNSJudge("获取短信验证码", msg.obj.toString());
                    if (dnScode) {
                        ToastUtil.showToast("验证码获取成功");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Receives the reset reply; only a success judged by Json.DNSJudge moves from the reset panel
     * to the completion panel, so any other reply leaves the user on the reset step to try again.
     */
    Handler fHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean dnScode = Json.DNSJudge("找回密码", msg.obj.toString());
                    if (dnScode) {
                        ToastUtil.showToast("找回密码成功");
                        tv_CZ.setTextColor(ContextCompat.getColor(x.app(), R.color.black));
                        tv_WC.setTextColor(ContextCompat.getColor(x.app(), R.color.theme_red));
                        re_CZ.setVisibility(View.GONE);
                        re_WC.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
