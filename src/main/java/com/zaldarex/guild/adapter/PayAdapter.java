/*
 * Builds the two recharge pages on demand: position 0 gets a new PayPtbFragment and any other
 * position a PayFanliFragment, while getCount limits positions to 0 and 1.
 */
package com.zaldarex.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldarex.guild.Fragment.PayFanliFragment;
import com.zaldarex.guild.Fragment.PayPtbFragment;

/**
 * 账户充值's pages: the platform-coin recharge, then the rebate recharge.
 */
public class PayAdapter extends FragmentPagerAdapter {

    public PayAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new PayPtbFragment() : new PayFanliFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
