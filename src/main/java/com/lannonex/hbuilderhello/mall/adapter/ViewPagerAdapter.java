/*
 * Feeds a ViewPager fixed lists of fragments and tab titles that are matched by index.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String>  content;

    /**
     * content needs at least as many entries as fragments, because the page count comes from
     * fragments and getPageTitle indexes content by the same position.
     */
    public ViewPagerAdapter(List<Fragment> fragments, List<String> content,FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.content = content;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance, which FragmentPagerAdapter asks for only when no fragment
        // for that position has been added yet.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return content.get(position);
    }
}
