/*
 * Second password-reset step: shows where the code was sent, then checks the code and the new
 * password typed twice. It then posts phone, code and password to reset the password. The phone
 * comes from ForgetPassActivity's OnePass, which the first step sets, so this page fits only after
 * that step succeeded. When HttpUtils.DNSForget accepts the reply, the whole activity is closed;
 * otherwise the page stays open.
 */
package com.zaldarex.guild.Fragment.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.ForgetPassActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 找回密码第二步：输入验证码和新密码（两次），重设后关闭找回密码界面
 */
public class ForgetPassTweFragment extends Fragment {
    private EditText edCode;
    private EditText edtPassword;
    private EditText edtPassword1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_forget_twe, null);
        ((TextView) inflate.findViewById(R.id.phone)).setText("验证码已发送至" + ((ForgetPassActivity) getActivity()).OnePass);
        edCode = (EditText) inflate.findViewById(R.id.ed_code);
        edtPassword = (EditText) inflate.findViewById(R.id.edt_password);
        edtPassword1 = (EditText) inflate.findViewById(R.id.edt_password1);
        inflate.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Next();
            }
        });
        return inflate;
    }

    /**
     * The checks stop at the first failure. An empty confirmation needs no check of its own,
     * because it cannot equal a password that already passed isPassword.
     */
    private void Next() {
        String code = edCode.getText().toString();
        String pass = edtPassword.getText().toString();
        String pass1 = edtPassword1.getText().toString();
        if ("".equals(code)) {
            ToastUtil.showToast("请输入验证码");
        } else if ("".equals(pass)) {
            ToastUtil.showToast("请输入新密码");
        } else if (!Utils.isPassword(pass)) {
            ToastUtil.showToast("密码格式不正确");
        } else if (!pass.equals(pass1)) {
            ToastUtil.showToast("两次密码不一致");
        } else {
            ForgetPassActivity activity = (ForgetPassActivity) getActivity();
            // The new password is also kept on the activity before the request is sent, whether or
            // not the reset then succeeds.
            activity.setTwePass(pass);
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", activity.OnePass);
            map.put("code", code);
            map.put("password", pass);
            HttpCom.POST(handler, HttpCom.UserForgetPassURL, map, false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only a true result closes the activity. On false nothing happens here, so
                    // the user stays on this page and can try again.
                    if (HttpUtils.DNSForget(msg.obj.toString())) {
                        getActivity().finish();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
