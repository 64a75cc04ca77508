/*
 * Shows the user's points and a two-page pager, switched by two radio buttons, with an indicator
 * line that follows the swipe. initView binds the views and stores this instance in the static act
 * for getThis. It then builds the pager through initdata and, if a user is logged in, posts their
 * token to the user-info endpoint; handler writes the jifen value from the reply into its text
 * view. The radio group and the pager listen to each other, so tapping a button turns the page and
 * swiping checks the matching button.
 */
package com.zaldarex.guild.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.JiFenFragmentAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 我的积分
 */

public class MyJiFenActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Holds the most recently created instance, which getThis returns. It is null before initView
     * has run and after that instance is destroyed.
     */
    private static MyJiFenActivity act;
    public static MyJiFenActivity getThis() {
        return act;
    }
    @BindView(R.id.fangfa)
    TextView fangfa;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.btn_hq)
    RadioButton btnHq;
    @BindView(R.id.btn_sy)
    RadioButton btnSy;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.jf_viewpager)
    ViewPager jfViewpager;

    private JiFenFragmentAdapter jiFenFragmentAdapter;
    private int screenWidth;

    @Override
    public void initView() {
        setContentView(R.layout.activity_jifen);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        act=MyJiFenActivity.this;
        title.setText("我的积分");
        initdata();
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token",loginUser.token);
            HttpCom.POST(handler, "https://app.gamehub.example/app.php/user/get_user_info", map, false);
        }
    }
    /**
     * Only what 1 is read. Its obj is parsed as a user, and a null parse result leaves the points
     * text unchanged.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
                    if (userInfo != null) {
                        jifen.setText(userInfo.jifen);
                    }

                    break;

            }
        }
    };
    private void initdata() {
        jiFenFragmentAdapter = new JiFenFragmentAdapter(getSupportFragmentManager());
        jfViewpager.setAdapter(jiFenFragmentAdapter);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // The line is half the screen width, one half for each of the two pages.
        lp.width = screenWidth/2;
        line.setLayoutParams(lp);
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.btn_hq:
                        jfViewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_sy:
                        jfViewpager.setCurrentItem(1);
                        break;

                }
            }
        });
        jfViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // The margin grows with the pages scrolled. On a 1080 px screen, position 0 with
                // offset 0.5 gives 270, and settling on page 1 gives 540, the right half.
                lp.leftMargin = (int) (screenWidth * (position + positionOffset) / 2);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button also fires the group listener, which asks the pager for the
                // page it is already on.
                switch (position){
                    case 0:
                        btnHq.setChecked(true);
                        break;
                    case 1:
                        btnSy.setChecked(true);
                        break;


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.back, R.id.fangfa})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fangfa:
                startActivity(new Intent(this, JiFenguideActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This check stops an older instance that is destroyed after a newer one was created from
        // clearing the newer one's reference.
        if (act == this) {
            act = null;
        }
    }
}
