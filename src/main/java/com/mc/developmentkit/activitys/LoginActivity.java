/*
 * Login screen that posts an account and password, stores the returned user locally and opens the
 * user center. On creation it also fetches about-us data; its group number, site address and blurb
 * fill three text views, and its group key is kept for the join button. Other clicks open
 * registration, password recovery, WeChat or QQ third-party login, or the site page in
 * AgreementActivity. Both network replies come back through Handlers that treat what 1 as a
 * response body in obj and what 2 as a network failure.
 */
package com.mc.developmentkit.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mc.developmentkit.bean.AboutUsInfo;
import com.mc.developmentkit.bean.UserInfo;
import com.mc.developmentkit.config.MCConstant;
import com.mc.developmentkit.config.MCThird;
import com.mc.developmentkit.https.HttpUtils;
import com.mc.developmentkit.json.Json;
import com.mc.developmentkit.login.MCThirdPartyLogin;
import com.mc.developmentkit.utils.DbUtils;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.Primary;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.TitleManger;
import com.qamaster.android.R;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class LoginActivity extends Activity implements View.OnClickListener {

    private EditText et_Account, et_Password;
    private Button btn_Login;
    private TextView toRegister, toFindPassword;
    private TextView qqNum, address, appText;
    private ImageView login_WeChat, login_QQ, join_QQqun;
    private RelativeLayout re_GameCenter, re_FuLiCenter;
    /**
     * Null until the about-us reply parses; the site link click checks it before use.
     */
    private AboutUsInfo aboutUs;
    /**
     * Group key from the about-us reply, passed to MCUtils.joinQQGroup; it stays null if the reply
     * has not arrived or did not parse.
     */
    private String QQKey;

    /**
     * Handles only the about-us reply requested in initData; a null parse result leaves the three
     * text views unchanged and shows a toast.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    aboutUs = Json.aboutUs(msg.obj.toString());
                    if (aboutUs != null) {
                        qqNum.setText(aboutUs.qunNum);
                        address.setText(aboutUs.gNet);
                        appText.setText(aboutUs.jianJie);
                        QQKey = aboutUs.qunKey;
                    } else
                        ToastUtil.showToast("关于我们为空");
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    Handler loginHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UserInfo userInfo = Json.DNSLogin("用户登录", msg.obj.toString());
                    if (userInfo != null) {
                        DbManager db = DbUtils.getDB();
                        try {
                            // The user is saved before the user center opens; if saving throws,
                            // the stack trace is printed and this screen stays open.
                            db.saveOrUpdate(userInfo);
                            startActivity(new Intent(LoginActivity.this, UserCenterActivity.class));
                            finish();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    } else ToastUtil.showToast("用户信息为空");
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
        setContentView(R.layout.activity_login);
        TitleManger instance = TitleManger.getInsetance();
        instance.setContext(this);
        instance.setName("登录");
        initView();
        initData();
    }


    @Override
    public void onClick(View v) {
        // Fields are read without trimming, so a password with spaces is sent as typed and an
        // account of only spaces passes the empty check.
        String account = et_Account.getText().toString();
        String password = et_Password.getText().toString();
        int i = v.getId();
        if (i == R.id.user_login) {
            if (account == null || password == null || "".equals(account) || "".equals(password)) {
                ToastUtil.showToast("账号或密码不能为空");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("account", account);
                    jsonObject.put("password", password);
                    // The reply goes to loginHandler, not mHandler, which serves only the about-us
                    // request.
                    HttpUtils.POST(loginHandler, MCConstant.getUserLoginUrl(), jsonObject.toString(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (i == R.id.to_Register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (i == R.id.to_FindPassword) {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
        } else if (i == R.id.Login_WeChat) {
            // Each third-party login gets a Primary built from this activity and a short platform
            // tag.
            MCThirdPartyLogin.getInstance()
                    .toLogin(LoginActivity.this, MCThird.Wechat, new Primary(LoginActivity.this, "wx"));
        } else if (i == R.id.Login_QQ) {
            MCThirdPartyLogin.getInstance()
                    .toLogin(LoginActivity.this, MCThird.QQ, new Primary(LoginActivity.this, "qq"));
        } else if (i == R.id.img_JohnQun) {
            MCUtils.joinQQGroup(this, QQKey);
        } else if (i != R.id.re_GameCenter && i != R.id.re_FuliCenter && i == R.id.wangzhi) {
            // Opens the site address in AgreementActivity with url and title extras, then closes
            // this login screen.
            if (aboutUs != null && !TextUtils.isEmpty(aboutUs.gNet)) {
                Intent intent = new Intent();
                intent.putExtra("url", aboutUs.gNet);
                intent.putExtra("title", "官网");
                intent.setClass(LoginActivity.this, AgreementActivity.class);
                startActivity(intent);
                LoginActivity.this.finish();
            } else ToastUtil.showToast("协议链接为空");
        }
    }

    private void initData() {
        // Asynchronous; the three about-us views keep their layout text until mHandler receives
        // the reply.
        HttpUtils.GET(mHandler, MCConstant.getAboutUsUrl());
    }

    /**
     * Binds the views and registers this activity as the click listener for the nine clickable
     * ones, so onClick dispatches on view id.
     */
    private void initView() {
        et_Account = (EditText) findViewById(R.id.et_account);
        et_Password = (EditText) findViewById(R.id.et_password);
        btn_Login = (Button) findViewById(R.id.user_login);
        toRegister = (TextView) findViewById(R.id.to_Register);
        toFindPassword = (TextView) findViewById(R.id.to_FindPassword);
        qqNum = (TextView) findViewById(R.id.qunhao);
        appText = (TextView) findViewById(R.id.AppText);
        address = (TextView) findViewById(R.id.wangzhi);
        login_WeChat = (ImageView) findViewById(R.id.Login_WeChat);
        login_QQ = (ImageView) findViewById(R.id.Login_QQ);
        join_QQqun = (ImageView) findViewById(R.id.img_JohnQun);
        re_GameCenter = (RelativeLayout) findViewById(R.id.re_GameCenter);
        re_FuLiCenter = (RelativeLayout) findViewById(R.id.re_FuliCenter);
        btn_Login.setOnClickListener(this);
        toRegister.setOnClickListener(this);
        toFindPassword.setOnClickListener(this);
        login_WeChat.setOnClickListener(this);
        login_QQ.setOnClickListener(this);
        join_QQqun.setOnClickListener(this);
        address.setOnClickListener(this);
        re_GameCenter.setOnClickListener(this);
        re_FuLiCenter.setOnClickListener(this);
    }
}
