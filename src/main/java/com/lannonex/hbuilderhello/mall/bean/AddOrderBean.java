/*
 * Holds a single read-only pkey string taken from a server response.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class AddOrderBean {

    private String pkey;

    public String getPkey() {
        return pkey;
    }
}
