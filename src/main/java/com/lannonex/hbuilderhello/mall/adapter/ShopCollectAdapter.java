/*
 * Binds favourite-goods rows, each showing an image loaded through ImgLoader, the goods name and
 * the shop price prefixed with a yuan sign. No click targets are registered here, so any reaction
 * to taps comes from listeners the host sets.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.CollectGoodListBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

public class ShopCollectAdapter extends BaseQuickAdapter<CollectGoodListBean.DataBean, BaseViewHolder> {

    public ShopCollectAdapter() {
        super(R.layout.view_shop_collect_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectGoodListBean.DataBean item) {
        RoundImageView shopImg = helper.getView(R.id.m_shop_img);
        ImgLoader.display(mContext, item.getGoodsImg(), shopImg);
        helper.setText(R.id.m_shop_name_tv, item.getGoodsName());
        // The price is shown as getShopPrice returns it, with no formatting.
        helper.setText(R.id.m_shop_price_tv, "¥" + item.getShopPrice());
    }
}
