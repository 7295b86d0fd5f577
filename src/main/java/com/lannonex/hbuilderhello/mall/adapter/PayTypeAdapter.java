/*
 * Binds payment method rows: a drawable icon from getImg, a name, and a check mark shown only on
 * beans whose isCheck is true.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.PayTypeBean;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    public PayTypeAdapter() {
        super(R.layout.view_pay_type_item, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayTypeBean payTypeBean) {
        ImageView m_pay_type_img = baseViewHolder.getView(R.id.m_pay_type_img);
        // getImg is used as a drawable resource id, not as a URL.
        m_pay_type_img.setImageResource(payTypeBean.getImg());
        baseViewHolder.setText(R.id.m_pay_tv,payTypeBean.getName());
        ImageView m_pay_cehek = baseViewHolder.getView(R.id.m_pay_cehek);
        // Both branches set visibility because holders are recycled, and GONE frees the mark's
        // space. The mark only changes when a row is rebound after its bean changes.
        if(payTypeBean.isCheck()){
            m_pay_cehek.setVisibility(View.VISIBLE);
        }
        else {
            m_pay_cehek.setVisibility(View.GONE);
        }


    }
}
