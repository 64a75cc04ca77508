/*
 * Shows one gift package's details and lets a logged-in user claim it. initView reads the id,
 * isReceived and gamename extras, fills the customer-service line from the local AboutUs row, and
 * posts a get_detail request whose reply, in handler, is parsed into a GiftDetBean and written
 * into the views. Tapping duihuan posts get_novice with the token and gift id, and nnhandler shows
 * the returned code in a GiftDialog. The claim button is greyed out and disabled when isReceived
 * is "0", when the remaining count is 0, or when user_status is 0.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AboutUs;
import com.zaldarex.bean.GiftDetBean;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.view.GiftDialog;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class GiftDetActivity extends BaseFragmentActivity {
    /**
     * Gift id taken from the "id" extra in initView and reused as gift_id in the claim request, so
     * onClick depends on initView having run first.
     */
    private String id;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.riqi)
    TextView riqi;
    @BindView(R.id.gift_cont)
    TextView giftCont;
    @BindView(R.id.shuming)
    TextView shuming;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.duihuan)
    TextView duihuan;

    /**
     * Built with the no-argument Handler constructor while the activity's fields are initialised,
     * so it uses the looper of the thread creating the activity, and handleMessage can update
     * views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the response text in msg.obj, and what 2 only shows a network-error
            // toast; any other value is ignored.
            switch (msg.what) {
                case 1:
                    // Any exception while parsing or filling views is logged and dropped, for
                    // example a null data object from getData, and the views then keep what
                    // initView gave them.
                    try {
                        Log.e("礼包详情json", msg.obj.toString());
                        Gson gson = new Gson();
                        GiftDetBean giftDetBean = gson.fromJson(msg.obj.toString(), GiftDetBean.class);
                        if (giftDetBean != null) {
                            if (giftDetBean.getCode() == 200) {
                                GiftDetBean.DataBean data = giftDetBean.getData();

                                MCUtils.fillImage(icon, data.getIcon());
                                shuliang.setText("剩余数量：" + data.getNum());
                                // Both checks can fire. With num 0 and user_status 0, the label
                                // ends as the already-received text because that block runs
                                // second.
                                if (data.getNum() == 0) {
                                    duihuan.setText("已领完");
                                    duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                                    duihuan.setEnabled(false);
                                }
                                if (data.getUser_status() == 0) {
                                    duihuan.setText("已领取");
                                    duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                                    duihuan.setEnabled(false);
                                }
                                // An end_time equal to the string "0" shows the permanently-valid
                                // text; any other value is formatted by MCUtils.getDataYMD.
                                if ("0".equals(data.getEnd_time())) {
                                    riqi.setText("有效日期：永久有效");
                                } else {
                                    riqi.setText("有效日期：" + MCUtils.getDataYMD(data.getEnd_time()));
                                }
                                String jieQu = Utils.getJieQu(data.getGiftbag_name());
                                // The title is the gamename extra followed by the getJieQu result
                                // of the package name in parentheses; an absent extra concatenates
                                // as the text null.
                                title.setText(getIntent().getStringExtra("gamename") + "(" + jieQu + ")");
                                giftCont.setText(data.getDesribe());
                                shuming.setText(data.getDigest());
                            } else {
                                ToastUtil.showToast(ErrorCodeUtils.getErrorCode(giftDetBean.getCode()));
                            }
                        }
                    } catch (Exception e) {
                        Log.e("礼包详情异常", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");

                    break;
            }
        }
    };
    @Override
    public void initView() {
        setContentView(R.layout.activity_giftdet);
        ButterKnife.bind(this);

        // GiftListActivity sets this from GiftInfo.isCollect. A value of "0" disables the button
        // before the detail reply arrives, and the reply's user_status check can disable it as
        // well.
        String isReceived = getIntent().getStringExtra("isReceived");

        if ("0".equals(isReceived)) {
            duihuan.setText("已领取");
            duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
            duihuan.setEnabled(false);
        }

        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);

        id = getIntent().getStringExtra("id");
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        map.put("gift_id", id);
        if (loginUser != null) {
            map.put("token", loginUser.token);
        }
        HttpCom.POST(handler, "https://app.server.example/app.php/Gift/get_detail", map, false);
        // The customer-service QQ comes from the AboutUs row stored under key 2. If that row is
        // missing or the lookup throws, the qq view keeps its layout text.
        DbManager db = DbUtils.getDB();
        try {
            AboutUs aboutUs = db.findById(AboutUs.class, 2);
            if (aboutUs != null) {
                qq.setText("客服QQ：" + aboutUs.kefuQQ);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.back, R.id.duihuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.duihuan:
                // Without a login, the user is sent to LoginActivity; the return is needed because
                // the lines below dereference loginUser for its token.
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser == null) {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("token", loginUser.token);
                map.put("gift_id", id);
                HttpCom.POST(nnhandler, "https://app.server.example/app.php/Gift/get_novice", map, false);

                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler nnhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String giftCode = HttpUtils.DNSLingQu(msg.obj.toString());
                    // The reply arrives asynchronously, so isFinishing stops a dialog from being
                    // opened on an activity that is already closing; a null code shows nothing.
                    if (giftCode != null && !isFinishing()) {
                        GiftDialog giftDialog = new GiftDialog(GiftDetActivity.this, R.style.MillionDialogStyle);
                        giftDialog.setTitle(giftCode);
                        giftDialog.show();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
