/*
 * Binds backpack item rows with image, name, price after "¥" and quantity after "x". The exchange
 * and sell buttons are registered as child clicks, so BeiBaoActivity's listener can open the
 * matching page for that row.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.BeiBaoBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;

/**
 * 背包物品：兑换、挂卖按钮交给页面的子控件点击处理。
 */
public class BeiBaoAdapter extends BaseQuickAdapter<BeiBaoBean, BaseViewHolder> {

    public BeiBaoAdapter() {
        super(R.layout.layout_bei_bao_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeiBaoBean item) {
        ImageView imageView = helper.getView(R.id.m_img);
        ImgLoader.display(mContext, item.getGoodsImg(), imageView);
        helper.setText(R.id.m_title, item.getGoodsName());
        helper.setText(R.id.m_price, "¥" + item.getPrice());
        // usedNumber is an int joined to the prefix, so a quantity of 3 shows "x3".
        helper.setText(R.id.m_number, "x" + item.getUsedNumber());
        helper.addOnClickListener(R.id.m_dh_btn);
        helper.addOnClickListener(R.id.m_gm_btn);
    }
}
