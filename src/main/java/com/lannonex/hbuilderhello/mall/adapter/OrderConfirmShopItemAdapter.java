/*
 * Binds one cart line on the order confirmation screen: image, goods name, a spec text built from
 * the line's spec pairs, a price with a full-width yen sign, and quantity.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.CarDataBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

import java.util.List;

public class OrderConfirmShopItemAdapter extends BaseQuickAdapter<CarDataBean.CartsBean.ListBean, BaseViewHolder> {

    public OrderConfirmShopItemAdapter() {
        super(R.layout.view_order_shop_item_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarDataBean.CartsBean.ListBean item) {
        RoundImageView m_shop_img = helper.getView(R.id.m_shop_img);
        ImgLoader.display(mContext, item.getGoodsImg(), m_shop_img);
        List<CarDataBean.CartsBean.ListBean.SpecNamesBean> specNames = item.getSpecNames();
        // Each spec adds a leading space and "category:item", so Color/Red then Size/L give "
        // Color:Red Size:L". A null or empty list leaves the text empty.
        String specStr="";
        if(specNames!=null) {
            for (int i = 0; i < specNames.size(); i++) {
                specStr +=" "+specNames.get(i).getCatName()+":"+specNames.get(i).getItemName();
            }

        }
        helper.setText(R.id.m_shop_spec_tv,specStr);


        helper.setText(R.id.m_shop_name_tv, item.getGoodsName());
        // This price uses the full-width yen sign, unlike the "¥" in the home and live adapters.
        helper.setText(R.id.m_shop_money_tv, "￥" + item.getSpecPrice());
        helper.setText(R.id.m_shop_number, "x" + item.getCartNum());
    }
}
