/*
 * Binds each ShopBean to a view_live_item cell showing its goods image, name and yen-prefixed
 * price. MeFragmentAdapter uses it for the two-column goods grid in its LIST row.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.ShopBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;

public class LiveRecycleViewAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    public LiveRecycleViewAdapter() {
        // Created with no data; MeFragmentAdapter fills it with setNewData after attaching it.
        super(R.layout.view_live_item, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopBean shopBean) {
        ImageView view = baseViewHolder.getView(R.id.m_img);
        ImgLoader.display(mContext, shopBean.getGoodsImg(), view);
        baseViewHolder.setText(R.id.m_title, shopBean.getGoodsName());
        baseViewHolder.setText(R.id.m_price, "¥" + shopBean.getShopPrice());
    }
}
