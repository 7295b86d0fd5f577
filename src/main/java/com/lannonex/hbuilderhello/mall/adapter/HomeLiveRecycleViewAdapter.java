/*
 * Binds each ShopBean to a home_live_item cell: the goods image URL is loaded into m_img through
 * ImgLoader, and the goods name and price fill m_title and m_price.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.ShopBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;

public class HomeLiveRecycleViewAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    public HomeLiveRecycleViewAdapter() {
        super(R.layout.home_live_item, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopBean shopBean) {
        ImageView view = baseViewHolder.getView(R.id.m_img);
        ImgLoader.display(mContext,shopBean.getGoodsImg(),view);
        baseViewHolder.setText(R.id.m_title,shopBean.getGoodsName());
        // The price is shown as a yen-prefixed string, so a shop price of 99.5 renders as "¥99.5".
        baseViewHolder.setText(R.id.m_price,"¥"+shopBean.getShopPrice());
    }
}
