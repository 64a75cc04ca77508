/*
 * Lets a logged-in user change their nickname. An empty entry is rejected with a toast; otherwise
 * the nickname and the stored user's token are posted to the server. The handler parses the reply
 * with HttpUtils.DNSUser and closes the screen only when it returns a UserInfo. Any other message
 * code is ignored.
 */
package com.zaldarex.guild.activity.four;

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

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class ModifyNickName extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.Save)
    TextView Save;
    @BindView(R.id.edt_name)
    EditText edtName;

    /**
     * Called by the base activity; binds the views before placing the header image with
     * Utils.initActionBarPosition.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_modify_nickname);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
    }

    @OnClick({R.id.back, R.id.Save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Save:
                UpdataName();
                break;
        }
    }

    /**
     * Rejects only the exact empty string; text made only of spaces is sent as typed. The token is
     * read from the user that Utils.getLoginUser returns.
     */
    private void UpdataName() {
        String s = edtName.getText().toString();
        if ("".equals(s)) {
            ToastUtil.showToast("请输入昵称");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("nickname", s);
            map.put("token", Utils.getLoginUser().token);
            HttpCom.POST(handler, "https://app.example/app.php/user/update_user", map, false);
        }
    }

    /**
     * Handles only what 1, whose obj is the response body. A null result from DNSUser leaves the
     * screen open with no message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    Log.e("修改昵称json", msg.obj.toString());
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    if (userInfo != null) {
                        finish();
                    }
                    break;
            }
        }
    };
}
