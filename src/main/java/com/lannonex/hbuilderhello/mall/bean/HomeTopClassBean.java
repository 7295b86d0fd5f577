/*
 * Category tab entry with a string id and a short name; unlike most beans here it has setters, so
 * entries can be built or changed in code.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class HomeTopClassBean {

    private String catId;
    private String simpleName;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }
}
