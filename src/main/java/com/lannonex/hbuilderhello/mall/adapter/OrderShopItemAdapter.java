/*
 * Binds one goods line inside an OrderAdapter row, using the same view_order_shop_item_list_item
 * layout as the confirmation screen. Here the data comes from the order, and the spec text arrives
 * already joined in getGoodsSpecNames.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.OrderListBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

public class OrderShopItemAdapter extends BaseQuickAdapter<OrderListBean.DataBean.ListBean, BaseViewHolder> {

    public OrderShopItemAdapter() {
        super(R.layout.view_order_shop_item_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.ListBean item) {
        RoundImageView m_shop_img = helper.getView(R.id.m_shop_img);
        ImgLoader.display(mContext, item.getGoodsImg(), m_shop_img);
        helper.setText(R.id.m_shop_spec_tv, item.getGoodsSpecNames());
        helper.setText(R.id.m_shop_name_tv, item.getGoodsName());
        helper.setText(R.id.m_shop_money_tv, "￥" + item.getGoodsPrice());
        // The quantity is prefixed with x, so 2 shows as "x2".
        helper.setText(R.id.m_shop_number, "x" + item.getGoodsNum());
    }
}
