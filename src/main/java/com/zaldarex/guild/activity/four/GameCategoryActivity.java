/*
 * Shows a paged, searchable list of games for the category id and is_bt value taken from the
 * launching intent. initdata posts a request for page 1, adding a name when a keyword is given,
 * and handler either replaces the list or shows the error panel. JianTing's load-more asks for the
 * next page, and mhandler appends those results. keyword is shared by the search button, the
 * keyboard action and the refresh listener, so refreshing and paging repeat the last search, while
 * limit holds the current page. Tapping a row opens GameDetActivity with that game's id and is_bt.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.FenGameAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：游戏分类
 */

public class GameCategoryActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sreach)
    ImageView search;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.gameList)
    ListView gameList;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    /**
     * Backs the adapter: cleared on first-page results and appended to on load-more.
     */
    ArrayList<AppInfo> gamelist = new ArrayList<>();
    private FenGameAdapter fenGameAdapter;
    private String is_bt;
    private String id;
    /**
     * Null until the first search. The search button can set it to an empty string, because that
     * path does not check for empty input.
     */
    private String keyword = null;
    /**
     * Current page number. initdata resets it to 1 and each load-more adds one, so after two
     * load-mores the next request would ask for p=3.
     */
    private int limit = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        String name = getIntent().getStringExtra("name");
        // These extras are sent as "is_bt" and "type" with every request, so if an extra is absent
        // its map value is null.
        is_bt = getIntent().getStringExtra("is_bt");
        id = getIntent().getStringExtra("id");
        if (name != null) {
            title.setText(name);
        }
        back.setVisibility(View.VISIBLE);
        fenGameAdapter = new FenGameAdapter(this);
        gameList.setAdapter(fenGameAdapter);

        //设置刷新加载方式格式和监听
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(this));
        springview.setFooter(new DefaultFooter(this));

        // Loads the unfiltered first page as soon as the screen is built.
        initdata(null);

        gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's own list, the one it currently displays.
                List<AppInfo> list = fenGameAdapter.getList();
                Intent intent = new Intent(GameCategoryActivity.this, GameDetActivity.class);
                intent.putExtra("id", list.get(position).id + "");
                intent.putExtra("is_bt", list.get(position).is_bt + "");
                startActivity(intent);
            }
        });

        //监听软件盘完成按钮
        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当actionId == XX_SEND 或者 XX_DONE时都触发
                // 或者event.getKeyCode == ENTER 且 event.getAction == ACTION_DOWN时也触发
                // 注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {

                    // Empty input only shows a toast: no request is sent and keyword keeps its
                    // previous value.
                    if (gameName.getText().toString() == null || "".equals(gameName.getText().toString())) {
                        ToastUtil.showToast("请输入游戏名");
                    } else {
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        keyword = gameName.getText().toString();
                        initdata(keyword);
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs.
                return false;
            }
        });

    }

    /**
     * Both branches send type, is_bt, version 1 and p=1 and differ only in the name parameter. A
     * non-null empty keyword still takes the first branch and sends an empty name. The parameter
     * shadows the keyword field. Results go to handler, not mhandler, so they replace the list
     * instead of extending it.
     */
    private void initdata(String keyword) {
        HashMap<String, String> map = new HashMap<>();
        limit = 1;
        if (keyword != null) {
            map.put("type", id);
            map.put("is_bt", is_bt);
            map.put("name", keyword);
            map.put("p", "" + limit);
            map.put("version", "1");
            HttpCom.POST(handler, "https://app.example/app.php/Game/get_game_lists_by_type", map, false);
        } else {
            map.put("type", id);
            map.put("is_bt", is_bt);
            map.put("version", "1");
            map.put("p", "" + limit);
            HttpCom.POST(handler, "https://app.example/app.php/Game/get_game_lists_by_type", map, false);
        }

    }


    @OnClick({R.id.back, R.id.sreach})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Unlike the keyboard action, this path sends whatever is in the box, even when it is
            // empty.
            case R.id.sreach:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                keyword = gameName.getText().toString();
                initdata(keyword);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the refresh or load animation before branching, so the indicator stops whatever
            // the outcome.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    if (appInfos != null) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Clearing first makes a refresh or a new search replace the old rows
                        // instead of adding to them.
                        gamelist.clear();
                        gamelist.addAll(appInfos);
                        fenGameAdapter.setList(gamelist);

                    } else {
                        // A null parse result hides the list and shows the no-data text in its
                        // place.
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无数据");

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
//上拉加载
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    if (appInfos != null) {
                        gamelist.addAll(appInfos);
                        fenGameAdapter.setList(gamelist);

                    } else {
                        ToastUtil.showToast("已经到底了~");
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
//下拉刷新与上拉加载
    class JianTing implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            // A null or empty keyword reloads the unfiltered first page. Otherwise the last search
            // is repeated. Either way initdata resets limit to 1.
            if (keyword != null && !"".equals(keyword)) {
                initdata(keyword);
            } else {
                initdata(null);

            }
        }

        @Override
        public void onLoadmore() {
            // The page number is raised before the request is built, so from page 1 this asks for
            // p=2.
            limit = limit + 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "" + limit);
            map.put("is_bt", is_bt);
            map.put("type", id);
            map.put("version", "1");
            // name is added only for a non-empty keyword, which keeps paging consistent with the
            // list the refresh listener would load.
            if (keyword != null && !"".equals(keyword)) {
                map.put("name", keyword);
            }
            Log.e("请求参数", map.toString());
            HttpCom.POST(mhandler, "https://app.example/app.php/Game/get_game_lists_by_type", map, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start and delete on the adapter are paired with the activity's resume and pause.
        if (fenGameAdapter != null) {
            fenGameAdapter.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fenGameAdapter != null) {
            fenGameAdapter.delete();
        }
    }
}
