/*
 * Looks up server openings by game name, one page at a time. A search or a pull-to-refresh asks
 * again for page 1 and replaces the list through handler. A load-more asks for the next page and
 * appends to the same gameInfos list through mhandler. name holds the last search, and until there
 * is one, refresh and load-more only stop the spring animation.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.StartServerAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 开服查询 (from the 开服表's 开服查询)：the server openings of the games whose name holds the typed text, paged.
 */
public class SearchServerActivity extends BaseFragmentActivity {
    ImageView tou;
    EditText gameName;
    ListView list;
    SpringView springview;
    TextView errorText;
    RelativeLayout errorLayout;
    private StartServerAdapter startServerAdapter;
    /**
     * Shared by both handlers and handed to the adapter, so it holds every page loaded since the
     * last page-1 request.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<>();
    /** The name of the last search, which refresh and load-more ask again. */
    private String name;
    /**
     * The page number sent as "p". It is reset to 1 by initdata and raised by one for each
     * load-more.
     */
    private int limit = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_server);
        tou = (ImageView) findViewById(R.id.tou);
        gameName = (EditText) findViewById(R.id.game_name);
        list = (ListView) findViewById(R.id.list);
        springview = (SpringView) findViewById(R.id.springview);
        errorText = (TextView) findViewById(R.id.error_text);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        Utils.initActionBarPosition(this, tou);
        ((TextView) findViewById(R.id.title)).setText("开服查询");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sreach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the query is checked, so it closes even for empty
                // input.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Whitespace-only input counts as empty, and name is left unchanged.
                if ("".equals(gameName.getText().toString().trim())) {
                    ToastUtil.showToast("请输入游戏名");
                } else {
                    name = gameName.getText().toString().trim();
                    initdata();
                }
            }
        });
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(this));
        springview.setFooter(new DefaultFooter(this));
        startServerAdapter = new StartServerAdapter(this);
        list.setAdapter(startServerAdapter);
    }

    /**
     * Example: a search sends p=1; two load-mores then send p=2 and p=3; a refresh sends p=1 again
     * and replaces the list.
     */
    private void initdata() {
        limit = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("game_name", name);
        map.put("p", "" + limit);
        map.put("version", "1");
        HttpCom.POST(handler, HttpCom.SearchServerURL, map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called first, so the refresh animation stops whether the request worked or not.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    // A null result shows the no-openings state and keeps the old rows in
                    // gameInfos. Otherwise page 1 replaces everything.
                    if (appInfos != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        gameInfos.clear();
                        gameInfos.addAll(appInfos);
                        startServerAdapter.setList(gameInfos);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无该游戏的开服信息");
                    }
                    break;
                case 2:
                    // A failed first page hides the list entirely, unlike a failed load-more,
                    // which only shows a toast.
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
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSJiJiang(msg.obj.toString());
                    if (appInfos != null) {
                        // Later pages are appended. A null result is taken to mean there are no
                        // more pages.
                        gameInfos.addAll(appInfos);
                        startServerAdapter.setList(gameInfos);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    class JianTing implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            if (name != null) {
                initdata();
            } else {
                // Without a past search there is nothing to refresh, so only the pull animation is
                // ended.
                springview.onFinishFreshAndLoad();
            }
        }

        @Override
        public void onLoadmore() {
            if (name == null) {
                springview.onFinishFreshAndLoad();
                return;
            }
            // The page number rises before the request is sent, and the reply goes to mhandler so
            // that it is appended instead of replacing the list.
            limit++;
            HashMap<String, String> map = new HashMap<>();
            map.put("game_name", name);
            map.put("p", "" + limit);
            map.put("version", "1");
            HttpCom.POST(mhandler, HttpCom.SearchServerURL, map, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check guards against a lifecycle call before initView has created the adapter.
        // The adapter gets start and State when the screen returns and delete when it leaves.
        if (startServerAdapter != null) {
            startServerAdapter.start();
            startServerAdapter.State();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (startServerAdapter != null) {
            startServerAdapter.delete();
        }
    }
}
