/*
 * Pager for the two pages of the points screen; each getItem call builds a fresh fragment.
 */
package com.zaldarex.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldarex.guild.Fragment.my.JiFenHQFragment;
import com.zaldarex.guild.Fragment.my.JiFenSYFragment;

/**
 * 我的积分's two pages: 0 获取 (points earned), 1 使用 (points spent).
 */
public class JiFenFragmentAdapter extends FragmentPagerAdapter {

    public JiFenFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the spending page; with getCount at 2, that is only
        // position 1.
        return position == 0 ? new JiFenHQFragment() : new JiFenSYFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
