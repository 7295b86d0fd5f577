/*
 * Full description of one product: its basic fields, a gallery of image strings, a favourite flag,
 * a default spec, the selectable spec groups and the priced spec combinations. The outer class and
 * every nested class implement Serializable, so the whole object graph can be written into a
 * Bundle or Intent; adding a nested field of a type that is not Serializable would break that.
 * Each spec group holds items with a mutable ischeck flag, while each SaleSpecBean names one
 * combination by specSkuId, so finding the price for a selection means building that id string
 * from the chosen items and comparing it.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.io.Serializable;
import java.util.List;

public class GoodDetailDataBean implements Serializable {

    private int goodsId;
    private String goodsImg;
    private String goodsName;
    private String shopPrice;
    private String marketPrice;
    private String saleNum;
    private String goodsDesc;
    private List<String> gallery;
    /**
     * The only top-level field with a setter, so the in-memory copy can change after loading
     * without touching the other values.
     */
    private int is_fav_goods;
    private DefaultSpecsBean defaultSpecs;
    private List<SpecBean> spec;
    private List<SaleSpecBean> saleSpec;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public int getIs_fav_goods() {
        return is_fav_goods;
    }

    public void setIs_fav_goods(int is_fav_goods) {
        this.is_fav_goods = is_fav_goods;
    }

    public DefaultSpecsBean getDefaultSpecs() {
        return defaultSpecs;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public List<SaleSpecBean> getSaleSpec() {
        return saleSpec;
    }

    /**
     * isDefault holds the stock.
     */
    public static class DefaultSpecsBean implements Serializable {

        private String specPrice;
        private String marketPrice;
        private String productNo;
        /**
         * A count per the note above, not a flag; as a primitive it reads 0 when missing, which
         * looks the same as no stock.
         */
        private int isDefault;

        public String getSpecPrice() {
            return specPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getProductNo() {
            return productNo;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }

    public static class SpecBean implements Serializable {

        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String catId;
            private String itemId;
            private String itemName;
            private String itemImg;
            /**
             * The one writable field of an item; it starts false, so every freshly read item is
             * unselected until setIscheck runs.
             */
            private boolean ischeck;

            public String getCatId() {
                return catId;
            }

            public String getItemId() {
                return itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public String getItemImg() {
                return itemImg;
            }

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }

    /**
     * specSkuId contains the itemIds of the chosen spec items; isDefault holds the stock.
     */
    public static class SaleSpecBean implements Serializable {

        private int id;
        /**
         * A single String rather than a list, so any lookup by chosen items must produce the same
         * string form before an equals comparison.
         */
        private String specSkuId;
        private String specPrice;
        private String productNo;
        private int isDefault;

        public int getId() {
            return id;
        }

        public String getSpecSkuId() {
            return specSkuId;
        }

        public String getSpecPrice() {
            return specPrice;
        }

        public String getProductNo() {
            return productNo;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
