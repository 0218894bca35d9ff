/*
 * Serves pages from the caller's lists by index. getCount follows fragments, and titles is read at
 * the same position, so titles needs at least as many entries as fragments.
 */
package com.velvelor.aihealthapp.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pager of the given fragments, with the given tab titles. */
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public MyFragmentStatePagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older callbacks, where setUserVisibleHint tells
        // each fragment whether its page is the one shown.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment held in the list itself, not a new instance.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
