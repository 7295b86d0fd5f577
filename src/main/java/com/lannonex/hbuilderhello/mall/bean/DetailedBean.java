/*
 * Page of detail rows, each with amount, remark and time as strings; per_page is an int here, not
 * the String used by several other page beans.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class DetailedBean {

    private List<DataBean> data;
    /**
     * Reads 0 when the value is absent, since it is a primitive.
     */
    private int per_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public static class DataBean {

        private String c_amount;
        private String c_remark;
        private String c_time;

        public String getC_amount() {
            return c_amount;
        }

        public String getC_remark() {
            return c_remark;
        }

        public String getC_time() {
            return c_time;
        }
    }
}
