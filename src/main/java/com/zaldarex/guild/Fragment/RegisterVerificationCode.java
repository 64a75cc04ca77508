/*
 * This is the second registration step. It shows the phone number stored on RegisterActivity,
 * takes the SMS code and submits nickname, password, sex, phone and code to the register endpoint.
 * Creating the view starts the shared TimeService countdown. While the fragment is resumed it is
 * registered on EventBus, so setText receives EvenBean ticks that update the time label. Any tick
 * whose what is not 2 also turns that label into a resend button. Replies are split: handler
 * receives resend results, and vhandler receives the register result, which on code 200 moves the
 * activity to page 3.
 */
package com.zaldarex.guild.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.bean.EvenBean;
import com.zaldarex.bean.PhoneCodeBean;
import com.zaldarex.bean.RegisterBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.RegisterActivity;
import com.zaldarex.guild.manager.TimeService;
import com.mc.developmentkit.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;

import java.util.HashMap;

/**
 * 注册输入验证码界面
 */

public class RegisterVerificationCode extends Fragment {
    @BindView(R.id.phone) TextView phone;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.ed_code) EditText edCode;
    @BindView(R.id.next) TextView next;
    private final String TAG="RegisterVerificationCode";
    /**
     * Set in Next() and read by vhandler when the register reply arrives.
     */
    private RegisterActivity activity1;
    /**
     * Set in each onResume; PostMobileNumber reads the phone number from it.
     */
    private RegisterActivity activity;
    private boolean niu;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_register_code, null);
        ButterKnife.bind(this,inflate);
        // Starting the countdown here is what makes RegisterPhoneFragment refuse another send
        // until the time reaches 0.
        TimeService.getInstance().StartTime();
        return inflate;
    }
    @Override
    public void onResume() {
        super.onResume();
        activity =(RegisterActivity) getActivity();
        phone.setText(activity.phone);
        // The check keeps repeated onResume calls from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @OnClick(R.id.next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                Next();
                break;
        }
    }
    private void Next() {
        String code = edCode.getText().toString();
        // Expiry is detected from the label text: once it reads the re-fetch prompt, submitting is
        // refused until a new code is requested.
        String timeText = time.getText().toString();
        if ("".equals(code)) {
            ToastUtil.showToast("请输入验证码");
        } else if ("重新获取验证码".equals(timeText)) {
            ToastUtil.showToast("请重新获取验证码");
        } else {
            // Nickname, password, sex and phone are read from fields on the host activity, so they
            // must be set there before this page submits.
            activity1 =(RegisterActivity) getActivity();
            HashMap<String, String> map = new HashMap<>();
            map.put("nickname", activity1.name);
            map.put("password", activity1.pass);
            map.put("sex", activity1.xingbie);
            map.put("phone", activity1.phone);
            map.put("v_code", code);
            HttpCom.POST(vhandler,"https://portal.example/app.php/user/user_phone_register",map,false);
        }
    }


    /**
     * Handles resend replies. Only what 1 is handled, so a network failure shows nothing here, and
     * parse errors are only logged.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        @SuppressLint("LongLogTag")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://发送验证码
                    try {
                        Log.e("发送验证码json", msg.obj.toString());
                        Gson gson = new Gson();
                        PhoneCodeBean numberBean = gson.fromJson(msg.obj.toString(), PhoneCodeBean.class);
                        if (numberBean.getCode() == 200) {
                            ToastUtils.showShortToast("发送成功");
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(numberBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("RegisterVerificationCode解析验证码异常",e.toString());
                    }
                    break;
            }
        }
    };



    /**
     * Handles the register reply: code 200 advances to page 3, other codes show an ErrorCodeUtils
     * message, and what 2 shows a network error toast.
     */
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("RegisterVerificationCode注册返回的数据", msg.obj.toString());
                        Gson gson = new Gson();
                        RegisterBean bean = gson.fromJson(msg.obj.toString(), RegisterBean.class);
                        if (bean.getCode() == 200) {//成功
                            // activity1 is always set in Next() before this request is posted, so
                            // it is available here.
                            activity1.setNumberPages(3);
                        } else {//失败
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(bean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("RegisterVerificationCode注册数据异常：",e.toString());
                    }
                break;
                case 2:
                    ToastUtils.showShortToast("网络错误");
                break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so timer ticks stop reaching the label while
        // the fragment is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 定时器的事件监听传过来的数据
     */
    @Subscribe
    public void setText(EvenBean bean) {
        // what 2 marks a running countdown: the label shows bean.time and cannot be clicked. Any
        // other value makes it clickable and installs a listener that replaces the previous one.
        if (bean.what == 2) {
            time.setClickable(false);
            time.setText(bean.time);
        } else {
            time.setClickable(true);
            time.setText(bean.time);
            time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The resend is posted first, and then the countdown restarts, which also
                    // makes the label unclickable again on the next tick.
                    PostMobileNumber();
                    TimeService.getInstance().StartTime();
                }
            });
        }
    }

    /**
     * Resends the code with type "2"; the reply goes to handler, not vhandler.
     */
    private void PostMobileNumber() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", activity.phone);
        map.put("type", "2");
        HttpCom.POST(handler, "https://portal.example/app.php/user/send_msg", map, false);
    }
}
