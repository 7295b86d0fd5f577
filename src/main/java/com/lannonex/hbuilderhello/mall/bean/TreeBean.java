/*
 * Tree offer entry with an int id and string name, count, buy price and image; count and price
 * need parsing before any arithmetic.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class TreeBean {

    private int c_id;
    private String c_name;
    private String c_num;
    private String c_buy_price;
    private String img;

    public int getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public String getC_num() {
        return c_num;
    }

    public String getC_buy_price() {
        return c_buy_price;
    }

    public String getImg() {
        return img;
    }
}
