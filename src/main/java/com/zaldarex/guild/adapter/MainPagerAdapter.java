/*
 * Supplies the main screen's pager with a new fragment per page; the pager calls getItem only when
 * it holds no fragment for that position yet, and getCount fixes the number of pages at five.
 */
package com.zaldarex.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldarex.guild.Fragment.gift.GiftFragment;
import com.zaldarex.guild.Fragment.home.Home;
import com.zaldarex.guild.Fragment.information.InformationFragment;
import com.zaldarex.guild.Fragment.my.MyFragment;
import com.zaldarex.guild.Fragment.shop.ShopFragment;

/**
 * 主页的五个标签页，按底部按钮的顺序：0 首页、1 礼包、2 商城、3 资讯、4 我的。
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Home();
            case 1:
                return new GiftFragment();
            case 2:
                return new ShopFragment();
            case 3:
                return new InformationFragment();
            // Any position past 3 gets the 我的 page, and with five pages that can only be 4, so no
            // case 4 is needed.
            default:
                return new MyFragment();
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
