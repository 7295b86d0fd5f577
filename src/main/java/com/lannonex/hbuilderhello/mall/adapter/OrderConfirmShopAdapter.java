/*
 * Groups the order confirmation screen by shop: each CartsBean row shows the shop name and a
 * nested vertical list of that shop's cart lines, drawn by OrderConfirmShopItemAdapter.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.CarDataBean;

public class OrderConfirmShopAdapter extends BaseQuickAdapter<CarDataBean.CartsBean, BaseViewHolder> {

    public OrderConfirmShopAdapter() {
        super(R.layout.view_order_shop_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarDataBean.CartsBean item) {
        helper.setText(R.id.m_title_tv,item.getShopName());
        RecyclerView m_shop_car_item_list = helper.getView(R.id.m_shop_car_item_list);
        m_shop_car_item_list.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter per bind keeps the nested list matched to the shop now shown in this
        // recycled holder, rather than to an earlier one.
        OrderConfirmShopItemAdapter shopItemAdapter = new OrderConfirmShopItemAdapter();
        m_shop_car_item_list.setAdapter(shopItemAdapter);
        shopItemAdapter.setNewData(item.getList());

    }
}
