/*
 * Models a cart in three levels: top-level totals with a list of CartsBean, each carrying shop
 * fields, its own money figures and a list of ListBean items, and each item carrying goods, spec
 * and shop fields plus a list of SpecNamesBean. Every class only stores and returns values, so the
 * totals are never derived from the lists. Changing an item's cartNum leaves goodsTotalNum,
 * goodsTotalMoney and the shop's goodsMoney unchanged until a caller sets them. Lists are null
 * until set, and getters return the stored list itself, so edits through a getter change this
 * object.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.util.List;

public class ShopCarBean {

    /**
     * A double, so money carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004, which
     * should be formatted before display.
     */
    private double goodsTotalMoney;
    /**
     * The count is a long, while each item's cartNum is a double; summing items, e.g. 2.0 + 3.0 =
     * 5.0, needs a cast back, (long) 5.0 = 5, before storing here.
     */
    private long goodsTotalNum;
    private double promotionMoney;
    private List<CartsBean> carts;

    public double getGoodsTotalMoney() {
        return goodsTotalMoney;
    }

    public void setGoodsTotalMoney(double goodsTotalMoney) {
        this.goodsTotalMoney = goodsTotalMoney;
    }

    public long getGoodsTotalNum() {
        return goodsTotalNum;
    }

    public void setGoodsTotalNum(long goodsTotalNum) {
        this.goodsTotalNum = goodsTotalNum;
    }

    public double getPromotionMoney() {
        return promotionMoney;
    }

    public void setPromotionMoney(double promotionMoney) {
        this.promotionMoney = promotionMoney;
    }

    public List<CartsBean> getCarts() {
        return carts;
    }

    public void setCarts(List<CartsBean> carts) {
        this.carts = carts;
    }

    /**
     * One entry of carts; its shopId, shopQQ and shopWangWang also appear on every item in list,
     * and nothing keeps the two copies equal.
     */
    public static class CartsBean {

        private double goodsMoney;
        /**
         * Here isFreeShipping is a boolean, but ListBean has a field of the same name as a long,
         * so copying between the levels needs a conversion such as value != 0. The boolean getter
         * gets the name isIsFreeShipping from the is prefix plus the field name.
         */
        private boolean isFreeShipping;
        private double promotionMoney;
        private long shopId;
        private String shopName;
        private String shopQQ;
        /**
         * userId is a double while shopId is a long; an id held as 15.0 becomes the text "15.0"
         * through String.valueOf, so cast to long first when the plain number is needed.
         */
        private double userId;
        private long isInvoice;
        private String shopWangWang;
        /**
         * The wildcard element type lets any list be stored, but readers can treat elements only
         * as Object, and nothing except null can be added through this reference.
         */
        private List<?> promotion;
        private List<ListBean> list;

        public double getGoodsMoney() {
            return goodsMoney;
        }

        public void setGoodsMoney(double goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        public boolean isIsFreeShipping() {
            return isFreeShipping;
        }

        public void setIsFreeShipping(boolean isFreeShipping) {
            this.isFreeShipping = isFreeShipping;
        }

        public double getPromotionMoney() {
            return promotionMoney;
        }

        public void setPromotionMoney(double promotionMoney) {
            this.promotionMoney = promotionMoney;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopQQ() {
            return shopQQ;
        }

        public void setShopQQ(String shopQQ) {
            this.shopQQ = shopQQ;
        }

        public double getUserId() {
            return userId;
        }

        public void setUserId(double userId) {
            this.userId = userId;
        }

        public long getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(long isInvoice) {
            this.isInvoice = isInvoice;
        }

        public String getShopWangWang() {
            return shopWangWang;
        }

        public void setShopWangWang(String shopWangWang) {
            this.shopWangWang = shopWangWang;
        }

        public List<?> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<?> promotion) {
            this.promotion = promotion;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One cart line. Goods and spec fields come in parallel groups (price, stock, weight,
         * volume) beside the isSpec value, and nothing here picks one group over the other.
         */
        public static class ListBean {

            /**
             * Stored as a double, which keeps every integer exactly only up to 2^53
             * (9007199254740992), so larger ids would lose digits.
             */
            private double cartId;
            private String specIds;
            private String goodsSpecId;
            private String goodsName;
            /**
             * Prices are strings at this level while CartsBean.goodsMoney is a double. A line
             * total needs parsing, e.g. Double.parseDouble("19.90") * cartNum 2.0 = 39.8.
             * parseDouble throws NullPointerException on null and NumberFormatException on empty
             * or non-numeric text.
             */
            private String shopPrice;
            private double goodsStock;
            private String goodsWeight;
            private String goodsVolume;
            private long isSpec;
            private String specPrice;
            private double specStock;
            private String specWeight;
            private String specVolume;
            /**
             * A double holding a check value; comparing with == 1 works because 1 converts to 1.0
             * exactly, while a value such as 0.999 would fail that test.
             */
            private double isCheck;
            private double userId;
            private long goodsId;
            /**
             * Quantity held as a double, so incrementing from 1.0 gives 2.0, and text built from
             * it reads "2.0", not "2".
             */
            private double cartNum;
            private long goodsCatId;
            private long allowBuy;
            private long isFreeShipping;
            private long isInvoice;
            private long goodsType;
            private long shopId;
            private String shopQQ;
            private String shopWangWang;
            /**
             * Same wildcard list type as the shop-level promotion field but a separate reference;
             * setting one does not change the other.
             */
            private List<?> promotion;
            /**
             * A second string price kept beside shopPrice; the class never copies one into the
             * other.
             */
            private String defaultShopPrice;
            private long shippingFeeType;
            private long shopExpressId;
            /**
             * Null until setSpecNames runs, so iterate only after a null check.
             */
            private List<SpecNamesBean> specNames;

            private String goodsImg;

            public String getGoodsSpecId() {
                return goodsSpecId;
            }

            public void setGoodsSpecId(String goodsSpecId) {
                this.goodsSpecId = goodsSpecId;
            }

            public double getCartId() {
                return cartId;
            }

            public void setCartId(double cartId) {
                this.cartId = cartId;
            }

            public String getSpecIds() {
                return specIds;
            }

            public void setSpecIds(String specIds) {
                this.specIds = specIds;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getShopPrice() {
                return shopPrice;
            }

            public void setShopPrice(String shopPrice) {
                this.shopPrice = shopPrice;
            }

            public double getGoodsStock() {
                return goodsStock;
            }

            public void setGoodsStock(double goodsStock) {
                this.goodsStock = goodsStock;
            }

            public String getGoodsWeight() {
                return goodsWeight;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            public String getGoodsVolume() {
                return goodsVolume;
            }

            public void setGoodsVolume(String goodsVolume) {
                this.goodsVolume = goodsVolume;
            }

            public long getIsSpec() {
                return isSpec;
            }

            public void setIsSpec(long isSpec) {
                this.isSpec = isSpec;
            }

            public String getSpecPrice() {
                return specPrice;
            }

            public void setSpecPrice(String specPrice) {
                this.specPrice = specPrice;
            }

            public double getSpecStock() {
                return specStock;
            }

            public void setSpecStock(double specStock) {
                this.specStock = specStock;
            }

            public String getSpecWeight() {
                return specWeight;
            }

            public void setSpecWeight(String specWeight) {
                this.specWeight = specWeight;
            }

            public String getSpecVolume() {
                return specVolume;
            }

            public void setSpecVolume(String specVolume) {
                this.specVolume = specVolume;
            }

            public double getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(double isCheck) {
                this.isCheck = isCheck;
            }

            public double getUserId() {
                return userId;
            }

            public void setUserId(double userId) {
                this.userId = userId;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public double getCartNum() {
                return cartNum;
            }

            public void setCartNum(double cartNum) {
                this.cartNum = cartNum;
            }

            public long getGoodsCatId() {
                return goodsCatId;
            }

            public void setGoodsCatId(long goodsCatId) {
                this.goodsCatId = goodsCatId;
            }

            public long getAllowBuy() {
                return allowBuy;
            }

            public void setAllowBuy(long allowBuy) {
                this.allowBuy = allowBuy;
            }

            public long getIsFreeShipping() {
                return isFreeShipping;
            }

            public void setIsFreeShipping(long isFreeShipping) {
                this.isFreeShipping = isFreeShipping;
            }

            public long getIsInvoice() {
                return isInvoice;
            }

            public void setIsInvoice(long isInvoice) {
                this.isInvoice = isInvoice;
            }

            public long getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(long goodsType) {
                this.goodsType = goodsType;
            }

            public long getShopId() {
                return shopId;
            }

            public void setShopId(long shopId) {
                this.shopId = shopId;
            }

            public String getShopQQ() {
                return shopQQ;
            }

            public void setShopQQ(String shopQQ) {
                this.shopQQ = shopQQ;
            }

            public String getShopWangWang() {
                return shopWangWang;
            }

            public void setShopWangWang(String shopWangWang) {
                this.shopWangWang = shopWangWang;
            }

            public List<?> getPromotion() {
                return promotion;
            }

            public void setPromotion(List<?> promotion) {
                this.promotion = promotion;
            }

            public String getDefaultShopPrice() {
                return defaultShopPrice;
            }

            public void setDefaultShopPrice(String defaultShopPrice) {
                this.defaultShopPrice = defaultShopPrice;
            }

            public long getShippingFeeType() {
                return shippingFeeType;
            }

            public void setShippingFeeType(long shippingFeeType) {
                this.shippingFeeType = shippingFeeType;
            }

            public long getShopExpressId() {
                return shopExpressId;
            }

            public void setShopExpressId(long shopExpressId) {
                this.shopExpressId = shopExpressId;
            }

            public List<SpecNamesBean> getSpecNames() {
                return specNames;
            }

            public void setSpecNames(List<SpecNamesBean> specNames) {
                this.specNames = specNames;
            }


            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            /**
             * One spec name entry: itemName and catName strings with a long itemId, which reads 0
             * when never set.
             */
            public static class SpecNamesBean {

                private String itemName;
                private long itemId;
                private String catName;

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public long getItemId() {
                    return itemId;
                }

                public void setItemId(long itemId) {
                    this.itemId = itemId;
                }

                public String getCatName() {
                    return catName;
                }

                public void setCatName(String catName) {
                    this.catName = catName;
                }
            }
        }
    }
}
