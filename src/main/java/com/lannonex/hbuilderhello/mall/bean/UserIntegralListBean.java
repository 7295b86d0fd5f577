/*
 * Page of a user's own records: an int id plus nickname, time, amount, sold amount and flag as
 * strings; per_page is a String.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class UserIntegralListBean {

    private List<DataBean> data;
    private String per_page;

    public List<DataBean> getData() {
        return data;
    }

    public String getPer_page() {
        return per_page;
    }

    public static class DataBean {

        private int c_id;
        private String c_nickname;
        private String c_time;
        private String c_amount;
        private String c_sell_amount;
        /**
         * A String, so compare it with equals rather than ==.
         */
        private String c_flag;

        public int getC_id() {
            return c_id;
        }

        public String getC_nickname() {
            return c_nickname;
        }

        public String getC_time() {
            return c_time;
        }

        public String getC_amount() {
            return c_amount;
        }

        public String getC_sell_amount() {
            return c_sell_amount;
        }

        public String getC_flag() {
            return c_flag;
        }
    }
}
