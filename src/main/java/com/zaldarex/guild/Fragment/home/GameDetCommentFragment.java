/*
 * Shows a game's comments in a pull-to-refresh list and offers collect, share and comment actions
 * for the game whose id arrives as the "key" argument. Each request goes through HttpCom.POST with
 * its own Handler, which treats what 1 as a response body to parse and what 2 as a failure.
 * Refresh and load-more share the gameInfos list and the page counter limit: refresh resets both,
 * and load-more appends. onResume fetches the game detail into appInfo, and the collect button
 * sends nothing until that has loaded. A successful new comment triggers a full reload from page
 * 1.
 */
package com.zaldarex.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.PinglunBean;
import com.zaldarex.bean.ShareInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.LoginActivity;
import com.zaldarex.guild.activity.four.ShareActivity;
import com.zaldarex.guild.adapter.GameDetListPinglunAdapter;
import com.zaldarex.guild.view.PingLunDialog;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GameDetCommentFragment extends Fragment {

    @BindView(R.id.shoucang)
    ImageView shoucang;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.pinglun)
    TextView pinglun;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Game id taken from the "key" argument and sent as game_id in every request.
     */
    private String id;
    private GameDetListPinglunAdapter gameDetListPinglunAdapter;
    /**
     * Page number sent as p; it starts at 1, load-more raises it, and it is lowered again when
     * that page yields nothing or fails.
     */
    private int limit = 1;
    /**
     * Game detail from the last onResume fetch; it is null until the reply arrives or when parsing
     * fails, and Collection() sends nothing while it is null.
     */
    private AppInfo appInfo;

    /**
     * Comments loaded so far across pages; the adapter is handed this same list after each append.
     */
    ArrayList<PinglunBean> gameInfos = new ArrayList<>();
    /**
     * Pull-down reloads from the first page; pull-up fetches the next page.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initAndRefresh();
        }

        @Override
        public void onLoadmore() {
            onLoadMore();
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:

                    ArrayList<PinglunBean> pinglunBeen = HttpUtils.DNSPinglun(msg.obj.toString());
                    if (pinglunBeen != null) {
                        errorLayout.setVisibility(View.GONE);
                        springview.setVisibility(View.VISIBLE);
                        gameInfos.addAll(pinglunBeen);
                        gameDetListPinglunAdapter.setList(gameInfos);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("该游戏暂无评论");
                    }
                    break;

                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;

            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<PinglunBean> pinglunBeen = HttpUtils.DNSPinglun(msg.obj.toString());
                    if (pinglunBeen != null) {
                        gameInfos.addAll(pinglunBeen);
                        gameDetListPinglunAdapter.setList(gameInfos);
                    } else {
                        limit--;
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    limit--;
                    break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean success = HttpUtils.DNSPiNGLUN(msg.obj.toString());
                    if (success) {
                        initAndRefresh();
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler khandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ShareInfo shareInfo = HttpUtils.DNSShare(msg.obj.toString());
                    if (getActivity() == null) break;//已离开此页面
                    if (shareInfo != null) {
                        Intent intent = new Intent(getActivity(), ShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shareInfo", shareInfo);
                        intent.putExtras(bundle);
                        intent.putExtra("name", 2);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showToast("分享失败");
                    }
                    break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    Handler xhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean success = HttpUtils.DNSShou(msg.obj.toString());
                    if (success) {
                        // 1 is shown with the pre icon and 2 with the nor icon, and the value is
                        // switched to its opposite; any other value is left as it is.
                        switch (appInfo.Collection) {
                            case 1:
                                appInfo.Collection = 2;
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_nor);
                                ToastUtil.showToast("取消收藏");
                                break;

                            case 2:
                                appInfo.Collection = 1;
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_pre);
                                ToastUtil.showToast("收藏成功");
                                break;
                        }
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler qhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //游戏详细数据
                case 1:
                    appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if (appInfo != null) {
                        switch (appInfo.Collection) {
                            case 1:
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_pre);
                                break;
                            case 2:
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_nor);
                                break;
                        }
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;

            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout params of the XML root are not applied here;
        // the fragment system attaches the returned view.
        View inflate = inflater.inflate(R.layout.fragment_gamedet_comm, null);
        ButterKnife.bind(this, inflate);
        // Requires arguments that hold "key"; without any arguments getArguments() is null and
        // this line throws.
        id = getArguments().getString("key");
        // The adapter must exist before the first reply reaches handler, which calls setList on
        // it.
        initview();
        initAndRefresh();
        return inflate;
    }


    private void initview() {
        gameDetListPinglunAdapter = new GameDetListPinglunAdapter(getActivity());
        listview.setAdapter(gameDetListPinglunAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));
    }

    /**
     * Empties the list and resets limit to 1 before asking for page 1; handler then appends the
     * reply to the emptied list.
     */
    private void initAndRefresh() {
        gameInfos.clear();
        limit = 1;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("game_id", id);
        HttpCom.POST(handler, "https://server.example/app.php/comment/get_comment", map, false);


    }


    private void onLoadMore() {

        // Advances to the next page; the reply goes to mhandler, which undoes this step on an
        // empty or failed page.
        limit = ++limit;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("game_id", id);
        HttpCom.POST(mhandler, "https://server.example/app.php/comment/get_comment", map, false);
    }

    @OnClick({R.id.shoucang, R.id.share, R.id.pinglun})
    public void onClick(View view) {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.share:
                    Share();
                    break;
                case R.id.shoucang:
                    Collection();
                    break;
                case R.id.pinglun:
                    Pinglun();
                    break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            map.put("token", loginUser.token);
        }
        HttpCom.POST(qhandler, "https://server.example/app.php/Game/get_game_detail", map, false);
    }

    private void Pinglun() {
        // On OK, an empty comment keeps the dialog open and shows a toast; otherwise the dialog
        // closes and the text is posted with the current user's token, with the reply going to
        // vhandler.
        final PingLunDialog pingLunDialog = new PingLunDialog(getActivity(), R.style.MillionDialogStyle);
        pingLunDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = pingLunDialog.edtCon.getText().toString();
                if ("".equals(comment)) {
                    ToastUtil.showToast("请输入评论内容");
                } else {
                    pingLunDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("comment", comment);
                    map.put("game_id", id);
                    map.put("token", Utils.getLoginUser().token);
                    HttpCom.POST(vhandler, "https://server.example/app.php/comment/add_comment", map, false);

                }

            }
        });
        pingLunDialog.show();

    }

    private void Share() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", "" + id);
            HttpCom.POST(khandler, "https://server.example/app.php/Game/get_share_info", map, false);
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }


    /**
     * Asks the server for the opposite of the current state: Collection 1 sends status "2" and
     * Collection 2 sends "1". Nothing is sent until appInfo has loaded, and the icon changes only
     * when xhandler receives a success.
     */
    private void Collection() {

        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("game_id", "" + id);
            if (appInfo != null) {
                switch (appInfo.Collection) {
                    case 1:
                        map.put("status", "2");
                        break;
                    case 2:
                        map.put("status", "1");
                        break;
                }

                HttpCom.POST(xhandler, "https://server.example/app.php/Game/collect_game", map, false);
            }
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }


    }
}
