/*
 * One page of collected goods: a list of entries with image, name and shop price, plus a per_page
 * value kept as a String.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class CollectGoodListBean {

    private List<DataBean> data;
    private String per_page;

    public List<DataBean> getData() {
        return data;
    }

    public String getPer_page() {
        return per_page;
    }

    /**
     * One collected good; its price stays a string, so parse it before any arithmetic.
     */
    public static class DataBean {

        private String goodsImg;
        private String goodsName;
        private String shopPrice;

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getShopPrice() {
            return shopPrice;
        }
    }
}
