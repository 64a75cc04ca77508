/*
 * First registration step: checks the nickname, the password typed twice and the gender, then
 * hands them to the hosting RegisterActivity and asks it to show page 1. The fragment works only
 * inside RegisterActivity, because Next casts getActivity() to it. Values pass through the
 * activity's setters, so later steps read them from the activity rather than from this fragment.
 */
package com.zaldarex.guild.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.RegisterActivity;
import com.mc.developmentkit.utils.ToastUtil;

/**
 * 注册第一步：昵称、密码（两次）和性别，交给RegisterActivity后进入输入手机号界面
 */
public class RegisterEdtInformation extends Fragment {
    private EditText edtNickname;
    private EditText edtPassword;
    private EditText edtPassword1;
    private CheckBox checkBoy;
    private CheckBox checkGirl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_register_information, null);
        edtNickname = (EditText) inflate.findViewById(R.id.edt_nickname);
        edtPassword = (EditText) inflate.findViewById(R.id.edt_password);
        edtPassword1 = (EditText) inflate.findViewById(R.id.edt_password1);
        checkBoy = (CheckBox) inflate.findViewById(R.id.check_boy);
        checkGirl = (CheckBox) inflate.findViewById(R.id.check_girl);
        // The two boxes act as a radio pair: checking one unchecks the other. Unchecking leaves
        // both clear, so having no gender selected is possible and Next must check for it.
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
        inflate.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Next();
            }
        });
        return inflate;
    }

    /**
     * The checks run in order and stop at the first failure, showing its message. For example, a
     * 5-character password fails isPassword (6 to 16 letters or digits) before the confirmation is
     * looked at.
     */
    private void Next() {
        // Only the nickname is trimmed. Passwords are compared exactly as typed, so a trailing
        // space makes isPassword fail, since a space is not a letter or digit.
        String name = edtNickname.getText().toString().trim();
        String pass = edtPassword.getText().toString();
        String pass1 = edtPassword1.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入昵称");
        } else if (TextUtils.isEmpty(pass)) {
            ToastUtil.showToast("请输入密码");
        } else if (!Utils.isPassword(pass)) {
            ToastUtil.showToast("密码格式不正确");
        } else if (TextUtils.isEmpty(pass1)) {
            ToastUtil.showToast("请输入确认密码");
        } else if (!pass.equals(pass1)) {
            ToastUtil.showToast("两次密码不一致");
        } else if (!checkBoy.isChecked() && !checkGirl.isChecked()) {
            ToastUtil.showToast("请选择性别");
        } else {
            RegisterActivity activity = (RegisterActivity) getActivity();
            activity.setName(name);
            activity.setPass(pass);
            // Gender is sent as text: "0" when the boy box is checked, otherwise "1". That means
            // the girl box, because the check above guarantees one of the two is checked.
            activity.setXing(checkBoy.isChecked() ? "0" : "1");
            activity.setNumberPages(1);
        }
    }
}
