/*
 * Shows two order tabs, each backed by its own UserBuyItemFragment. Each page gets a "type"
 * argument from its tab index plus one, so the first tab loads type 1 and the second type 2.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.ViewPagerAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户订单fragment
 */
public class UserBuyFragment extends BaseViewPagerFragment {
    private SlidingTabLayout mItemTab;
    private ViewPager mItemViewPager;
    private List<Fragment> fragments;
    private List<String> tabList;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_user_buy, container, false);
    }

    @Override
    public void initEvent(View rootView) {
        mItemTab = rootView.findViewById(R.id.m_item_tab);
        mItemViewPager = rootView.findViewById(R.id.m_item_view_pager);

        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        tabList.add("\u6302\u5356\u8ba2\u5355");
        tabList.add("\u4e70\u5165\u8ba2\u5355");

        for (int i = 0; i < tabList.size(); i++) {
            UserBuyItemFragment itemFragment = new UserBuyItemFragment();
            //传递模块类型
            Bundle bundle = new Bundle();
            // The type is one-based, so it lines up with the index in tabList plus one.
            bundle.putInt("type", i + 1);
            itemFragment.setArguments(bundle);
            fragments.add(itemFragment);
        }

        // The page list and the title list are the same length and in the same order, as the
        // adapter needs.
        viewPagerAdapter = new ViewPagerAdapter(fragments, tabList, getChildFragmentManager());
        mItemViewPager.setAdapter(viewPagerAdapter);
        mItemTab.setViewPager(mItemViewPager);
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onLazyLoad() {

    }
}
