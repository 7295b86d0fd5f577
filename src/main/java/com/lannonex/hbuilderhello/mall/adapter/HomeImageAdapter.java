/*
 * Binds each HomeImagerBean to a home_image_item row: its category image URL is loaded into m_img
 * through ImgLoader and its simple name is shown in m_title.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.HomeImagerBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;

public class HomeImageAdapter extends BaseQuickAdapter<HomeImagerBean, BaseViewHolder> {
    public HomeImageAdapter() {

        // No list is passed here, so rows appear only once data is supplied to the adapter later.
        super(R.layout.home_image_item, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeImagerBean homeImagerBean) {
        ImageView view = baseViewHolder.getView(R.id.m_img);
        ImgLoader.display(mContext, homeImagerBean.getCatImg(), view);
        baseViewHolder.setText(R.id.m_title, homeImagerBean.getSimpleName());
    }
}
