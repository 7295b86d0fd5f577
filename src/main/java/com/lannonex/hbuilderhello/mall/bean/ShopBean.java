/*
 * Goods card data used by both the home bottom page and the profile payload: id, image, name and
 * price, all strings, including the id.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class ShopBean {

    private String goodsId;
    private String goodsImg;
    private String goodsName;
    private String shopPrice;

    public String getGoodsId() {
        return goodsId;
    }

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
