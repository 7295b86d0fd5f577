/*
 * Detail of one trade order with payment and status fields; unlike JYBean it has an int id and is
 * not Serializable, so it can't be put where a Serializable is required.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class JYOrederDeatilBean {

    private int id;
    private String goodsImg;
    private String goodsName;
    private String totalPrice;
    /**
     * Each int code from here on reads 0 when absent, and this class defines none of their
     * meanings.
     */
    private int paymentsType;
    private String qrCode;
    private int ismine;
    private int kpayStatus;
    private int kstatus;
    private int korderStatus;

    public int getId() {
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

    public int getPaymentsType() {
        return paymentsType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getIsmine() {
        return ismine;
    }

    public int getKpayStatus() {
        return kpayStatus;
    }

    public int getKstatus() {
        return kstatus;
    }

    public int getKorderStatus() {
        return korderStatus;
    }
}
