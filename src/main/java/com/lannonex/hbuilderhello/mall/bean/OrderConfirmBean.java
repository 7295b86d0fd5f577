/*
 * Groups a CarDataBean under goods, a list of AddressBean and a userOrderMoney string; each field
 * is null until its setter runs, and getters return the stored reference.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class OrderConfirmBean {

    private CarDataBean goods;

    /**
     * Kept as text, so using it as an amount requires parsing first.
     */
    private String userOrderMoney;
    private List<AddressBean> address;

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    public CarDataBean getGoods() {
        return goods;
    }

    public void setGoods(CarDataBean goods) {
        this.goods = goods;
    }

    public String getUserOrderMoney() {
        return userOrderMoney;
    }

    public void setUserOrderMoney(String userOrderMoney) {
        this.userOrderMoney = userOrderMoney;
    }


}
