/*
 * Renders first-level categories, styled only from each item's check flag. A checked item gets red
 * text on white, and any other item gets dark gray on light gray. The adapter keeps no selection
 * of its own, so the page must set the flags and refresh the adapter for the highlight to move.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.AllClassDataBean;

/**
 * 分类左侧一级列表，选中项白底红字。
 */
public class ClassLeftAdapter extends BaseQuickAdapter<AllClassDataBean, BaseViewHolder> {

    public ClassLeftAdapter() {
        super(R.layout.layout_class_left_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllClassDataBean item) {
        TextView nameView = helper.getView(R.id.m_title);
        nameView.setText(item.getCatName());
        // Both branches set both colours, because rows are recycled and would otherwise keep the
        // last item's style.
        if (item.isCheck()) {
            nameView.setTextColor(Color.parseColor("#CE2620"));
            nameView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            nameView.setTextColor(Color.parseColor("#333333"));
            nameView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
    }
}
