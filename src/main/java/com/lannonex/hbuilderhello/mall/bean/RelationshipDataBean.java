/*
 * Page of related member logins, each a single c_member_login string; per_page is an int here.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class RelationshipDataBean {

    private List<DataBean> data;
    private int per_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public static class DataBean {

        private String c_member_login;

        public String getC_member_login() {
            return c_member_login;
        }
    }
}
