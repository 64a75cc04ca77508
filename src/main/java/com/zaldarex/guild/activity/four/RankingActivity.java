/*
 * Two ranking tabs, each a PaiHangFragment, held in a ViewPager. The pager and the radio buttons
 * keep each other in step: a checked button moves the pager, and a selected page checks its
 * button. An indicator line one tab wide follows the scroll position.
 */
package com.zaldarex.guild.activity.four;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.Fragment.PaiHangFragment;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;

/**
 * 排行榜：tabs of PaiHangFragment, whose argument "key" is the recommend value of its ranking (精品推荐 1, 热门游戏 2).
 * Home opens it with the int extra "type" (1 featured, 2 hot), which picks the tab shown first.
 */
public class RankingActivity extends BaseFragmentActivity {
    /**
     * KEYS and TABS run in parallel: index i is both the fragment's "key" argument and the radio
     * button for page i, so both arrays must keep the same length and order.
     */
    private static final String[] KEYS = {"1", "2"};
    private static final int[] TABS = {R.id.btn_jingpin, R.id.btn_hot};

    ImageView tou;
    ImageView line;
    ViewPager kfViewpager;
    /**
     * Measured in initdata and read in onPageScrolled to place the indicator.
     */
    private int screenWidth;

    @Override
    public void initView() {
        setContentView(R.layout.activity_ranking);
        tou = (ImageView) findViewById(R.id.tou);
        line = (ImageView) findViewById(R.id.line);
        kfViewpager = (ViewPager) findViewById(R.id.kf_viewpager);
        Utils.initActionBarPosition(this, tou);
        ((TextView) findViewById(R.id.title)).setText("排行榜");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initdata();
        // Runs after initdata has set the adapter. A "type" of 2 opens the second tab; anything
        // else, including no extra, opens the first.
        kfViewpager.setCurrentItem(getIntent().getIntExtra("type", 1) == 2 ? 1 : 0);
    }

    private void initdata() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // The indicator is one tab wide: with two keys on a 1080-pixel screen it is 540 pixels.
        lp.width = screenWidth / KEYS.length;
        line.setLayoutParams(lp);
        // With two pages a limit of 1 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        kfViewpager.setOffscreenPageLimit(KEYS.length - 1);
        kfViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PaiHangFragment fragment = new PaiHangFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", KEYS[position]);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return KEYS.length;
            }
        });
        ((RadioGroup) findViewById(R.id.btn_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that is not in TABS matches nothing, and the page stays where it is.
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == checkedId) {
                        kfViewpager.setCurrentItem(i);
                    }
                }
            }
        });
        kfViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // The margin follows the finger. On a 1080-pixel screen, position 0 with offset
                // 0.5 gives (0 + 0.5) * 1080 / 2 = 270 pixels.
                lp.leftMargin = (int) ((position + positionOffset) * screenWidth / KEYS.length);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) findViewById(TABS[position])).setChecked(true);
            }
        });
    }
}
