/*
 * First password-reset step: checks the phone number and posts it to request an SMS code. On a 200
 * reply it stores the number on ForgetPassActivity and moves the activity to page 1. The field
 * phone keeps the number between the click and the reply, so the handler passes on exactly the
 * number that was sent. Any other reply code is turned into a message by ErrorCodeUtils.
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

import com.google.gson.Gson;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.PhoneCodeBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.ForgetPassActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import java.util.HashMap;

/**
 * 找回密码第一步：输入绑定的手机号，发送验证码
 */
public class ForgetPassOneFragment extends Fragment {
    private EditText edPhone;
    private String phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_forget_one, null);
        edPhone = (EditText) inflate.findViewById(R.id.ed_phone);
        inflate.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Next();
            }
        });
        return inflate;
    }

    private void Next() {
        phone = edPhone.getText().toString();
        // Only a completely empty field gets the "enter phone" message. Anything else is left to
        // isMobileNO.
        if ("".equals(phone)) {
            ToastUtil.showToast("请输入手机号");
        } else if (!Utils.isMobileNO(phone)) {
            ToastUtil.showToast("手机号码不正确");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            HttpCom.POST(handler, HttpCom.UserForgetPassmsgURL, map, false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Parsing and the activity cast share one try block. Malformed JSON, a null
                    // bean from an empty reply, or any other exception here all end in the same
                    // "code request error" message.
                    try {
                        PhoneCodeBean bean = new Gson().fromJson(msg.obj.toString(), PhoneCodeBean.class);
                        if (bean.getCode() == 200) {
                            ToastUtil.showToast("验证码发送成功");
                            ForgetPassActivity activity = (ForgetPassActivity) getActivity();
                            // The number is stored before the page switch, because the second step
                            // reads the activity's OnePass as soon as its view is built.
                            activity.setOnePass(phone);
                            activity.setNumberPages(1);
                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(bean.getCode()));
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("获取验证码异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
