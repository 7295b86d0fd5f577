/*
 * Serializable profile record with photo, name, sex, area id, birthday and signature, all strings,
 * so it can be written into a Bundle or Intent. It is a different class from the nested
 * UserInfoBean in UserInfoDataBean.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.io.Serializable;

/**
 * Profile from GET_USER_INFO; the keys are the ones setUserInfo sends back.
 */
public class UserInfoBean implements Serializable {

    private String userPhoto;
    private String userName;
    private String userSex;
    private String areaId;
    private String brithday;
    private String autograph;

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getBrithday() {
        return brithday;
    }

    public String getAutograph() {
        return autograph;
    }
}
