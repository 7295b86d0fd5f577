/*
 * A read-only shipping address, Serializable so it can pass through a Bundle. AddressAdapter shows
 * the default badge only when isDefault is 1.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    private int addressId;
    private String userName;
    private String userPhone;
    private String areaId;
    private String areaName;
    private String userAddress;
    private int isDefault;

    public int getAddressId() {
        return addressId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
