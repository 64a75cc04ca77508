/*
 * Lets the user search games by name, page through the results, and reuse past or recommended
 * terms as tappable tags. initView binds the views and requests the recommended list for
 * jpHandler. It also loads saved terms from the local database into flexboxLayout and wires the
 * results list to the detail screen. Search stores a new term, resets paging and posts page 1 to
 * handler; the spring footer's load-more posts the next page for the same searchText to mhandler.
 * Both handlers append into Allapplist, which only Search clears, so the adapter shows every page
 * fetched so far for the current term.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.GameJingPinBean;
import com.zaldarex.bean.SreachBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.SreachAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SpringView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * initView overrides the base class hook and does all of this screen's setup; the views are
 * injected through SearchActivity_ViewBinding when ButterKnife.bind runs.
 */
public class SearchActivity extends BaseFragmentActivity{


    /**
     * The fields below are filled by ButterKnife.bind in initView and set back to null by the
     * binding's unbind, so they must not be used before binding or after unbinding.
     */
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.sreach_listview)
    ListView sreachListview;
    @BindView(R.id.sreach_springview)
    SpringView sreachSpringview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.lishi_layout)
    LinearLayout lishiLayout;
    @BindView(R.id.sreach)
    TextView sreach;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.flexboxLayout1)
    FlexboxLayout flexboxLayout1;

    /**
     * Page number sent as p. Search resets it to 1 and each load-more increments it before
     * posting, so the second page requested is p=2.
     */
    private int limit = 1;
    /**
     * Database handle, fetched on first use by each method that needs it.
     */
    private DbManager db;
    /**
     * Results for the current term across all loaded pages; handed to the adapter after every
     * non-empty response.
     */
    public ArrayList<AppInfo> Allapplist = new ArrayList<>();
    /**
     * Term that load-more repeats; null until the first search or tag tap.
     */
    private String searchText;
    private SreachAdapter sreachAdapter;
    private final String TAG = "SearchActivity";
    /**
     * Snapshot of saved search terms, reloaded by Display and by Search before queryRecord checks
     * for duplicates.
     */
    private List<SreachBean>  allList;
    /**
     * Recommended games built by jpHandler and drawn as tags by Display2.
     */
    private List<AppInfo> listGameInfos_jp;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_sreach);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);

        // Requests the recommended list; the response lands in jpHandler, which fills
        // flexboxLayout1.
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("recommend","4");
        map1.put("version","1");
        HttpCom.POST(jpHandler, "https://app.example/app.php/game/get_game_rank_lists", map1, false);

        sreachSpringview.setType(SpringView.Type.FOLLOW);//移动形式
        // Only load-more does work; the refresh callback is empty, so pulling down does nothing.
        sreachSpringview.setListener(onFreshListener);
        sreachSpringview.setFooter(new SimpleFooter(this));
        sreachAdapter = new SreachAdapter(this);
        sreachListview.setAdapter(sreachAdapter);
        // Saved history tags are drawn once here, from the database.
        Display();
        //游戏列表点击事件
        sreachListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's current list so the position matches the row shown; id and
                // is_bt go to the detail screen as strings.
                List<AppInfo> list = sreachAdapter.getList();
                Intent intent = new Intent(SearchActivity.this, GameDetActivity.class);
                intent.putExtra("id", "" + list.get(position).id);
                intent.putExtra("is_bt",""+list.get(position).is_bt);
                startActivity(intent);
            }
        });
    }

    /**
     * Adds one tag to flexboxLayout per saved term, in the order findAll returns them; tapping a
     * tag reruns Search with that term. A null result draws nothing, and a database error is only
     * logged.
     */
    private void Display() {
        try {
            if (db==null) {
                db = DbUtils.getDB();
            }
            allList = db.findAll(SreachBean.class);
            if (allList != null) {
                for (int i =0 ; i<allList.size() ; i++) {
                    // Kept final so the click listener captures this row's name rather than a
                    // later loop value.
                    final SreachBean sreachBean = allList.get(i);
                    TextView textView = new TextView(x.app());
                    textView.setText(sreachBean.name);
                    textView.setBackgroundResource(R.drawable.zi_hui_bg);
                    textView.setTextColor(ContextCompat.getColor(x.app(),R.color.zi_hui));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(Utils.dip2px(4));
                    // Padding is 3dp top and bottom and 10dp at the sides, converted to pixels for
                    // this screen.
                    int verticalPadding = Utils.dpToPixel(this, 3);
                    int horizontalPadding = Utils.dpToPixel(this, 10);
                    ViewCompat.setPaddingRelative(
                            textView,
                            horizontalPadding,
                            verticalPadding,
                            horizontalPadding,
                            verticalPadding);
                    final FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels: 10 above and 10 to the right of each tag, none on
                    // the left or below, so neighbouring tags are spaced by their right margins.
                    layoutParams.setMargins(0, 10, 10, 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Search(sreachBean.name);
                        }
                    });
                    flexboxLayout.addView(textView);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the recommended tags the same way as Display but into flexboxLayout1, taking names
     * from AppInfo. A null list draws nothing, and any exception stops the loop while keeping the
     * tags already added.
     */
    private void Display2(List<AppInfo> listGameInfos_jp) {
        if (listGameInfos_jp != null) {
            try {
                for (int i = 0 ; i < listGameInfos_jp.size() ; i++) {
                    final AppInfo appInfo = listGameInfos_jp.get(i);
                    TextView textView = new TextView(x.app());
                    textView.setText(appInfo.name);
                    textView.setBackgroundResource(R.drawable.zi_hui_bg);
                    textView.setTextColor(ContextCompat.getColor(x.app(),R.color.zi_hui));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(Utils.dip2px(4));
                    int verticalPadding = Utils.dpToPixel(this, 3);
                    int horizontalPadding = Utils.dpToPixel(this, 10);
                    ViewCompat.setPaddingRelative(
                            textView,
                            horizontalPadding,
                            verticalPadding,
                            horizontalPadding,
                            verticalPadding);
                    final FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 10, 10, 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Search(appInfo.name);
                        }
                    });
                    flexboxLayout1.addView(textView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {

        }

        // Pulling up on the list footer fetches the next page.
        @Override
        public void onLoadmore() {
            onLoadMore();
        }
    };

    /**
     * Posts the next page for searchText to mhandler rather than handler, so an empty page only
     * shows a toast instead of swapping the list for the error layout. Example: after a search
     * sends p=1, two load-mores request p=2 and then p=3.
     */
    private void onLoadMore() {
        limit++;
        Map<String, String> map = new HashMap<>();
        map.put("name", searchText);
        map.put("p", "" + limit);
        map.put("version","1");
        HttpCom.POST(mhandler, "https://app.example/app.php/Game/get_game_lists_by_name", map, false);
    }

    /**
     * Handles the page-1 response posted by Search.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends the spring view's loading state before any branch, so the indicator stops
            // whatever the result.
            sreachSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // A null or empty parse hides the history panel and the list and shows the
                    // error layout.
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSSearchResult(msg.obj.toString(), errorText);
                    if (appInfos == null || appInfos.size() == 0) {
                        lishiLayout.setVisibility(View.GONE);
                        sreachSpringview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    } else {
                        // With results, the history panel is hidden and the list shown.
                        lishiLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                        sreachSpringview.setVisibility(View.VISIBLE);
                        // Results are appended, not replaced; the reset to a fresh list happens in
                        // Search before the request.
                        Allapplist.addAll(appInfos);
                        sreachAdapter.setList(Allapplist);
                    }
                    break;
                // The what 2 branch shows the error layout with a fixed network message in
                // errorText.
                case 2:
                    lishiLayout.setVisibility(View.GONE);
                    sreachSpringview.setVisibility(View.GONE);
                    errorText.setText("网络异常");
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Handles load-more pages. It has no branch for what 2, so a failed page only ends the loading
     * state.
     */
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            sreachSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    // An empty page shows a toast; limit stays advanced, so the next pull asks for
                    // the page after it.
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSSearchResult(msg.obj.toString(), errorText);
                    if (appInfos == null || appInfos.size() == 0) {
                        ToastUtil.showToast("已经到底了~");
                    } else {
                        Allapplist.addAll(appInfos);
                        sreachAdapter.setList(Allapplist);
                    }
                    break;
            }
        }
    };

    /**
     * Handles the recommended-list response requested in initView.
     */
    @SuppressLint("HandlerLeak")
    Handler jpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("SearchActivity精品游戏返回数据：",msg.obj.toString());
                        // Any failure in parsing or in the Integer.valueOf conversions below jumps
                        // to the catch, which only logs, so no tags are drawn.
                        GameJingPinBean jingpinBean = new Gson().fromJson(msg.obj.toString(), GameJingPinBean.class);
                        listGameInfos_jp = new ArrayList<>();
                        // Only code 200 reveals lishiLayout and builds tags; any other code shows
                        // a toast with the message from ErrorCodeUtils.
                        if (jingpinBean.getCode() == 200) {
                            lishiLayout.setVisibility(View.VISIBLE);
                            for (int i=0 ; i<jingpinBean.getData().size() ; i++){
                                // Each entry is copied field by field into an AppInfo; id and
                                // DownNum are parsed from strings.
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(jingpinBean.getData().get(i).getId());
                                appInfo.name = jingpinBean.getData().get(i).getGame_name();
                                appInfo.rating =  (float) jingpinBean.getData().get(i).getGame_score();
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
                            Display2(listGameInfos_jp);
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(jingpinBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("SearchActivity精品游戏数据异常：",e.toString());
                    }
                    break;
            }
        }
    };




    /**
     * Click routing installed by the binding: delete clears the history, back closes the screen,
     * and sreach searches the EditText's text.
     */
    @OnClick({R.id.sreach, R.id.delete, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                Delete();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.sreach:
                searchText = gameName.getText().toString();
                Search(searchText);
                break;
        }
    }

    /**
     * Deletes every saved search term and clears the tags.
     */
    private void Delete() {
        try {
            if (db==null) {
                db = DbUtils.getDB();
            }
            // The table is emptied before the tags are removed, so a database error leaves the
            // tags on screen. Recommended tags in flexboxLayout1 are not touched.
            db.delete(SreachBean.class);
            flexboxLayout.removeAllViews();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a search for s from the search button or a tag. Saving the term and sending the request
     * share one try block, so a DbException from findAll or saveOrUpdate skips the request.
     */
    public void Search(String s) {
        // The keyboard is hidden before the empty check, so it closes even when nothing is
        // searched.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                    0);
        }
        try {
            // Only the exact empty string is refused; a term made of spaces is saved and sent.
            if ("".equals(s)) {
                ToastUtil.showToast("请输入搜索内容");
            } else {
                limit = 1;
                Allapplist.clear();
                // remember the term so that loading more pages queries the same name
                searchText = s;
                if (db==null) {
                    db = DbUtils.getDB();
                }

                // The duplicate check runs against the history as it is stored now.
                allList = db.findAll(SreachBean.class);
                // Saves s only when queryRecord finds no saved term equal to it; the comparison is
                // case-sensitive.
                if (queryRecord(s)){
                    List<SreachBean> all = allList;
                    SreachBean sreachBean = new SreachBean();
                    sreachBean.name = s;
                    // The id is 1 when there is no list, otherwise size plus 2: with 3 saved terms
                    // the new row gets id 5.
                    if (all==null){
                        sreachBean.id = 1;
                    }else {
                        sreachBean.id = all.size() +2;
                    }
                    // The term is stored but no tag is added here; flexboxLayout shows it the next
                    // time Display runs.
                    db.saveOrUpdate(sreachBean);
                }

                Map<String, String> map = new HashMap<>();
                map.put("name", s);
                map.put("version", "1");
                map.put("p", "" + limit);
                // Page 1 goes to handler, which replaces the history view with the results or the
                // error layout.
                HttpCom.POST(handler, "https://app.example/app.php/Game/get_game_lists_by_name", map, false);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when string matches no name in allList, meaning it should be saved; a null
     * allList counts as no match. Example: with saved names a and b, queryRecord("b") returns
     * false.
     */
    private boolean queryRecord(String string) {

        if (allList != null){
            for (int i=0 ; i<allList.size() ; i++){
                SreachBean sreachBean = allList.get(i);
                if (string.equals(sreachBean.name)){
                  return false;
                }
            }
        }
        return true;
    }

    /**
     * Calls the adapter's delete while paused, and onResume calls start and then State; both are
     * skipped if the adapter has not been created.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (sreachAdapter!=null) {
            sreachAdapter.delete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sreachAdapter!=null) {
            sreachAdapter.start();
            sreachAdapter.State();
        }
    }
}
