/*
 * Every endpoint is BASE followed by a fixed path, built once when the class is first used.
 * Because BASE reads the application context, MyApplaction.mContext must be set before any code
 * touches this class. These fields are initialized from a method call, so they are not
 * compile-time constants: other classes read them at run time instead of inlining them, and they
 * can't be used as switch case labels or annotation values.
 */
package com.lannonex.hbuilderhello.mall.url;

import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.R;

/**
 * 接口地址：服务器根地址取自 R.string.base_url，路径为 /api/ 加常量名的小写
 */
public class URL {

    /**
     * Resolved once at class loading; if mContext is still null then, the initializer throws and
     * the class stays unusable for the rest of the process. Later resource or configuration
     * changes don't refresh it.
     */
    public static final String BASE = MyApplaction.mContext.getString(R.string.base_url);

    /**
     * Each path is appended directly to BASE, so base_url must not end in a slash: with a base
     * ending in "/", LOGIN would be that base plus "/api/login", a double slash.
     */
    public static final String ADDRESS_LIST = BASE + "/api/address_list";
    public static final String ADD_ADDRESS = BASE + "/api/add_address";
    public static final String ADD_CARTS = BASE + "/api/add_carts";
    public static final String ADD_INTEGRAL_DATA = BASE + "/api/add_integral_data";
    public static final String ADD_ORDER = BASE + "/api/add_order";
    public static final String ADD_SEACHKEYS = BASE + "/api/add_seachkeys";
    public static final String ALL_CLASS = BASE + "/api/all_class";
    /**
     * Constant names and paths match letter for letter; renaming a constant does not change the
     * path sent to the server, so edit the string too if the server changes.
     */
    public static final String CANCE_ORDER = BASE + "/api/cance_order";
    public static final String CODE = BASE + "/api/code";
    public static final String COLLECT_GOOD_LIST = BASE + "/api/collect_good_list";
    public static final String DEL_ADDRESS = BASE + "/api/del_address";
    public static final String EDIT_ADDRESS = BASE + "/api/edit_address";
    public static final String GET_AREA = BASE + "/api/get_area";
    public static final String GET_USER_EDIT = BASE + "/api/get_user_edit";
    public static final String GET_USER_INFO = BASE + "/api/get_user_info";
    public static final String GOOD_DETAIL = BASE + "/api/good_detail";
    public static final String GOOD_FOLLOW = BASE + "/api/good_follow";
    public static final String GRT_SEACHKEYS = BASE + "/api/grt_seachkeys";
    public static final String HOME_BOTTOM_DTAT = BASE + "/api/home_bottom_dtat";
    public static final String HOME_TOP_CLASS = BASE + "/api/home_top_class";
    public static final String HOME_TOP_DTAT = BASE + "/api/home_top_dtat";
    /**
     * Constants are in ASCII order by name, not grouped by feature; keeping that order makes
     * duplicates easy to spot.
     */
    public static final String INTEGRAL_ADDCARD = BASE + "/api/integral_addcard";
    public static final String INTEGRAL_APPEAL = BASE + "/api/integral_appeal";
    public static final String INTEGRAL_BANNER_LIST = BASE + "/api/integral_banner_list";
    public static final String INTEGRAL_BUY = BASE + "/api/integral_buy";
    public static final String INTEGRAL_BUYCANCEL = BASE + "/api/integral_buycancel";
    public static final String INTEGRAL_BUYTREE = BASE + "/api/integral_buytree";
    public static final String INTEGRAL_CONFIRM = BASE + "/api/integral_confirm";
    public static final String INTEGRAL_DATA = BASE + "/api/integral_data";
    public static final String INTEGRAL_DETAIL = BASE + "/api/integral_detail";
    public static final String INTEGRAL_DETAILED = BASE + "/api/integral_detailed";
    public static final String INTEGRAL_ECOLOGY_LIST = BASE + "/api/integral_ecology_list";
    public static final String INTEGRAL_EXCHANGE = BASE + "/api/integral_exchange";
    public static final String INTEGRAL_LIST_DATA = BASE + "/api/integral_list_data";
    public static final String INTEGRAL_RELATIONSHIP = BASE + "/api/integral_relationship";
    public static final String INTEGRAL_TREE = BASE + "/api/integral_tree";
    public static final String INTEGRAL_TREECOLLECT = BASE + "/api/integral_treecollect";
    public static final String INTEGRAL_TREEHARVEST = BASE + "/api/integral_treeharvest";
    public static final String INTEGRAL_TREETIME = BASE + "/api/integral_treetime";
    public static final String INTEGRAL_TREEWATERING = BASE + "/api/integral_treewatering";
    public static final String INTEGRAL_USERTREE = BASE + "/api/integral_usertree";
    public static final String INTEGRAL_VOUVHER = BASE + "/api/integral_vouvher";
    public static final String LOGIN = BASE + "/api/login";
    public static final String NTEGRAL_IS_REALNAME = BASE + "/api/ntegral_is_realname";
    public static final String NTEGRAL_UPIMG_DATA = BASE + "/api/ntegral_upimg_data";
    public static final String NTEGRAL_USER_DATA = BASE + "/api/ntegral_user_data";
    public static final String ORDER_CONFIRM = BASE + "/api/order_confirm";
    public static final String ORDER_LIST = BASE + "/api/order_list";
    public static final String RECEIVE_ORDER = BASE + "/api/receive_order";
    /**
     * Each value is a plain String concatenation with no query part, so parameters must be added
     * by the caller or the request layer.
     */
    public static final String REDEEM_ADDPAYMENTS = BASE + "/api/redeem_addpayments";
    public static final String REDEEM_BUY = BASE + "/api/redeem_buy";
    public static final String REDEEM_CERTIFICATEPIC = BASE + "/api/redeem_certificatepic";
    public static final String REDEEM_DELPAYMENTS = BASE + "/api/redeem_delpayments";
    public static final String REDEEM_ORDER = BASE + "/api/redeem_order";
    public static final String REDEEM_ORDER_CONFIRM = BASE + "/api/redeem_order_confirm";
    public static final String REDEEM_ORDER_DETAIL = BASE + "/api/redeem_order_detail";
    public static final String REDEEM_PAYMENTS = BASE + "/api/redeem_payments";
    public static final String REDEEM_REDEEM = BASE + "/api/redeem_redeem";
    public static final String REDEEM_SALE = BASE + "/api/redeem_sale";
    public static final String REGIST = BASE + "/api/regist";
    public static final String SET_IMG = BASE + "/api/set_img";
    public static final String SET_INTEGRAL_DATA = BASE + "/api/set_integral_data";
    public static final String SHOP_CAR = BASE + "/api/shop_car";
    public static final String SHOP_CAR_CHECK = BASE + "/api/shop_car_check";
    public static final String SHOP_CAR_DELETE = BASE + "/api/shop_car_delete";
    public static final String SHOP_KNAPSACKK = BASE + "/api/shop_knapsackk";
    public static final String SHOP_REDEEM = BASE + "/api/shop_redeem";
    public static final String USER_INFO = BASE + "/api/user_info";
    public static final String USER_INTEGRAL_LIST_DATA = BASE + "/api/user_integral_list_data";
    public static final String WX_PAY = BASE + "/api/wx_pay";
    /**
     * The only lower-case name, so in this ASCII-ordered list it sorts after all the upper-case
     * constants.
     */
    public static final String aliPay = BASE + "/api/alipay";
}
