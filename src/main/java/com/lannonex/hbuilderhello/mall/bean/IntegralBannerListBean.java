/*
 * Single banner entry holding one picture string, exposed by a getter only.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class IntegralBannerListBean {

    private String c_pic;

    public String getC_pic() {
        return c_pic;
    }
}
