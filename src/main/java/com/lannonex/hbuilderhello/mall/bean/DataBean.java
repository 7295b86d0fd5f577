/*
 * Holds a single msg string, or null when it was never set.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class DataBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
