/*
 * Last registration page: shows the phone number held on RegisterActivity as the new account, and
 * its button opens LoginActivity and closes registration. It must be hosted by RegisterActivity,
 * since it casts getActivity() to that class.
 */
package com.zaldarex.guild.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.LoginActivity;
import com.zaldarex.guild.activity.four.RegisterActivity;

/**
 * 注册完成：显示注册的手机号，去登录
 */
public class RegisterFinish extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_register_finish, null);
        final RegisterActivity activity = (RegisterActivity) getActivity();
        ((TextView) inflate.findViewById(R.id.phone)).setText("您的账号：" + activity.phone);
        inflate.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        });
        return inflate;
    }
}
