/*
 * Binds each saved payment method with a type label and account name. payType 1 and 2 get their
 * own labels. Any other value shows the bank label, a space, then c_bank_address. The delete
 * button is registered as a child click for the page to handle.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.CardBean;

/**
 * 收款方式列表，删除按钮交给页面的子控件点击处理。
 */
public class CardListAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    public CardListAdapter() {
        super(R.layout.layout_card_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        switch (item.getPayType()) {
            case 1:
                helper.setText(R.id.m_type_tv, "支付宝");
                break;
            case 2:
                helper.setText(R.id.m_type_tv, "微信");
                break;
            default:
                helper.setText(R.id.m_type_tv, "银行卡 " + item.getC_bank_address());
                break;
        }
        helper.setText(R.id.m_name_tv, item.getUserName());
        helper.addOnClickListener(R.id.m_delete_btn);
    }
}
