/*
 * Shows one seller payment method per row. The label follows c_bank_type: 1 and 2 get their own
 * labels, and any other value is labelled as a bank card. Only type 3 shows c_bank_address as text
 * with the image hidden. Every other type, unknown ones included, loads c_bank_address as an image
 * into the code view and clears the text.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.IntegralDetailBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;

/**
 * 卖家收款方式：1 支付宝、2 微信（收款码图片），3 银行卡（卡号）。
 */
public class BankAdapter extends BaseQuickAdapter<IntegralDetailBean.BankListBean, BaseViewHolder> {

    public BankAdapter() {
        super(R.layout.layout_bank_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean.BankListBean item) {
        ImageView codeImg = helper.getView(R.id.m_code_img);
        switch (item.getC_bank_type()) {
            case 1:
                helper.setText(R.id.m_type_tv, "支付宝");
                break;
            case 2:
                helper.setText(R.id.m_type_tv, "微信");
                break;
            default:
                helper.setText(R.id.m_type_tv, "银行卡");
                break;
        }
        // Both branches set visibility and text, because a recycled row would otherwise keep the
        // previous item's image or text.
        if (item.getC_bank_type() == 3) {
            codeImg.setVisibility(View.GONE);
            helper.setText(R.id.m_address_tv, item.getC_bank_address());
        } else {
            codeImg.setVisibility(View.VISIBLE);
            helper.setText(R.id.m_address_tv, "");
            ImgLoader.display(mContext, item.getC_bank_address(), codeImg);
        }
    }
}
