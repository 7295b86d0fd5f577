/*
 * Binds selectable item tiles, each with an image loaded through ImgLoader, the c_name title and a
 * rounded frame. The frame's stroke and the title colour turn red when the item's check flag is
 * set and white otherwise.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.UserTreeBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;

public class UserTreeAdapter extends BaseQuickAdapter<UserTreeBean, BaseViewHolder> {

    public UserTreeAdapter() {
        super(R.layout.layout_user_tree_item, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserTreeBean item) {
         ImageView imageView = helper.getView(R.id.m_img);
        ImgLoader.display(mContext,item.getImg(),imageView);
         TextView titleView = helper.getView(R.id.m_title);
        RoundRelativeLayout imgBg = helper.getView(R.id.m_img_bg);
        RoundViewDelegate delegate = imgBg.getDelegate();
        // Each branch sets both colours, so recycled tiles never keep an old highlight. The bean's
        // flag is the only selection state, so moving the highlight means updating the beans and
        // then notifying the adapter.
        if (item.isCheck()){
            delegate.setStrokeColor(Color.parseColor("#CE2620"));
            titleView.setTextColor(Color.parseColor("#CE2620"));
        }else {
            titleView.setTextColor(Color.parseColor("#FFFFFF"));
            delegate.setStrokeColor(Color.parseColor("#FFFFFF"));
        }
        titleView.setText(item.getC_name());
    }
}
