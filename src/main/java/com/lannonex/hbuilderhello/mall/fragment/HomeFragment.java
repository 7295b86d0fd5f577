/*
 * Builds the home screen's category tabs from the server. initEvent requests the top classes, puts
 * a locally made first tab with an empty catId in front of them, and creates one HomeItemFragment
 * per entry carrying that entry's catId, then installs the pages in the pager and links the tab
 * strip. initListener opens the search screen from the search button and records which tab was
 * picked. Until the response arrives the pager has no adapter, and a non-200 code leaves it that
 * way after showing a toast.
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
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.SearchActivity;
import com.lannonex.hbuilderhello.mall.adapter.ViewPagerAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseFragment;
import com.lannonex.hbuilderhello.mall.bean.HomeTopClassBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 首页
 */
public class HomeFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private List<Fragment> fragments;
    private List<String> tabList;
    private ViewPager mViewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Index of the tab last chosen through onTabSelect; starts at 0, the local first tab.
     */
    private int selectPostion = 0;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initListener() {
        // The search button is looked up from the base class's root view rather than from a
        // passed-in view.
        mRootView.findViewById(R.id.m_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(getActivity(), SearchActivity.class);
            }
        });
        // tabLayout is only assigned in initEvent, so this listener setup depends on initEvent
        // having run first.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectPostion = position;

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initEvent(View convertView) {
        setTopView("");
        tabLayout = convertView.findViewById(R.id.m_tab_view);
        mViewPager = convertView.findViewById(R.id.m_view_pager);
        HttpManager.getInstance().getHomeTopClass(new HttpEngine.OnResponseCallback<HttpResponse.getHomeTopClass>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getHomeTopClass data) {
                if (code == 200) {
                    List<HomeTopClassBean> topClassData = data.getData();
                    List<HomeTopClassBean> beans = new ArrayList<>();
                    // The first tab is built locally before the server's classes; its empty catId
                    // is what HomeItemFragment turns into the recommended-items request.
                    HomeTopClassBean homeTopClassBean = new HomeTopClassBean();
                    homeTopClassBean.setSimpleName("推荐");
                    homeTopClassBean.setCatId("");
                    beans.add(homeTopClassBean);
                    for (int i = 0; i < topClassData.size(); i++) {
                        beans.add(topClassData.get(i));
                    }
                    fragments = new ArrayList<>();
                    tabList = new ArrayList<>();
                    // Titles and pages are filled in the same loop so title i always belongs to
                    // page i: with three server classes there are four tabs, index 0 being the
                    // local one.
                    for (int i = 0; i < beans.size(); i++) {
                        tabList.add(beans.get(i).getSimpleName());
                        HomeItemFragment homeItemFragment = new HomeItemFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("catId", beans.get(i).getCatId());
                        homeItemFragment.setArguments(bundle);
                        fragments.add(homeItemFragment);
                    }
                    //填充适配器
                    viewPagerAdapter = new ViewPagerAdapter(fragments, tabList, getChildFragmentManager());
                    // The pages are nested through the child fragment manager, and the adapter
                    // must be set before the tab strip is linked, since the strip reads its titles
                    // from it.
                    mViewPager.setAdapter(viewPagerAdapter);
                    //填充选择
                    tabLayout.setViewPager(mViewPager);
                } else {
                    // On failure no adapter is set, so the pager and tab strip stay empty.
                    ToastUtil.show(message);
                }
            }
        });

    }

    @Override
    public void onLazyLoad() {

    }
}
