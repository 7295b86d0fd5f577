/*
 * One page of orders: each order has a key, an id, a shop name, an int status and a list of goods
 * lines, and each line has image, name, spec names, price and quantity.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class OrderListBean {

    private List<DataBean> data;
    private String per_page;

    public List<DataBean> getData() {
        return data;
    }

    public String getPer_page() {
        return per_page;
    }

    /**
     * orderStatus: -2 待付款, -1 已完成, 0 待发货, 1 待收货, 2 待评价.
     */
    public static class DataBean {

        /**
         * Kept separate from orderId; PayUtils.aliPay also takes a value named pkey.
         */
        private String pkey;
        private String orderId;
        private String shopName;
        /**
         * Reads 0 when absent, which the codes above map to 待发货, so a missing status looks the
         * same as that state.
         */
        private int orderStatus;
        private List<ListBean> list;

        public String getPkey() {
            return pkey;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getShopName() {
            return shopName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String goodsImg;
            private String goodsName;
            private String goodsSpecNames;
            private String goodsPrice;
            /**
             * Quantity as an int, 0 when absent, while the price beside it stays a string.
             */
            private int goodsNum;

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsSpecNames() {
                return goodsSpecNames;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public int getGoodsNum() {
                return goodsNum;
            }
        }
    }
}
