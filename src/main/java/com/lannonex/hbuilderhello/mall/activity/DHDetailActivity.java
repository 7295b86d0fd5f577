/*
 * Order confirmation for redeeming an item. It reads a BeiBaoBean from the intent extras, fetches
 * that item's redeem detail, shows its image, name, spec, price, count and total, and submits a
 * redeem order once an address is chosen. initData reads the bean, initView sends the detail
 * request only if the bean is already set, and loadData fills the views. The address comes only
 * from AddressListActivity through onActivityResult. The pay tap sends the bean id, that address
 * id and the bean's used count, and closes the screen on success.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.AddressBean;
import com.lannonex.hbuilderhello.mall.bean.BeiBaoBean;
import com.lannonex.hbuilderhello.mall.bean.DHBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

import java.math.BigDecimal;

public class DHDetailActivity extends BaseActivity {


    @BindView(R.id.m_shop_img)
    RoundImageView mShopImg;
    @BindView(R.id.m_shop_name_tv)
    TextView mShopNameTv;
    @BindView(R.id.m_shop_spec_tv)
    RoundTextView mShopSpecTv;
    @BindView(R.id.m_shop_money_tv)
    TextView mShopMoneyTv;
    @BindView(R.id.m_shop_number)
    RoundTextView mShopNumber;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.m_address_tv)
    TextView mAddressTv;
    @BindView(R.id.m_address_img)
    ImageView mAddressImg;
    @BindView(R.id.m_address_rela)
    RelativeLayout mAddressRela;
    @BindView(R.id.m_goodsTotalNum_bottom_tv)
    TextView mGoodsTotalNumBottomTv;
    @BindView(R.id.m_userOrderMoney_tv)
    TextView mUserOrderMoneyTv;
    @BindView(R.id.m_pay)
    RoundTextView mPay;
    @BindView(R.id.m_money_line)
    LinearLayout mMoneyLine;

    /**
     * Set in initData from the "bean" extra; its id and used count feed both the detail request
     * and the order request.
     */
    private BeiBaoBean bean;
    /**
     * Stays empty until the address picker returns a result; the pay tap refuses to send while it
     * is empty.
     */
    private String addRessId="";

    @Override
    public void initView() {
        super.initView();
        setToolBar("确认订单");
        // Skipped while bean is null, so the detail shows only if initData has already set it.
        if(bean!=null)
        HttpManager.getInstance().getRedeemDetail(bean.getId(), new HttpEngine.OnResponseCallback<HttpResponse.getDHData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getDHData data) {
                if (code != 200) {
                    ToastUtil.show(msg);
                    return;
                }
                loadData(data.getData());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // The caller must put a serializable BeiBaoBean under "bean"; any other type fails this
        // cast.
        bean = (BeiBaoBean) bundle.getSerializable("bean");
    }
    /**
     * Called from the detail callback; a null detail leaves every view as it was laid out.
     */
    public void loadData(DHBean dhBean) {
        if (dhBean != null) {
            ImgLoader.display(this, dhBean.getGoodsImg(), mShopImg);
            mShopNameTv.setText(dhBean.getGoodsName());
            mShopSpecTv.setText(dhBean.getAttr());
            mShopMoneyTv.setText("¥" + dhBean.getPrice());
            // The count is shown twice: as "x2" beside the item and as the plain number in the
            // bottom bar.
            mShopNumber.setText("x" + dhBean.getUsedNumber());
            mGoodsTotalNumBottomTv.setText("" + dhBean.getUsedNumber());
            // The price must be a numeric string or BigDecimal throws. Multiplied exactly, so price
            // "12.5" with used number 2 shows "25.0" and "0.1" with 3 shows "0.3".
            mUserOrderMoneyTv.setText(String.valueOf(new BigDecimal(dhBean.getPrice()).multiply(new BigDecimal(dhBean.getUsedNumber())).doubleValue()));
        }
    }

    @OnClick({R.id.m_pay, R.id.m_address_rela})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_pay:

                if(addRessId.isEmpty()){
                    ToastUtil.show("请选择地址");
                }else{
                    // The count sent comes from the passed bean, not from the fetched detail, and
                    // goes as a string, for example 2 as "2".
                    HttpManager.getInstance().getRedeemOrder(bean.getId(), addRessId, String.valueOf(bean.getUsedNumber()), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings strings) {
                            if (code != 200) {
                                ToastUtil.show(msg);
                                return;
                            }
                            // Closes on success without showing the server message; on failure the
                            // message is shown and the screen stays open.
                            finish();
                        }
                    });
                }

                break;
            case R.id.m_address_rela:
                // Opens the address picker; its result is matched below by request code 2 and
                // result code 10.
                IntentUtils.startActivityForResult(this, AddressListActivity.class, null, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode ==10) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("bean");
            mNameTv.setText(addressBean.getUserName());
            mPhoneTv.setText(addressBean.getUserPhone());
            mAddressTv.setText(addressBean.getAreaName() + addressBean.getUserAddress());
            // The numeric address id is stored as text, for example 17 as "17", which also makes
            // the empty check above pass.
            addRessId=String.valueOf(addressBean.getAddressId());
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_dhdetail;
    }
}
