/*
 * Holds two lists, adv of BannerBean and cate of HomeImagerBean, through plain accessors; each
 * stays null until its setter runs and getters return the stored list itself.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class HomeTopDataBean {


    private List<BannerBean> adv;
    private List<HomeImagerBean> cate;


    public List<HomeImagerBean> getCate() {
        return cate;
    }

    public void setCate(List<HomeImagerBean> cate) {
        this.cate = cate;
    }

    public List<BannerBean> getAdv() {
        return adv;
    }

    public void setAdv(List<BannerBean> adv) {
        this.adv = adv;
    }
}
