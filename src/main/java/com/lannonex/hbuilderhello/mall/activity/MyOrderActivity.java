/*
 * Shows orders in six tabs, each an OrderListFragment given a "type" code and its tab name as
 * arguments. The starting tab comes from the "select" int extra read in initData, so this activity
 * relies on initData having run before initView. initView also registers the activity with the
 * ActivityManager singleton.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.ViewPagerAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.OrderTabBean;
import com.lannonex.hbuilderhello.mall.fragment.OrderListFragment;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.m_tab_view)
    SlidingTabLayout mTabView;
    @BindView(R.id.m_view_pager)
    ViewPager mViewPager;

    private ViewPagerAdapter viewPagerAdapter;
    private List<Fragment> fragments;
    private List<String> tabList;
    private int select = 0;


    @Override
    public int initLayoutView() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {
        super.initData();
        // Bundle.getInt returns 0 when "select" is absent from the extras, which opens the first
        // tab.
        select = getIntent().getExtras().getInt("select");
    }

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("我的订单");
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        List<OrderTabBean> tabBeans = new ArrayList<>();
        // The first tab carries an empty type string, while the others carry status codes.
        tabBeans.add(new OrderTabBean("全部",""));
        tabBeans.add(new OrderTabBean("待付款","waitPay"));
        tabBeans.add(new OrderTabBean("待发货","waitDelive"));
        tabBeans.add(new OrderTabBean("待收货","waitReceive"));
        tabBeans.add(new OrderTabBean("待评价","waitAppraise"));
        tabBeans.add(new OrderTabBean("已完成","finish"));
        // Example: at i = 2 the third title is added to tabList along with a fragment whose "type"
        // is "waitDelive", so each title and its page share an index.
        for (int i = 0; i < tabBeans.size(); i++) {
            tabList.add(tabBeans.get(i).getTabName());
            OrderListFragment orderListFragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type",tabBeans.get(i).getOrderType());
            bundle.putString("tabName",tabBeans.get(i).getTabName());
            orderListFragment.setArguments(bundle);
            fragments.add(orderListFragment);
        }
        viewPagerAdapter = new ViewPagerAdapter(fragments,tabList,getSupportFragmentManager());

        mViewPager.setAdapter(viewPagerAdapter);
        mTabView.setViewPager(mViewPager);
        // ViewPager clamps a select value outside 0 to 5 to the nearest existing tab.
        mViewPager.setCurrentItem(select);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
