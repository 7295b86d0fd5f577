/*
 * Binds order shortcut cells, each with an icon, a title and a count badge shown only for positive
 * counts. MeFragmentAdapter lays these cells out in a five-column grid.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.MeFragmentOrderBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;

public class MeFragmentOrderAdapter extends BaseQuickAdapter<MeFragmentOrderBean, BaseViewHolder> {

    public MeFragmentOrderAdapter() {
        super(R.layout.view_me_order_item, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeFragmentOrderBean meFragmentOrderBean) {

        ImageView view = baseViewHolder.getView(R.id.m_img);
        // Type 0 means the icon is a bundled drawable resource id; any other type loads getImgUrl
        // through ImgLoader.
        if (meFragmentOrderBean.getType() == 0) {

            view.setImageResource(meFragmentOrderBean.getImage());
        } else {

            ImgLoader.display(mContext, meFragmentOrderBean.getImgUrl(), view);
        }

        TextView m_number = baseViewHolder.getView(R.id.m_number);

        // A count of 3 shows the badge with "3", while 0 or less hides it with GONE so it takes no
        // space. Both branches set visibility because the view may be recycled.
        if( meFragmentOrderBean.getNumber()>0){
            m_number.setVisibility(View.VISIBLE);
            // Appending "" turns the count into a String, so setText treats it as text rather than
            // as a string resource id.
            m_number.setText(meFragmentOrderBean.getNumber()+"");
        }
        else {
            m_number.setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.m_title,meFragmentOrderBean.getTitle());
    }
}
