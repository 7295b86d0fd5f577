/*
 * A read-only payment method record, Serializable so it can go through a Bundle. CardListAdapter
 * labels any payType other than 1 or 2 as a bank card and appends c_bank_address.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.io.Serializable;

/**
 * payType: 1 支付宝, 2 微信, 3 银行卡 (c_bank_address holds the card number).
 */
public class CardBean implements Serializable {

    private int id;
    private String userName;
    private int payType;
    private String c_bank_address;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public int getPayType() {
        return payType;
    }

    public String getC_bank_address() {
        return c_bank_address;
    }
}
