/*
 * Registers an account from a phone number, a texted code, a password and a sex choice. Tapping
 * tv_code checks the phone number and asks the server to send a code. That reply arrives in
 * handler, which on code 200 starts the TimeService countdown and switches the request type from 1
 * to 2. Countdown state reaches this screen as EvenBean events received between onResume and
 * onPause, and getTime uses them to lock or unlock tv_code through canClick. Tapping next
 * validates all fields and posts them; vhandler takes that reply and finishes the activity on code
 * 200.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.EvenBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.manager.TimeService;
import com.zaldarex.guild.view.ChuliDialog;
import com.mc.developmentkit.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterPhoneActivity extends BaseFragmentActivity {
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.check_boy)
    CheckBox checkBoy;
    @BindView(R.id.check_girl)
    CheckBox checkGirl;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    private String TAG = "RegisterPhoneActivity";
    /**
     * False after the last received event had what 2; tv_code taps then only report the remaining
     * seconds instead of requesting a code.
     */
    private Boolean canClick = true;
    /**
     * Sent as the type of each code request: 1 until one request has succeeded, then 2 for every
     * later request in this activity instance.
     */
    private int yanzhengType = 1;
    private ChuliDialog chuliDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_register_phone);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        title.setText("手机注册");
        back.setVisibility(View.VISIBLE);
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        checkBoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkGirl.setChecked(false);
                }
            }
        });
        checkGirl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBoy.setChecked(false);
                }
            }
        });
    }
    /**
     * Any what other than 2 unlocks tv_code and restores its label. Events only arrive while
     * registered, between onResume and onPause, so a change sent while paused leaves the label as
     * it was until the next event.
     */
    @Subscribe
    public void getTime(EvenBean bean) {
        if (bean.what == 2) {
            canClick = false;
            tvCode.setText(bean.time);
        } else {
            canClick = true;
            tvCode.setText("验证码");
        }
    }

    @OnClick({R.id.next, R.id.tv_code, R.id.back, R.id.xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // With canClick false, the remaining seconds are toasted only if TimeService has a
                // countdown whose time is not zero; otherwise the tap does nothing.
                if (canClick) {
                    if ("".equals(edtPhone.getText().toString())) {
                        ToastUtil.showToast("请输入手机号");
                    } else if (!Utils.isMobileNO(edtPhone.getText().toString())) {
                        ToastUtil.showToast("手机号码格式不正确");
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("phone", edtPhone.getText().toString());
                        map.put("type", yanzhengType + "");
                        HttpCom.POST(handler, "https://app.example/app.php/user/send_msg", map, false);
                        chuliDialog.show();
                    }
                } else {
                    if (TimeService.getInstance().timeCount != null && TimeService.getInstance().timeCount.time != 0) {
                        ToastUtil.showToast("请于" + TimeService.getInstance().timeCount.time + "秒后重试");
                    }
                }
                break;
            case R.id.next:
                // Same phone checks as tv_code, then code, password and sex, stopping at the first
                // failure. The code is only checked for being non-empty here, and no earlier code
                // request is required.
                if ("".equals(edtPhone.getText().toString())) {
                    ToastUtil.showToast("请输入手机号");
                } else if (!Utils.isMobileNO(edtPhone.getText().toString())) {
                    ToastUtil.showToast("手机号码格式不正确");
                } else if ("".equals(edtCode.getText().toString())) {
                    ToastUtil.showToast("请输入验证码");
                } else if ("".equals(edtPassword.getText().toString())) {
                    ToastUtil.showToast("请输入密码");
                } else if (!Utils.isPassword(edtPassword.getText().toString())) {
                    ToastUtil.showToast("密码格式不正确");
                } else if (!checkBoy.isChecked() && !checkGirl.isChecked()) {
                    ToastUtil.showToast("请选择性别");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    // The phone number is sent twice, both as nickname and as phone.
                    map.put("nickname", edtPhone.getText().toString());
                    map.put("password", edtPassword.getText().toString());
                    if (checkBoy.isChecked()) {
                        map.put("sex", "0");
                    }
                    if (checkGirl.isChecked()) {
                        map.put("sex", "1");
                    }
                    map.put("phone", edtPhone.getText().toString());
                    map.put("v_code", edtCode.getText().toString());
                    // Unlike the code request, no dialog is shown here; vhandler calls
                    // dialogDismiss, which checks isShowing and so does nothing in that case.
                    HttpCom.POST(vhandler, "https://app.example/app.php/user/user_phone_register", map, false);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.xieyi:
                startActivity(new Intent(this, XieYiActivity.class));
                break;

        }
    }

    /**
     * Reply handler for the code request; it runs on the main looper because it is built on the
     * main thread, and what 2 is the failure case.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("发送验证码json", msg.obj.toString());
                    try {
                        // Expects a JSON object with an integer code and a string msg; msg is
                        // toasted before the result branch. Example: code 200 starts the
                        // countdown, sets yanzhengType to 2 and closes the dialog, while code 400
                        // closes it and toasts the ErrorCodeUtils text for 400. Text that is not
                        // JSON, or lacks either key, throws into the catch, which also closes the
                        // dialog.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        ToastUtil.showToast(jsonObject.getString("msg"));
                        if (status == 200) {

                            TimeService.getInstance().StartTime();
                            ToastUtil.showToast("验证码发送成功");
                            yanzhengType = 2;
                            dialogDismiss();
                        } else {
                            dialogDismiss();
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                        }
                    } catch (Exception e) {
                        Log.e("发送验证码异常", e.toString());
                        ToastUtil.showToast("获取验证码异常");
                        dialogDismiss();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络错误");
                    dialogDismiss();
                    break;
            }
        }

    };


    /**
     * Reply handler for the registration post: a DNSRegister result of 200 closes the screen, and
     * any other code is toasted through ErrorCodeUtils.
     */
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int i = HttpUtils.DNSRegister(msg.obj.toString());
                    if (i == 200) {
                        dialogDismiss();
                        ToastUtil.showToast("注册成功");
                        finish();
                    } else {
                        dialogDismiss();
                        ToastUtil.showToast(ErrorCodeUtils.getErrorCode(i));
                    }

                    break;
                case 2:
                    dialogDismiss();
                    ToastUtil.showToast("网络错误");
                    break;
            }
        }

    };

    /**
     * Dismisses only when the dialog is showing, so every handler branch can call it whether or
     * not the dialog was opened.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guarded by isRegistered so a repeated resume does not register twice, which the event
        // bus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause stops getTime from changing views while the activity is not in
        // the foreground.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
