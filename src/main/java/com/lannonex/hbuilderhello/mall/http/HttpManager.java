/*
 * Builds the HTTP requests the mall client sends and hands each one, with the class its reply
 * should be parsed into and the caller's callback, to one shared HttpEngine. Each public method
 * fills an OkHttp urlencoded or multipart body from its arguments, usually adding the login token
 * that getToken reads from the stored user JSON. It then sets the endpoint from URL and calls
 * request, or requestNew from getIntegralData onward. Results reach callers only through the
 * callback. Most token-bearing calls chain get() then put(body), and OkHttp keeps the last method
 * set, so those go out as PUT with a form body.
 */
package com.lannonex.hbuilderhello.mall.http;

import com.google.gson.Gson;
import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.bean.LoginBean;
import com.lannonex.hbuilderhello.mall.url.URL;
import com.lannonex.hbuilderhello.mall.utils.SPUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.io.File;
import java.math.BigDecimal;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Singleton holder for the request builders: callers reach it through getInstance, and every call
 * goes out through the same HttpEngine instance.
 */
public class HttpManager {
    /**
     * Created eagerly when the class loads, so the locked branch in getInstance does not run while
     * this field stays set.
     */
    private static HttpManager sInstance = new HttpManager();
    private String SALT = "YOUR_SALT_HERE";
    /**
     * Every method here sends through this one engine, and cancel forwards to the same object, so
     * cancelling acts on the engine that sent the requests.
     */
    private HttpEngine mHttpEngine = new HttpEngine();


    public static HttpManager getInstance() {
        // Double-checked lookup: the outer test skips the lock in the usual case, and the inner
        // test stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (HttpManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpManager();
                }
            }
        }
        return sInstance;
    }

    /*
     * 获取验证码
     *
     * */
    public void getCodeData(String phone, int type, HttpEngine.OnResponseCallback<HttpResponse.getData> callback) {
        // No token is sent: phone and type are the only fields, with type turned to text by
        // String.valueOf, so 1 goes as "1".
        FormBody body = new FormBody.Builder()
                .add("phone", phone)
                .add("type", String.valueOf(type))
                .build();
        Request mRequest = new Request.Builder()
                .url(URL.CODE)
                .post(body)
                .build();
        // The engine parses the reply into HttpResponse.getData, the class passed here, and
        // delivers it to callback; setAddressData reuses the same reply type.
        mHttpEngine.request(mRequest, HttpResponse.getData.class, callback);
    }

    /*
     * 注册
     *
     * */
    public void getRegistData(String phone, String code, String nick, String pwd, String repwd, String payPwd, String repayPwd, String invitationCode, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // All eight values are posted as given, and nothing here compares pwd with repwd or payPwd
        // with repayPwd before sending.
        FormBody body = new FormBody.Builder()
                .add("phone", phone)
                .add("code", code)
                .add("nick", nick)
                .add("pwd", pwd)
                .add("repwd", repwd)
                .add("payPwd", payPwd)
                .add("repayPwd", repayPwd)
                .add("invitationCode", invitationCode)
                .build();
        Request mRequest = new Request.Builder()
                .url(URL.REGIST)
                .post(body)
                .build();
        mHttpEngine.request(mRequest, HttpResponse.Strings.class, callback);
    }

    /**
     * 登录
     *
     */
    public void getLoginData(String phone, String pwd, HttpEngine.OnResponseCallback<HttpResponse.getLoginData> callback) {
        // Login carries no token; only phone and pwd go in the form. This method does not store
        // the reply, so getToken sees a token only once a LoginBean JSON is saved under "user".
        FormBody body = new FormBody.Builder()
                .add("phone", phone)
                .add("pwd", pwd)
                .build();
        Request mRequest = new Request.Builder()
                .url(URL.LOGIN)
                .post(body)
                .build();
        mHttpEngine.request(mRequest, HttpResponse.getLoginData.class, callback);
    }

    /*
     * 首页分类顶部接口
     *
     * */
    public void getHomeTopClass(HttpEngine.OnResponseCallback<HttpResponse.getHomeTopClass> callback) {
        // Plain GET with neither body nor token; the reply is parsed into getHomeTopClass.
        Request mRequest = new Request.Builder().url(URL.HOME_TOP_CLASS).get().build();
        mHttpEngine.request(mRequest, HttpResponse.getHomeTopClass.class, callback);
    }

    /*
     * 首页顶部接口
     *
     * */
    public void getHomeTopData(HttpEngine.OnResponseCallback<HttpResponse.getHomeTopData> callback) {
        // Same bodiless GET shape as getHomeTopClass, pointed at HOME_TOP_DTAT and parsed into
        // getHomeTopData.
        Request mRequest = new Request.Builder().url(URL.HOME_TOP_DTAT).get().build();
        mHttpEngine.request(mRequest, HttpResponse.getHomeTopData.class, callback);
    }

    /*
     * 首页底部接口
     *
     * */
    private RequestBody body;

    public void getHomeBottomData(int isRecom, String cateId, int page, HttpEngine.OnResponseCallback<HttpResponse.getHomeBottomData> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // Only when isRecom is not 1 is cateId sent. For example, isRecom 0, cateId "5" and page 2
        // give isRecom=0&cateId=5&page=2, while isRecom 1 and page 2 give isRecom=1&page=2, and
        // any cateId passed is dropped.
        if (isRecom != 1) {
            body = builder.add("isRecom", String.valueOf(isRecom))
                    .add("cateId", cateId)
                    .add("page", String.valueOf(page))
                    .build();
        } else {
            body = builder.add("isRecom", String.valueOf(isRecom))
                    .add("page", String.valueOf(page))
                    .build();
        }
        // get() then put(body): the later call sets the method, so this goes out as PUT carrying
        // the form built above.
        Request mRequest = new Request.Builder().url(URL.HOME_BOTTOM_DTAT).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getHomeBottomData.class, callback);
    }

    //全部分类请求
    public void getAllClassData(HttpEngine.OnResponseCallback<HttpResponse.getAllClassData> callback) {
        // Bodiless GET without a token, the same shape as the home top calls.
        Request mRequest = new Request.Builder()
                .url(URL.ALL_CLASS)
                .get()
                .build();
        mHttpEngine.request(mRequest, HttpResponse.getAllClassData.class, callback);
    }

    /*
     * 获取购物车数据
     *
     * */
    public void getShopCarData(HttpEngine.OnResponseCallback<HttpResponse.getCarData> callback) {
        // The token is the only field; when nothing is stored, getToken supplies the empty string,
        // so the field is still present.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        // Same get().put chain as getHomeBottomData; the request is sent as PUT.
        Request mRequest = new Request.Builder().url(URL.SHOP_CAR).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getCarData.class, callback);
    }

    /*
     * 删除购物车内容
     *
     * */
    public void deleteShopCar(String cartId, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Sends token and cartId; cartId is text passed unchanged, so whatever the caller packs
        // into it arrives as one field.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("cartId", cartId)
                .build();
        Request mRequest = new Request.Builder().url(URL.SHOP_CAR_DELETE).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     * 选择购物车内容
     *
     * */
    public void getShopCarCheck(String cartId, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Same two fields as deleteShopCar, token and cartId, sent to SHOP_CAR_CHECK; only the
        // endpoint tells the two calls apart.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("cartId", cartId)
                .build();
        Request mRequest = new Request.Builder().url(URL.SHOP_CAR_CHECK).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     * 获取用户信息接口
     *
     * */
    public void getUserInfoData(HttpEngine.OnResponseCallback<HttpResponse.getUserInfoData> callback) {
        // Token-only PUT to USER_INFO, parsed as getUserInfoData; getUserInfo further down sends
        // the same form to GET_USER_INFO and parses getUserInfoBeanData.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.USER_INFO).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getUserInfoData.class, callback);
    }

    /*
     * 获取商品详情接口
     *
     * */
    public void getGoodDetailData(String goodsId, HttpEngine.OnResponseCallback<HttpResponse.getGoodDetailData> callback) {
        // The token is sent alongside goodsId even for product detail, so a logged-out user sends
        // an empty token rather than omitting the field.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("goodsId", goodsId)
                .build();
        Request mRequest = new Request.Builder().url(URL.GOOD_DETAIL).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getGoodDetailData.class, callback);
    }

    /*
     * 收藏接口
     *
     * */
    public void setGoodFollowData(String goodsId, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Same form as getGoodDetailData, token and goodsId; only the endpoint and the Strings
        // reply type differ.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("goodsId", goodsId)
                .build();
        Request mRequest = new Request.Builder().url(URL.GOOD_FOLLOW).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     * 加入购物车接口
     *
     * */
    public void setAddCartsData(String buyNum, int type, int goodsSpecId, int goodsId, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // buyNum is text sent unchanged, while type, goodsSpecId and goodsId are ints turned to
        // text. For example, "2", 1, 7, 30 give buyNum=2&type=1&goodsSpecId=7&goodsId=30, then the
        // token.
        FormBody body = new FormBody.Builder()
                .add("buyNum", buyNum)
                .add("type", String.valueOf(type))
                .add("goodsSpecId", String.valueOf(goodsSpecId))
                .add("goodsId", String.valueOf(goodsId))
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.ADD_CARTS).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     * 商城确认订单接口
     *
     * */
    public void setOrderConfirmData(HttpEngine.OnResponseCallback<HttpResponse.getOrderConfirmData> callback) {
        // Token-only request; nothing about the items is passed from this side.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.ORDER_CONFIRM).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getOrderConfirmData.class, callback);
    }

    /*
     * 购物车生成订单
     *
     */
    public void addOrderData(int addressId, int payType, HttpEngine.OnResponseCallback<HttpResponse.getAddOrderBeanData> callback) {
        // addressId is posted under the key s_addressId, the same key getRedeemOrder uses, while
        // the address calls below use addressId. Each key must match what its endpoint reads.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("s_addressId", String.valueOf(addressId))
                .add("payType", String.valueOf(payType))
                .build();
        Request mRequest = new Request.Builder().url(URL.ADD_ORDER).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getAddOrderBeanData.class, callback);
    }

    /*
     * 获取地址列表
     *
     * */
    public void getAddressList(HttpEngine.OnResponseCallback<HttpResponse.getAddressData> callback) {
        // Token-only list request with no paging field.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.ADDRESS_LIST).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getAddressData.class, callback);
    }

    /*
     * 添加地址
     *
     * */
    public void setAddressData(String userName, String userPhone, String areaId, String userAddress, int isDefault, HttpEngine.OnResponseCallback<HttpResponse.getData> callback) {
        // isDefault is an int sent as text. The reply is parsed into getData, not Strings as in
        // the edit and delete address calls.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("areaId", areaId)
                .add("userName", userName)
                .add("userAddress", userAddress)
                .add("userPhone", userPhone)
                .add("isDefault", String.valueOf(isDefault))
                .build();
        Request mRequest = new Request.Builder().url(URL.ADD_ADDRESS).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getData.class, callback);
    }

    /*
     * 编辑地址信息
     *
     * */
    public void setEditAddressData(String addressId, String userName, String userPhone, String areaId, String userAddress, int isDefault, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Same fields as setAddressData plus addressId to name the record being changed.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("addressId", addressId)
                .add("areaId", areaId)
                .add("userName", userName)
                .add("userAddress", userAddress)
                .add("userPhone", userPhone)
                .add("isDefault", String.valueOf(isDefault))
                .build();
        Request mRequest = new Request.Builder().url(URL.EDIT_ADDRESS).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     * 删除地址
     *
     * */
    public void delAddressData(String id, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // The record is named by the key id here, not addressId as in setEditAddressData.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("id", id)
                .build();
        Request mRequest = new Request.Builder().url(URL.DEL_ADDRESS).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     * 获取地区
     *
     * */
    public void getAreaData(String areaId, HttpEngine.OnResponseCallback<HttpResponse.getAreaData> callback) {
        // areaId goes under the same key that setAddressData, setEditAddressData and setUserInfo
        // send.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("areaId", areaId)
                .build();
        Request mRequest = new Request.Builder().url(URL.GET_AREA).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getAreaData.class, callback);
    }

    /*
     * 微信支付
     *
     * */
    public void setWeCharPay(String pkey, HttpEngine.OnResponseCallback<HttpResponse.getWeChatPayData> callback) {
        // pkey is passed through as text; getAliPay sends the same token and pkey pair by POST,
        // through requestNew, to another URL.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("pkey", pkey)
                .build();
        Request mRequest = new Request.Builder().url(URL.WX_PAY).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getWeChatPayData.class, callback);
    }

    /*
     * 获取订单列表
     *
     * */
    public void getOrderList(String type, int page, HttpEngine.OnResponseCallback<HttpResponse.getOrderListData> callback) {
        // Unlike its neighbours this calls post(body) directly, so it goes out as POST; type is a
        // String here and is sent as given.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("type", type)
                .add("page", String.valueOf(page))
                .build();
        Request mRequest = new Request.Builder().url(URL.ORDER_LIST).post(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getOrderListData.class, callback);
    }

    /*
     * 获取收藏的产品列表
     *
     * */
    public void getCollectGoodList(int page, HttpEngine.OnResponseCallback<HttpResponse.getCollectGoodListData> callback) {
        // page is an int turned to text; which number counts as the first page is left to the
        // caller.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("page", String.valueOf(page))
                .build();
        Request mRequest = new Request.Builder().url(URL.COLLECT_GOOD_LIST).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getCollectGoodListData.class, callback);
    }

    /*
     * 获取用户信息
     *
     * */
    public void getUserInfo(HttpEngine.OnResponseCallback<HttpResponse.getUserInfoBeanData> callback) {
        // Token-only, like getUserInfoData, but sent to GET_USER_INFO with its own reply type.
        FormBody body = new FormBody.Builder().add("token", getToken()).build();
        Request request = new Request.Builder().url(URL.GET_USER_INFO).get().put(body).build();
        mHttpEngine.request(request, HttpResponse.getUserInfoBeanData.class, callback);
    }

    /*
     * 修改用户信息
     *
     * */
    public void setUserInfo(String userPhoto, String userName, String userSex, String areaId, String brithday, String autograph, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Keys go exactly as written, brithday included, since a form key must match what the
        // endpoint reads. userPhoto is a text value, not a file part; setImg is the method here
        // that uploads image bytes.
        FormBody body = new FormBody.Builder().add("userPhoto", userPhoto)
                .add("userName", userName)
                .add("userSex", userSex)
                .add("areaId", areaId)
                .add("brithday", brithday)
                .add("autograph", autograph)
                .add("token", getToken())
                .build();
        Request request = new Request.Builder().url(URL.GET_USER_EDIT).get().put(body).build();
        mHttpEngine.request(request, HttpResponse.Strings.class, callback);
    }

    /*
     * 取消订单
     *
     * */
    public void canceOrder(String id, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // reason is always the text "1"; callers cannot choose another value through this method.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("id", id)
                .add("reason", String.valueOf(1))
                .build();
        Request mRequest = new Request.Builder().url(URL.CANCE_ORDER).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     * 确认收货
     *
     * */
    public void receiveOrder(String id, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Same form as canceOrder, including the fixed reason "1", sent to RECEIVE_ORDER instead.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("id", id)
                .add("reason", String.valueOf(1))
                .build();
        Request mRequest = new Request.Builder().url(URL.RECEIVE_ORDER).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     * 上传图片
     *
     * */
    public void setImg(String filePath, HttpEngine.OnResponseCallback<HttpResponse.getUpImageBeanData> callback) {
        File file = new File(filePath);
        // A missing file shows a toast and returns without calling callback, so a caller waiting
        // on it gets no reply.
        if (!file.exists()) {
            ToastUtil.show("文件损坏或路径错误");
            return;
        }
        // The bytes are labelled image/jpg whatever the file actually holds.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        RequestBody mRequestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", String.valueOf(file), body).build();
        // Posts the multipart body; no token part is added to this upload.
        Request mRequest = new Request.Builder().url(URL.SET_IMG).post(mRequestBody).build();
        mHttpEngine.request(mRequest, HttpResponse.getUpImageBeanData.class, callback);
    }

    /*
     * 搜索关键词
     *
     * */
    public void getSearchKeys(HttpEngine.OnResponseCallback<HttpResponse.getSearchData> callback) {
        // Token-only request to GRT_SEACHKEYS.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.GRT_SEACHKEYS).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.getSearchData.class, callback);
    }

    /*
     * 搜索关键词添加
     *
     * */
    public void addSearchKeys(String key, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // key goes as a single field as given; nothing here trims it or rejects an empty value.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("key", key)
                .build();
        Request mRequest = new Request.Builder().url(URL.ADD_SEACHKEYS).get().put(body).build();
        mHttpEngine.request(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     *******以下接口为积分接口********
     *
     * */

    /*
     * 获取积分兑换数据
     *
     * */
    public void getIntegralData(HttpEngine.OnResponseCallback<HttpResponse.getIntegralData> callback) {
        // From here on every call goes through requestNew instead of request; the way bodies and
        // methods are built stays the same.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_DATA).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getIntegralData.class, callback);
    }

    /*
     * 获取积分兑换列表
     *
     * */
    public void setIntegralData(HttpEngine.OnResponseCallback<HttpResponse.setIntegralData> callback) {
        // Token-only, parsed into setIntegralData through requestNew.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.SET_INTEGRAL_DATA).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.setIntegralData.class, callback);
    }

    /*
     * 积分兑换
     *
     * */

    public void addIntegral(String num, String price, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // num and price are sent as the given text; no total is worked out here, unlike
        // getRedeemSale.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("num", num)
                .add("price", price)
                .build();
        Request mRequest = new Request.Builder().url(URL.ADD_INTEGRAL_DATA).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     * 获取积分商城用户信息
     *
     * */

    public void getIntegralUserData(HttpEngine.OnResponseCallback<HttpResponse.getIntegralUserBeanData> callback) {
        // Token-only request to NTEGRAL_USER_DATA.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.NTEGRAL_USER_DATA).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getIntegralUserBeanData.class, callback);
    }

    /*
     * 积分实名认证
     *
     * */

    public void upImg(String imgPath, String imgPathBack, String imgPathHand, String c_idnumber, String c_name, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // The three images are checked in the order front, back, hand. The first missing one shows
        // the same toast and returns, so nothing is sent and callback is never called.
        File frontFile = new File(imgPath);
        if (!frontFile.exists()) {
            ToastUtil.show("文件损坏或路径错误");
            return;
        }
        File backFile = new File(imgPathBack);
        if (!backFile.exists()) {
            ToastUtil.show("文件损坏或路径错误");
            return;
        }
        File handFile = new File(imgPathHand);
        if (!handFile.exists()) {
            ToastUtil.show("文件损坏或路径错误");
            return;
        }

        // Each part is labelled image/jpg and, as in setImg, carries its full local path as the
        // filename.
        RequestBody frontBody = RequestBody.create(MediaType.parse("image/jpg"), frontFile);
        RequestBody backBody = RequestBody.create(MediaType.parse("image/jpg"), backFile);
        RequestBody handBody = RequestBody.create(MediaType.parse("image/jpg"), handFile);
        // Text fields and all three files travel in one multipart form; the token is a form part
        // here rather than a urlencoded field.
        RequestBody mRequestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", getToken())
                .addFormDataPart("c_idnumber", c_idnumber)
                .addFormDataPart("c_name", c_name)
                .addFormDataPart("c_img_front", String.valueOf(frontFile), frontBody)
                .addFormDataPart("c_img_back", String.valueOf(backFile), backBody)
                .addFormDataPart("c_img_hand", String.valueOf(handFile), handBody)
                .build();
        Request mRequest = new Request.Builder().url(URL.NTEGRAL_UPIMG_DATA).post(mRequestBody).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     * 积分是否认证和代码情况
     *
     * */

    public void isRealName(HttpEngine.OnResponseCallback<HttpResponse.isRealNameData> callback) {
        // Token-only request to NTEGRAL_IS_REALNAME.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.NTEGRAL_IS_REALNAME).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.isRealNameData.class, callback);
    }


    /*
     * 积分商城首页列表数据
     *
     * */

    public void getIntegralListData(int page, HttpEngine.OnResponseCallback<HttpResponse.getIntegralListData> callback) {
        // page is an int turned to text next to the token.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("page", String.valueOf(page))
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_LIST_DATA).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getIntegralListData.class, callback);
    }

    /*
     * 交易大厅数据
     *
     * */

    public void getUserIntegralListData(int type, int page, HttpEngine.OnResponseCallback<HttpResponse.getUserIntegralListData> callback) {
        // type and page are ints turned to text; the token is added last, and field order does not
        // change which values are sent.
        FormBody body = new FormBody.Builder()
                .add("type", String.valueOf(type))
                .add("page", String.valueOf(page))
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.USER_INTEGRAL_LIST_DATA).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getUserIntegralListData.class, callback);
    }


    /*
     * 生态商城首页列表数据
     *
     * */

    public void getIntegralEcologyData(int type, HttpEngine.OnResponseCallback<HttpResponse.getIntegralEcologyListData> callback) {
        // No page field is sent, unlike the other list calls around it.
        FormBody body = new FormBody.Builder()
                .add("type", String.valueOf(type))
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_ECOLOGY_LIST).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getIntegralEcologyListData.class, callback);
    }

    /*
     *生态商城banner数据列表数据
     *
     * */

    public void getIntegralBannerData(HttpEngine.OnResponseCallback<HttpResponse.getIntegralBannerListData> callback) {
        // Token-only request to INTEGRAL_BANNER_LIST.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_BANNER_LIST).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getIntegralBannerListData.class, callback);
    }

    /*
     *购买商品下单
     *
     * */

    public void buy(String id, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // String.valueOf on a String id returns it unchanged, except that a null id becomes the
        // text "null" instead of failing here.
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_BUY).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     *订单详情
     *
     * */

    public void getIntegralDetail(String id, HttpEngine.OnResponseCallback<HttpResponse.getIntegralDetailData> callback) {
        // Same id and token form as buy, including the String.valueOf handling of id, sent to
        // INTEGRAL_DETAIL.
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_DETAIL).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getIntegralDetailData.class, callback);
    }


    /*
     *上传凭证
     *
     * */

    public void voucherIntegral(String filePath, int id, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        File file = new File(filePath);
        // Same missing-file handling as setImg: toast, return, no callback.
        if (!file.exists()) {
            ToastUtil.show("文件损坏或路径错误");
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        // Unlike setImg, this upload carries the token and the int id as form parts alongside the
        // file.
        RequestBody mRequestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", getToken())
                .addFormDataPart("id", String.valueOf(id))
                .addFormDataPart("file", String.valueOf(file), body)
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_VOUVHER).post(mRequestBody).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     * 确认收货
     *
     * */
    public void integralConfirm(String id, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // Same id and token form as buy, sent to INTEGRAL_CONFIRM.
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_CONFIRM).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     * 申诉
     *
     * */
    public void shensu(String id, String title, String remarks, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // title and remarks go under c_title and c_remarks, the keys as written.
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("token", getToken())
                .add("c_title", title)
                .add("c_remarks", remarks)
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_APPEAL).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     * 取消购买
     *
     * */
    public void integralcancel(String id, String remarks, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // Same id, token and c_remarks fields as shensu, without the title.
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("token", getToken())
                .add("c_remarks", remarks)
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_BUYCANCEL).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     * 关系
     *
     * */
    public void relationship(int page, HttpEngine.OnResponseCallback<HttpResponse.getRelationshipData> callback) {
        // Paged token request; page is an int turned to text.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("page", String.valueOf(page))
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_RELATIONSHIP).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getRelationshipData.class, callback);
    }

    /*
     * 新增交易方式
     *
     * */
    public void addCard(int type, String filePath, String name, String bankAddress, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // Types 1 and 2 send an image as multipart with token, type and name, and bankAddress is
        // not sent. Any other type skips the file, so filePath is ignored.
        if (type == 1 || type == 2) {
            File file = new File(filePath);
            // For the image types a missing file ends the call with a toast and no callback, as in
            // setImg.
            if (!file.exists()) {
                ToastUtil.show("文件损坏或路径错误");
                return;
            }
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            RequestBody mRequestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", getToken())
                    .addFormDataPart("type", String.valueOf(type))
                    .addFormDataPart("name", name)
                    .addFormDataPart("file", String.valueOf(file), body)
                    .build();
            Request mRequest = new Request.Builder().url(URL.INTEGRAL_ADDCARD).post(mRequestBody).build();
            mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
        } else {
            // Non-image types send name, token, type and c_bank_address as a urlencoded PUT to the
            // same INTEGRAL_ADDCARD endpoint.
            FormBody body = new FormBody.Builder()
                    .add("name", name)
                    .add("token", getToken())
                    .add("type", String.valueOf(type))
                    .add("c_bank_address", bankAddress)
                    .build();
            Request mRequest = new Request.Builder().url(URL.INTEGRAL_ADDCARD).get().put(body).build();
            mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
        }
    }

    /*
     * 交易明细
     *
     * */
    public void getDetailed(int type, int page, HttpEngine.OnResponseCallback<HttpResponse.getDetailedData> callback) {
        // type and page are ints turned to text next to the token.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("type", String.valueOf(type))
                .add("page", String.valueOf(page))
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_DETAILED).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getDetailedData.class, callback);
    }

    /*
     * 果树详情
     *
     * */
    public void getTreeTime(int id, int treeClass, HttpEngine.OnResponseCallback<HttpResponse.getTreeDetailData> callback) {
        // treeClass goes under c_tree_class and id as text. setWatering, setCollect and setHarvest
        // send this same three-field form to their own endpoints.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("c_tree_class", String.valueOf(treeClass))
                .add("id", String.valueOf(id))
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_TREETIME).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getTreeDetailData.class, callback);
    }

    /*
     * 浇水
     *
     * */
    public void setWatering(int id, int treeClass, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // Same three fields as getTreeTime, sent to INTEGRAL_TREEWATERING.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("c_tree_class", String.valueOf(treeClass))
                .add("id", String.valueOf(id))
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_TREEWATERING).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     * 采摘
     *
     * */
    public void setCollect(int id, int treeClass, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // Same three fields as getTreeTime, sent to INTEGRAL_TREECOLLECT.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("c_tree_class", String.valueOf(treeClass))
                .add("id", String.valueOf(id))
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_TREECOLLECT).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     * 获取果树
     *
     * */

    public void setHarvest(int id, int treeClass, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // Same three fields as getTreeTime, sent to INTEGRAL_TREEHARVEST.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("c_tree_class", String.valueOf(treeClass))
                .add("id", String.valueOf(id))
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_TREEHARVEST).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     * 购买果树
     *
     * */

    public void getBuyTree(String pwd, int id, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // pwd is sent as the given text next to id and token; the form's URL encoding is the only
        // change applied to it.
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("token", getToken())
                .add("pwd", pwd)
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_BUYTREE).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    /*
     * 获取种的果树
     *
     * */

    public void getUserTree(HttpEngine.OnResponseCallback<HttpResponse.getUserTreeListData> callback) {
        // Token-only request to INTEGRAL_USERTREE.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_USERTREE).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getUserTreeListData.class, callback);
    }

    /*
     * 获取树
     *
     * */

    public void getTree(HttpEngine.OnResponseCallback<HttpResponse.getTreeListData> callback) {
        // Token-only request to INTEGRAL_TREE.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_TREE).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getTreeListData.class, callback);
    }

    /*
     * 停车兑换代币
     *
     * */

    public void setExChange(String coinA, HttpEngine.OnResponseCallback<HttpResponse.getTreeListData> callback) {
        // coinA is posted under c_coin_a as the given text.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("c_coin_a", coinA)
                .build();
        Request mRequest = new Request.Builder().url(URL.INTEGRAL_EXCHANGE).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getTreeListData.class, callback);
    }


    public void getBeiBao(HttpEngine.OnResponseCallback<HttpResponse.getBbListData> callback) {
        // Token-only, sent with post(body) rather than the get().put chain; getRedeem,
        // getRedeemBuy and getRedeemSale also post.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.SHOP_KNAPSACKK).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getBbListData.class, callback);
    }

    public void getRedeem(int type, HttpEngine.OnResponseCallback<HttpResponse.getJyListData> callback) {
        // type is an int turned to text alongside the token.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("type", String.valueOf(type))
                .build();
        Request mRequest = new Request.Builder().url(URL.SHOP_REDEEM).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getJyListData.class, callback);
    }


    public void getRedeemBuy(String id, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // id is a String sent unchanged next to the token.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("id", id)
                .build();
        Request mRequest = new Request.Builder().url(URL.REDEEM_BUY).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.Strings.class, callback);
    }

    /**
     * totalPrice is computed here and is not passed in. unitPrice is parsed as a decimal and number
     * as an int, their product is taken exactly and turned back into text. For example, "2.5" and
     * "4" give "10.0", "0.1" and "3" give "0.3", and "3" and "2" give "6.0", because
     * String.valueOf(double) always writes a decimal part or an exponent. A number such as "4.0"
     * or "" makes Integer.parseInt throw NumberFormatException. An unparseable unitPrice makes
     * new BigDecimal throw the same. Either
     * way the exception escapes before any request is built. unitPrice and number themselves are
     * still sent in their original text form.
     */
    public void getRedeemSale(String knapsackId, String unitPrice, String number, String payType, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("knapsackId", knapsackId)
                .add("unitPrice", unitPrice)
                .add("totalPrice", String.valueOf(new BigDecimal(unitPrice).multiply(new BigDecimal(Integer.parseInt(number))).doubleValue()))
                .add("number", number)
                .add("payType", payType)
                .build();
        // Reached only when both parses above succeeded; the body then holds both the original
        // texts and the computed total.
        Request mRequest = new Request.Builder().url(URL.REDEEM_SALE).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.Strings.class, callback);
    }


    public void integralCardList(HttpEngine.OnResponseCallback<HttpResponse.getCardListData> callback) {
        // Uses the get().put chain again, so this goes as PUT even though its neighbours post.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .build();
        Request mRequest = new Request.Builder().url(URL.REDEEM_PAYMENTS).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getCardListData.class, callback);
    }

    public void integralCardDelete(int id, HttpEngine.OnResponseCallback<HttpResponse.StringsArray> callback) {
        // id is an int here, turned to text, unlike the String ids of most other calls.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("id", String.valueOf(id))
                .build();
        Request mRequest = new Request.Builder().url(URL.REDEEM_DELPAYMENTS).get().put(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.StringsArray.class, callback);
    }

    public void addPayMentsCard(int payType, String qrCode, String userName, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Multipart form with only text parts; qrCode is sent as a text value, not a file, so the
        // caller's string goes in unchanged.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", getToken())
                .addFormDataPart("payType", String.valueOf(payType))
                .addFormDataPart("userName", userName)
                .addFormDataPart("qrCode", qrCode)
                .build();
        Request mRequest = new Request.Builder().url(URL.REDEEM_ADDPAYMENTS).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.Strings.class, callback);
    }

    public void getRedeemDetail(String id, HttpEngine.OnResponseCallback<HttpResponse.getDHData> callback) {
        // Same token and id form as getRedeemBuy, posted to REDEEM_REDEEM.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("id", id)
                .build();
        Request mRequest = new Request.Builder().url(URL.REDEEM_REDEEM).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getDHData.class, callback);
    }

    public void getRedeemOrder(String id, String addressId, String number, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // addressId goes under s_addressId, as in addOrderData. number stays text and is not
        // parsed here, unlike in getRedeemSale.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("id", id)
                .add("s_addressId", addressId)
                .add("number", number)
                .build();
        Request mRequest = new Request.Builder().url(URL.REDEEM_ORDER).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.Strings.class, callback);
    }

    public void getRedeemOrderDetail(String id, HttpEngine.OnResponseCallback<HttpResponse.getJYOrderDetailData> callback) {
        // Token and id, posted to REDEEM_ORDER_DETAIL and parsed into getJYOrderDetailData.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("id", id)
                .build();
        Request mRequest = new Request.Builder().url(URL.REDEEM_ORDER_DETAIL).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.getJYOrderDetailData.class, callback);
    }

    /*
     * 兑换订单确认付款
     *
     * */
    public void setConfirmorder(String id, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Token and id, posted to REDEEM_ORDER_CONFIRM.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("id", id)
                .build();
        Request mRequest = new Request.Builder().url(URL.REDEEM_ORDER_CONFIRM).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     * 兑换订单上传付款凭证
     *
     * */
    public void setCertificatePic(String id ,String certificatePic, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // certificatePic is a text field here; this method reads and uploads no file.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("id", id)
                .add("certificatePic", certificatePic)
                .build();
        Request mRequest = new Request.Builder().url(URL.REDEEM_CERTIFICATEPIC).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.Strings.class, callback);
    }
    /*
     * 支付宝
     *
     * */
    public void getAliPay(String pkey, HttpEngine.OnResponseCallback<HttpResponse.Strings> callback) {
        // Same token and pkey pair as setWeCharPay, but posted through requestNew, with the reply
        // parsed as Strings.
        FormBody body = new FormBody.Builder()
                .add("token", getToken())
                .add("pkey", pkey)
                .build();
        Request mRequest = new Request.Builder().url(URL.aliPay).post(body).build();
        mHttpEngine.requestNew(mRequest, HttpResponse.Strings.class, callback);
    }

    /*
     * 获取token
     *
     * */
    public String getToken() {
        // Reads the JSON that SPUtils keeps under "user", with the empty string as the default.
        String userinfoStr = (String) SPUtils.get(MyApplaction.mContext, "user", "");

        // The null test covers a missing value. With the empty default, Gson.fromJson returns
        // null, so the user check below is what yields "" when nothing is stored. Malformed JSON
        // makes fromJson throw, which escapes through whichever request method called this.
        if (userinfoStr != null) {
            // A new Gson is built on every call, and nearly every request method calls this, so
            // the stored JSON is parsed once per request.
            Gson gson = new Gson();
            // 通过 gson.fromJson()，把json字符串转为一个java的JavaBean;
            LoginBean user = gson.fromJson(userinfoStr, LoginBean.class);
            if (user != null) {
                return user.getToken();
            }
        }
        // Fallback when nothing parses: "" rather than null.
        return "";
    }

    /*
     * 获取Uid
     *
     * */
    public String getUid() {

        // Reads and parses the same "user" JSON as getToken, with the same fallback to "" when
        // nothing parses.
        String userinfoStr = (String) SPUtils.get(MyApplaction.mContext, "user", "");

        if (userinfoStr != null) {
            Gson gson = new Gson();
            // 通过 gson.fromJson()，把json字符串转为一个java的JavaBean;
            LoginBean user = gson.fromJson(userinfoStr, LoginBean.class);
            if (user != null) {
                return user.getToken();
            }
        }
        return "";
    }

    public void cancel(String tag) {
        // Only forwards to HttpEngine.cancel; matching the tag to requests is done in the engine.
        mHttpEngine.cancel(tag);
    }
}
