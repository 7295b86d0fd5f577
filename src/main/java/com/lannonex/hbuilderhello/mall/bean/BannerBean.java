package com.lannonex.hbuilderhello.mall.bean;

public class BannerBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
