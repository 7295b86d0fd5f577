/*
 * Lists search terms as one-line rows, putting each SearchBean's key into m_title of
 * view_search_item.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.SearchBean;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public SearchAdapter() {
        // Begins without data; terms are supplied to the adapter later.
        super(R.layout.view_search_item, null);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchBean searchBean) {
        baseViewHolder.setText(R.id.m_title, searchBean.getKey());
    }
}
