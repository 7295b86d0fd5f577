/*
 * Row model for a multi-type list: the type passed to the constructor can't change afterwards, and
 * the banner list stays null until setBannerBeanList is called.
 */
package com.lannonex.hbuilderhello.mall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Row of the home list; item type 1 is the banner row.
 */
public class HomeDataBean implements MultiItemEntity {

    private int itemType;
    private List<BannerBean> bannerBeanList;

    public HomeDataBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Read by the multi-item adapter to choose this row's layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public List<BannerBean> getBannerBeanList() {
        return bannerBeanList;
    }

    public void setBannerBeanList(List<BannerBean> bannerBeanList) {
        this.bannerBeanList = bannerBeanList;
    }
}
