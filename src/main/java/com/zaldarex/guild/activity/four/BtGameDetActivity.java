/*
 * Shows one game's detail screen. initView reads the id and type extras, sizes the tab indicator,
 * links the tab radio group and the ViewPager to each other, and posts a detail request whose
 * reply comes back on handler. handler fills the header views from the parsed AppInfo and uses
 * type to choose between a discount display and a rebate display. The is_bt field chooses between
 * a five-tab order, with btn_fanli at index 2, and a four-tab order; both listeners and the
 * indicator margin follow that choice. onDownloadnumChanged shows or hides the downloading-count
 * badge.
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
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.manager.DownloadnumObserver;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class BtGameDetActivity extends BaseFragmentActivity implements DownloadnumObserver {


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
    @BindView(R.id.downloading_count)
    TextView downloadingCount;
    @BindView(R.id.fanli)
    TextView fanli;
    /**
     * Set from each successful detail reply; stays null until one has been parsed.
     */
    private AppInfo appInfo;
    /**
     * Screen width in pixels, measured in initdata before the scroll listener that reads it is
     * added.
     */
    private int screenWidth;
    /**
     * Game id from the launching intent; it is sent as game_id and passed to the pager adapter.
     */
    private String id;

    @Override
    public void initView() {
        setContentView(R.layout.activity_btgamedet);
        ButterKnife.bind(this);
        // id and type must be read before initdata and the request below, because both use id and
        // the reply handler uses type.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        Utils.initActionBarPosition(this, tou);
        // The title stays blank until the detail reply sets it to the game name.
        title.setText("");
        // ViewPager keeps this many pages alive on each side of the current page, so all four
        // pages of the four-tab order stay loaded from any position.
        kfViewpager.setOffscreenPageLimit(3);
        initdata();
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        UserInfo loginUser = Utils.getLoginUser();
        // The token is sent only when a user is logged in; otherwise the request carries game_id
        // alone.
        if (loginUser != null)
            map.put("token", loginUser.token);
        Log.e("游戏ID", "" + id);
        // The reply is delivered to handler: what 1 carries the response body and what 2 reports a
        // network failure.
        HttpCom.POST(handler, "https://api.example/app.php/Game/get_game_detail", map, false);

    }


    private void initdata() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;//获得手机屏幕宽度像素值
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // The indicator is one fifth of the screen wide, for example 1080 / 5 = 216 px.
        lp.width = screenWidth / 5;
        line.setLayoutParams(lp);
        // The adapter is attached only when id is non-null and is_bt is not "1"; in every other
        // case no adapter is set here.
        if (id != null) {
            if (is_bt.equals("1")) {
            } else {
                GameDetFragmentAdapter gameDetFragmentAdapter = new GameDetFragmentAdapter(getSupportFragmentManager(), id);
                kfViewpager.setAdapter(gameDetFragmentAdapter);
            }
        }

        // A radio choice maps to a page index. Under is_bt "1" the order is btnJianjie, btnGift,
        // btn_fanli, btnStartfu, btnPinglun.
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (is_bt.equals("1")) {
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
                } else {
                    // The four-tab order has no case for btn_fanli, so checking it leaves the page
                    // unchanged.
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
            public void onPageScrollStateChanged(int state) {
                //state的状态有三个，0表示什么都没做，1正在滑动，2滑动完毕
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一直被调用。其中position表示正在滑动的哪个页面，
                // positionOffset表示页面偏移的百分比，positionOffsetPixels代表页面偏移的像素位置
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                if (is_bt.equals("1")) {
                    lp.leftMargin = (int) (((position + positionOffset) * screenWidth) / 5f);
                } else {
                    lp.leftMargin = (int) (((position + positionOffset) * screenWidth) / 4f);
                }
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {//显示哪一页
                //viewpager显示的页面：position是当前的id
                if (is_bt.equals("1")) {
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
                } else {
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
        });


    }

    /**
     * Every tab branch compares this to "1"; while it holds anything else, the four-tab order
     * applies.
     */
    private String is_bt = "";
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // A null parse result skips all view updates, so the header keeps its layout
                    // defaults.
                    appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if (appInfo != null) {
                        MCUtils.fillImage(homeGameIcon, appInfo.iconurl);
                        String name = Utils.getJieQu(appInfo.name);
                        homeGameName.setText(name);
                        gameSize.setText(appInfo.size);
                        homeGameRatingBar.setRating(appInfo.rating);
                        jianjie.setText(appInfo.features);
                        downNum.setText(appInfo.DownNum + "人下载");
                        title.setText(name);
                        // When type equals the literal shown, zhekou shows the discount and fanli
                        // shows a suffix; otherwise zhekou gets a fixed label and fanli shows the
                        // rebate percentage.
                        if (type != null && "折扣".equals(type)) {//如果是折扣游戏
                            zhekou.setText(appInfo.discount + "");
                            fanli.setText("折");
                        } else {
                            zhekou.setText("返利");
                            // Text before the first ".00" becomes the percentage, so "15.00" shows
                            // 15%. A value without ".00", such as "7.5", shows 0%.
                            int s = appInfo.fanli.indexOf(".00");
                            if (s != -1) {
                                String fanliback = appInfo.fanli.substring(0, s);
                                fanli.setText(fanliback + "%");
                            } else {
                                fanli.setText(0 + "%");
                            }
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }

        ;

    };
    /**
     * Read from the intent in initView; only the detail reply handler uses it.
     */
    private String type;

    /**
     * back closes the screen and down_manger opens DownloadActivity.
     */
    @OnClick({R.id.back, R.id.down_manger})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.down_manger:
                startActivity(new android.content.Intent(this, DownloadActivity.class));
                break;
        }
    }

    @Override
    public void onDownloadnumChanged(int num) {
        if (num == 0) {
            downloadingCount.setVisibility(View.GONE);
        } else {
            downloadingCount.setVisibility(View.VISIBLE);
            downloadingCount.setText(num + "");
        }
    }
}
