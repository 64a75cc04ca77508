/*
 * Changes the logged-in user's password. Three fields are checked in order, then the old and new
 * passwords are posted with the user's token. If HttpUtils.DNSChagePass reports success, all
 * stored UserInfo rows are deleted and LoginActivity is opened. Then both EditActivity.activity
 * and this screen are finished, so the user has to sign in again.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class ModifyPassWord extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.edt_yuan)
    EditText edtYuan;
    @BindView(R.id.edt_new)
    EditText edtNew;
    @BindView(R.id.edt_agin)
    EditText edtAgin;
    /**
     * Hold the values last read by UpdataPass; each tap on ok overwrites them.
     */
    private String teyuan;
    private String tenew;
    private String teagin;

    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
    }

    @OnClick({R.id.back, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                UpdataPass();
                break;
        }
    }

    /**
     * Stops at the first failure: empty fields first, then a confirmation that differs, then a new
     * password equal to the old one. With old, new and confirm all "abc123", the match check
     * passes and the next check rejects it.
     */
    private void UpdataPass() {
        teyuan = edtYuan.getText().toString();
        tenew = edtNew.getText().toString();
        teagin = edtAgin.getText().toString();
        if ("".equals(teyuan)) {
            ToastUtil.showToast("请输入原密码");
        } else if ("".equals(tenew)) {
            ToastUtil.showToast("请输入新密码");
        } else if ("".equals(teagin)) {
            ToastUtil.showToast("请再次输入密码");
        } else if (!tenew.equals(teagin)) {
            ToastUtil.showToast("两次输入不一致");
        } else if (teyuan.equals(tenew)) {
            ToastUtil.showToast("新密码不能和旧密码一致");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("old_pwd", teyuan);
            map.put("new_pwd", tenew);
            map.put("token", Utils.getLoginUser().token);
            HttpCom.POST(handler, "https://app.example/app.php/user/change_pwd", map, false);
        }
    }

    /**
     * what 1 carries the response body in obj; what 2 means the request failed and only shows a
     * toast.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    Log.e("修改密码json", msg.obj.toString());
                    boolean b = HttpUtils.DNSChagePass(msg.obj.toString());
                    if (b) {
                        try {
                            DbManager db = DbUtils.getDB();
                            // Removes every stored UserInfo row before the login screen opens.
                            db.delete(UserInfo.class);
                            startActivity(new Intent(ModifyPassWord.this, LoginActivity.class));
                            // EditActivity.activity is a static reference; finishing it closes
                            // that screen along with this one.
                            EditActivity.activity.finish();
                            finish();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
