/*
 * Draws one specification chip: the item name on a rounded text view, with dark text on grey when
 * unchecked and white text on red when checked, all colours coming from resources.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.GoodDetailDataBean;

public class ShopSpecItemAdapter extends BaseQuickAdapter<GoodDetailDataBean.SpecBean.ListBean, BaseViewHolder> {

    public ShopSpecItemAdapter() {
        super(R.layout.view_shop_spec_item_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailDataBean.SpecBean.ListBean item) {
        RoundTextView textView = helper.getView(R.id.m_spec_item);
        RoundViewDelegate delegate = textView.getDelegate();
        helper.setText(R.id.m_spec_item, item.getItemName());
        // Both branches set both the text and background colours, so a recycled chip never keeps
        // the previous item's styling.
        if (!item.isIscheck()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.back_333333));
            delegate.setBackgroundColor(mContext.getResources().getColor(R.color.gray_FFDBDBDB));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.while_ffffff));
            delegate.setBackgroundColor(mContext.getResources().getColor(R.color.red_CE2620));
        }

    }
}
