/*
 * Shows a paged server list from Server/get_lists, requested with status "2", in a ListView
 * wrapped by a SpringView that supports pull to refresh and load more. initdata resets limit to
 * page 1 and replies to handler, which replaces the list or shows the error panel. onLoadmore
 * increments limit and replies to mhandler, which appends to gameInfos. mhandler rolls limit back
 * when a page comes back empty or fails. onResume and onPause pass the lifecycle to the adapter
 * through start/State and delete.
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

public class StartServerJJFragment extends Fragment {

    @BindView(R.id.kaifuList)
    ListView kaifuList;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private StartServerAdapter startServerAdapter;
    /**
     * Page number sent as "p", starting at 1; it always names the last page requested.
     */
    private int limit = 1;
    /**
     * Holds every page loaded so far, so load more can append to it.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_startserver_jijiang, null);
        ButterKnife.bind(this,inflate);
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

    private void initdata() {
        // A refresh always restarts from page 1, discarding any load-more position.
        limit = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("status","2");
        map.put("p","" + limit);
        map.put("version", "1");
        HttpCom.POST(handler,"https://portal.example/app.php/Server/get_lists",map,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (startServerAdapter != null) {
            startServerAdapter.start();
            startServerAdapter.State();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (startServerAdapter != null) {
            startServerAdapter.delete();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh or load animation is stopped first, whatever the result.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // A null list is treated as no data and swaps the list for the error panel.
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (appInfos != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // The list is cleared before adding, so later load-more pages append to
                        // this first page and not to stale results.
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
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Stops the load-more animation before the page is handled, whether the request
            // succeeded or failed.
            springview.onFinishFreshAndLoad();
            switch (msg.what){
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (appInfos != null) {
                        // The new page is appended, and the whole accumulated list is handed to
                        // the adapter.
                        gameInfos.addAll(appInfos);
                        startServerAdapter.setList(gameInfos);
                    } else {
                        // Example: a request for page 3 returns nothing, so limit drops back to 2
                        // and the next load more asks for page 3 again.
                        limit--;
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // A failed request also rolls back the page, but shows no message.
                    limit--;
                    break;
            }
        }
    };

    class JianTing implements com.liaoinstan.springview.widget.SpringView.OnFreshListener{

        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            // The page is increased before sending, so the request asks for the next page;
            // mhandler undoes this on failure.
            limit = limit + 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("status","2");
            map.put("p","" + limit);
            map.put("version", "1");
            HttpCom.POST(mhandler,"https://portal.example/app.php/Server/get_lists",map,false);

        }
    }
}
