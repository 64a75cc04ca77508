/*
 * Shows the points guide: one request for the guide runs when the screen opens, and its reply
 * becomes a single block of text. Each entry's title and content go on their own lines, with a
 * blank line between entries. Errors only raise a toast, so the guide text stays as it was.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分指南：how points are earned and spent (Point/point_guide, a list of {title, content}).
 */
public class JiFenguideActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.guide)
    TextView guide;

    /**
     * Receives the reply to the guide request on the main thread. In what 1 the body in msg.obj is
     * parsed as JSON; what 2 is the failure path and only shows a toast.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            // Example with entries {A, a} and {B, b}: the builder holds
                            // "A\na\n\nB\nb\n\n", and trim turns it into "A\na\n\nB\nb".
                            StringBuilder text = new StringBuilder();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                text.append(item.getString("title")).append("\n")
                                        .append(item.getString("content")).append("\n\n");
                            }
                            guide.setText(text.toString().trim());
                        } else {
                            // Any code other than 200 is turned into readable text by
                            // ErrorCodeUtils, and the guide is left empty.
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(code));
                        }
                    } catch (JSONException e) {
                        // A malformed body, or an entry without title or content, ends up here.
                        // Any text already appended is then dropped, because setText is never
                        // reached.
                        e.printStackTrace();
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
        setContentView(R.layout.activity_jifen_guide);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("积分指南");
        // The guide request needs no parameters, so an empty map is sent.
        HttpCom.POST(handler, HttpCom.JFZNURL, new HashMap<String, String>(), false);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
