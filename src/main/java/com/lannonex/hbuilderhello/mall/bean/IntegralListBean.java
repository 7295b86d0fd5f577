/*
 * One page of listing rows, each with an int id plus nickname, amount, price and time; all values
 * but the id are strings, so numeric use needs parsing.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class IntegralListBean {

    private List<DataBean> data;
    private String per_page;

    public List<DataBean> getData() {
        return data;
    }

    public String getPer_page() {
        return per_page;
    }

    public static class DataBean {

        /**
         * Primitive int, so a row without an id reads 0, which can't be told apart from a real id
         * of 0.
         */
        private int c_id;
        private String c_nickname;
        private String c_amount;
        private String c_price;
        private String c_time;

        public int getC_id() {
            return c_id;
        }

        public String getC_nickname() {
            return c_nickname;
        }

        public String getC_amount() {
            return c_amount;
        }

        public String getC_price() {
            return c_price;
        }

        public String getC_time() {
            return c_time;
        }
    }
}
