/*
 * Stores an identity number, a name, three image strings and an int c_verified through plain
 * accessors, with no validation of any value and null strings until set.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class IsRealNameBean {

    private String c_idnumber;
    private String c_name;
    private String c_img_front;
    private String c_img_back;
    private String c_img_hand;
    /**
     * An int defaulting to 0, so an object never given a value reads the same as one explicitly
     * set to 0; the class defines no meaning for any number.
     */
    private int c_verified;

    public String getC_idnumber() {
        return c_idnumber;
    }

    public void setC_idnumber(String c_idnumber) {
        this.c_idnumber = c_idnumber;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_img_front() {
        return c_img_front;
    }

    public void setC_img_front(String c_img_front) {
        this.c_img_front = c_img_front;
    }

    public String getC_img_back() {
        return c_img_back;
    }

    public void setC_img_back(String c_img_back) {
        this.c_img_back = c_img_back;
    }

    public String getC_img_hand() {
        return c_img_hand;
    }

    public void setC_img_hand(String c_img_hand) {
        this.c_img_hand = c_img_hand;
    }

    public int getC_verified() {
        return c_verified;
    }

    public void setC_verified(int c_verified) {
        this.c_verified = c_verified;
    }
}
