/*
 * A user's tree: id, class code, name, image and two string totals, plus a local check flag.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class UserTreeBean {

    private int c_id;
    private int c_tree_class;
    private String c_name;
    private String img;
    private String c_already_total;
    private String c_total;
    /**
     * Only mutable field, false until setCheck is called.
     */
    private boolean check;

    public int getC_id() {
        return c_id;
    }

    public int getC_tree_class() {
        return c_tree_class;
    }

    public String getC_name() {
        return c_name;
    }

    public String getImg() {
        return img;
    }

    public String getC_already_total() {
        return c_already_total;
    }

    public String getC_total() {
        return c_total;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
