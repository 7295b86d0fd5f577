/*
 * Lets the user list an item for sale from a BeiBaoBean passed in the launch extras. Its quantity
 * is shown on screen, a payment card is picked by starting CardListActivity for a result, and
 * submit sends the item id, the entered price, the quantity and the card id through
 * HttpManager.getRedeemSale. The pay field links these steps: it starts empty, only
 * onActivityResult fills it, and submit will not send while it is empty. On code 200 the screen
 * closes; any other code only shows the message.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.BeiBaoBean;
import com.lannonex.hbuilderhello.mall.bean.CardBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

public class GMActivity extends BaseActivity {
    @BindView(R.id.m_price)
    EditText mPrice;
    @BindView(R.id.m_tv_number)
    TextView mTvNumber;
    @BindView(R.id.pay_title)
    TextView payTitle;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.btn_submit)
    RoundTextView btnSubmit;
    private BeiBaoBean bean;
    /**
     * Id of the chosen card as a string; empty means no card has been picked yet.
     */
    private String pay = "";

    @Override
    public int initLayoutView() {
        return R.layout.activity_gm;
    }

    @Override
    public void initData() {
        super.initData();
        bean = (BeiBaoBean) getIntent().getExtras().getSerializable("bean");
    }

    @Override
    public void initView() {
        super.initView();
        setToolBar("挂卖");
        if (bean != null) {
            mTvNumber.setText(bean.getUsedNumber() + "");
        }
    }

    @OnClick({R.id.btn_pay, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Request code 2 is the value onActivityResult checks to recognise the card
                // picker's reply.
                IntentUtils.startActivityForResult(GMActivity.this, CardListActivity.class, null, 2);
                break;
            case R.id.btn_submit:
                // Without a bean there is no item id or quantity to send.
                if (bean == null)
                    return;
                if (pay.isEmpty()) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                // The price goes out as typed, only trimmed, and the quantity is the bean's full
                // used number rather than a user-chosen count.
                HttpManager.getInstance().getRedeemSale(String.valueOf(bean.getId()), mPrice.getText().toString().trim(), String.valueOf(bean.getUsedNumber()), pay, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings strings) {
                        if (code == 200) {
                            ToastUtil.show(msg);
                            finish();
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code 2 and result code 10 must match; any other result, such as a cancelled
        // picker, keeps the earlier card choice.
        if (requestCode == 2 && resultCode == 10) {
            // This local bean is the chosen CardBean and hides the field: its user name labels the
            // choice and its id becomes pay.
            CardBean bean = (CardBean) data.getSerializableExtra("bean");
            payType.setText(bean.getUserName());
            pay = String.valueOf(bean.getId());
        }

    }
}
