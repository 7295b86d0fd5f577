/*
 * A backpack item, Serializable because BeiBaoActivity passes it under "bean". price is a string
 * shown after "¥", and usedNumber is the quantity.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.io.Serializable;

public class BeiBaoBean implements Serializable {

    private String id;
    private String goodsImg;
    private String goodsName;
    private String price;
    private int usedNumber;

    public String getId() {
        return id;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public int getUsedNumber() {
        return usedNumber;
    }
}
