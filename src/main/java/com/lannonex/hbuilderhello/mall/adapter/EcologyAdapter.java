/*
 * Binds each row's title and its c_pic image. The whole row view m_item_line is registered as a
 * child click, so taps reach the page's OnItemChildClickListener rather than a plain item-click
 * listener.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.IntegralEcologyListBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;

/**
 * 生态列表：图片 + 标题，整行作为子控件点击打开链接。
 */
public class EcologyAdapter extends BaseQuickAdapter<IntegralEcologyListBean, BaseViewHolder> {

    public EcologyAdapter() {
        super(R.layout.layout_ecology_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralEcologyListBean item) {
        helper.setText(R.id.c_title, item.getC_title());
        ImageView imageView = helper.getView(R.id.m_img);
        ImgLoader.display(mContext, item.getC_pic(), imageView);
        helper.addOnClickListener(R.id.m_item_line);
    }
}
