/*
 * Stores one record of an amount string, a finish time string and three ints, c_flag, c_id and
 * c_tree_class, through plain accessors. The ints default to 0 and the strings to null, so an
 * unset int reads like a real 0, and c_amount must be parsed before any arithmetic.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class TreeDetailBean {

    private String c_amount;
    private int c_flag;
    private String c_finish_time;
    private int c_id;
    private int c_tree_class;

    public String getC_amount() {
        return c_amount;
    }

    public void setC_amount(String c_amount) {
        this.c_amount = c_amount;
    }

    public int getC_flag() {
        return c_flag;
    }

    public void setC_flag(int c_flag) {
        this.c_flag = c_flag;
    }

    public String getC_finish_time() {
        return c_finish_time;
    }

    public void setC_finish_time(String c_finish_time) {
        this.c_finish_time = c_finish_time;
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getC_tree_class() {
        return c_tree_class;
    }

    public void setC_tree_class(int c_tree_class) {
        this.c_tree_class = c_tree_class;
    }
}
