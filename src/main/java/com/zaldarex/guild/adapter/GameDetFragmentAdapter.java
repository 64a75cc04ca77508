/*
 * Builds the game-detail pager: four pages chosen by position, each a fresh fragment carrying the
 * same game id under "key". The FragmentPagerAdapter base keeps created fragments in the
 * FragmentManager, so getItem runs only when a page is not already there.
 */
package com.zaldarex.guild.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldarex.guild.Fragment.home.GameDetCommentFragment;
import com.zaldarex.guild.Fragment.home.GameDetGiftFragment;
import com.zaldarex.guild.Fragment.home.GameDetIntroductionFragment;
import com.zaldarex.guild.Fragment.home.GameDetKaifuFragment;

/**
 * 游戏详情的四页：简介、礼包、开服、评论，每页的参数 "key" 是游戏id。
 */
public class GameDetFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Game id handed to every page. It is fixed for the adapter's lifetime.
     */
    private final String id;

    public GameDetFragmentAdapter(FragmentManager fm, String id) {
        super(fm);
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new GameDetIntroductionFragment();
                break;
            case 1:
                fragment = new GameDetGiftFragment();
                break;
            case 2:
                fragment = new GameDetKaifuFragment();
                break;
            // Position 3 lands here, since getCount limits positions to 0 through 3.
            default:
                fragment = new GameDetCommentFragment();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
