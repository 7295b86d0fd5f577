/*
 * Holds one search keyword string, exposed by getKey.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class SearchBean {

    private String key;

    public String getKey() {
        return key;
    }
}
