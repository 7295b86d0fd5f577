/*
 * A first-level category with its child categories. check is the only field with a setter; the
 * page sets it and ClassLeftAdapter reads it for the highlight. ChildBean holds a sub-category's
 * id and name.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class AllClassDataBean {

    private String catName;
    private List<ChildBean> child;
    private boolean check;

    public String getCatName() {
        return catName;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public static class ChildBean {

        private String catId;
        private String catName;

        public String getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }
    }
}
