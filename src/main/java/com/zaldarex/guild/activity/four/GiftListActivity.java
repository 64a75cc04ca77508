/*
 * Lists the gift packages of one game and opens a package's details when it is tapped. initView
 * posts get_gift_lists with the "id" extra as game_id, plus the token when a user is logged in.
 * The handler passes the parsed list to DanListGiftAdapter, or shows llError when nothing comes
 * back. The item click listener passes gift_id, the shortened game name held in JieQu, and
 * isCollect to GiftDetActivity as string extras.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.GiftInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.DanListGiftAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class GiftListActivity extends BaseFragmentActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.llError)
    LinearLayout llError;
    private DanListGiftAdapter danListGiftAdapter;
    /**
     * Written in initView from the "name" extra and read later by the item click listener. It
     * stays null when that extra is absent, and GiftDetActivity then receives null as its
     * gamename.
     */
    private String JieQu;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dangiftlist);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        String game_id = getIntent().getStringExtra("id");
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        danListGiftAdapter = new DanListGiftAdapter(this);
        list.setAdapter(danListGiftAdapter);
        if (name != null) {
            JieQu = Utils.getJieQu(name);
            title.setText(JieQu);
        } else {
            title.setText("");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", game_id);
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            map.put("token", loginUser.token);
        }
        HttpCom.POST(handler, "https://app.server.example/app.php/Gift/get_gift_lists", map, false);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This local list is the adapter's data and shadows the ListView field; the tapped
                // position indexes into it.
                List<GiftInfo> list = danListGiftAdapter.getList();
                GiftInfo giftInfo = list.get(position);
                Intent intent = new Intent(GiftListActivity.this, GiftDetActivity.class);
                // Values are appended to "" so they travel as Strings, because GiftDetActivity
                // reads them with getStringExtra, which returns null for extras of other types.
                intent.putExtra("id", giftInfo.gift_id + "");
                intent.putExtra("gamename", JieQu);
                intent.putExtra("isReceived", giftInfo.isCollect + "");


                startActivity(intent);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; any other message leaves the screen unchanged.
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = HttpUtils.DNSGiftList(msg.obj.toString());
                    // A null or empty result shows llError and hides the list, while the adapter
                    // keeps whatever it held before.
                    if (giftInfos != null && giftInfos.size() > 0) {
                        danListGiftAdapter.setList(giftInfos);
                        llError.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                    } else {
                        llError.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
