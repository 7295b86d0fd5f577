/*
 * Serializable summary of one trade: id, image, name, total price and quantity as strings, and the
 * int status whose codes the class note lists.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.io.Serializable;

/**
 * korderStatus: 0 未交易, 1 交易中, 2 已完成.
 */
public class JYBean implements Serializable {

    private String id;
    private String goodsImg;
    private String goodsName;
    private String totalPrice;
    private String number;
    /**
     * Reads 0 when absent, which is the first status code.
     */
    private int korderStatus;

    public String getId() {
        return id;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getNumber() {
        return number;
    }

    public int getKorderStatus() {
        return korderStatus;
    }
}
