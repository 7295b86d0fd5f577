/*
 * Binds each listed points order to nickname, amount with a quantity prefix, unit price with a "¥"
 * prefix, and time. Only the m_buy button is registered for child clicks, so the page's
 * OnItemChildClickListener handles the purchase.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.IntegralListBean;

/**
 * 挂卖中的积分订单，购买按钮交给页面的子控件点击处理。
 */
public class BuyLiseAdapter extends BaseQuickAdapter<IntegralListBean.DataBean, BaseViewHolder> {

    public BuyLiseAdapter() {
        super(R.layout.layout_buy_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListBean.DataBean item) {
        helper.setText(R.id.c_nickname, item.getC_nickname());
        helper.setText(R.id.c_amount, "数量：" + item.getC_amount());
        helper.setText(R.id.c_price, "单价：¥" + item.getC_price());
        helper.setText(R.id.c_time, item.getC_time());
        helper.addOnClickListener(R.id.m_buy);
    }
}
