/*
 * Shows a two-page server list: a ViewPager fed by KaiFuFragmentAdapter, a radio group of two
 * tabs, and a line image that slides under the chosen tab. initView sets the content, binds the
 * views, fills the header and opens SearchServerActivity from chaxun. initdata then sizes the line
 * to half the screen width and ties tabs and pages together in both directions. The back view
 * finishes the activity.
 */
package com.zaldarex.guild.activity.four;

import android.content.Intent;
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
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.KaiFuFragmentAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;

public class StartServerActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.btn_hq)
    RadioButton btnJJ;
    @BindView(R.id.btn_sy)
    RadioButton btnYK;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.kf_viewpager)
    ViewPager kfViewpager;
    /**
     * Display width in pixels, set in initdata before the page listener first reads it; the
     * indicator line is half of it.
     */
    private int screenWidth;

    @Override
    public void initView() {
        setContentView(R.layout.activity_startserver);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        title.setText("开服表");
        back.setVisibility(View.VISIBLE);
        chaxun.setText("开服查询");
        chaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartServerActivity.this,SearchServerActivity.class));
            }
        });
        initdata();
    }

    private void initdata() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // With a 1080-pixel screen the line is 540 pixels wide, one tab's width.
        lp.width = screenWidth / 2;
        line.setLayoutParams(lp);
        kfViewpager.setAdapter(new KaiFuFragmentAdapter(getSupportFragmentManager()));
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked tab id to page: btn_hq (btnJJ) is page 0 and btn_sy (btnYK) is page 1;
                // other ids are ignored.
                switch (checkedId) {
                    case R.id.btn_hq:
                        kfViewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_sy:
                        kfViewpager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
        kfViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // The margin follows the drag: on a 1080-pixel screen, position 0 with offset 0.5
                // gives (0.5 * 1080) / 2 = 270, and position 1 with offset 0 gives 540, under the
                // second tab.
                lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 2);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the radio fires the group listener above, which asks for the page
                // already shown, so the tabs stay in step after a swipe.
                switch (position) {
                    case 0:
                        btnJJ.setChecked(true);
                        break;
                    case 1:
                        btnYK.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
