/*
 * Read-only item record with image, name, attribute text and price as strings, and an int
 * usedNumber, exposed through getters only.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class DHBean {

    private String goodsImg;
    private String goodsName;
    private String attr;
    private String price;
    /**
     * Primitive int, so a missing value reads as 0.
     */
    private int usedNumber;

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getAttr() {
        return attr;
    }

    public String getPrice() {
        return price;
    }

    public int getUsedNumber() {
        return usedNumber;
    }
}
