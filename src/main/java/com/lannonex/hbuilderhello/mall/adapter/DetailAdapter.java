/*
 * Binds each points-record row to its remark, time and amount, copying the three values into text
 * views as given with no formatting.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.DetailedBean;

/**
 * 积分明细：说明、时间、变动数量。
 */
public class DetailAdapter extends BaseQuickAdapter<DetailedBean.DataBean, BaseViewHolder> {

    public DetailAdapter() {
        super(R.layout.layout_detail_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailedBean.DataBean item) {
        helper.setText(R.id.c_remark, item.getC_remark());
        helper.setText(R.id.c_time, item.getC_time());
        helper.setText(R.id.c_amount, item.getC_amount());
    }
}
