/*
 * Checkout screen: loads the cart summary and a default address from the server, lets the user
 * choose another address and a pay method, then creates the order and starts an Alipay payment
 * with the key from the response. initView builds the goods list, the pay-method list and
 * PayUtils. initLoad fills the goods, totals and first address. onClick checks addressId and a
 * checked pay method before sending the order. onActivityResult swaps in an address chosen in
 * AddressListActivity. addressId is the state shared by the load, the picker result and the pay
 * step.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.OrderConfirmShopAdapter;
import com.lannonex.hbuilderhello.mall.adapter.PayTypeAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.AddOrderBean;
import com.lannonex.hbuilderhello.mall.bean.AddressBean;
import com.lannonex.hbuilderhello.mall.bean.CarDataBean;
import com.lannonex.hbuilderhello.mall.bean.OrderConfirmBean;
import com.lannonex.hbuilderhello.mall.bean.PayTypeBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.interfaces.PayCallback;
import com.lannonex.hbuilderhello.mall.pay.PayUtils;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 确定订单
 */
public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.m_address_tv)
    TextView mAddressTv;
    @BindView(R.id.m_shop_recy)
    RecyclerView mShopRecy;
    @BindView(R.id.pay_type)
    RecyclerView payType;
    @BindView(R.id.m_goodsTotalNum_tv)
    TextView mGoodsTotalNumTv;
    @BindView(R.id.m_goodsTotalMoney_tv)
    TextView mGoodsTotalMoneyTv;
    @BindView(R.id.m_userOrderMoney_tv)
    TextView mUserOrderMoneyTv;
    @BindView(R.id.m_goodsTotalNum_bottom_tv)
    TextView mGoodsTotalNumBottomTv;

    /**
     * Receives the cart lines from initLoad; read only for display.
     */
    private OrderConfirmShopAdapter shopCarAdapter;
    private PayTypeAdapter payTypeAdapter;
    /**
     * The address list from the server; only its first entry is used.
     */
    private List<AddressBean> address;
    /**
     * Null until initLoad finds at least one address or one is picked. Paying is refused while it
     * is null.
     */
    private Integer addressId;//地址id
    /**
     * Rebuilt from the checked pay-method rows on every pay tap; null means no row is checked.
     */
    private Integer payType1;//支付方式
    /**
     * Created in initView and used only after the order request succeeds.
     */
    private PayUtils payUtils;

    @Override
    public void initView() {
        super.initView();
        ActivityManager.getInstance().addActivity(this);
        setToolBar("确认订单");

        mShopRecy.setLayoutManager(new LinearLayoutManager(this));
        shopCarAdapter = new OrderConfirmShopAdapter();
        mShopRecy.setAdapter(shopCarAdapter);

        List<PayTypeBean> list = new ArrayList<>();
        // Only one pay method is offered, Alipay with pay type 1; any further PayTypeBean row
        // would also be scanned by the pay tap.
        list.add(new PayTypeBean(R.mipmap.icon_ali_pay, "支付宝", 1));

        payType.setLayoutManager(new LinearLayoutManager(this));
        payTypeAdapter = new PayTypeAdapter();
        payType.setAdapter(payTypeAdapter);
        payTypeAdapter.setNewData(list);

        // Both outcomes only show a toast, and the screen stays open after either one.
        payUtils=new PayUtils(this, new PayCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show("支付成功");
            }

            @Override
            public void onFailed() {
                ToastUtil.show("支付失败");
            }
        });
    }

    @Override
    public void initLoad() {
        super.initLoad();
        HttpManager.getInstance().setOrderConfirmData(new HttpEngine.OnResponseCallback<HttpResponse.getOrderConfirmData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getOrderConfirmData data) {
                if (code != 200) {
                    ToastUtil.show(msg);
                    return;
                }
                OrderConfirmBean orderConfirmBean = data.getData();
                CarDataBean carbean = orderConfirmBean.getGoods();
                List<CarDataBean.CartsBean> carts = carbean.getCarts();
                shopCarAdapter.setNewData(carts);
                // For example, 3 items with a total of 59.9 show "共3件 小计：" and "￥59.9".
                mGoodsTotalNumTv.setText("共" + carbean.getGoodsTotalNum() + "件 小计：");
                mGoodsTotalMoneyTv.setText("￥" + carbean.getGoodsTotalMoney());
                // Prefixing with "" passes text to setText; a bare int would select TextView's
                // resource-id overload instead.
                mGoodsTotalNumBottomTv.setText("" + carbean.getGoodsTotalNum());
                mUserOrderMoneyTv.setText(orderConfirmBean.getUserOrderMoney());

                address = orderConfirmBean.getAddress();
                // Only the first address is shown and taken as the default; with an empty list the
                // fields keep their layout text.
                if (address.size() > 0) {
                    AddressBean addressBean = address.get(0);
                    if (addressBean != null) {
                        mNameTv.setText(addressBean.getUserName());
                        mPhoneTv.setText(addressBean.getUserPhone());
                        mAddressTv.setText(addressBean.getAreaName() + addressBean.getUserAddress());
                        addressId = addressBean.getAddressId();
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each tap flips that row's check flag, so a row can be unchecked and several rows could
        // be checked at once; notifyItemChanged redraws only that row.
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayTypeBean payTypeBean = payTypeAdapter.getItem(position);
                if (payTypeBean.isCheck()) {
                    payTypeBean.setCheck(false);
                } else {
                    payTypeBean.setCheck(true);
                }
                payTypeAdapter.notifyItemChanged(position);
            }
        });
    }

    @OnClick({R.id.m_address_rela, R.id.m_pay})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.m_address_rela://地址  AddressListActivity
                // Request code 2 is matched in onActivityResult, together with result code 10.
                IntentUtils.startActivityForResult(this, AddressListActivity.class, null, 2);
                break;
            case R.id.m_pay://支付 //生成订单
                if (addressId == null) {
                    ToastUtil.show("请选择收货地址");
                    return;
                }
                List<PayTypeBean> data = payTypeAdapter.getData();
                // Reset before the scan so a method unchecked since the last tap is not reused.
                this.payType1 = null;
                // If several rows are checked, the last checked row in list order wins.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isCheck()) {
                        this.payType1 = data.get(i).getPayType();
                    }
                }
                if (payType1 == null) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                // The order is created on the server first; payment starts only from its
                // successful response.
                HttpManager.getInstance().addOrderData(addressId, payType1, new HttpEngine.OnResponseCallback<HttpResponse.getAddOrderBeanData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getAddOrderBeanData data) {
                        if (code != 200) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // getPkey supplies the string passed to the Alipay call.
                        AddOrderBean addOrderBean=data.getData();
                        //调用支付宝支付
                        payUtils.aliPay(addOrderBean.getPkey());
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddressListActivity hands the picked address back under "bean" with result code 10.
        if (requestCode == 2 && resultCode == 10) {
            // Fills the same fields as initLoad and replaces its default addressId with the chosen
            // one.
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("bean");
            mNameTv.setText(addressBean.getUserName());
            mPhoneTv.setText(addressBean.getUserPhone());
            mAddressTv.setText(addressBean.getAreaName() + addressBean.getUserAddress());
            addressId = addressBean.getAddressId();
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_confirm_order;
    }
}
