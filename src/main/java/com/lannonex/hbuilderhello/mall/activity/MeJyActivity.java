/*
 * Shows two JYFragment pages in a pager under a sliding tab strip, one page per title in tabList.
 * Each page gets an int "type" argument, 0 for the first page and 1 for the second. That argument
 * is what lets the one fragment class produce two different pages.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.ViewPagerAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.fragment.JYFragment;
import com.lannonex.hbuilderhello.mall.view.NoSwipeViewPager;

import java.util.ArrayList;
import java.util.List;

public class MeJyActivity extends BaseActivity {
    @BindView(R.id.m_tab)
    SlidingTabLayout mTab;
    @BindView(R.id.m_view_pager)
    NoSwipeViewPager mViewPager;

    private List<Fragment> fragments;
    private List<String> tabList;
    private ViewPagerAdapter viewPagerAdapter;
    @Override
    public int initLayoutView() {
        return R.layout.activity_me_jy;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBar("");
        mViewPager.setNoScroll(false);
        // The fragment list and the title list are filled in the same order, so index i of one
        // pairs with index i of the other inside the adapter.
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        tabList.add("我卖的");
        tabList.add("我买的");
        JYFragment selledFragment = new JYFragment();
        Bundle selledBundle = new Bundle();
        selledBundle.putInt("type",0);
        selledFragment.setArguments(selledBundle);
        fragments.add(selledFragment);
        JYFragment buyFragment = new JYFragment();
        Bundle buyBundle = new Bundle();
        buyBundle.putInt("type",1);
        buyFragment.setArguments(buyBundle);
        fragments.add(buyFragment);
        // The adapter takes both lists together, so they must have the same length and order. The
        // strip is attached only after the pager has its adapter, since it reads the pages from
        // it.
        viewPagerAdapter = new ViewPagerAdapter(fragments,tabList,getSupportFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);
        mTab.setViewPager(mViewPager);
    }

}
