/*
 * Builds the five-page detail pager for BT games. It matches the ordinary one, plus a rebate page
 * at position 2. Every page gets the game id under "key", and only the rebate page also gets
 * "url".
 */
package com.zaldarex.guild.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldarex.guild.Fragment.home.GameDetCommentFragment;
import com.zaldarex.guild.Fragment.home.GameDetFanliFragment;
import com.zaldarex.guild.Fragment.home.GameDetGiftFragment;
import com.zaldarex.guild.Fragment.home.GameDetIntroductionFragment;
import com.zaldarex.guild.Fragment.home.GameDetKaifuFragment;

/**
 * BT游戏详情的五页：简介、礼包、返利、开服、评论，每页的参数 "key" 是游戏id，返利页另有 "url"。
 */
public class GameDetFragmentBtAdapter extends FragmentPagerAdapter {
    private final String id;
    private final String url;

    public GameDetFragmentBtAdapter(FragmentManager fm, String id, String url) {
        super(fm);
        this.id = id;
        this.url = url;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // The bundle is created before the switch so the rebate case can add its url. The id is
        // added after the switch, so every branch shares that step.
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = new GameDetIntroductionFragment();
                break;
            case 1:
                fragment = new GameDetGiftFragment();
                break;
            case 2:
                fragment = new GameDetFanliFragment();
                bundle.putString("url", url);
                break;
            case 3:
                fragment = new GameDetKaifuFragment();
                break;
            // Position 4, the last of five, falls through to the comment page. Compared with the
            // four-page adapter, the pages from position 3 onward are shifted by one.
            default:
                fragment = new GameDetCommentFragment();
                break;
        }
        bundle.putString("key", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
