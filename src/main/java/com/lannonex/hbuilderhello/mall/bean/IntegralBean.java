/*
 * Groups a member balance, two single-setting wrappers and two strings into one Serializable
 * object that only stores and returns fields. Every nested type also implements Serializable. Java
 * serialization needs this because the outer object holds them as fields, and a field of a
 * non-serializable type would make writing the object throw NotSerializableException. Object
 * fields start null and the strings are kept as given, so numeric-looking text is never parsed
 * here.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it, and copies serialized before the change then fail to read back.
 */
public class IntegralBean implements Serializable {


    private MemberBalanceBean member_balance;
    private CostBean cost;
    private RateBean rate;
    private String onsale;
    private String deal;

    public MemberBalanceBean getMember_balance() {
        return member_balance;
    }

    public void setMember_balance(MemberBalanceBean member_balance) {
        this.member_balance = member_balance;
    }

    public CostBean getCost() {
        return cost;
    }

    public void setCost(CostBean cost) {
        this.cost = cost;
    }

    public RateBean getRate() {
        return rate;
    }

    public void setRate(RateBean rate) {
        this.rate = rate;
    }

    public String getOnsale() {
        return onsale;
    }

    public void setOnsale(String onsale) {
        this.onsale = onsale;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    /**
     * Six independent strings, all null until set; nothing here checks that any of them holds a
     * number.
     */
    public static class MemberBalanceBean implements Serializable{

        private String c_coin_a;
        private String c_coin_b;
        private String c_coin_c;
        private String c_coin_d;
        private String c_coin_e;
        private String c_coin_f;

        public String getC_coin_a() {
            return c_coin_a;
        }

        public void setC_coin_a(String c_coin_a) {
            this.c_coin_a = c_coin_a;
        }

        public String getC_coin_b() {
            return c_coin_b;
        }

        public void setC_coin_b(String c_coin_b) {
            this.c_coin_b = c_coin_b;
        }

        public String getC_coin_c() {
            return c_coin_c;
        }

        public void setC_coin_c(String c_coin_c) {
            this.c_coin_c = c_coin_c;
        }

        public String getC_coin_d() {
            return c_coin_d;
        }

        public void setC_coin_d(String c_coin_d) {
            this.c_coin_d = c_coin_d;
        }

        public String getC_coin_e() {
            return c_coin_e;
        }

        public void setC_coin_e(String c_coin_e) {
            this.c_coin_e = c_coin_e;
        }

        public String getC_coin_f() {
            return c_coin_f;
        }

        public void setC_coin_f(String c_coin_f) {
            this.c_coin_f = c_coin_f;
        }
    }

    /**
     * CostBean and RateBean share the same single c_config field but are separate types, so one
     * cannot be passed where the other is expected.
     */
    public static class CostBean implements Serializable{

        private String c_config;

        public String getC_config() {
            return c_config;
        }

        public void setC_config(String c_config) {
            this.c_config = c_config;
        }
    }


    public static class RateBean implements Serializable{

        private String c_config;

        public String getC_config() {
            return c_config;
        }

        public void setC_config(String c_config) {
            this.c_config = c_config;
        }
    }
}
