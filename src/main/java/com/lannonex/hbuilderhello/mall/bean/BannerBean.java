/*
 * Holds one banner image path, which HomeAdapter collects into its banner.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class BannerBean {

    private String image;

    public String getImage() {
        return image;
    }
}
