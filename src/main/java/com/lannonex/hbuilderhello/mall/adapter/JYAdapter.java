/*
 * Binds JYBean entries to layout_jy_item rows showing image, quantity, total price and name, and
 * sets the label of the buy_tv button from the adapter's mode. With type 2 every row reads "购买"
 * (buy). Otherwise the label follows the item's korderStatus. Taps on buy_tv reach the adapter's
 * child-click listener.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.JYBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

public class JYAdapter extends BaseQuickAdapter<JYBean, BaseViewHolder> {


    /**
     * Mode fixed at construction; convert special-cases only the value 2.
     */
    private int type;

    public JYAdapter(int type) {
        super(R.layout.layout_jy_item, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JYBean jyBean) {

        RoundImageView view = baseViewHolder.getView(R.id.m_img);
        ImgLoader.display(mContext, jyBean.getGoodsImg(), view);

        baseViewHolder.setText(R.id.m_number, "x" + jyBean.getNumber());
        baseViewHolder.setText(R.id.m_price, "¥" + jyBean.getTotalPrice());
        baseViewHolder.setText(R.id.m_title, jyBean.getGoodsName());

        RoundTextView buy_tv = baseViewHolder.getView(R.id.buy_tv);
        if (type == 2) {
            buy_tv.setText("购买");
        } else {
            // Statuses 0, 1 and 2 map to not traded, trading and completed. Any other value leaves
            // the label with whatever text this recycled view already had.
            switch (jyBean.getKorderStatus()) {
                case 0:
                    buy_tv.setText("未交易");
                    break;
                case 1:
                    buy_tv.setText("交易中");
                    break;
                case 2:
                    buy_tv.setText("已完成");
                    break;
            }
        }
        // Registered on every bind so the child-click callback can tell a buy_tv tap from a row
        // tap by its view id.
        baseViewHolder.addOnClickListener(R.id.buy_tv);
    }
}
