/*
 * Implements the imported MultiItemEntity interface so a multi-type list adapter can ask each
 * entry for its view type, offering ORDERLIST (1) and LIST (2) as the two constants.
 */
package com.lannonex.hbuilderhello.mall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MeFragmentBean implements MultiItemEntity {
    public static final int ORDERLIST = 1;
    public static final int LIST = 2;
    private List<ShopBean> liveBeanList;
    private List<MeFragmentOrderBean> meFragmentOrderBeanList;
    private int itemType;

    public List<ShopBean> getLiveBeanList() {
        return liveBeanList;
    }

    public void setLiveBeanList(List<ShopBean> liveBeanList) {
        this.liveBeanList = liveBeanList;
    }

    public List<MeFragmentOrderBean> getMeFragmentOrderBeanList() {
        return meFragmentOrderBeanList;
    }

    public void setMeFragmentOrderBeanList(List<MeFragmentOrderBean> meFragmentOrderBeanList) {
        this.meFragmentOrderBeanList = meFragmentOrderBeanList;
    }

    /**
     * The only place itemType is set, so an entry cannot change type later; both lists still start
     * null whichever type is passed.
     */
    public MeFragmentBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
