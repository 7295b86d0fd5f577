/*
 * Shows one order fetched by the "id" extra, chooses a status text and which action buttons to
 * show from the order's flags, and lets the user confirm shipment or submit a transfer proof.
 * Submitting the proof takes two stages. First, m_me requests storage permissions and opens a
 * single-image picker with request code 3, and onActivityResult uploads the chosen image and
 * stores the returned server path in file. Only after that does m_pay, on the branch where
 * getIsmine() is not 1, send that path together with the order id. The loaded order bean is shared
 * state that both button handlers read.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.JYOrederDeatilBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.GlideEngine;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.ProcessResultUtil;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

import java.util.List;

public class JYDetailActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.m_shop_img)
    RoundImageView mShopImg;
    @BindView(R.id.m_shop_name_tv)
    TextView mShopNameTv;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.pay_img)
    ImageView payImg;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.m_me)
    TextView mMe;
    @BindView(R.id.m_pay)
    RoundTextView mPay;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.m_toolbar_layout)
    LinearLayout mToolbarLayout;
    /**
     * Assigned only in initData from the "id" extra; the detail request in initView sends whatever
     * value it holds at that moment.
     */
    private String orderId;
    private ProcessResultUtil processResultUtil;
    /**
     * Server path of the uploaded proof. It starts empty, so m_pay refuses to submit until an
     * upload succeeds.
     */
    private String file = "";

    /**
     * Null until the detail response arrives with code 200.
     */
    private JYOrederDeatilBean jyOrederDeatilBean;

    @Override
    public void initView() {
        super.initView();
        setToolBar("我的订单");
        // mMe is reused as the upload trigger, so its text is replaced here; the response below
        // decides whether it stays visible.
        mMe.setText("上传交易凭证");
        processResultUtil = new ProcessResultUtil(this);
        HttpManager.getInstance().getRedeemOrderDetail(orderId, new HttpEngine.OnResponseCallback<HttpResponse.getJYOrderDetailData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getJYOrderDetailData data) {
                // On failure the views keep their layout defaults and the bean stays null.
                if (code != 200) {
                    ToastUtil.show(msg);
                    return;
                }
                jyOrederDeatilBean = data.getData();
                ImgLoader.display(JYDetailActivity.this , jyOrederDeatilBean.getGoodsImg() , mShopImg);
                mShopNameTv.setText(jyOrederDeatilBean.getGoodsName());
                tvMoney.setText(jyOrederDeatilBean.getTotalPrice());
                // Only 0 gives the Alipay label; any other value shows the WeChat label.
                if (jyOrederDeatilBean.getPaymentsType() == 0)
                    tvPayName.setText("支付宝收款码");
                else
                    tvPayName.setText("微信收款码");
                ImgLoader.display(JYDetailActivity.this , jyOrederDeatilBean.getQrCode() , payImg);
                // When getIsmine() is 1, the upload trigger is always hidden, and mPay appears
                // only for kpayStatus 1 with kstatus 0, labelled as confirming shipment. A
                // kpayStatus other than 0 or 1 matches no case and leaves the status text and mPay
                // unchanged.
                if (jyOrederDeatilBean.getIsmine() == 1) {
                    mMe.setVisibility(View.GONE);
                    switch (jyOrederDeatilBean.getKpayStatus()) {
                        case 0:
                            tvStatus.setText("等待买家付款");
                            mPay.setVisibility(View.GONE);
                            break;
                        case 1:
                            if (jyOrederDeatilBean.getKstatus() == 0) {
                                tvStatus.setText("买家已付款");
                                mPay.setVisibility(View.VISIBLE);
                                mPay.setText("确认发货");
                            } else {
                                tvStatus.setText("已发货");
                                mPay.setVisibility(View.GONE);
                            }
                            break;
                    }
                } else {
                    // On this branch, korderStatus 2 overrides every pay and ship flag and hides
                    // both buttons. Otherwise, kpayStatus 1 hides both buttons and picks the text
                    // from kstatus, and any other kpayStatus shows both buttons so a proof can be
                    // uploaded and submitted.
                    if (jyOrederDeatilBean.getKorderStatus() == 2) {
                        mMe.setVisibility(View.GONE);
                        tvStatus.setText("交易完成");
                        mPay.setVisibility(View.GONE);
                    } else {
                        if (jyOrederDeatilBean.getKpayStatus() == 1) {
                            mMe.setVisibility(View.GONE);
                            if (jyOrederDeatilBean.getKstatus() == 0) {
                                tvStatus.setText("等待卖家发货");
                                mPay.setVisibility(View.GONE);
                            } else {
                                tvStatus.setText("卖家已发货待收货");
                                mPay.setVisibility(View.GONE);
                            }
                        } else {
                            tvStatus.setText("买家待付款");
                            mMe.setVisibility(View.VISIBLE);
                            mPay.setVisibility(View.VISIBLE);
                            mPay.setText("确认转账");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The id is read as a String extra under "id".
        orderId = getIntent().getExtras().getString("id");
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_jydetail;
    }

    @OnClick({R.id.m_pay, R.id.m_me})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_me:
                // The Runnable is handed to ProcessResultUtil along with both storage permissions;
                // the picker it opens allows one compressed image.
                processResultUtil.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new Runnable() {
                    @Override
                    public void run() {
                        PictureSelector.create(JYDetailActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .compress(true)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(3);
                    }
                });
                break;
            case R.id.m_pay:
                // The same button does two jobs, chosen by the same getIsmine() flag that laid out
                // the screen.
                if (jyOrederDeatilBean.getIsmine() == 1) {
                    HttpManager.getInstance().setConfirmorder(String.valueOf(jyOrederDeatilBean.getId()), new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                            if (code != 200) {
                                ToastUtil.show(msg);
                                return;
                            }
                            // Moves the screen to the shipped state locally instead of reloading
                            // the order.
                            tvStatus.setText("已发货");
                            mPay.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // Blocks submission until onActivityResult has stored an uploaded path.
                    if (file.isEmpty()) {
                        ToastUtil.show("请上传支付凭证");
                        return;
                    }
                    HttpManager.getInstance().setCertificatePic(String.valueOf(jyOrederDeatilBean.getId()), file, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
                        @Override
                        public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.Strings data) {
                            if (code != 200) {
                                ToastUtil.show(msg);
                                return;
                            }
                            // Same local update as the shipment case: the text changes to waiting
                            // for the seller to ship and mPay hides, with no refetch.
                            tvStatus.setText("等待卖家发货");
                            mPay.setVisibility(View.GONE);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, and file keeps its previous value.
        if (resultCode == RESULT_OK) {
            final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (requestCode == 3) {
                // Only the first selection is used, matching maxSelectNum(1).
                HttpManager.getInstance().setImg(selectList.get(0).getRealPath(), new HttpEngine.OnResponseCallback<HttpResponse.getUpImageBeanData>() {
                    @Override
                    public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getUpImageBeanData data) {
                        if (code != 200) {
                            ToastUtil.show(msg);
                            return;
                        }
                        // file holds the server's path rather than the local one, because
                        // setCertificatePic sends file later. The local image then replaces the QR
                        // code in payImg as a preview.
                        file = data.getData().getFile_path();
                        ImgLoader.display(JYDetailActivity.this, selectList.get(0).getRealPath(), payImg);
                    }
                });

            }
        }
    }
}
