/*
 * Pairs a string named one with a nested MemberBean holding head image, nickname, login and star
 * values, all strings with plain accessors.
 */
package com.lannonex.hbuilderhello.mall.bean;

public class IntegralUserBean {


    private String one;
    /**
     * Null until setMember runs, so calling getMember().getC_nickname() before that throws
     * NullPointerException.
     */
    private MemberBean member;

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public static class MemberBean {

        private String c_head_img;
        private String c_nickname;
        private String c_member_login;

        /**
         * Stored as text rather than a number, so parse it before comparing: as strings "10" sorts
         * before "9", while parsed 10 is greater than 9.
         */
        private String c_star;

        public String getC_star() {
            return c_star;
        }

        public void setC_star(String c_star) {
            this.c_star = c_star;
        }

        public String getC_head_img() {
            return c_head_img;
        }

        public void setC_head_img(String c_head_img) {
            this.c_head_img = c_head_img;
        }

        public String getC_nickname() {
            return c_nickname;
        }

        public void setC_nickname(String c_nickname) {
            this.c_nickname = c_nickname;
        }

        public String getC_member_login() {
            return c_member_login;
        }

        public void setC_member_login(String c_member_login) {
            this.c_member_login = c_member_login;
        }
    }
}
