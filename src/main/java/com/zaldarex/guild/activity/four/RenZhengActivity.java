/*
 * Shows the real-name and ID-card verification screen for the logged-in user and submits the
 * entered name and ID number. initView binds the views and takes the token from the login user.
 * When the user's age_status is 2 or 3, it swaps the input fields for read-only text showing the
 * stored name and a masked ID. A tap on the confirm button runs Verification, which validates the
 * inputs and posts them. The response returns through mHandler, which closes the screen on
 * success.
 */
package com.zaldarex.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RenZhengActivity extends BaseFragmentActivity implements View.OnClickListener {
    private RelativeLayout back;
    private ImageView toubu;
    private EditText etIdCard,etName;
    private TextView btnOk,tvHint;
    private TextView tvIdCard,tvName;
    private String idCard;
    private String realName;
    /**
     * Read once in initView from the login user and sent with every submission.
     */
    private String token;

    @Override
    public void initView() {
        setContentView(R.layout.activity_ren_zheng);
        ButterKnife.bind(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        toubu = findViewById(R.id.toubu);
        btnOk = findViewById(R.id.ok);
        tvHint = findViewById(R.id.tvHint);
        btnOk.setOnClickListener(this);
        etName = findViewById(R.id.et_name);
        etIdCard = findViewById(R.id.et_idcard);
        tvName = findViewById(R.id.tvName);
        tvIdCard = findViewById(R.id.tvIdCard);
        Utils.initActionBarPosition(this, toubu);
        UserInfo loginUser = Utils.getLoginUser();
        token = loginUser.token;

        // For these two statuses the confirm button is hidden but keeps its space, while the edit
        // fields and the hint are removed from the layout entirely.
        if (loginUser.age_status==2 || loginUser.age_status==3){
            btnOk.setVisibility(View.INVISIBLE);
            etName.setVisibility(View.GONE);
            etIdCard.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvIdCard.setVisibility(View.VISIBLE);
            tvName.setText(loginUser.real_name);
            // Keeps the first 3 characters and everything from index 11, with 8 stars between
            // them. An 18-character number becomes 3 + 8 + 7 characters, and a 15-character one
            // becomes 3 + 8 + 4. idcard must be at least 11 characters long here.
            tvIdCard.setText(loginUser.idcard.substring(0,3)+"********"+loginUser.idcard.substring(11));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                Verification();
                break;
            default:
        }
    }

    private void Verification(){
        // The checks run in order and stop at the first failure, so only one toast appears. The
        // order is empty name, name format, empty ID number, then ID format. For the ID format,
        // either the 15- or the 18-digit pattern is accepted.
        if (EmptyUtils.isEmpty(etName.getText().toString())){
            ToastUtil.showToast("请输入姓名");
        }else if (!Utils.isREGULAR_NAME(etName.getText().toString())) {
            ToastUtil.showToast("姓名格式有误");
        }else if (EmptyUtils.isEmpty(etIdCard.getText().toString())){
            ToastUtil.showToast("请输入身份证号");
        }else if (!RegexUtils.isIDCard15(etIdCard.getText().toString()) && !RegexUtils.isIDCard18(etIdCard.getText().toString())) {
            ToastUtil.showToast("身份证号码格式有误");
        }else {
            idCard = etIdCard.getText().toString();
            realName = etName.getText().toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("idcard", idCard);
            map.put("real_name", realName);
            map.put("token", token);
            HttpCom.POST(mHandler, "https://api.guild-service.example/app.php/User/idcard_change", map,false);
        }
    }

    /**
     * Receives the outcome of the POST. For what 1, the response body is judged by
     * HttpUtils.DNSYanZheng, and the screen closes only if that returns true. For what 2, a
     * network-error toast is shown. Any other value is ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    boolean isSuccess = HttpUtils.DNSYanZheng(msg.obj.toString());
                    if(isSuccess){
                        finish();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };
}
