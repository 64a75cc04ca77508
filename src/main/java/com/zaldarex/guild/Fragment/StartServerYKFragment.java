/*
 * Shows a paged list of server openings fetched by POST from the server list endpoint with status
 * 1. onCreateView binds the views, sets up the SpringView refresh container and the adapter, then
 * requests page 1. Replies come back through two Handlers: handler takes first-page results and
 * switches between the list and the error layout, while mhandler takes load-more results and
 * appends them to gameInfos. The page counter limit is shared by both request paths: initdata
 * resets it to 1 and onLoadmore raises it.
 */
package com.zaldarex.guild.Fragment;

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

import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.StartServerAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 开服信息
 */
public class StartServerYKFragment extends Fragment {

    @BindView(R.id.kaifuList)
    ListView kaifuList;

    @BindView(R.id.springview)
    SpringView springview;

    @BindView(R.id.error_text)
    TextView errorText;//错误提示

    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;//错误布局

    /** 适配器*/
    private StartServerAdapter startServerAdapter;

    /**
     * Page number sent as "p". It is set to 1 by initdata, raised by onLoadmore, and lowered by
     * mhandler when a requested page is empty or fails.
     */
    private int limit = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_startserver_jijiang, null);
        // Binding must come before initview, because initview uses springview and kaifuList.
        ButterKnife.bind(this, inflate);
        // initview runs before initdata so the adapter exists by the time handler receives the
        // first reply.
        initview();
        initdata();
        return inflate;
    }

    private void initview() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));

        startServerAdapter = new StartServerAdapter(getActivity());
        kaifuList.setAdapter(startServerAdapter);

    }

    /**
     * Always restarts from page 1 with the body status=1, p=1, version=1. The reply goes to
     * handler, which replaces the shown content rather than appending to it.
     */
    private void initdata() {
        limit = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("p", limit + "");//分页
        map.put("version", 1 + "");
        HttpCom.POST(handler, "https://guild-api.example/app.php/Server/get_lists", map,false);
    }

    /**
     * Receives first-page replies. what 1 carries the response text in msg.obj, and what 2 is
     * shown as a network error.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the header and footer animation for every message, including unknown what
            // values, so a refresh never stays spinning.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // A null result from the parser is treated as "no entries" and shows the error
                    // layout in place of the list.
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (appInfos != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // gameInfos is refilled with page 1 so that later load-more pages append
                        // to it. The adapter is given appInfos directly.
                        gameInfos.clear();
                        gameInfos.addAll(appInfos);
                        startServerAdapter.setList(appInfos);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无即将开服信息");
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 刷新加载*/
    class JianTing implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            // The page is raised before the request; mhandler lowers it again when that page comes
            // back empty or fails.
            limit++;
            HashMap<String, String> map = new HashMap<>();
            map.put("status", "1");
            map.put("p", limit + "");//分页
            map.put("version", 1 + "");
            HttpCom.POST(mhandler, "https://guild-api.example/app.php/Server/get_lists", map,false);
        }

    }

    /**
     * Holds all pages loaded since the last refresh, in page order.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<>();

    /**
     * Receives load-more replies with the same what codes as handler.
     */
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (appInfos != null) {
                        // The whole accumulated list is handed to the adapter. For example, 10
                        // items from page 1 plus 10 from page 2 give the adapter 20.
                        gameInfos.addAll(appInfos);
                        startServerAdapter.setList(gameInfos);
                    } else {
                        // A null page means nothing more to load; the shown list is left as it is
                        // and the same page is asked for again next time.
                        limit--;
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                // A network error on load-more stops the footer animation and gives the page back.
                case 2:
                    limit--;
                    break;
                default:
                    break;
            }
        }
    };

}
