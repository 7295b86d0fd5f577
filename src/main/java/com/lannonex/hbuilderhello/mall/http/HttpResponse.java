/*
 * Gson targets for the server's JSON envelope. The base class holds the envelope's code and msg,
 * and each nested subclass adds a data field typed for one kind of response. HttpEngine parses a
 * whole response body into whichever class the caller names, so the field names code, msg and data
 * must match the keys in the body. The subclasses differ only in the type of data, which is either
 * a single bean or a List of beans, and each exposes it through getData().
 */
package com.lannonex.hbuilderhello.mall.http;

import com.lannonex.hbuilderhello.mall.bean.AddOrderBean;
import com.lannonex.hbuilderhello.mall.bean.AddressBean;
import com.lannonex.hbuilderhello.mall.bean.AllClassDataBean;
import com.lannonex.hbuilderhello.mall.bean.AreaBean;
import com.lannonex.hbuilderhello.mall.bean.BeiBaoBean;
import com.lannonex.hbuilderhello.mall.bean.CarDataBean;
import com.lannonex.hbuilderhello.mall.bean.CardBean;
import com.lannonex.hbuilderhello.mall.bean.CollectGoodListBean;
import com.lannonex.hbuilderhello.mall.bean.DHBean;
import com.lannonex.hbuilderhello.mall.bean.DataBean;
import com.lannonex.hbuilderhello.mall.bean.DetailedBean;
import com.lannonex.hbuilderhello.mall.bean.GoodDetailDataBean;
import com.lannonex.hbuilderhello.mall.bean.HomeBottomDataBean;
import com.lannonex.hbuilderhello.mall.bean.HomeTopClassBean;
import com.lannonex.hbuilderhello.mall.bean.HomeTopDataBean;
import com.lannonex.hbuilderhello.mall.bean.IntegralBannerListBean;
import com.lannonex.hbuilderhello.mall.bean.IntegralBean;
import com.lannonex.hbuilderhello.mall.bean.IntegralDetailBean;
import com.lannonex.hbuilderhello.mall.bean.IntegralEcologyListBean;
import com.lannonex.hbuilderhello.mall.bean.IntegralListBean;
import com.lannonex.hbuilderhello.mall.bean.IntegralLoginBean;
import com.lannonex.hbuilderhello.mall.bean.IntegralUserBean;
import com.lannonex.hbuilderhello.mall.bean.IsRealNameBean;
import com.lannonex.hbuilderhello.mall.bean.JYBean;
import com.lannonex.hbuilderhello.mall.bean.JYOrederDeatilBean;
import com.lannonex.hbuilderhello.mall.bean.LoginBean;
import com.lannonex.hbuilderhello.mall.bean.OrderConfirmBean;
import com.lannonex.hbuilderhello.mall.bean.OrderListBean;
import com.lannonex.hbuilderhello.mall.bean.RelationshipDataBean;
import com.lannonex.hbuilderhello.mall.bean.SearchBean;
import com.lannonex.hbuilderhello.mall.bean.SetIntegralBean;
import com.lannonex.hbuilderhello.mall.bean.TreeBean;
import com.lannonex.hbuilderhello.mall.bean.TreeDetailBean;
import com.lannonex.hbuilderhello.mall.bean.UpImageBean;
import com.lannonex.hbuilderhello.mall.bean.UserInfoBean;
import com.lannonex.hbuilderhello.mall.bean.UserInfoDataBean;
import com.lannonex.hbuilderhello.mall.bean.UserIntegralListBean;
import com.lannonex.hbuilderhello.mall.bean.UserTreeBean;
import com.lannonex.hbuilderhello.mall.bean.WeChatPayBean;

import java.util.List;

/**
 * Http 请求返回Bean实体类基类
 *
 */

public class HttpResponse {

    /**
     * Envelope status that HttpEngine branches on: 200 is success, 400 carries error text in data,
     * and 201 forces a new login. Gson leaves it at 0 if the key is missing.
     */
    public int code;

    /**
     * Server message. requestNew forwards it on code 200, while request passes an empty string
     * there instead.
     */
    public String msg;

    /**
     * Callers pass these class names as rClass. data stays null when the body has no data key or
     * when its value is JSON null.
     */
    public static class getData extends HttpResponse {
        public DataBean data;

        /**
         * Returns the field exactly as parsed, without copying, so a caller that changes the bean
         * also changes this response.
         */
        public DataBean getData() {
            return data;
        }
    }


    /**
     * LoginBean is also the type that HttpEngine.heard() parses the stored user record into before
     * reading its token.
     */
    public static class getLoginData extends HttpResponse {
        public LoginBean data;

        public LoginBean getData() {
            return data;
        }
    }

    /**
     * For a List field, Gson expects a JSON array under data. A JSON object there makes Gson
     * throw, and HttpEngine reports that as code 0 with its generic retry message.
     */
    public static class getHomeTopClass extends HttpResponse {
        public List<HomeTopClassBean> data;

        /**
         * Gives back the same List instance Gson built. An empty JSON array yields an empty list,
         * not null.
         */
        public List<HomeTopClassBean> getData() {
            return data;
        }

    }

    /**
     * Object-shaped payload: a JSON object is expected under data, and an array there fails the
     * whole parse.
     */
    public static class getHomeTopData extends HttpResponse {
        public HomeTopDataBean data;

        public HomeTopDataBean getData() {
            return data;
        }

    }

    public static class getHomeBottomData extends HttpResponse {
        public HomeBottomDataBean data;

        public HomeBottomDataBean getData() {
            return data;
        }
    }

    /**
     * Array payload, so the array-versus-object rule above applies. If the server sends an object
     * here, the whole response fails to parse.
     */
    public static class getAllClassData extends HttpResponse {
        public List<AllClassDataBean> data;

        public List<AllClassDataBean> getData() {
            return data;
        }
    }

    public static class getCarData extends HttpResponse {
        public CarDataBean data;

        public CarDataBean getData() {
            return data;
        }
    }

    public static class getUserInfoData extends HttpResponse {
        public UserInfoDataBean data;

        public UserInfoDataBean getData() {
            return data;
        }
    }

    public static class getGoodDetailData extends HttpResponse {
        public GoodDetailDataBean data;

        public GoodDetailDataBean getData() {
            return data;
        }
    }

    public static class getOrderConfirmData extends HttpResponse {
        public OrderConfirmBean data;

        public OrderConfirmBean getData() {
            return data;
        }
    }

    /**
     * Only built when the code is 200. For 400 or 201, HttpEngine never creates this object, so
     * callers get null.
     */
    public static class getAddOrderBeanData extends HttpResponse {
        public AddOrderBean data;

        public AddOrderBean getData() {
            return data;
        }
    }

    /**
     * Each array entry is mapped onto one AreaBean. Keys that AreaBean does not declare are
     * skipped by Gson instead of failing.
     */
    public static class getAreaData extends HttpResponse {
        public List<AreaBean> data;

        public List<AreaBean> getData() {
            return data;
        }
    }

    public static class getAddressData extends HttpResponse {
        public List<AddressBean> data;

        public List<AddressBean> getData() {
            return data;
        }
    }

    /**
     * Keys missing from the body leave the bean's fields at their Java defaults rather than
     * causing an error.
     */
    public static class getWeChatPayData extends HttpResponse {
        public WeChatPayBean data;

        public WeChatPayBean getData() {
            return data;
        }
    }

    public static class getOrderListData extends HttpResponse {
        public OrderListBean data;

        public OrderListBean getData() {
            return data;
        }
    }

    public static class getCollectGoodListData extends HttpResponse {
        public CollectGoodListBean data;

        public CollectGoodListBean getData() {
            return data;
        }
    }

    public static class getUserInfoBeanData extends HttpResponse {
        public UserInfoBean data;

        public UserInfoBean getData() {
            return data;
        }
    }

    public static class getUpImageBeanData extends HttpResponse {
        public UpImageBean data;

        public UpImageBean getData() {
            return data;
        }
    }

    public static class getSearchData extends HttpResponse {
        public List<SearchBean> data;

        public List<SearchBean> getData() {
            return data;
        }
    }

    public static class getIntegralLoginData extends HttpResponse {
        public IntegralLoginBean data;

        public IntegralLoginBean getData() {
            return data;
        }
    }

    public static class getIntegralData extends HttpResponse {
        public IntegralBean data;

        public IntegralBean getData() {
            return data;
        }
    }

    /**
     * Despite the set prefix in its name, it only carries data read from a response, like the
     * other wrappers.
     */
    public static class setIntegralData extends HttpResponse {
        public SetIntegralBean data;

        public SetIntegralBean getData() {
            return data;
        }
    }

    public static class getIntegralUserBeanData extends HttpResponse {
        public IntegralUserBean data;

        public IntegralUserBean getData() {
            return data;
        }
    }

    /**
     * Read-only wrapper like the rest; its data comes entirely from the response body.
     */
    public static class isRealNameData extends HttpResponse {
        public IsRealNameBean data;

        public IsRealNameBean getData() {
            return data;
        }
    }

    public static class getIntegralListData extends HttpResponse {
        public IntegralListBean data;

        public IntegralListBean getData() {
            return data;
        }
    }

    public static class getUserIntegralListData extends HttpResponse {
        public UserIntegralListBean data;

        public UserIntegralListBean getData() {
            return data;
        }
    }

    public static class getIntegralEcologyListData extends HttpResponse {
        public List<IntegralEcologyListBean> data;

        public List<IntegralEcologyListBean> getData() {
            return data;
        }
    }

    public static class getIntegralBannerListData extends HttpResponse {
        public List<IntegralBannerListBean> data;

        public List<IntegralBannerListBean> getData() {
            return data;
        }
    }

    public static class getIntegralDetailData extends HttpResponse {
        public IntegralDetailBean data;

        public IntegralDetailBean getData() {
            return data;
        }
    }

    public static class getRelationshipData extends HttpResponse {
        public RelationshipDataBean data;

        public RelationshipDataBean getData() {
            return data;
        }
    }


    public static class getCardListData extends HttpResponse {
        public List<CardBean> data;

        public List<CardBean> getData() {
            return data;
        }
    }


    public static class getDHData extends HttpResponse {
        public DHBean data;

        public DHBean getData() {
            return data;
        }
    }


    public static class getUserTreeListData extends HttpResponse {
        public List<UserTreeBean> data;

        public List<UserTreeBean> getData() {
            return data;
        }
    }


    public static class getTreeListData extends HttpResponse {
        public List<TreeBean> data;

        public List<TreeBean> getData() {
            return data;
        }
    }

    public static class getDetailedData extends HttpResponse {
        public DetailedBean data;

        public DetailedBean getData() {
            return data;
        }
    }

    public static class getTreeDetailData extends HttpResponse {
        public List<TreeDetailBean> data;

        public List<TreeDetailBean> getData() {
            return data;
        }
    }

    public static class getBbListData extends HttpResponse {
        public List<BeiBaoBean> data;

        public List<BeiBaoBean> getData() {
            return data;
        }
    }

    public static class getJyListData extends HttpResponse {
        public List<JYBean> data;

        public List<JYBean> getData() {
            return data;
        }
    }

    public static class getJYOrderDetailData extends HttpResponse {
        public JYOrederDeatilBean data;

        public JYOrederDeatilBean getData() {
            return data;
        }
    }



    /**
     * The only wrapper that also has a setter, so its list can be swapped after parsing. Gson
     * itself fills the public field directly, not through setData.
     */
    public static class StringsArray extends HttpResponse {
        public List<String> data;

        public List<String> getData() {
            return data;
        }

        /**
         * Stores the given reference without copying; null is accepted.
         */
        public void setData(List<String> data) {
            this.data = data;
        }
    }


    /**
     * Plain string payload. A JSON object or array under data makes Gson throw, and the caller
     * then sees code 0.
     */
    public static class Strings extends HttpResponse {
        public String data;

        public String getData() {
            return data;
        }
    }
}
