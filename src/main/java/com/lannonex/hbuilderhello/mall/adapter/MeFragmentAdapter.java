/*
 * Drives a multi-type list with two row kinds: an ORDERLIST row that hosts a five-column grid of
 * order shortcuts, and a LIST row that hosts a two-column goods grid. Each time a row is bound,
 * convert builds a fresh inner adapter for that row's nested RecyclerView, fills it from the bean
 * and stores it in a public field, so the owner can reach it through the getters. Taps in either
 * inner grid go to the OnShopItemClickListon set with setOnShopItemClickListon. The "my order"
 * header opens MyOrderActivity directly.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.MyOrderActivity;
import com.lannonex.hbuilderhello.mall.bean.MeFragmentBean;
import com.lannonex.hbuilderhello.mall.bean.MeFragmentOrderBean;
import com.lannonex.hbuilderhello.mall.bean.ShopBean;
import com.lannonex.hbuilderhello.mall.utils.GridSpacingItemDecoration;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;

public class MeFragmentAdapter extends BaseMultiItemQuickAdapter<MeFragmentBean, BaseViewHolder> {

    private RecyclerView mOrderRecy;
    private RecyclerView mLiveRecy;

    /**
     * Replaced on every bind of a LIST row, so it refers to the adapter of the most recent binding
     * and stays null until the first one.
     */
    public LiveRecycleViewAdapter liveRecycleViewAdapter;
    public MeFragmentOrderAdapter meFragmentOrderAdapter;

    /**
     * Returns the inner adapter created by the last LIST binding, or null if no such row has been
     * bound yet.
     */
    public LiveRecycleViewAdapter getLiveRecycleViewAdapter() {
        return liveRecycleViewAdapter;
    }

    /**
     * Returns the inner adapter created by the last ORDERLIST binding, or null before that row is
     * first bound.
     */
    public MeFragmentOrderAdapter getMeFragmentOrderAdapter() {
        return meFragmentOrderAdapter;
    }

    /**
     * These grid settings feed both the goods grid's layout manager and its
     * GridSpacingItemDecoration, so the two agree on two columns; spacing and includeEdge are
     * passed to the decoration unchanged.
     */
    private int spanCount = 2; // 2 columns
    private int spacing = 10;
    private boolean includeEdge = false;

    /**
     * Passes no data to the base class. Each addItemType call maps a MeFragmentBean type constant
     * to the layout inflated for rows of that type, and getItemViewType in convert picks the
     * matching branch.
     */
    public MeFragmentAdapter() {
        super(null);
        addItemType(MeFragmentBean.ORDERLIST, R.layout.view_me_fragment_order);
        addItemType(MeFragmentBean.LIST, R.layout.view_me_fragment_foot);
    }

    /**
     * Receives taps from both inner grids. It must be set before any inner item is tapped, because
     * the click handlers call it without checking for null.
     */
    public OnShopItemClickListon onShopItemClickListon;


    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeFragmentBean meFragmentBean) {

        switch (baseViewHolder.getItemViewType()) {
            case MeFragmentBean.ORDERLIST:

                mOrderRecy = baseViewHolder.getView(R.id.m_order_recy);
                mOrderRecy.setNestedScrollingEnabled(false);
                // A new adapter is made on each bind, so its data and click listener always belong
                // to the bean now shown, even when the holder is recycled.
                meFragmentOrderAdapter = new MeFragmentOrderAdapter();
                mOrderRecy.setLayoutManager(new GridLayoutManager(mContext, 5));
                mOrderRecy.setAdapter(meFragmentOrderAdapter);

                meFragmentOrderAdapter.setNewData(meFragmentBean.getMeFragmentOrderBeanList());


                baseViewHolder.getView(R.id.m_my_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens MyOrderActivity with "select" set to 0 in the Bundle.
                        bundle.putInt("select", 0);
                        IntentUtils.startActivity(mContext, MyOrderActivity.class, bundle);
                    }
                });


                meFragmentOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // getItem(i) reads the tapped position from the inner adapter's own list,
                        // and the same i is passed on together with the bean.
                        MeFragmentOrderBean meFragmentOrderBean = (MeFragmentOrderBean) baseQuickAdapter.getItem(i);
                        onShopItemClickListon.onOrderClickListon(meFragmentOrderBean, i);
                    }
                });
                break;
            case MeFragmentBean.LIST:


                mLiveRecy = baseViewHolder.getView(R.id.m_live_recy);

                // item之间的间距，
                if (mLiveRecy.getItemDecorationCount() == 0) {
                    mLiveRecy.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
                }
                mLiveRecy.setNestedScrollingEnabled(false);

                // Uses the same spanCount as the decoration, so the spacing is computed for the
                // number of columns actually laid out.
                mLiveRecy.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                liveRecycleViewAdapter = new LiveRecycleViewAdapter();
                mLiveRecy.setAdapter(liveRecycleViewAdapter);


                liveRecycleViewAdapter.setNewData(meFragmentBean.getLiveBeanList());
                liveRecycleViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Only the tapped bean is forwarded; unlike order taps, no position is
                        // passed.
                        ShopBean shopBean = (ShopBean) baseQuickAdapter.getItem(i);

                        onShopItemClickListon.onClickListon(shopBean);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Callback for taps inside the nested grids: onClickListon gets a goods item from the LIST
     * row, and onOrderClickListon gets an order shortcut with its position in the ORDERLIST row.
     */
    public interface OnShopItemClickListon {
        void onClickListon(ShopBean shopBean);

        void onOrderClickListon(MeFragmentOrderBean meFragmentOrderBean, int position);
    }

    public void setOnShopItemClickListon(MeFragmentAdapter.OnShopItemClickListon onShopItemClickListon) {
        this.onShopItemClickListon = onShopItemClickListon;
    }
}
