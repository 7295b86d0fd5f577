/*
 * One page of goods for the lower home list, reusing ShopBean per entry; per_page is a String.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class HomeBottomDataBean {

    private List<ShopBean> data;
    private String per_page;

    public List<ShopBean> getData() {
        return data;
    }

    public String getPer_page() {
        return per_page;
    }
}
