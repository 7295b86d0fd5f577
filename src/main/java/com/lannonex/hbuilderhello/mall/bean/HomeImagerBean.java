/*
 * Category tile data: an image string and a short name, both read-only and null when absent.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class HomeImagerBean {

    private String catImg;
    private String simpleName;

    public String getCatImg() {
        return catImg;
    }

    public String getSimpleName() {
        return simpleName;
    }
}
