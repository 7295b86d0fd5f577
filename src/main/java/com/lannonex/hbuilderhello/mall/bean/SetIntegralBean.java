/*
 * Collects five settings objects: a time window with a business flag, three single c_config
 * wrappers and a price triple. Each nested class only stores and returns values. Nothing here
 * checks the window order, the price range or whether a setting is present, and every object field
 * is null until set.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class SetIntegralBean {


    private CloseBean close;
    private DeductionenergyBean deductionenergy;
    private MaxgoldBean maxgold;
    private ServiceTwoBean service_two;
    private PriceBean price;

    public CloseBean getClose() {
        return close;
    }

    public void setClose(CloseBean close) {
        this.close = close;
    }

    public DeductionenergyBean getDeductionenergy() {
        return deductionenergy;
    }

    public void setDeductionenergy(DeductionenergyBean deductionenergy) {
        this.deductionenergy = deductionenergy;
    }

    public MaxgoldBean getMaxgold() {
        return maxgold;
    }

    public void setMaxgold(MaxgoldBean maxgold) {
        this.maxgold = maxgold;
    }

    public ServiceTwoBean getService_two() {
        return service_two;
    }

    public void setService_two(ServiceTwoBean service_two) {
        this.service_two = service_two;
    }

    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public static class CloseBean {

        /**
         * Kept as plain strings with no enforced format, so comparing start and end needs parsing
         * into a time first.
         */
        private String start_time;
        private String end_time;
        /**
         * A primitive boolean, so it reads false both when set false and when never set.
         */
        private boolean business;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public boolean isBusiness() {
            return business;
        }

        public void setBusiness(boolean business) {
            this.business = business;
        }
    }

    public static class DeductionenergyBean {

        /**
         * This c_config is an int, while MaxgoldBean and ServiceTwoBean keep a field of the same
         * name as a String, so code handling one cannot be reused on the others unchanged.
         */
        private int c_config;

        public int getC_config() {
            return c_config;
        }

        public void setC_config(int c_config) {
            this.c_config = c_config;
        }
    }

    public static class MaxgoldBean {

        private String c_config;

        public String getC_config() {
            return c_config;
        }

        public void setC_config(String c_config) {
            this.c_config = c_config;
        }
    }

    public static class ServiceTwoBean {

        private String c_config;

        public String getC_config() {
            return c_config;
        }

        public void setC_config(String c_config) {
            this.c_config = c_config;
        }
    }

    /**
     * c_price, c_price_max and c_price_min are strings, and nothing enforces min <= price <= max.
     * Compare them only after parsing: as text "9".compareTo("10") is positive, so "9" would rank
     * above "10", while parsed 9 < 10.
     */
    public static class PriceBean {

        private String c_price;
        private String c_price_max;
        private String c_price_min;

        public String getC_price() {
            return c_price;
        }

        public void setC_price(String c_price) {
            this.c_price = c_price;
        }

        public String getC_price_max() {
            return c_price_max;
        }

        public void setC_price_max(String c_price_max) {
            this.c_price_max = c_price_max;
        }

        public String getC_price_min() {
            return c_price_min;
        }

        public void setC_price_min(String c_price_min) {
            this.c_price_min = c_price_min;
        }
    }
}
