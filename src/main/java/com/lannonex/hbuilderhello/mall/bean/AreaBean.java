/*
 * A read-only pair of area id and area name.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class AreaBean {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
