/*
 * Runs a login screen with account and password fields, clear icons that show only while a field
 * has text, and a button that checks the input and posts it to the server. The reply comes back on
 * the handler field, which parses it with HttpUtils.DNSLogin and dismisses the progress dialog. On
 * status 200 the screen finishes; otherwise it shows a toast with the mapped error. initView
 * copies the measured height of toubu onto the wave view once, and onResume starts the wave after
 * a delay, or finishes at once when a login user is already stored. Other buttons open password
 * reset and two registration screens.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.zaldarex.guild.view.WaveHelper;
import com.zaldarex.guild.view.WaveView;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class LoginActivity extends BaseFragmentActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.wave)
    WaveView wave;
    @BindView(R.id.hao_delete)
    ImageView haoDelete;
    @BindView(R.id.pass_delete)
    ImageView passDelete;
    @BindView(R.id.te_login)
    TextView teLogin;
    @BindView(R.id.zhuce)
    TextView zhuce;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.ed_hao)
    EditText edHao;
    @BindView(R.id.ed_pass)
    EditText edPass;
    @BindView(R.id.lebazhuce)
    TextView lebazhuce;
    /**
     * Makes the pre-draw listener copy the height on its first pass only; the listener stays
     * registered and still runs before every later draw.
     */
    private boolean hasMeasured = false;
    /**
     * Created in initView, started from onResume after a delay, and cancelled in onDestroy.
     */
    private WaveHelper mWaveHelper;
    /**
     * Shown when a login request is sent; every handler branch closes it through dialogDismiss.
     */
    private ChuliDialog chuliDialog;

    /**
     * Called by the base activity to build the screen; the annotated view fields are usable only
     * after ButterKnife.bind has run.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_login_sy);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // toubu has no measured size until layout has run, so its height is read in a pre-draw
        // callback instead of here.
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    int height = toubu.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams1 = wave.getLayoutParams();
                    Log.e("toubu的高", "" + height);
                    layoutParams1.height = height;
                    wave.setLayoutParams(layoutParams1);
                    wave.setBorder(0, 0);
                    hasMeasured = true;
                }
                // Returning true lets the pending frame draw; false would cancel it.
                return true;
            }
        });
        setting.setText("用户登录");
        mWaveHelper = new WaveHelper(wave);
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        // Attaches the text watchers that show or hide the two clear icons.
        initdata();
    }

    private void initdata() {
        edHao.addTextChangedListener(new TextChang());
        edPass.addTextChangedListener(new TextChang2());
    }

    /**
     * Receives the result of HttpCom.POST: what 1 carries the response body in obj, and what 2
     * means the request failed. Both branches close the progress dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    // DNSLogin returns a status code. 200 ends the screen; any other value becomes
                    // a toast through ErrorCodeUtils.
                    int i = HttpUtils.DNSLogin(msg.obj.toString());
                    if (i == 200) {
                        dialogDismiss();
                        finish();
                    } else {
                        dialogDismiss();
                        ToastUtil.showToast(ErrorCodeUtils.getErrorCode(i));
                    }
                    break;
                case 2:
                    dialogDismiss();
                    Utils.TS("网络异常");
                    break;
            }
        }
    };

    /**
     * The binding class wires all seven listed views to this method, and the switch picks the
     * action by the clicked view's id.
     */
    @OnClick({R.id.back, R.id.hao_delete, R.id.pass_delete, R.id.te_login, R.id.forget_password, R.id.lebazhuce, R.id.zhuce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.hao_delete:
                // setText("") also fires the watcher, which hides the icon again, so the two steps
                // agree.
                haoDelete.setVisibility(View.GONE);
                edHao.setText("");
                break;
            case R.id.pass_delete:
                passDelete.setVisibility(View.GONE);
                edPass.setText("");
                break;
            case R.id.te_login:
                Login();
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case R.id.lebazhuce:
                startActivity(new Intent(this, RegisterAccActivity.class));
                break;
            case R.id.zhuce:
                startActivity(new Intent(this, RegisterPhoneActivity.class));
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The account must
     * be at least 6 characters after trimming, but the untrimmed text is sent: " abc12 " trims to
     * 5 and is rejected. Utils.isPassword decides the password format.
     */
    private void Login() {
        String hao = edHao.getText().toString();
        String pass = edPass.getText().toString();
        if (TextUtils.isEmpty(hao)) {
            ToastUtil.showToast("请输入账号");
        } else if (hao.trim().length() < 6) {
            ToastUtil.showToast("账号格式不正确");
        } else if (TextUtils.isEmpty(pass)) {
            ToastUtil.showToast("请输入密码");
        } else if (!Utils.isPassword(pass)) {
            ToastUtil.showToast("密码格式不正确");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("account", hao);
            map.put("password", pass);
            // The reply is delivered to handler; the dialog is shown right after the request is
            // handed off.
            HttpCom.POST(handler, "https://app.example/app.php/user/user_login", map, false);
            chuliDialog.show();
        }
    }

    /**
     * Checks isShowing first, so a reply that arrives after the dialog has closed does nothing.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    /**
     * Shows the password clear icon only while the password field holds text; only
     * afterTextChanged does any work.
     */
    class TextChang2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String s1 = s.toString();
            if ("".equals(s1)) {
                passDelete.setVisibility(View.GONE);
            } else {
                passDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the account clear icon only while the account field holds text, in the same way as
     * TextChang2.
     */
    class TextChang implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String s1 = s.toString();
            if ("".equals(s1)) {
                haoDelete.setVisibility(View.GONE);
            } else {
                haoDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs each time the screen returns to the front, so a login finished elsewhere closes it. The
     * wave animation starts 1000 ms later through a runnable posted on the wave view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Utils.getLoginUser() != null){
            finish();
        }
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaveHelper.start();
            }
        }, 1000);
    }

    /**
     * mWaveHelper is null if initView never ran, hence the check before cancelling.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
