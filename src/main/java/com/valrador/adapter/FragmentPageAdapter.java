/*
 * Feeds a ViewPager its pages from the caller's Fragment list. FragmentPagerAdapter asks getItem
 * for a position only when its FragmentManager holds no Fragment for it yet, and getCount bounds
 * the positions.
 */
package com.valrador.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 描述：ViewPager的Fragment切换适配器，每一页是fragments中同一位置的Fragment
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
