/*
 * Binds purchasable item cards showing the name, a maximum count wrapped as 最多N个, a price prefixed
 * with 金钻积分 and an image. The buy button is registered as a child click target, and the host
 * handles the purchase.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.TreeBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;

public class ThreeAdapter extends BaseQuickAdapter<TreeBean, BaseViewHolder> {

    public ThreeAdapter() {
        super(R.layout.layout_three_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeBean item) {
        helper.setText(R.id.m_name, item.getC_name());
        // For example, a c_num of 5 shows as "最多5个".
        helper.setText(R.id.m_num, "最多" + item.getC_num()+"个");
        helper.setText(R.id.m_price, "金钻积分"+item.getC_buy_price());
        ImageView imageView = helper.getView(R.id.m_img);
        ImgLoader.display(mContext, item.getImg(), imageView);
        helper.addOnClickListener(R.id.m_buy_btn);
    }
}
