/*
 * Builds a screen with a picture banner above three swipeable tabs, each tab an
 * EcologyListFragment that gets its position as an int "type" argument. initEvent finds the views,
 * creates the tab pages and links the tab strip to the pager, then asks HttpManager for banner
 * data. The callback turns the returned beans into a list of image paths, gives the banner a
 * loader for them and starts it. A non-200 code shows the server message as a toast and leaves the
 * banner without images.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.ViewPagerAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseFragment;
import com.lannonex.hbuilderhello.mall.bean.IntegralBannerListBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 益生圈
 */
public class EcologyFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private Banner mBanner;
    /**
     * Tab labels; each label's index is also the "type" argument given to the page at the same
     * position, so the two lists must stay in the same order.
     */
    private List<String> tabList;
    private List<Fragment> fragments;
    private ViewPager mViewPager;
    private ViewPagerAdapter pagerAdapter;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_ecology, container, false);
    }

    @Override
    public void initEvent(View convertView) {
        tabLayout = convertView.findViewById(R.id.m_tab_layout);
        mBanner = convertView.findViewById(R.id.m_banner);
        mViewPager = convertView.findViewById(R.id.m_pager);
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        tabList.add("热门");
        tabList.add("休闲");
        tabList.add("益智");
        // The loop index doubles as the page type: with three labels the pages get types 0, 1 and
        // 2.
        for (int i = 0; i < tabList.size(); i++) {
            EcologyListFragment listFragment = new EcologyListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            listFragment.setArguments(bundle);
            fragments.add(listFragment);
        }
        //填充适配器
        pagerAdapter = new ViewPagerAdapter(fragments, tabList, getChildFragmentManager());
        // The adapter uses the child fragment manager, so the tab pages are nested in this
        // fragment and follow its lifecycle; it is set before the tab strip is linked because the
        // strip takes its titles from the pager's adapter.
        mViewPager.setAdapter(pagerAdapter);
        //填充选择
        tabLayout.setViewPager(mViewPager);
        HttpManager.getInstance()
                .getIntegralBannerData(new HttpEngine.OnResponseCallback<HttpResponse.getIntegralBannerListData>() {
                    @Override
                    public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getIntegralBannerListData data) {
                        if (code == 200) {
                            // Each banner bean contributes its getC_pic value in order, so a
                            // response of four beans gives a banner of four images.
                            List<IntegralBannerListBean> bannerListData = data.getData();
                            List<String> stringList = new ArrayList<>();
                            for (int i = 0; i < bannerListData.size(); i++) {
                                stringList.add(bannerListData.get(i).getC_pic());
                            }
                            mBanner.setImages(stringList);
                            mBanner.setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    // Only Strings were passed to setImages, so the cast holds for
                                    // every path the banner hands back.
                                    ImgLoader.display(context, (String) path, imageView);
                                }
                            });
                            // start comes after both images and loader are set, since the banner
                            // builds its pages from them.
                            mBanner.start();
                        } else {
                            ToastUtil.show(message);
                        }
                    }
                });
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 before truncation to round: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    protected int dp2px(float fpDpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (fpDpValue * scale + 0.5f);
    }

    /**
     * Same rounding as dp2px but with the font scale, so sizes follow the user's font setting: 14
     * sp at scale 3.0 gives 42.
     */
    protected int sp2px(float val) {
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (val * fontScale + 0.5f);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    protected void initListener() {
    }
}
