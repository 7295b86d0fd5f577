/*
 * Link card entry with a title, a target url and a picture, all strings read through getters.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class IntegralEcologyListBean {

    private String c_title;
    private String c_url;
    private String c_pic;

    public String getC_title() {
        return c_title;
    }

    public String getC_url() {
        return c_url;
    }

    public String getC_pic() {
        return c_pic;
    }
}
