package com.zaldarex.guild.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldarex.guild.Fragment.FenleiFragment;

/**
 * 游戏分类的两页 (btn_new, btn_tuijian): the categories of the ordinary games and of the BT games, each a
 * FenleiFragment whose argument "key" is the is_bt value ("0", "1").
 */
public class FenleiFragmentAdapter extends FragmentPagerAdapter {

    public FenleiFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        FenleiFragment fragment = new FenleiFragment();
        Bundle bundle = new Bundle();
        // The page index doubles as the is_bt value: page 0 gets "0" and page 1 gets "1". The page
        // order must stay in step with those values.
        bundle.putString("key", String.valueOf(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
