/*
 * A multi-type list adapter with only item type 1 registered, mapped to the banner layout. For
 * each item, convert collects the image strings from its banner list, casts each path to String
 * for ImgLoader, and then starts an auto-playing banner. An item whose banner list is null gets an
 * empty image list.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.BannerBean;
import com.lannonex.hbuilderhello.mall.bean.HomeDataBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部列表，类型 1 为广告轮播。
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeDataBean, BaseViewHolder> {

    public HomeAdapter() {
        super(null);
        addItemType(1, R.layout.view_home_banner);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean item) {
        // A new list is built on every bind, so a recycled banner never shows the previous item's
        // images.
        List<String> images = new ArrayList<>();
        if (item.getBannerBeanList() != null) {
            for (BannerBean bannerBean : item.getBannerBeanList()) {
                images.add(bannerBean.getImage());
            }
        }
        Banner banner = helper.getView(R.id.m_banner);
        banner.setImages(images);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImgLoader.display(context, (String) path, imageView);
            }
        });
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(true);
        banner.start();
    }
}
