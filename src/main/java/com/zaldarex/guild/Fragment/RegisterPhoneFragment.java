/*
 * Collects the phone number for registration, checks it and asks the server to send a verification
 * code, then moves the host RegisterActivity to its next page. A TextChang watcher shows the clear
 * button only while the field holds text, and clicking next runs Next(). Next() validates the
 * number and checks the shared TimeService countdown before it posts the request. The reply
 * arrives on handler, which parses it into a PhoneCodeBean. On code 200 it hands the number to the
 * activity and switches the activity to page 2.
 */
package com.zaldarex.guild.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.PhoneCodeBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.RegisterActivity;
import com.zaldarex.guild.manager.TimeService;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import java.util.HashMap;

/**
 * description： 注册，输入手机号界面
 */


public class RegisterPhoneFragment extends Fragment{
    /**
     * Clear button; TextChang keeps it hidden while the field is empty and visible otherwise.
     */
    @BindView(R.id.delete)  ImageView delete;
    @BindView(R.id.ed_phone) EditText edPhone;
    @BindView(R.id.next) TextView next;
    /**
     * Kept in a field because the handler reads it later, when the server reply arrives, to pass
     * it on to the activity.
     */
    private String phone;
    private final String TAG="RegisterPhoneFragment";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_register_phone, null);
        ButterKnife.bind(this,inflate);
        // The watcher can only be added after ButterKnife.bind, since edPhone stays null until the
        // views are bound.
        edPhone.addTextChangedListener(new TextChang());
        return inflate;
    }
    @OnClick({R.id.delete, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Hiding the button here is repeated by afterTextChanged, which also hides it once
                // the text becomes empty.
                delete.setVisibility(view.GONE);
                edPhone.setText("");
                break;
            case R.id.next:
                Next();
                break;
        }
    }

    class TextChang implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            // For example, after deleting the last digit s is "" and the button is hidden; typing
            // "1" shows it again.
            if ("".equals(s)) {
                delete.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * The checks run in order: empty input, then the format check in Utils.isMobileNO, then the
     * countdown. A code is only sent when no countdown exists yet or its time has reached 0.
     * RegisterVerificationCode starts that countdown when its view is created. With 37 seconds
     * left, the toast asks the user to retry in 37 seconds.
     */
    private void Next() {
        phone = edPhone.getText().toString();
        if ("".equals(phone)) {
            ToastUtil.showToast("请输入手机号");
        } else if (!Utils.isMobileNO(phone)) {
            ToastUtil.showToast("手机号码不正确");
        } else if (TimeService.getInstance().timeCount == null || TimeService.getInstance().timeCount.time == 0) { //倒计时未结束时不能重复发送
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            // This screen sends type "1"; the resend on the code screen sends type "2" to the same
            // endpoint.
            map.put("type", "1");
            HttpCom.POST(handler, "https://portal.example/app.php/user/send_msg", map, false);
        } else {
            ToastUtil.showToast("请于" + TimeService.getInstance().timeCount.time + "秒后重试");
        }
    }
    /**
     * A message with what 1 carries the response string in msg.obj; what 2 shows a network error
     * toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://发送验证码
                    try {
                        Log.e("发送验证码json", msg.obj.toString());
                        Gson gson = new Gson();
                        // Any failure here, such as malformed JSON or a null msg.obj, is caught
                        // below and shown as a data error.
                        PhoneCodeBean numberBean = gson.fromJson(msg.obj.toString(), PhoneCodeBean.class);
                        if (numberBean.getCode() == 200) {
                            ToastUtils.showShortToast("发送成功");
                            // setPhone runs before setNumberPages(2) so the code page can read
                            // activity.phone in its onResume. The cast assumes the host is a
                            // RegisterActivity.
                            RegisterActivity activity =(RegisterActivity) getActivity();
                            activity.setPhone(phone);
                            activity.setNumberPages(2);
                        } else {
                            // Other codes are turned into a message by ErrorCodeUtils.
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(numberBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("RegisterPhoneFragment解析验证码异常",e.toString());
                        ToastUtils.showShortToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtils.showShortToast("网络错误");
                    break;
            }
        }
    };

}
