/*
 * Full-screen pager for the screenshots of the game held in GameDetIntroductionFragment.appInfo,
 * opening at the index passed as the pos extra. Before the adapter is set, initData adds one
 * indicator dot per screenshot to home_circle, so dot i matches page i. The page-change listener
 * then enables the selected page's dot and disables the previous one. Tapping any image closes the
 * activity.
 */
package com.zaldarex.guild.activity.four;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldarex.guild.Fragment.home.GameDetIntroductionFragment;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.MCUtils;

import java.util.List;

import org.xutils.x;

public class ScreenshotsActivity extends Activity {
    private ViewPager viewPager;
    private LinearLayout home_circle;
    private MyAdapter adapter;
    private List<String> screenshots;
    /**
     * Starting page index from the intent's pos extra, defaulting to 0.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        pos = getIntent().getIntExtra("pos", 0);
        initViews();
    }

    public void initViews() {
        initView();
    }

    /**
     * 为每张截图添加一个指示圆点
     */
    private void initData() {
        for (int i = 0; i < screenshots.size(); i++) {
            ImageView imageView = new ImageView(x.app());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first dot keeps its default enabled state, marking page 0 as selected. Every
            // later dot gets a 15-pixel left margin and starts disabled.
            if (i != 0){
                params.leftMargin = 15;
                imageView.setLayoutParams(params);
                //已经设置未选中的圆点;
                imageView.setEnabled(false);
            }
            imageView.setBackgroundResource(R.drawable.indicater);
            home_circle.addView(imageView);
        }
    }


    private void initView() {

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        home_circle = (LinearLayout) findViewById(R.id.home_circle);
        initViewPagerNum();
    }

    private void initViewPagerNum() {
        // The list is shared with the fragment rather than passed in the intent, so appInfo must
        // already be loaded when this activity starts.
        screenshots = GameDetIntroductionFragment.appInfo.jietu;
        initData();
        adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        // The listener is attached before setCurrentItem, so opening at a non-zero pos fires
        // onPageSelected and moves the enabled dot from 0 to pos.
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPager.setCurrentItem(pos);
    }


    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return screenshots.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new ImageView filled from the screenshot at that index and returned
            // as its own key object. That is why isViewFromObject compares by identity and
            // destroyItem removes the object directly.
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击图片
                    finish();
                }
            });
            MCUtils.fillImage(imageView,screenshots.get(position));

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    //当页面改变，那个下标点的图片也改变
    private int mPreviousPos;
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With 4 screenshots, moving from page 1 to page 2 enables dot 2, disables dot 1, and
            // then records 2. The modulo leaves any position below the count unchanged.
            int pos = position % screenshots.size();
            home_circle.getChildAt(pos).setEnabled(true);
            home_circle.getChildAt(mPreviousPos).setEnabled(false);
            mPreviousPos = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
