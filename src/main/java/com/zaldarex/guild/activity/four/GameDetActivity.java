/*
 * Shows one game's detail page. It reads the game id, BT flag and type from the launching Intent,
 * posts two requests, and fills a header and a tabbed ViewPager. The detail reply arrives on
 * handler, which parses it into an AppInfo and writes the icon, name, size, rating, features,
 * download count and either a discount or a rebate percentage. The second reply arrives on
 * handler1, which only stores the returned string in fanliurl. The tab bar and pager drive each
 * other: checking a RadioButton moves the pager, paging checks the matching button, and a line
 * indicator slides under the tabs. The BT flag decides whether a fifth rebate tab sits at index 2
 * and whether each tab is a fifth or a quarter of the screen width.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.GameDetFragmentAdapter;
import com.zaldarex.guild.adapter.GameDetFragmentBtAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.manager.DownloadnumObserver;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 游戏详情
* */
public class GameDetActivity extends BaseFragmentActivity implements DownloadnumObserver {

    /**
     * Both come from Intent extras in initView, where is_bt loses its empty default and may become
     * null, so every test on it is written as "1".equals(is_bt).
     */
    private String id,is_bt = "";

    /**
     * Display width in pixels, measured once in initdata; both the indicator width and its left
     * margin during paging are derived from it.
     */
    private int screenWidth;

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.down_manger)
    ImageView downManager;
    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_name)
    TextView homeGameName;
    @BindView(R.id.home_game_ratingBar)
    RatingBar homeGameRatingBar;
    @BindView(R.id.game_size)
    TextView gameSize;
    @BindView(R.id.down_num)
    TextView downNum;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.zhishu)
    RelativeLayout zhishu;
    @BindView(R.id.zhekou)
    TextView zhekou;
    @BindView(R.id.btn_jianjie)
    RadioButton btnJianjie;
    @BindView(R.id.btn_gift)
    RadioButton btnGift;
    @BindView(R.id.btn_startfu)
    RadioButton btnStartfu;
    @BindView(R.id.btn_pinglun)
    RadioButton btnPinglun;
    @BindView(R.id.btn_fanli)
    RadioButton btn_fanli;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.kf_viewpager)
    ViewPager kfViewpager;
    /**
     * Badge next to the download-manager icon, updated only by onDownloadnumChanged.
     */
    @BindView(R.id.downloading_count)
    TextView downloadingCount;
    @BindView(R.id.fanli)
    TextView fanli;
    /**
     * Intent extra: "折扣" selects the discount display, while any other value or null selects the
     * rebate display.
     */
    private String type;
    /**
     * Set by handler1 from the msg field of a code-200 reply and reset to empty on what -1.
     */
    private String fanliurl = "";
    /**
     * Last parsed detail result; stays null until handler receives a reply that DNSGameDel can
     * parse.
     */
    private AppInfo appInfo;

    /**
     * Receives the game-detail reply posted in initView. For what 1 it reads the response text
     * from obj; what 2 only shows a network-error toast.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null parse result leaves every header view untouched.
                    appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if(appInfo != null){
                        MCUtils.fillImage(homeGameIcon,appInfo.iconurl);
                        // The same shortened name also goes into the toolbar title, which initView
                        // cleared to empty.
                        String jieQu = Utils.getJieQu(appInfo.name);
                        homeGameName.setText(jieQu);
                        gameSize.setText(appInfo.size);
                        homeGameRatingBar.setRating(appInfo.rating);
                        jianjie.setText(appInfo.features);
                        downNum.setText(appInfo.DownNum + "人下载");
                        title.setText(jieQu);
                        // The discount branch shows the number with a 折 suffix, so a discount of
                        // 3.5 shows "3.5" then "折". Every other case, including a missing type,
                        // labels the field 返利 and shows the rebate as a percentage.
                        if(type != null){
                            if("折扣".equals(type)){
                                zhekou.setText(appInfo.discount + "");
                                fanli.setText("折");
                            }else{
                                zhekou.setText("返利");
                                // Only the text before the first ".00" is kept, so "12.00" shows
                                // "12%". "12.50" has no ".00" and shows "0%".
                                int i = appInfo.fanli.indexOf(".00");
                                if(i != -1){
                                    String substring = appInfo.fanli.substring(0, i);
                                    fanli.setText(substring + "%");
                                }else{
                                    fanli.setText("0%");
                                }
                            }
                        }else{
                            zhekou.setText("返利");
                            int i = appInfo.fanli.indexOf(".00");
                            if(i != -1){
                                String substring = appInfo.fanli.substring(0, i);
                                fanli.setText(substring + "%");
                            }else{
                                fanli.setText("0%");
                            }
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Receives the rebate-URL reply. A JSON code other than 200 leaves fanliurl as it was, and
     * malformed JSON is only logged.
     */
    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if(jsonObject.getInt("code") == 200){
                            fanliurl = jsonObject.optString("msg");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    fanliurl = "";
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * ButterKnife.bind must follow setContentView, because every bound field stays null until it
     * runs. The extras are read before initdata because initdata depends on is_bt and id.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_gamedet);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        is_bt = getIntent().getStringExtra("is_bt");
        type = getIntent().getStringExtra("type");
        Utils.initActionBarPosition(this,tou);
        title.setText("");

        // Keeps three pages on each side of the current one alive, so all four non-BT pages stay
        // created. With five BT pages, the last one is released while the first is shown.
        kfViewpager.setOffscreenPageLimit(3);
        btn_fanli.setVisibility(View.GONE);
        if("1".equals(is_bt)){
            btn_fanli.setVisibility(View.VISIBLE);
        }
        // initdata builds the adapter before either request below is sent, so the BT adapter is
        // built with fanliurl as it stands at that moment. handler1 later updates only this field.
        initdata();
        HashMap<String, String> map = new HashMap<>();
        // map carries game_id and the optional token for the detail request, and map2 carries the
        // same pair for the rebate-URL request. A logged-out user sends no token.
        HashMap<String, String> map2 = new HashMap<>();
        map.put("game_id", id);
        UserInfo loginUser = Utils.getLoginUser();
        if(loginUser != null){
            map.put("token", loginUser.token);
            map2.put("token",loginUser.token);
        }
        Log.e("游戏ID",""+id);
        // Each request delivers its reply to its own handler, so the two replies update separate
        // state.
        HttpCom.POST(handler, "https://guild-api.example/app.php/Game/get_game_detail", map, false);
        map2.put("game_id",id);
        HttpCom.POST(handler1, "https://guild-api.example/app.php/Game/get_fanli_url", map2, false);
    }

    /**
     * Sizes the indicator, picks the adapter and wires the tab and pager listeners. It relies on
     * is_bt and id having already been read in initView.
     */
    private void initdata() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        // Indicator width: five tabs for BT games, four otherwise
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        if("1".equals(is_bt)){
            // For example, a 1080-pixel screen gives 216 for five tabs or 270 for four.
            lp.width = screenWidth / 5;
        }else{
            lp.width = screenWidth / 4;
        }
        line.setLayoutParams(lp);

        // A null id always falls back to the non-BT adapter, whatever is_bt says.
        if(id != null){
            if("1".equals(is_bt)){
                GameDetFragmentBtAdapter gameDetFragmentBtAdapter = new GameDetFragmentBtAdapter(getSupportFragmentManager(),id,fanliurl);
                kfViewpager.setAdapter(gameDetFragmentBtAdapter);
            }else{
                GameDetFragmentAdapter gameDetFragmentAdapter = new GameDetFragmentAdapter(getSupportFragmentManager(), id);
                kfViewpager.setAdapter(gameDetFragmentAdapter);
            }
        }else{
            GameDetFragmentAdapter gameDetFragmentAdapter = new GameDetFragmentAdapter(getSupportFragmentManager(), id);
            kfViewpager.setAdapter(gameDetFragmentAdapter);
        }

        // Maps each button to a page. The BT order puts the rebate tab at index 2 and moves the
        // server-start and comment pages up by one; this order must match onPageSelected.
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if("1".equals(is_bt)){
                    switch (checkedId) {
                        case R.id.btn_jianjie:
                            kfViewpager.setCurrentItem(0);
                            break;
                        case R.id.btn_gift:
                            kfViewpager.setCurrentItem(1);
                            break;
                        case R.id.btn_fanli:
                            kfViewpager.setCurrentItem(2);
                            break;
                        case R.id.btn_startfu:
                            kfViewpager.setCurrentItem(3);
                            break;
                        case R.id.btn_pinglun:
                            kfViewpager.setCurrentItem(4);
                            break;
                    }
                }else{
                    switch (checkedId) {
                        case R.id.btn_jianjie:
                            kfViewpager.setCurrentItem(0);
                            break;
                        case R.id.btn_gift:
                            kfViewpager.setCurrentItem(1);
                            break;
                        case R.id.btn_startfu:
                            kfViewpager.setCurrentItem(2);
                            break;
                        case R.id.btn_pinglun:
                            kfViewpager.setCurrentItem(3);
                            break;
                    }
                }
            }
        });
        
        kfViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();

                if("1".equals(is_bt)){
                    // The margin follows the drag: position 1 with offset 0.5 on a 1080-pixel BT
                    // screen gives 1.5 * 1080 / 5 = 324 pixels.
                    lp.leftMargin = (int) (((position + (positionOffset))) * (screenWidth) / (5f));
                }else{
                    lp.leftMargin = (int) (((position + (positionOffset))) * (screenWidth) / (4f));
                }
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                if("1".equals(is_bt)){
                    switch (position) {
                        case 0:
                            btnJianjie.setChecked(true);
                            break;
                        case 1:
                            btnGift.setChecked(true);
                            break;
                        case 2:
                            btn_fanli.setChecked(true);
                            break;
                        case 3:
                            btnStartfu.setChecked(true);
                            break;
                        case 4:
                            btnPinglun.setChecked(true);
                            break;
                    }
                }else{
                    switch (position) {
                        case 0:
                            btnJianjie.setChecked(true);
                            break;
                        case 1:
                            btnGift.setChecked(true);
                            break;
                        case 2:
                            btnStartfu.setChecked(true);
                            break;
                        case 3:
                            btnPinglun.setChecked(true);
                            break;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Back closes the activity; the download icon opens DownloadActivity.
     */
    @OnClick({R.id.back, R.id.down_manger})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.down_manger:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
        }
    }

    /**
     * Hides the badge at zero and otherwise shows the count as text, so 3 shows "3".
     */
    @Override
    public void onDownloadnumChanged(int num) {
        if (num == 0) {
            downloadingCount.setVisibility(View.GONE);
        } else {
            downloadingCount.setVisibility(View.VISIBLE);
            downloadingCount.setText("" + num);
        }

    }

}
