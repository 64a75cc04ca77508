/*
 * Pager for the server-opening table with two pages, each a new fragment built on demand.
 */
package com.zaldarex.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldarex.guild.Fragment.StartServerJJFragment;
import com.zaldarex.guild.Fragment.StartServerYKFragment;

/**
 * 开服表的两页：即将开服 (StartServerJJFragment) and 已开服 (StartServerYKFragment).
 */
public class KaiFuFragmentAdapter extends FragmentPagerAdapter {

    public KaiFuFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 shows upcoming servers. Any other position, which in practice means 1, shows
        // servers that are already open.
        return position == 0 ? new StartServerJJFragment() : new StartServerYKFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
