/*
 * Renders one row per shop order: the shop name, a nested vertical list of the order's goods
 * through OrderShopItemAdapter, a status label, and a status-specific bar of buttons inflated into
 * m_frame. The buttons in that bar are registered as child clicks, so the owner's child-click
 * listener receives them and tells them apart by view id. Which bar layout appears, and which
 * buttons respond, depends only on orderStatus.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.OrderListBean;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {
    /**
     * Holds only the bar inflated by the latest bind; each case overwrites it.
     */
    private View inflate;

    public OrderAdapter() {
        super(R.layout.view_my_oreder_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {

        helper.setText(R.id.m_title_tv, item.getShopName());
        RecyclerView m_shop_list = helper.getView(R.id.m_shop_list);
        m_shop_list.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh inner adapter per bind keeps the goods list tied to the order shown by this
        // possibly recycled holder.
        OrderShopItemAdapter orderShopItemAdapter = new OrderShopItemAdapter();
        m_shop_list.setAdapter(orderShopItemAdapter);

        orderShopItemAdapter.setNewData(item.getList());

        FrameLayout frameLayout = helper.getView(R.id.m_frame);
        // Clearing first matters because holders are reused: without it, a bar from an earlier
        // order would stay and a second one would be stacked under it.
        frameLayout.removeAllViews();

        // -1 is done, -2 awaiting payment, 0 awaiting shipment, 1 awaiting receipt, 2 awaiting
        // review. Any other value sets no label and leaves the frame empty.
        switch (item.getOrderStatus()) {
            case -1: {
                helper.setText(R.id.m_order_type_tv, "已完成");
                // Inflated with a null parent, so the layout root's layout_ attributes are not
                // applied and FrameLayout gives it default parameters.
                inflate = LayoutInflater.from(mContext).inflate(R.layout.view_finish_bottom, null);
                frameLayout.addView(inflate);
                // Comes after addView because the button only exists inside the item view once the
                // bar has been added.
                helper.addOnClickListener(R.id.m_delete_btn);
            }
            break;
            case -2: {
                helper.setText(R.id.m_order_type_tv, "待支付");
                inflate = LayoutInflater.from(mContext).inflate(R.layout.view_wait_pay_bottom, null);
                frameLayout.addView(inflate);

                helper.addOnClickListener(R.id.m_canse_btn);
                helper.addOnClickListener(R.id.m_pay_btn);
            }
            break;
            case 0: {
                helper.setText(R.id.m_order_type_tv, "待发货");
                inflate = LayoutInflater.from(mContext).inflate(R.layout.view_wait_delive_bottom, null);
                frameLayout.addView(inflate);
                helper.addOnClickListener(R.id.m_canse_btn);
            }
            break;
            case 1: {
                helper.setText(R.id.m_order_type_tv, "待收货");
                inflate = LayoutInflater.from(mContext).inflate(R.layout.view_wait_receive_bottom, null);
                frameLayout.addView(inflate);
                helper.addOnClickListener(R.id.m_delete_btn);
                helper.addOnClickListener(R.id.m_receive_btn);
            }
            break;
            case 2: {
                helper.setText(R.id.m_order_type_tv, "待评价");
                inflate = LayoutInflater.from(mContext).inflate(R.layout.view_wait_appraise_bottom, null);
                frameLayout.addView(inflate);
                helper.addOnClickListener(R.id.m_delete_btn);
                helper.addOnClickListener(R.id.m_appraise_btn);
            }
            break;
        }
    }
}
