/*
 * Binds each second-level category cell to its catName only; catId is not used here and no child
 * clicks are registered.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.AllClassDataBean;

/**
 * 分类右侧二级分类格子。
 */
public class ClassRightAdapter extends BaseQuickAdapter<AllClassDataBean.ChildBean, BaseViewHolder> {

    public ClassRightAdapter() {
        super(R.layout.layout_class_right_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllClassDataBean.ChildBean item) {
        helper.setText(R.id.m_title, item.getCatName());
    }
}
