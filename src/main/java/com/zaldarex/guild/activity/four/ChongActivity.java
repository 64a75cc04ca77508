/*
 * Sets up the recharge screen. It makes the status bar translucent, positions the header image,
 * and configures the shared TitleManger instance with this context, a back action and the title.
 * It then measures the screen width and shows PayAdapter pages in a ViewPager whose page listener,
 * zhifu, has empty callbacks.
 */
package com.zaldarex.guild.activity.four;

import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.PayAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.manager.TitleManger;

public class ChongActivity extends BaseFragmentActivity {

    private ViewPager vp;
    private int screenWidth;
    private int huang;
    private int hei;

    @Override
    public void initView() {
        setContentView(R.layout.activity_chong);
        // This makes the status bar translucent, so the layout can extend beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ImageView tou1 = (ImageView) findViewById(R.id.tou1);
        Utils.initActionBarPosition(ChongActivity.this, tou1);
        // The shared instance receives this activity as its context before its back and title
        // setters are called.
        TitleManger instance = TitleManger.getInstance();
        instance.setContext(this);
        instance.setBack();
        instance.setTitle("账户充值");

        init();
        setUI();
    }

    private void init() {
        vp = (ViewPager) findViewById(R.id.vp);
        DisplayMetrics outMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;//获得手机屏幕宽度像素值


    }

    private void setUI() {
        vp.setAdapter(new PayAdapter(getSupportFragmentManager()));
        // Keeps one neighbouring page alive on each side of the current page.
        vp.setOffscreenPageLimit(1);
        vp.addOnPageChangeListener(new zhifu());

    }

    /**
     * All three callbacks are empty, so swiping between pages changes no other state here.
     */
    class zhifu implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
