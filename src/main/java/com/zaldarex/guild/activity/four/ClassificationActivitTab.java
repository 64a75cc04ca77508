/*
 * Shows a two-page tabbed screen: a ViewPager filled by FenleiFragmentAdapter, two radio buttons
 * that pick a page, and an indicator line that slides under the active tab. initView inflates the
 * layout, binds the views, fills the pager in initdata, then opens the page named by the "type"
 * intent extra. The radio group and the pager keep each other in step through their listeners.
 * screenWidth is set in initdata and shared with the scroll listener that places the line.
 */
package com.zaldarex.guild.activity.four;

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
import com.zaldarex.guild.adapter.FenleiFragmentAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;

public class ClassificationActivitTab extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_new)
    RadioButton btnNew;
    @BindView(R.id.btn_tuijian)
    RadioButton btnTuijian;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.kf_viewpager)
    ViewPager kfViewpager;

    @Override
    public void initView() {
        // ButterKnife.bind must come after setContentView, because the bound fields are looked up
        // in the inflated layout.
        setContentView(R.layout.activity_fenlei_ranking);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        // The type defaults to 0 when the extra is absent. Any value other than 0 or 1 falls
        // through the switch and leaves the pager on its first page.
        int type = getIntent().getIntExtra("type",0);
        title.setText("游戏分类");
        back.setVisibility(View.VISIBLE);
        // The adapter must be attached before the setCurrentItem calls below, or there are no
        // pages to select.
        initdata();
        switch (type)
        {
            case 0:
                kfViewpager.setCurrentItem(0);
                break;
            case 1:
                kfViewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Full display width in pixels. initdata writes it once and onPageScrolled reads it; each tab
     * and the indicator take half of it.
     */
    private int screenWidth;

    private void initdata() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // The indicator is half the screen wide to match one of the two tabs; for example, a 1080
        // px screen gives a 540 px line.
        lp.width = screenWidth / 2;
        line.setLayoutParams(lp);
        // With only two pages and a limit of one, both pages stay alive while the screen is shown.
        kfViewpager.setOffscreenPageLimit(1);
        FenleiFragmentAdapter fenleiFragmentAdapter = new FenleiFragmentAdapter(getSupportFragmentManager());
        kfViewpager.setAdapter(fenleiFragmentAdapter);
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking a button moves the pager, and onPageSelected then checks the same
                // button again. Checking a button that is already checked raises no new change, so
                // the two listeners do not loop.
                switch (checkedId) {
                    case R.id.btn_new:
                        kfViewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_tuijian:
                        kfViewpager.setCurrentItem(1);
                        break;
                }
            }
        });
        kfViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // Position plus the scroll fraction gives a continuous tab offset. On a 1080 px
                // screen, halfway between the pages (0 + 0.5) puts the left margin at 270 px, and
                // page 1 settles at 540 px.
                lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 2);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons in step when the user swipes instead of tapping a tab.
                switch (position) {
                    case 0:
                        btnNew.setChecked(true);
                        break;
                    case 1:
                        btnTuijian.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * The back view closes the activity and returns to the previous screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
