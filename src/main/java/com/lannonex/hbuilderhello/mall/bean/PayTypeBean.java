/*
 * Payment option row: icon resource, label and type code are fixed by the constructor; check is
 * the only mutable field and starts false, so a caller marks the chosen option by setting it and
 * clears the others itself.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class PayTypeBean {

    private int img;
    private String name;
    private int payType;
    private boolean check;

    public PayTypeBean(int img, String name, int payType) {
        this.img = img;
        this.name = name;
        this.payType = payType;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
