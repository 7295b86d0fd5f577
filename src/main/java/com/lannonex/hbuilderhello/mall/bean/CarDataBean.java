/*
 * Cart data grouped by store, with totals and a list of stores that each hold their goods.
 * checkNumber is transient, so serializers that honour that modifier skip it, and it is counted
 * locally. setIsCheck is called once per store: it adds that store's checked goods to checkNumber
 * and sets the store's check flag. Because the count only grows, the caller resets it with
 * setCheckNumber(0) before a recount.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

/**
 * Shopping cart. checkNumber (number of checked goods) is counted here, not read from the JSON.
 */
public class CarDataBean {

    private String goodsTotalMoney;
    private int goodsTotalNum;
    private List<CartsBean> carts;
    /**
     * Only ever incremented by setIsCheck and never reset there; repeating the pass without a
     * reset counts goods twice.
     */
    private transient int checkNumber;

    public String getGoodsTotalMoney() {
        return goodsTotalMoney;
    }

    public int getGoodsTotalNum() {
        return goodsTotalNum;
    }

    public List<CartsBean> getCarts() {
        return carts;
    }

    public int getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(int checkNumber) {
        this.checkNumber = checkNumber;
    }

    /**
     * A store counts as checked when all of its goods are checked; its checked goods are added to
     * checkNumber.
     */
    public CartsBean setIsCheck(CartsBean cart) {
        // Example: goods with isCheck 1, 0, 1 add 2 to checkNumber and leave the store unchecked.
        // An empty list leaves all true, marking the store checked while adding nothing. A null
        // list throws.
        boolean all = true;
        for (CartsBean.ListBean goods : cart.getList()) {
            if (goods.getIsCheck() == 1) {
                checkNumber++;
            } else {
                all = false;
            }
        }
        cart.setCheck(all);
        return cart;
    }

    /**
     * check has no link to the goods except through setIsCheck, which overwrites it.
     */
    public static class CartsBean {

        private String shopName;
        private List<ListBean> list;
        private boolean check;

        public String getShopName() {
            return shopName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * isCheck: 1 checked, 0 not.
         */
        public static class ListBean {

            private String cartId;
            private int isCheck;
            private String goodsImg;
            private String goodsName;
            private String specPrice;
            private int cartNum;
            private List<SpecNamesBean> specNames;

            public String getCartId() {
                return cartId;
            }

            public int getIsCheck() {
                return isCheck;
            }

            /**
             * Changing this does not update checkNumber or the store flag; those follow only after
             * a reset and a new setIsCheck pass.
             */
            public void setIsCheck(int isCheck) {
                this.isCheck = isCheck;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getSpecPrice() {
                return specPrice;
            }

            public int getCartNum() {
                return cartNum;
            }

            public List<SpecNamesBean> getSpecNames() {
                return specNames;
            }

            public static class SpecNamesBean {

                private String catName;
                private String itemName;

                public String getCatName() {
                    return catName;
                }

                public String getItemName() {
                    return itemName;
                }
            }
        }
    }
}
