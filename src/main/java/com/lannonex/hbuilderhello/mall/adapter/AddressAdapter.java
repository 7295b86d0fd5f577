/*
 * Binds each AddressBean to an address row showing name, phone, and the area name joined directly
 * to the street address with no separator. The default badge shows only when isDefault is 1 and is
 * hidden otherwise. The edit area and delete control are registered as child clicks, so the
 * hosting page's OnItemChildClickListener handles them.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.AddressBean;

/**
 * 收货地址列表：编辑、删除按钮交给页面的子控件点击处理。
 */
public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.view_address_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.m_name_tv, item.getUserName());
        helper.setText(R.id.m_phone_tv, item.getUserPhone());
        helper.setText(R.id.m_address_tv, item.getAreaName() + item.getUserAddress());
        helper.getView(R.id.m_default_tv).setVisibility(item.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.m_bianji_line);
        helper.addOnClickListener(R.id.tv_msg_remind_delete);
    }
}
