/*
 * Binds a product's specification groups, one row per group, each showing the group name over a
 * nested ShopSpecItemAdapter laid out as wrapping flexbox chips. Tapping a chip marks it checked,
 * clears every other chip in the same group and reports the chosen item through OnShopSpecClick.
 * Groups keep their selections apart, because each row has its own nested adapter.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.GoodDetailDataBean;

public class ShopSpecAdapter extends BaseQuickAdapter<GoodDetailDataBean.SpecBean, BaseViewHolder> {

    /**
     * Must be set through setOnShopSpecClick before any chip is tapped, because the click handler
     * calls it directly.
     */
    public OnShopSpecClick onShopSpecClick;

    public ShopSpecAdapter() {
        super(R.layout.view_shop_spec_item, null);
    }

    /**
     * Receives the spec item that was just selected, after its group has been updated.
     */
    public interface OnShopSpecClick {
        void onCliclk(GoodDetailDataBean.SpecBean.ListBean bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailDataBean.SpecBean item) {
        helper.setText(R.id.m_title_tv, item.getName());
        RecyclerView listRv = helper.getView(R.id.m_spaec_list);
        // A fresh flexbox manager and nested adapter are built on every bind, so a recycled row
        // shows only its own group's chips.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexWrap(FlexWrap.WRAP);//是否换行
        layoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式，从左往右
        layoutManager.setAlignItems(AlignItems.STRETCH);//垂直排列方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);//水平排列方式
        listRv.setLayoutManager(layoutManager);
        ShopSpecItemAdapter shopSpecItemAdapter = new ShopSpecItemAdapter();
        listRv.setAdapter(shopSpecItemAdapter);
        shopSpecItemAdapter.setNewData(item.getList());
        shopSpecItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodDetailDataBean.SpecBean.ListBean listBean = (GoodDetailDataBean.SpecBean.ListBean) adapter.getItem(position);
                // The tapped chip is checked first, and then setOtherCheck clears the rest. With
                // chips 0 to 2 and a tap on 1, chip 1 becomes true, chips 0 and 2 become false,
                // and all three redraw.
                listBean.setIscheck(true);
                adapter.notifyItemChanged(position);
                setOtherCheck(adapter, position);
                onShopSpecClick.onCliclk(listBean);
            }
        });

    }

    public void setOnShopSpecClick(OnShopSpecClick onShopSpecClick) {
        this.onShopSpecClick = onShopSpecClick;
    }

    /**
     * Clears the flag on every item of the given adapter except the one at position, and redraws
     * each. Only the group passed in is touched.
     */
    public void setOtherCheck(BaseQuickAdapter adapter, int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (i != position) {
                ((GoodDetailDataBean.SpecBean.ListBean) adapter.getData().get(i)).setIscheck(false);
                adapter.notifyItemChanged(i);
            }
        }
    }
}
