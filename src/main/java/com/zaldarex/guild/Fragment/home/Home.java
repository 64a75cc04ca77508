/*
 * Builds the home tab of a game-store app: a slide banner, two horizontal game rows and two
 * vertical game lists, plus shortcut buttons to other screens. onCreateView finds the views, wires
 * the listeners and sends five POST requests, one for the slides and one per game list. Each reply
 * comes back as a Message to its own Handler, which parses the JSON with Gson, stores the rows in
 * a field and pushes them into the matching adapter. The row click listeners later read those same
 * fields by position to open the detail screen for the tapped game. While the fragment is resumed
 * it is registered with DownloadManager, which keeps the download-count badge in the title bar
 * current.
 */
package com.zaldarex.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.GlideImageLoader;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.GameHotBean;
import com.zaldarex.bean.GameJingPinBean;
import com.zaldarex.bean.GameNewBean;
import com.zaldarex.bean.InformationBean;
import com.zaldarex.bean.TopTuBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.MainActivity;
import com.zaldarex.guild.activity.four.ClassificationActivitTab;
import com.zaldarex.guild.activity.four.DiscountZoneActivity;
import com.zaldarex.guild.activity.four.DownloadActivity;
import com.zaldarex.guild.activity.four.GameDetActivity;
import com.zaldarex.guild.activity.four.MyShareActivity;
import com.zaldarex.guild.activity.four.RankingActivity;
import com.zaldarex.guild.activity.four.SearchActivity;
import com.zaldarex.guild.activity.four.StartServerActivity;
import com.zaldarex.guild.adapter.AutoPollAdapter;
import com.zaldarex.guild.adapter.Home2Adapter;
import com.zaldarex.guild.adapter.HomeAdapter;
import com.zaldarex.guild.adapter.HomeGameAdapter;
import com.zaldarex.guild.manager.DownloadManager;
import com.zaldarex.guild.manager.DownloadnumObserver;
import com.zaldarex.guild.view.AutoPollRecyclerView;
import com.zaldarex.guild.view.NotifyingScrollView;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
 * Implements DownloadnumObserver so DownloadManager can push the number of running downloads into
 * the title-bar badge.
 */
public class Home extends Fragment implements DownloadnumObserver {
    private final String TAG = "HomeFragment";
    /**
     * Inflated once and reused on later onCreateView calls, so the same view tree outlives a
     * single view lifecycle.
     */
    private View rootView;
    private RecyclerView recycleView, recycleView2;
    private HomeAdapter mAdapter;
    private Home2Adapter mAdapter2;
    private ListView listView_Boutique, listView_Hot;
    private HomeGameAdapter homeGameAdapter_jp, homeGameAdapter_hot;
    /**
     * Each list is null until its handler gets its first reply with code 200; the click listeners
     * index into these lists by row position.
     */
    private List<AppInfo> listGameInfos_new_heng_1, listGameInfos_new_heng_2, listGameInfos_hot, listGameInfos_jp;
    private NotifyingScrollView scrollView;
    private RelativeLayout title, top_bar;
    /**
     * The title bar's background; it starts fully transparent and the scroll listener raises its
     * alpha as the page scrolls.
     */
    private Drawable actionBarbackgroundDrawable;
    private Banner banner;
    private ImageView imageView_MyInfo, yaoqing, zhekou;
    private TextView textView_Search;
    private ImageView title_download;
    /**
     * Static, so every instance shares it and the view found by the latest initViews call is the
     * one the badge updates reach.
     */
    public static TextView downloading_count;
    public static RadioButton rb_shop;
    private LinearLayout center_shangcheng;
    private LinearLayout linearLayout_fenlei, linearLayout_ph, linearLayout_kaifu;
    private RelativeLayout relativeLayout_hot, relativeLayout_jinpin;
    /**
     * Null until the first slide reply with code 200 arrives.
     */
    private TopTuBean topTuBean;
    private AutoPollRecyclerView autoPollRecyclerView;
    private AutoPollAdapter autoPollAdapter;
    private ImageView tou1;

    /**
     * Each call runs initViews again and re-sends all five requests, even when the cached rootView
     * is reused, so adapters and listeners are rebuilt every time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the framework attaches the returned view to the container
        // itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent
        ViewGroup parent = (ViewGroup) rootView.getParent();

        // A view can have only one parent, and the framework adds the returned view to the
        // container, which would throw if the cached view were still attached to its old one.
        if (parent != null) {
            parent.removeView(rootView);
        }
        tou1 = (ImageView) rootView.findViewById(R.id.tou1);
        // Lets the utility adjust tou1 relative to the status bar, presumably so the header does
        // not sit under it.
        Utils.initActionBarPosition(getActivity(), tou1);

        // The views and adapters must exist before any request is sent, because the reply handlers
        // write straight into them.
        initViews(rootView);
        initLunBo();//轮播图初始加载
        initList(1);//精品推荐初始加载
        initList(2);//热门游戏初始加载
        initList(3);//最新游戏初始加载
        initList(4);//第二组横向游戏列表初始加载
        return rootView;
    }


    /**
     * 初始化控件
     *
     * @param v
     */
    private void initViews(View v) {
        // Upper horizontal row, filled by newHandler from the recommend=3 request.
        recycleView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recycleView.setHasFixedSize(true);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // A horizontal LinearLayoutManager turns the RecyclerView into a sideways-scrolling row.
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(getActivity());
        mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(mLayoutManage);
        recycleView.setAdapter(mAdapter = new HomeAdapter(getActivity()));
        mAdapter.setOnItemClickListener(new HomeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //详情
                Intent intent = new Intent();
                // The id and is_bt are both sent as strings; position indexes
                // listGameInfos_new_heng_1, which newHandler set with the same rows it gave
                // mAdapter.
                intent.putExtra("id", "" + listGameInfos_new_heng_1.get(position).id);
                intent.putExtra("is_bt", "" + listGameInfos_new_heng_1.get(position).is_bt);
                intent.setClass(getActivity(), GameDetActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // Second horizontal row, filled by newHandler2 from the recommend=4 request; same setup as
        // the first row.
        recycleView2 = (RecyclerView) v.findViewById(R.id.recycler_view2);
        recycleView2.setHasFixedSize(true);
        recycleView2.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManage2 = new LinearLayoutManager(getActivity());
        mLayoutManage2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView2.setLayoutManager(mLayoutManage2);
        recycleView2.setAdapter(mAdapter2 = new Home2Adapter(getActivity()));
        mAdapter2.setOnItemClickListener(new Home2Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //详情
                Intent intent = new Intent();
                // Reads listGameInfos_new_heng_2, the list newHandler2 gave mAdapter2, so
                // positions line up with the row's items.
                intent.putExtra("id", "" + listGameInfos_new_heng_2.get(position).id);
                intent.putExtra("is_bt", "" + listGameInfos_new_heng_2.get(position).is_bt);
                intent.setClass(getActivity(), GameDetActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // Hot list filled by hotHandler and boutique list filled by jpHandler; each has its own
        // HomeGameAdapter.
        listView_Hot = (ListView) v.findViewById(R.id.listView_hot);
        listView_Boutique = (ListView) v.findViewById(R.id.listView_jingpin);

        homeGameAdapter_hot = new HomeGameAdapter(getActivity());
        listView_Hot.setAdapter(homeGameAdapter_hot);
        homeGameAdapter_jp = new HomeGameAdapter(getActivity());
        listView_Boutique.setAdapter(homeGameAdapter_jp);
        // A ListView inside a ScrollView does not size itself to its rows, so its height is set
        // from the children; the adapters are still empty here, and the handlers recompute the
        // height once data arrives.
        Utils.setListViewHeightBasedOnChildren(listView_Hot);
        Utils.setListViewHeightBasedOnChildren(listView_Boutique);
        scrollView = (NotifyingScrollView) v.findViewById(R.id.scrollView_home);
        title = (RelativeLayout) v.findViewById(R.id.title);
        top_bar = (RelativeLayout) v.findViewById(R.id.top_bar);
        // Loaded from a color resource; the same instance is later mutated by the scroll listener,
        // so setAlpha there changes the title's visible background.
        actionBarbackgroundDrawable = ContextCompat.getDrawable(x.app(), R.color.lianglan);
        // Alpha 0 keeps the title bar transparent at the top of the page.
        actionBarbackgroundDrawable.setAlpha(0);
        title.setBackgroundDrawable(actionBarbackgroundDrawable);
        // Overwrites the shared static badge view with this instance's one.
        downloading_count = (TextView) v.findViewById(R.id.downloading_count);
        banner = (Banner) v.findViewById(R.id.banner);
        imageView_MyInfo = (ImageView) v.findViewById(R.id.my_info);
        yaoqing = (ImageView) v.findViewById(R.id.yaoqing);
        zhekou = (ImageView) v.findViewById(R.id.zhekou);
        textView_Search = (TextView) v.findViewById(R.id.search_text);
        title_download = (ImageView) v.findViewById(R.id.title_download);
        center_shangcheng = (LinearLayout) v.findViewById(R.id.center_shangcheng);
        linearLayout_fenlei = (LinearLayout) v.findViewById(R.id.center_fenlei);
        linearLayout_ph = (LinearLayout) v.findViewById(R.id.center_pai_hang);
        linearLayout_kaifu = (LinearLayout) v.findViewById(R.id.center_kai_fu);
        relativeLayout_hot = (RelativeLayout) v.findViewById(R.id.relativeLayout_to_hot);
        relativeLayout_jinpin = (RelativeLayout) v.findViewById(R.id.relativeLayout_to_jinpin);

        // Each list gets its own item listener, because each one reads a different data field.
        listView_Boutique.setOnItemClickListener(onItemClickListener_jp);
        listView_Hot.setOnItemClickListener(onItemClickListener_hot);
        relativeLayout_jinpin.setOnClickListener(onClickListener);
        relativeLayout_hot.setOnClickListener(onClickListener);
        yaoqing.setOnClickListener(onClickListener);
        zhekou.setOnClickListener(onClickListener);
        // Keeps the lists from taking focus, so filling them does not make the outer ScrollView
        // jump down to them.
        listView_Hot.setFocusable(false);
        listView_Boutique.setFocusable(false);
        // Drives the title-bar fade from the page's vertical scroll offset.
        scrollView.setOnScrollChangedListener(onScrollChangedListener);
        imageView_MyInfo.setOnClickListener(onClickListener);
        title_download.setOnClickListener(onClickListener);
        textView_Search.setOnClickListener(onClickListener);
        center_shangcheng.setOnClickListener(onClickListener);
        linearLayout_fenlei.setOnClickListener(onClickListener);
        linearLayout_ph.setOnClickListener(onClickListener);
        linearLayout_kaifu.setOnClickListener(onClickListener);
    }

    private void initAndRefresh() {
        //请求资讯文章列表
        Map<String, String> map = new HashMap<>();
        map.put("category", "3");
        HttpCom.POST(handler1, "https://app.guild.example/app.php/Article/get_all_active_article", map, false);
    }

    /**
     * 请求不同类别的游戏列表
     *
     * @param i 1：精品推荐 2：热门游戏 3：最新游戏 4：第二组横向游戏列表
     */
    private void initList(int i) {
        // The recommend value is the category number itself, e.g. initList(3) posts recommend="3"
        // and version="1".
        Map<String, String> map = new HashMap<>();
        map.put("recommend", "" + i);
        map.put("version", "1");
        // All four categories hit the same endpoint; only the recommend value and the handler that
        // gets the reply differ.
        switch (i) {
            case 1://精品推荐
                HttpCom.POST(jpHandler, "https://app.guild.example/app.php/game/get_app_sort_lists", map, false);
                break;
            case 2://热门游戏
                HttpCom.POST(hotHandler, "https://app.guild.example/app.php/game/get_app_sort_lists", map, false);
                break;
            case 3://最新游戏
                HttpCom.POST(newHandler, "https://app.guild.example/app.php/game/get_app_sort_lists", map, false);
                break;
            case 4://第二组横向游戏列表
                HttpCom.POST(newHandler2, "https://app.guild.example/app.php/game/get_app_sort_lists", map, false);
                break;
            // For any other value the map is built but no request is sent.
            default:
                break;
        }
    }

    /**
     * 首页轮播图片
     */
    private void initLunBo() {
        // The slide request sends an empty parameter map; the reply goes to handler.
        Map<String, String> map = new HashMap<>();
        HttpCom.POST(handler, "https://app.guild.example/app.php/Adv/get_slider", map, false);
    }

    /**
     * One listener serves every shortcut view and picks the action by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pre-targeted at RankingActivity and used only by the boutique and hot "more" cases,
            // which differ just in the "type" extra (1 or 2); every other case builds its own
            // Intent.
            Intent intent = new Intent();
            intent.setClass(getActivity(), RankingActivity.class);
            switch (v.getId()) {
                case R.id.yaoqing:
                    startActivity(new Intent(getActivity(), MyShareActivity.class));
                    break;
                case R.id.center_pai_hang:
                    startActivity(new Intent(getActivity(), RankingActivity.class));
                    break;
                case R.id.center_fenlei:
                    startActivity(new Intent(getActivity(), ClassificationActivitTab.class));
                    break;
                case R.id.center_kai_fu:
                    startActivity(new Intent(getActivity(), StartServerActivity.class));
                    break;
                case R.id.center_shangcheng:
                    // Switches tabs instead of starting a screen: finds rb_shop in the host
                    // activity and checks it, and also stores it in the shared static field.
                    rb_shop = (RadioButton) getActivity().findViewById(R.id.rb_shop);
                    rb_shop.setChecked(true);
                    break;
                // Opens the ranking screen with type 1 for the boutique list.
                case R.id.relativeLayout_to_jinpin:
                    //精品推荐
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                // Same ranking screen as above, with type 2 for the hot list.
                case R.id.relativeLayout_to_hot:
                    //热门应用
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
                case R.id.zhekou:
                    startActivity(new Intent(getActivity(), DiscountZoneActivity.class));
                    break;
                case R.id.my_info:
                    // The cast needs the host to be a MainActivity, otherwise it throws
                    // ClassCastException; checking rb_mcenter moves to the user-center tab.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.rb_mcenter.setChecked(true);
                    break;
                case R.id.title_download:
                    startActivity(new Intent(getActivity(), DownloadActivity.class));
                    break;
                case R.id.search_text:
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * NotifyingScrollView滑动事件
     */
    private NotifyingScrollView.OnScrollChangedListener onScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
        @Override
        public void OnScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
            // The fade spans the height of top_bar: at offset 0 the title is transparent, and at
            // top_bar's full height or beyond it is opaque.
            int headerHeight = top_bar.getHeight();
            // t is clamped to [0, headerHeight] before dividing, e.g. with headerHeight 200: t=50
            // gives 0.25, t=-10 gives 0, t=300 gives 1. Before layout headerHeight is 0, the float
            // division 0/0 gives NaN, and the int cast below turns that into alpha 0.
            float ratio = (float) Math.min(Math.max(t, 0), headerHeight) / headerHeight;
            // The ratio is scaled to the 0–255 alpha range, e.g. 0.25*255=63.75, truncated to 63.
            final int newAlpha = (int) (ratio * 255);
            actionBarbackgroundDrawable.setAlpha(newAlpha);
        }
    };

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the fragment; the adapter updates below happen there.
     */
    @SuppressLint("HandlerLeak")
    Handler hotHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled, with msg.obj read as the JSON reply text; any other what is
            // ignored.
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG + "热门游戏列表返回数据：", msg.obj.toString());
                        // Any parse or conversion error, including a non-numeric id or download
                        // count in Integer.valueOf, lands in the catch below and is only logged.
                        GameHotBean hotBean = new Gson().fromJson(msg.obj.toString(), GameHotBean.class);
                        // Only code 200 loads rows; any other code shows the text ErrorCodeUtils
                        // maps it to and leaves the current list in place.
                        if (hotBean.getCode() == 200) {
                            // The list is replaced with a new one on every 200 response. Click
                            // handlers read this field, so positions refer to the rows shown.
                            listGameInfos_hot = new ArrayList<>();
                            for (int i = 0; i < hotBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                // Every field is copied by index from the parsed data into a new
                                // AppInfo, the type the adapter and click listener use.
                                appInfo.id = Integer.valueOf(hotBean.getData().get(i).getId());
                                appInfo.name = hotBean.getData().get(i).getGame_name();
                                appInfo.rating = (float) hotBean.getData().get(i).getGame_score();
                                appInfo.size = hotBean.getData().get(i).getGame_size();
                                appInfo.DownNum = Integer.valueOf(hotBean.getData().get(i).getDow_num());
                                appInfo.packname = hotBean.getData().get(i).getPack_name();
                                appInfo.iconurl = hotBean.getData().get(i).getIcon();
                                appInfo.fanli = hotBean.getData().get(i).getRatio();
                                appInfo.features = hotBean.getData().get(i).getFeatures();
                                appInfo.canDownload = hotBean.getData().get(i).getXia_status();
                                appInfo.is_bt = hotBean.getData().get(i).getIs_bt();
                                appInfo.discount = hotBean.getData().get(i).getDiscount();
                                listGameInfos_hot.add(appInfo);
                            }
                            // The adapter gets the same list the click listener reads, which keeps
                            // row positions in step.
                            homeGameAdapter_hot.setData(listGameInfos_hot);
                            homeGameAdapter_hot.notifyDataSetChanged();
                            // Recomputed after the data change, because the ListView sits inside
                            // the ScrollView and its height must match its new row count.
                            MCUtils.calculateListViewHeight(listView_Hot);
                        } else {
                            // The error code is turned into a message by ErrorCodeUtils and shown
                            // as a short toast.
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(hotBean.getCode()));
                        }
                    } catch (Exception e) {
                        // A failed parse leaves the adapter showing what it had before.
                        Log.e(TAG + "热门游戏数据异常：", e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Boutique (recommend=1) reply handler; same flow as hotHandler, writing to listGameInfos_jp,
     * homeGameAdapter_jp and listView_Boutique.
     */
    @SuppressLint("HandlerLeak")
    Handler jpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG + "精品推荐列表返回数据：", msg.obj.toString());
                        GameJingPinBean jingpinBean = new Gson().fromJson(msg.obj.toString(), GameJingPinBean.class);
                        if (jingpinBean.getCode() == 200) {
                            // Replaced on each 200 reply and read by onItemClickListener_jp by row
                            // position.
                            listGameInfos_jp = new ArrayList<>();
                            for (int i = 0; i < jingpinBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(jingpinBean.getData().get(i).getId());
                                appInfo.name = jingpinBean.getData().get(i).getGame_name();
                                appInfo.rating = (float) jingpinBean.getData().get(i).getGame_score();
                                appInfo.size = jingpinBean.getData().get(i).getGame_size();
                                appInfo.DownNum = Integer.valueOf(jingpinBean.getData().get(i).getDow_num());
                                appInfo.packname = jingpinBean.getData().get(i).getPack_name();
                                appInfo.iconurl = jingpinBean.getData().get(i).getIcon();
                                appInfo.fanli = jingpinBean.getData().get(i).getRatio();
                                appInfo.features = jingpinBean.getData().get(i).getFeatures();
                                appInfo.canDownload = jingpinBean.getData().get(i).getXia_status();
                                appInfo.is_bt = jingpinBean.getData().get(i).getIs_bt();
                                appInfo.discount = jingpinBean.getData().get(i).getDiscount();
                                listGameInfos_jp.add(appInfo);
                            }
                            // The adapter update and height recompute keep the nested list fully
                            // expanded inside the ScrollView.
                            homeGameAdapter_jp.setData(listGameInfos_jp);
                            homeGameAdapter_jp.notifyDataSetChanged();
                            MCUtils.calculateListViewHeight(listView_Boutique);
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(jingpinBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e(TAG + "精品推荐数据异常：", e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Reply handler for recommend=3, filling the first horizontal row (mAdapter) and
     * listGameInfos_new_heng_1.
     */
    @SuppressLint("HandlerLeak")
    Handler newHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG + "最新游戏列表返回数据：", msg.obj.toString());
                        GameNewBean newBean = new Gson().fromJson(msg.obj.toString(), GameNewBean.class);
                        if (newBean.getCode() == 200) {
                            // Replaced on each 200 reply; the mAdapter click listener reads it by
                            // position.
                            listGameInfos_new_heng_1 = new ArrayList<>();
                            for (int i = 0; i < newBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(newBean.getData().get(i).getId());
                                appInfo.name = newBean.getData().get(i).getGame_name();
                                appInfo.rating = (float) newBean.getData().get(i).getGame_score();
                                appInfo.size = newBean.getData().get(i).getGame_size();
                                appInfo.DownNum = Integer.valueOf(newBean.getData().get(i).getDow_num());
                                appInfo.packname = newBean.getData().get(i).getPack_name();
                                appInfo.iconurl = newBean.getData().get(i).getIcon();
                                appInfo.fanli = newBean.getData().get(i).getRatio();
                                appInfo.features = newBean.getData().get(i).getFeatures();
                                appInfo.canDownload = newBean.getData().get(i).getXia_status();
                                appInfo.is_bt = newBean.getData().get(i).getIs_bt();
                                appInfo.discount = newBean.getData().get(i).getDiscount();
                                // Only this row copies cover into AppInfo; newHandler2 leaves it
                                // unset.
                                appInfo.cover = newBean.getData().get(i).getCover();
                                listGameInfos_new_heng_1.add(appInfo);
                            }
                            // A RecyclerView sizes itself, so no height recompute is needed here,
                            // unlike the ListView handlers.
                            mAdapter.setData(listGameInfos_new_heng_1);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(newBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e(TAG + "最新游戏数据异常：", e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reply handler for recommend=4, filling the second horizontal row (mAdapter2) and
     * listGameInfos_new_heng_2; same parsing as newHandler except for cover.
     */
    @SuppressLint("HandlerLeak")
    Handler newHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG + "最新游戏列表返回数据：", msg.obj.toString());
                        GameNewBean newBean = new Gson().fromJson(msg.obj.toString(), GameNewBean.class);
                        if (newBean.getCode() == 200) {
                            // Replaced on each 200 reply; the mAdapter2 click listener reads it by
                            // position.
                            listGameInfos_new_heng_2 = new ArrayList<>();
                            for (int i = 0; i < newBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(newBean.getData().get(i).getId());
                                appInfo.name = newBean.getData().get(i).getGame_name();
                                appInfo.rating = (float) newBean.getData().get(i).getGame_score();
                                appInfo.size = newBean.getData().get(i).getGame_size();
                                appInfo.DownNum = Integer.valueOf(newBean.getData().get(i).getDow_num());
                                appInfo.packname = newBean.getData().get(i).getPack_name();
                                appInfo.iconurl = newBean.getData().get(i).getIcon();
                                appInfo.fanli = newBean.getData().get(i).getRatio();
                                appInfo.features = newBean.getData().get(i).getFeatures();
                                appInfo.canDownload = newBean.getData().get(i).getXia_status();
                                appInfo.is_bt = newBean.getData().get(i).getIs_bt();
                                appInfo.discount = newBean.getData().get(i).getDiscount();
                                listGameInfos_new_heng_2.add(appInfo);
                            }
                            // Hands the second-row adapter the same list its click listener reads.
                            mAdapter2.setData(listGameInfos_new_heng_2);
                            mAdapter2.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(newBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e(TAG + "最新游戏数据异常：", e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Registration here pairs with removal in onPause, so the badge only receives updates while
     * the fragment is resumed.
     */
    @Override
    public void onResume() {
        //下载监听
        DownloadManager.getInstance().addnumObserver(this);
        // Counts that changed while paused were not delivered, so the current count is read once
        // on resume.
        int num = DownloadManager.getInstance().getNum();
        // A count of 0 hides the badge and clears its text; any other count is shown as a number,
        // e.g. 3 shows "3".
        if (num == 0) {
            downloading_count.setVisibility(View.GONE);
            downloading_count.setText("");
        } else {
            downloading_count.setVisibility(View.VISIBLE);
            downloading_count.setText(num + "");
        }

        //下载状态
        if (homeGameAdapter_hot != null) {
            // start() here pairs with delete() in onPause for both list adapters; the null checks
            // cover a resume before initViews has created them.
            homeGameAdapter_hot.start();
            homeGameAdapter_hot.State();
        }
        if (homeGameAdapter_jp != null) {
            homeGameAdapter_jp.start();
            homeGameAdapter_jp.State();
        }
        // The super call comes after the fragment's own setup.
        super.onResume();
    }

    /**
     * Mirrors onResume: removes the observer and calls delete() on each list adapter that exists.
     */
    @Override
    public void onPause() {
        //下载监听
        DownloadManager.getInstance().deletenumObserver(this);
        //下载状态
        if (homeGameAdapter_jp != null) {
            // The adapters get delete() in the reverse order of their start() calls in onResume.
            homeGameAdapter_jp.delete();
        }
        if (homeGameAdapter_hot != null) {
            homeGameAdapter_hot.delete();
        }
        super.onPause();
    }


    /**
     * Reply handler for the slide request, which also handles what 2.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 carries the JSON reply in msg.obj; what 2 only shows a network-error toast.
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragment请求轮播图返回的数据", msg.obj.toString());
                        // topTuBean is kept in a field because the banner click listener reads it
                        // when a slide is tapped, not when the listener is set. Only a 200 reply
                        // replaces it, so it always holds the slides shown.
                        TopTuBean bean = new Gson().fromJson(msg.obj.toString(), TopTuBean.class);
                        // Any other code leaves the banner and topTuBean as they were and shows
                        // the mapped error text.
                        if (bean.getCode() == 200) {
                            topTuBean = bean;
                            // Built in the same order as topTuBean's data, so a banner position
                            // maps straight to the matching slide item.
                            ArrayList<String> imageUrls = new ArrayList<>();
                            //图片的数据地址
                            for (int i = 0; i < topTuBean.getData().size(); i++) {
                                imageUrls.add(topTuBean.getData().get(i).getData());
                            }
                            //设置图片的点击事件
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The is_bt and game id come from the tapped slide, read from
                                    // topTuBean at tap time.
                                    Intent intent = new Intent(getActivity(), GameDetActivity.class);
                                    intent.putExtra("is_bt", topTuBean.getData().get(position).getIsBt());
                                    intent.putExtra("id", topTuBean.getData().get(position).getGameId());
                                    getActivity().startActivity(intent);
                                }
                            });
                            //设置图片的轮播
                            banner.setImageLoader(new GlideImageLoader());
                            // Each 200 reply sets a fresh listener, loader and image list, then
                            // restarts the banner.
                            banner.setImages(imageUrls);
                            // 开始滚动显示
                            banner.start();
                        } else ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(bean.getCode()));
                    } catch (Exception e) {
                        Log.e("HomeFragment轮播图返回的数据异常", e.toString());
                    }
                    break;
                // what 2 shows a fixed network-error toast and leaves the banner unchanged.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the detail screen for the tapped hot game. The position refers to listGameInfos_hot as
     * set by the last hotHandler response with code 200.
     */
    AdapterView.OnItemClickListener onItemClickListener_hot = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // The id goes out as a string; is_bt is passed as read from the row.
            intent.putExtra("id", listGameInfos_hot.get(position).id + "");
            intent.putExtra("is_bt", listGameInfos_hot.get(position).is_bt);
            intent.setClass(getActivity(), GameDetActivity.class);
            startActivity(intent);
        }
    };
    /**
     * Opens the detail screen for a tapped boutique row; the position indexes listGameInfos_jp as
     * last set by jpHandler.
     */
    AdapterView.OnItemClickListener onItemClickListener_jp = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // Both extras go out as strings, matching what the horizontal rows send.
            intent.putExtra("id", listGameInfos_jp.get(position).id + "");
            intent.putExtra("is_bt", listGameInfos_jp.get(position).is_bt + "");
            intent.setClass(getActivity(), GameDetActivity.class);
            startActivity(intent);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG + "最新游戏列表返回数据：", msg.obj.toString());
                        List<InformationBean> informationBeen = HttpUtils.DNSInformation(msg.obj.toString());
                        if (informationBeen != null) {
                            autoPollAdapter.setData(informationBeen);
                            autoPollAdapter.notifyDataSetChanged();
                            autoPollRecyclerView.start();
                        } else {
                            ToastUtils.showShortToast("数据异常");
                        }
                    } catch (Exception e) {
                        Log.e(TAG + "数据异常：", e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called by DownloadManager while this fragment is registered, between onResume and onPause.
     */
    @Override
    public void onDownloadnumChanged(int num) {
        // Unlike onResume, a count of 0 here only hides the badge and leaves its old text in
        // place.
        if (num == 0) {
            downloading_count.setVisibility(View.GONE);
        } else {
            downloading_count.setVisibility(View.VISIBLE);
            downloading_count.setText(num + "");
        }
    }

}
