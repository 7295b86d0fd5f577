/*
 * Carries one detail record of mostly string amounts, prices, times, names and phones, plus two
 * int fields and a list of bank entries, with no behaviour beyond accessors. Unlike IntegralBean
 * it does not implement Serializable, and neither does BankListBean, so it cannot be written with
 * Java serialization. Numeric-looking values such as c_amount, c_fee and c_price are strings, so
 * arithmetic needs parsing and must allow for null, which each string holds until set.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class IntegralDetailBean {

    private String buyMemberName;
    private String buyPhone;
    private String c_amount;
    private String c_fee;
    private String c_fee_p;
    /**
     * c_flag is an int while the separate flag field is a String; they are stored independently
     * and setting one never changes the other.
     */
    private int c_flag;
    /**
     * Ints default to 0, so an object whose c_id was never set reads back 0, which cannot be told
     * apart from a real id of 0.
     */
    private int c_id;
    private String c_price;
    private String c_sell_amount;
    private String c_time;
    private String flag;
    private String memberName;
    private String memberPhone;
    private String orderPayTime;
    private String orderPayment;
    /**
     * Null until setBankList runs; the getter returns the same list reference, so changes made
     * through it are seen by this object.
     */
    private List<BankListBean> bankList;

    public String getBuyMemberName() {
        return buyMemberName;
    }

    public void setBuyMemberName(String buyMemberName) {
        this.buyMemberName = buyMemberName;
    }

    public String getBuyPhone() {
        return buyPhone;
    }

    public void setBuyPhone(String buyPhone) {
        this.buyPhone = buyPhone;
    }

    public String getC_amount() {
        return c_amount;
    }

    public void setC_amount(String c_amount) {
        this.c_amount = c_amount;
    }

    public String getC_fee() {
        return c_fee;
    }

    public void setC_fee(String c_fee) {
        this.c_fee = c_fee;
    }

    public String getC_fee_p() {
        return c_fee_p;
    }

    public void setC_fee_p(String c_fee_p) {
        this.c_fee_p = c_fee_p;
    }

    public int getC_flag() {
        return c_flag;
    }

    public void setC_flag(int c_flag) {
        this.c_flag = c_flag;
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getC_price() {
        return c_price;
    }

    public void setC_price(String c_price) {
        this.c_price = c_price;
    }

    public String getC_sell_amount() {
        return c_sell_amount;
    }

    public void setC_sell_amount(String c_sell_amount) {
        this.c_sell_amount = c_sell_amount;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(String orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public String getOrderPayment() {
        return orderPayment;
    }

    public void setOrderPayment(String orderPayment) {
        this.orderPayment = orderPayment;
    }

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankListBean> bankList) {
        this.bankList = bankList;
    }

    /**
     * c_bank_type is an int defaulting to 0 and c_bank_address a string defaulting to null;
     * nothing ties an address to a particular type value.
     */
    public static class BankListBean {

        private String c_bank_address;
        private int c_bank_type;

        public String getC_bank_address() {
            return c_bank_address;
        }

        public void setC_bank_address(String c_bank_address) {
            this.c_bank_address = c_bank_address;
        }

        public int getC_bank_type() {
            return c_bank_type;
        }

        public void setC_bank_type(int c_bank_type) {
            this.c_bank_type = c_bank_type;
        }
    }
}
