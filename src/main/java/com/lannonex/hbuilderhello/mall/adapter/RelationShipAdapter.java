/*
 * Shows each relationship entry as a single text row, filling m_text with the bean's
 * getC_member_login value.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.RelationshipDataBean;

public class RelationShipAdapter extends BaseQuickAdapter<RelationshipDataBean.DataBean, BaseViewHolder> {


    public RelationShipAdapter() {
        // Starts empty; entries are supplied to the adapter later.
        super(R.layout.layout_relationship_item, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RelationshipDataBean.DataBean dataBean) {

        baseViewHolder.setText(R.id.m_text,dataBean.getC_member_login());

    }
}
