/*
 * Collects an account name, a password typed twice and a sex choice, checks them in a fixed order,
 * and posts them as a registration request. initView binds the views, builds the progress dialog
 * and makes the two sex check boxes exclusive. A click on next runs ZhuCe, which either toasts the
 * first failed check or sends the form and shows the dialog. The reply arrives in handler, which
 * closes the dialog and then either finishes the activity on code 200 or toasts the text that
 * ErrorCodeUtils gives for the code.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.view.ChuliDialog;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class RegisterAccActivity extends BaseFragmentActivity {
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.edt_nickname)
    EditText edtNickname;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_password1)
    EditText edtPassword1;
    @BindView(R.id.check_boy)
    CheckBox checkBoy;
    @BindView(R.id.check_girl)
    CheckBox checkGirl;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Shown when the request is sent; each branch of handler dismisses it, checking isShowing
     * first.
     */
    private ChuliDialog chuliDialog;
    @Override
    public void initView() {
        setContentView(R.layout.act_register_acc);
        // Must run after setContentView so the annotated fields find their views, since every
        // later line here uses them.
        ButterKnife.bind(this);
        back.setVisibility(View.VISIBLE);
        Utils.initActionBarPosition(this, tou);
        title.setText("账号注册");
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        // Checking one box unchecks the other, so user taps leave at most one checked; unchecking
        // a box does not touch the other one.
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
     * Routes the three bound clicks; the generated binding forwards each click here through a
     * debouncing listener.
     */
    @OnClick({R.id.next, R.id.xieyi, R.id.back})
        public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                ZhuCe();
                break;
            case R.id.xieyi:
                startActivity(new Intent(this, XieYiActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Stops at the first failing check and toasts only that one, so a form with several problems
     * reports one per tap. Example: account "abc12" is not empty but has length 5, so it fails the
     * length check and the password is never examined.
     */
    private void ZhuCe() {
        String hao = edtNickname.getText().toString();
        String pass = edtPassword.getText().toString();
        String pass1 = edtPassword1.getText().toString();
        // Length of the same text as hao, so any account shorter than 6 characters is refused.
        int length = edtNickname.getText().length();
        if (TextUtils.isEmpty(hao)) {

            Utils.TS("请输入账号");
        } else if (length < 6) {
            ToastUtil.showToast("账号格式不正确");
        } else if ("".equals(pass)) {
            Utils.TS("请输入密码");
        } else if (!Utils.isPassword(pass)) {
            ToastUtil.showToast("密码格式不正确");
        } else if (TextUtils.isEmpty(pass1)) {
            ToastUtil.showToast("请输入确认密码");
        } else if (!pass.equals(pass1)) {
            ToastUtil.showToast("两次密码不一致");
        } else if (!checkBoy.isChecked() && !checkGirl.isChecked()) {
            ToastUtil.showToast("请选择性别");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("account", hao);
            map.put("password", pass);
            // Boy maps to "0" and girl to "1"; the listeners keep only one checked, and if both
            // were checked the girl value would overwrite the boy value.
            if (checkBoy.isChecked()){
                map.put("sex","0");
            }
            if (checkGirl.isChecked()){
                map.put("sex","1");
            }
            // The dialog is shown right after the request is handed off; handler dismisses it when
            // the reply or the failure message arrives.
            HttpCom.POST(handler, "https://app.example/app.php/user/user_register", map, false);
            chuliDialog.show();
        }
    }

    /**
     * Built with the no-argument constructor on the main thread, so its messages run on the main
     * looper and may touch views. what 1 carries the reply text in obj; what 2 is treated as a
     * network failure.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Reduces the reply to an integer code; only 200 counts as success, and any
                    // other value goes to ErrorCodeUtils for its message.
                    int i = HttpUtils.DNSRegister(msg.obj.toString());
                    if (i == 200) {
                        if (chuliDialog.isShowing()) {
                            chuliDialog.dismiss();
                        }
                        ToastUtil.showToast("注册成功");
                        finish();
                    } else {
                        if (chuliDialog.isShowing()) {
                            chuliDialog.dismiss();
                        }
                        ToastUtil.showToast(ErrorCodeUtils.getErrorCode(i));
                    }

                    break;
                case 2:
                    if (chuliDialog.isShowing()) {
                        chuliDialog.dismiss();
                    }
                    Utils.TS("网络异常");
                    break;
            }
        }
    };

}
