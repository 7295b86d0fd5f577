/*
 * Profile page payload: a user summary, four pending-order counters, extra tiles and a goods list.
 * Its nested UserInfoBean shares a name with the top-level class but holds a phone instead of sex,
 * area, birthday and signature.
 */
package com.lannonex.hbuilderhello.mall.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoDataBean {

    private UserInfoBean user_info;
    /**
     * The four counters are primitive ints, so a missing count shows as 0 rather than null.
     */
    private int waitPay;
    private int waitSend;
    private int waitReceive;
    private int waitAppraise;
    private List<ListBean> list;
    private List<ShopBean> goods;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public int getWaitPay() {
        return waitPay;
    }

    public int getWaitSend() {
        return waitSend;
    }

    public int getWaitReceive() {
        return waitReceive;
    }

    public int getWaitAppraise() {
        return waitAppraise;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ShopBean> getGoods() {
        return goods;
    }

    /**
     * Serializable on its own, so it can be passed on even though the enclosing class is not.
     */
    public static class UserInfoBean implements Serializable {

        private String userPhoto;
        private String userName;
        private String userPhone;

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }

    /**
     * Extra tile; id "1".."5" picks the screen it opens.
     */
    public static class ListBean {

        private String thumb;
        private String name;
        private String id;

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
