/*
 * Lists a game's gift packs. onCreateView binds the views and attaches an empty adapter, then
 * posts the game id, plus the login token when a user is logged in, and handler fills the list
 * from the reply. A parsed list shows the ListView. A null parse result or a network failure hides
 * the list and shows the error layout with a matching message.
 */
package com.zaldarex.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.GiftInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.GameDetListGiftAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetGiftFragment extends Fragment {
    @BindView(R.id.gift_list)
    ListView giftList;

    private String id;
    private GameDetListGiftAdapter gameDetListGiftAdapter;
    /**
     * Reused backing list: each successful reply clears and refills it before handing it to the
     * adapter, so gifts from an earlier reply do not remain.
     */
    List<GiftInfo> giftInfoList = new ArrayList<>();
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gamedet_gift, null);
        ButterKnife.bind(this, inflate);
        // Needs an arguments Bundle with the game id under "key"; without arguments this line
        // throws.
        id = getArguments().getString("key");

        //设置适配器
        gameDetListGiftAdapter = new GameDetListGiftAdapter(getActivity());
        giftList.setAdapter(gameDetListGiftAdapter);
        //请求数据
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("game_id", id);
        // The token is added only for a logged-in user, so anonymous requests carry just game_id.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            urlParams.put("token", loginUser.token);
        }

        HttpCom.POST(handler, "https://app.guildhub.example/app.php/Gift/get_gift_lists", urlParams, false);

        return inflate;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // what 1 is parsed as the gift list, what 2 is treated as a network failure, and other
            // values are ignored.
            switch (msg.what) {
                case 1:
                    //正常返回数据，解析礼包数据
                    List<GiftInfo> giftInfos = HttpUtils.DNSGiftList(msg.obj.toString());
                    // A null from DNSGiftList is shown as no gifts for this game; an empty but
                    // non-null list still takes the list branch.
                    if (giftInfos != null) {
                        giftList.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        giftInfoList.clear();
                        giftInfoList.addAll(giftInfos);
                        gameDetListGiftAdapter.setList(giftInfoList);
                    } else {
                        giftList.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("该游戏暂无游戏礼包");
                    }
                    break;
                case 2:
                    giftList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;

            }
        }
    };


}
