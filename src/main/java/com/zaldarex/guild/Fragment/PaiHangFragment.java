/*
 * Shows a ranked game list for the "key" argument, with the first three games in a header whose
 * three slots have their own download buttons. initdata loads page 1 into handler, which replaces
 * gameInfos; a pull-up calls onLoadMore, which sends the next page to vhandler, which appends it.
 * Both handlers rebuild the header through Refreshheader, Tou and getApp, then give gameInfos to
 * the adapter. Header download taps go through Down, which either acts through DownloadManager at
 * once or asks for a download URL into chandler, guarded by suo and pos. While resumed, the
 * fragment relabels header buttons on download events.
 */
package com.zaldarex.guild.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.GameDetActivity;
import com.zaldarex.guild.adapter.PaiHangGameAdapter;
import com.zaldarex.guild.manager.DownloadManager;
import com.zaldarex.guild.manager.DownloadObserver;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class PaiHangFragment extends Fragment implements DownloadObserver {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.dowm1)
    TextView down1;
    @BindView(R.id.dowm2)
    TextView down2;
    @BindView(R.id.dowm3)
    TextView down3;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.twe)
    LinearLayout two;
    @BindView(R.id.three)
    LinearLayout three;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.springview)
    SpringView springview;


    /**
     * Ranking variant from the "key" argument, sent as recommend in every page request.
     */
    private String key;
    /**
     * Page number sent as p. A refresh resets it to 1, and each load-more raises it by one before
     * sending.
     */
    private int limit = 1;
    /**
     * All loaded pages in order; indices 0 to 2 are the header games.
     */
    ArrayList<AppInfo> gameInfos = new ArrayList<>();
    /**
     * Header games last drawn by Tou for slots 1 to 3; ZhuangTai matches download events against
     * their ids.
     */
    private AppInfo appInfo1;
    private AppInfo appInfo2;
    private AppInfo appInfo3;
    private DbManager db;
    private PaiHangGameAdapter paiHangGameAdapter;
    /**
     * True when no download-URL request is pending. Down sets it false before asking and chandler
     * sets it true again, so this fragment runs one URL request at a time.
     */
    private boolean suo = true;
    /**
     * Header slot (0 to 2) whose game receives the URL that chandler gets back.
     */
    private int pos;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_paihang, null);

        // getArguments() is null when no Bundle was set, so the fragment must be created with
        // arguments that hold "key".
        key = getArguments().getString("key");

        ButterKnife.bind(this, inflate);
        initview();

        initdata();
        return inflate;
    }

    private void initdata() {
        HashMap<String, String> map = new HashMap<>();
        // A refresh restarts from page 1, and handler then replaces the list rather than appending
        // to it.
        limit = 1;
        map.put("recommend", key);
        map.put("version", "1");
        map.put("p", limit + "");
        HttpCom.POST(handler, "https://app.guild.example/app.php/game/get_game_rank_lists", map, false);
    }

    private void initview() {
        paiHangGameAdapter = new PaiHangGameAdapter(getActivity());
        listview.setAdapter(paiHangGameAdapter);

        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<AppInfo> list = paiHangGameAdapter.getList();
                // the top three games are shown in the header, the list starts after them
                AppInfo appInfo = list.get(position + 3);
                Jump(appInfo.id, appInfo.is_bt);
            }
        });


    }

    /**
     * A pull-down reloads page 1 through initdata, and a pull-up fetches the next page through
     * onLoadMore.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            onLoadMore();
        }
    };

    private void onLoadMore() {
        HashMap<String, String> map = new HashMap<>();
        // The page number is raised before sending, so after a refresh (limit 1) the first
        // load-more asks for p=2 and the next for p=3.
        limit++;
        map.put("recommend", key);
        map.put("version", "1");
        map.put("p", limit + "");
        HttpCom.POST(vhandler, "https://app.guild.example/app.php/game/get_game_rank_lists", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh or load animation first, whether the request succeeded or failed.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    if (appInfos != null && appInfos.size() != 0) {
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Old pages are dropped so a refresh does not duplicate rows.
                        // Refreshheader must run after the refill because it reads gameInfos
                        // indices 0 to 2.
                        gameInfos.clear();
                        gameInfos.addAll(appInfos);
                        Refreshheader();
                        paiHangGameAdapter.setList(gameInfos);
                        MCUtils.calculateListViewHeight(listview);
                    } else {
                        // A null or empty first page counts as no data, not as a network failure.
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
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    if (appInfos != null && appInfos.size() != 0) {
                        gameInfos.addAll(appInfos);
                        Refreshheader();
                        paiHangGameAdapter.setList(gameInfos);
                        MCUtils.calculateListViewHeight(listview);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
            }
        }
    };

    /**
     * Shows one header slot per available game, up to three: 5 games fill all three slots, while 2
     * games fill slots 1 and 2 and hide slot 3. With 0 games no case matches and the header is
     * left as it was; the handlers only call this with a non-empty list.
     */
    public void Refreshheader() {
        if (gameInfos.size() >= 3) {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
            three.setVisibility(View.VISIBLE);
            Tou(getApp(0), 1);
            Tou(getApp(1), 2);
            Tou(getApp(2), 3);
        } else {
            switch (gameInfos.size()) {
                case 1:
                    one.setVisibility(View.VISIBLE);
                    two.setVisibility(View.GONE);
                    three.setVisibility(View.GONE);
                    Tou(getApp(0), 1);
                    break;
                case 2:
                    one.setVisibility(View.VISIBLE);
                    two.setVisibility(View.VISIBLE);
                    three.setVisibility(View.GONE);
                    Tou(getApp(0), 1);
                    Tou(getApp(1), 2);
                    break;
            }
        }
    }

    /**
     * Draws one header slot (pos 1 to 3; any other value does nothing), stores the game in the
     * matching appInfo field, then labels its button. The field must be set before RefreshStatus,
     * because ZhuangTai only updates a button whose stored game has the same id.
     */
    public void Tou(AppInfo app, int pos) {
        switch (pos) {
            case 1:
                MCUtils.fillImage(icon1, app.iconurl);
                name1.setText(Utils.getJieQu(app.name));
                appInfo1 = app;
                RefreshStatus(appInfo1);
                break;
            case 2:
                MCUtils.fillImage(icon2, app.iconurl);
                name2.setText(Utils.getJieQu(app.name));
                appInfo2 = app;
                RefreshStatus(appInfo2);
                break;
            case 3:
                MCUtils.fillImage(icon3, app.iconurl);
                name3.setText(Utils.getJieQu(app.name));
                appInfo3 = app;
                RefreshStatus(appInfo3);
                break;
        }
    }

    /**
     * Returns the stored database record for the game at index when one exists, so btnStatus and
     * progress reflect saved download state, but with the icon URL taken from the fresh list
     * entry; otherwise it returns the list entry itself. If a DbException is thrown, it is logged
     * and null is returned. index must be below gameInfos.size().
     */
    public AppInfo getApp(int index) {
        AppInfo appInfo = gameInfos.get(index);
        AppInfo info = null;
        try {
            if (db == null) {
                db = DbUtils.getDB();
            }
            info = db.findById(AppInfo.class, appInfo.id);
            if (info != null) {
                info.iconurl = appInfo.iconurl;
            } else {
                info = appInfo;
            }
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("数据库appInfo异常", e.toString());
        }
        return info;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Download events reach onDownloadStateChanged only between onResume and onPause; this
        // registration is paired with deleteObserver below.
        DownloadManager.getInstance().addObserver(this);
        if (paiHangGameAdapter != null) {
            paiHangGameAdapter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance().deleteObserver(this);
        if (paiHangGameAdapter != null) {
            paiHangGameAdapter.delete();
        }
    }

    /**
     * Download buttons act on the game that getApp returns for their slot, while tapping a slot
     * itself opens that game's detail page from the raw gameInfos entry.
     */
    @OnClick({R.id.twe, R.id.dowm2, R.id.one, R.id.dowm1,
            R.id.three, R.id.dowm3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dowm1:
                AppInfo app1 = getApp(0);
                if (suo) pos = 0;
                // pos must be set before Down, because chandler reads it when the URL comes back;
                // while a URL request is pending it keeps that request's slot.
                Down(app1);
                break;
            case R.id.dowm2:
                AppInfo app2 = getApp(1);
                if (suo) pos = 1;
                Down(app2);
                break;
            case R.id.dowm3:
                AppInfo app3 = getApp(2);
                if (suo) pos = 2;
                Down(app3);
                break;
            case R.id.one: {
                AppInfo appInfo = gameInfos.get(0);
                Jump(appInfo.id, appInfo.is_bt);
                break;
            }
            case R.id.twe:
                AppInfo appInfo1 = gameInfos.get(1);
                Jump(appInfo1.id, appInfo1.is_bt);
                break;
            case R.id.three:
                AppInfo appInfo2 = gameInfos.get(2);
                Jump(appInfo2.id, appInfo2.is_bt);
                break;
        }
    }

    /**
     * Passes id and is_bt as strings; concatenation turns id 42 into "42" and a null is_bt into
     * "null".
     */
    public void Jump(int id, String is_bt) {
        Intent intent = new Intent(getActivity(), GameDetActivity.class);
        intent.putExtra("id", "" + id);
        intent.putExtra("is_bt", "" + is_bt);
        getActivity().startActivity(intent);
    }

    /**
     * Chooses the action from btnStatus. Status 0 and 4 ask for a download URL only while suo is
     * true, so a tap during a pending request is ignored. Status 2 calls PauseDownLoad, 3 InStall,
     * 5 Open and 6 StartDownLoad; status 1 and any other value do nothing. The URL reply goes to
     * chandler, which starts the download for slot pos.
     */
    public void Down(AppInfo app) {
        switch (app.btnStatus) {
            case 0:
                if (suo) {
                    suo = false;
                    Utils.getDownLoadUrl(chandler, app.id);
                }

                break;
            case 2:
                PauseDownLoad(app);
                break;
            case 3:
                InStall(app);
                break;
            case 4:
                if (suo) {
                    suo = false;
                    Utils.getDownLoadUrl(chandler, app.id);
                }
                break;
            case 5:
                Open(app);
                break;
            case 6:
                StartDownLoad(app);
                break;
        }
    }

    public void StartDownLoad(AppInfo app) {
        DownloadManager.getInstance().down(app);
    }

    public void PauseDownLoad(AppInfo app) {
        DownloadManager.getInstance().pause(app);
    }

    public void InStall(AppInfo app) {
        DownloadManager.getInstance().install(app);
    }

    public void Open(AppInfo app) {
        DownloadManager.getInstance().open(app);
    }

    @Override
    public void onDownloadStateChanged(DownloadManager manager, AppInfo info) {
        RefreshStatus(info);
    }

    /**
     * Turns btnStatus into a button label and passes it to ZhuangTai. Status 2 shows the rounded
     * progress, and a status outside 0 to 6 leaves the buttons untouched.
     */
    public void RefreshStatus(AppInfo app) {
        int prog = 0;
        int btnStatus = app.btnStatus;
        switch (btnStatus) {
            case 1:
                ZhuangTai(app, "等待");
                break;
            case 2:
                // Rounds to the nearest percent: progress 335 of zsize 1000 gives 33.5 + 0.5 =
                // 34.0, so "34%", while 334 gives 33.9, which the cast cuts to 33.
                prog = (int) (app.progress * 100.0f / app.zsize + 0.5f);
                ZhuangTai(app, prog + "%");
                break;
            case 3:
                ZhuangTai(app, "安装");
                break;
            case 0:
                ZhuangTai(app, "下载");
                break;
            case 6:
                ZhuangTai(app, "继续");
                break;
            case 5:
                ZhuangTai(app, "打开");
                break;
            case 4:
                ZhuangTai(app, "重试");
                break;
        }

    }

    /**
     * Updates every header button whose stored game has app's id, so a game held by several slots
     * relabels all of them. The enabled state comes from canDownload of the gameInfos entry at
     * that slot: 0 greys out and disables the button, and any other value enables it. The label is
     * set either way.
     */
    public void ZhuangTai(AppInfo app, String status) {
        if (appInfo1 != null)
            if (app.id == appInfo1.id) {
                if (gameInfos.get(0).canDownload == 0) {
                    down1.setBackgroundResource(R.drawable.btn_queren_hui);
                    down1.setEnabled(false);
                } else {
                    down1.setBackgroundResource(R.drawable.btn_down);
                    down1.setEnabled(true);
                }
                down1.setText(status);
            }
        if (appInfo2 != null)
            if (app.id == appInfo2.id) {
                if (gameInfos.get(1).canDownload == 0) {
                    down2.setBackgroundResource(R.drawable.btn_queren_hui);
                    down2.setEnabled(false);
                } else {
                    down2.setBackgroundResource(R.drawable.btn_down);
                    down2.setEnabled(true);
                }
                down2.setText(status);
            }
        if (appInfo3 != null)
            if (app.id == appInfo3.id) {
                if (gameInfos.get(2).canDownload == 0) {
                    down3.setBackgroundResource(R.drawable.btn_queren_hui);
                    down3.setEnabled(false);
                } else {
                    down3.setBackgroundResource(R.drawable.btn_down);
                    down3.setEnabled(true);
                }
                down3.setText(status);
            }
    }
    @SuppressLint("HandlerLeak")
    Handler chandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String url = HttpUtils.DNSdownUrl(msg.obj.toString());
                    // The game is looked up again by pos when the reply arrives, so that slot must
                    // still hold the tapped game. A null or empty URL starts nothing but still
                    // releases suo.
                    if (url != null && !"".equals(url)) {
                        AppInfo app = getApp(pos);
                        app.url = url;
                        StartDownLoad(app);
                    }
                    suo = true;
                    break;
                case 2:
                    // A timeout retries at once with the same slot, while other failures show a
                    // toast and release the lock.
                    if ("java.net.SocketTimeoutException".equals(msg.obj.toString())) {
                        AppInfo app = getApp(pos);
                        Utils.getDownLoadUrl(chandler, app.id);
                    } else {
                        ToastUtil.showToast("网络异常");
                        suo = true;
                    }
                    break;

            }
        }
    };

}
