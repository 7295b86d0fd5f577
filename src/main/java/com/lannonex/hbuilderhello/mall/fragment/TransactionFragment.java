/*
 * Hosts three tab pages in a tab strip over a pager, with the pager set to no-scroll. The tab
 * titles and the fragments are filled in the same order, so tab i shows fragments[i]. While the
 * pager scrolls, the title of the page at the current position is drawn at a larger pixel size
 * than the others.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.ViewPagerAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseFragment;
import com.lannonex.hbuilderhello.mall.view.NoSwipeViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易 发布Fragment
 */

public class TransactionFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private NoSwipeViewPager mViewPager;
    private List<Fragment> fragments;
    private List<String> tabList;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_transaction, container, false);
    }

    @Override
    public void initEvent(View rootView) {
        tabLayout = rootView.findViewById(R.id.m_tab);
        mViewPager = rootView.findViewById(R.id.m_view_pager);
        // The argument true is passed to setNoScroll on the NoSwipeViewPager.
        mViewPager.setNoScroll(true);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While scrolling, the title of the page at position is drawn large and every
                // other title small. Both sizes go through sp2px first, so they are set in pixels.
                tabLayout.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(7f));
                // The count is read from the tab layout, so every tab except the one at position
                // gets the small size.
                int tabCount = tabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    if (position!=i){
                        tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(5f));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // fragments and tabList are built in matching order, since the adapter pairs them by
        // index.
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        tabList.add("\u6211\u8981\u4e70");
        tabList.add("\u8ba2\u5355");
        tabList.add("\u53d1\u5e03");

        fragments.add(new BuyFragment());
        fragments.add(new UserBuyFragment());
        fragments.add(new PushFragment());

        // Child fragments are managed by this fragment's child manager, so they belong to this
        // fragment rather than to the activity.
        viewPagerAdapter = new ViewPagerAdapter(fragments,tabList,getChildFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * 根据手机的分辨率从 dp(类似px) 的单位 转成为 px(像素)
     */
    protected int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 1.5 gives 15.5, which becomes 15.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp(类似px) 的单位 转成为 px(像素)
     */
    protected int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        // Same rounding with scaledDensity: 7sp at a scaledDensity of 2.75 gives 19.25 + 0.5 =
        // 19.75, which becomes 19 pixels.
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    protected void initListener() {

    }
}
