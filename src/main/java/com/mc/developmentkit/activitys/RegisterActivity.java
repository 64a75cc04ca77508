/*
 * Checks the typed account and the two passwords, then posts them as JSON to the register address.
 * mHandler reacts to the reply: a success code closes this screen and returns to the one beneath
 * it, and any other code shows the server's message. onCreate must bind the fields before onClick
 * can read them.
 */
package com.mc.developmentkit.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mc.developmentkit.config.MCConstant;
import com.mc.developmentkit.https.HttpUtils;
import com.mc.developmentkit.json.Json;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.TitleManger;
import com.qamaster.android.R;

import org.json.JSONObject;

/**
 * Registers an account with a password typed twice; on success it returns to the login screen.
 */
public class RegisterActivity extends Activity implements View.OnClickListener {

    private EditText et_Account, et_Password, et_PasswordAgain;
    private Button btn_Register;

    /**
     * Receives the outcome of HttpUtils.POST: what 1 carries the reply text in obj, and what 2
     * means the request failed.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // DNSJudge already shows the server's msg when the code is not 200, so only
                    // success is handled here.
                    if (Json.DNSJudge("用户注册", msg.obj.toString())) {
                        ToastUtil.showToast("注册成功");
                        finish();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_activity_register);
        TitleManger instance = TitleManger.getInsetance();
        instance.setContext(this);
        instance.setName("注册");
        et_Account = (EditText) findViewById(R.id.et_account);
        et_Password = (EditText) findViewById(R.id.et_password);
        et_PasswordAgain = (EditText) findViewById(R.id.et_password_again);
        btn_Register = (Button) findViewById(R.id.user_register);
        btn_Register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The account is trimmed and the password is not, so an account of only spaces counts as
        // empty while spaces in a password are kept.
        String account = et_Account.getText().toString().trim();
        String password = et_Password.getText().toString();
        if ("".equals(account) || "".equals(password)) {
            ToastUtil.showToast("账号或密码不能为空");
        } else if (!password.equals(et_PasswordAgain.getText().toString())) {
            ToastUtil.showToast("两次密码输入不一致");
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("account", account);
                jsonObject.put("password", password);
                HttpUtils.POST(mHandler, MCConstant.getUserRegisterUrl(), jsonObject.toString(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
