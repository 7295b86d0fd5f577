/*
 * Pairs a tab label with an order type string, both set by the only constructor, so every instance
 * needs both values, and both changeable later through setters.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class OrderTabBean {
    private String tabName;
    private String orderType;

    public OrderTabBean(String tabName, String orderType) {
        this.tabName = tabName;
        this.orderType = orderType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
