/*
 * Binds points records showing the nickname, time and flag, plus an amount whose source field and
 * sign depend on the type given to setType.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.UserIntegralListBean;

public class UserBuyLiseAdapter extends BaseQuickAdapter<UserIntegralListBean.DataBean, BaseViewHolder> {
    /**
     * Type 1 shows c_amount with a minus sign. Any other value, including the default 0 before
     * setType is called, shows c_sell_amount with a plus sign, so type 1 with an amount of 20
     * gives "-20". Changing the type affects only rows bound afterwards.
     */
    private int type;

    public UserBuyLiseAdapter() {
        super(R.layout.layout_user_buy_item, null);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIntegralListBean.DataBean item) {
        helper.setText(R.id.c_nickname, item.getC_nickname());
        helper.setText(R.id.c_time, item.getC_time());
        if (type == 1) {
            helper.setText(R.id.c_amount, "-" + item.getC_amount());
        } else {
            helper.setText(R.id.c_amount, "+" + item.getC_sell_amount());
        }
        helper.setText(R.id.c_flag, item.getC_flag());
    }
}
