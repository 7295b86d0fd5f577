/*
 * Binds shopping-cart shops. Each row shows the shop's check icon and name, and hosts a nested
 * ShopCarItemAdapter holding that shop's goods. Clicks on a goods row's check icon or delete view
 * travel from the nested adapter into checkShop or deleteGoods. Those methods call HttpManager
 * and, on code 200, update the nested list. A successful check flip is reported outward through
 * GoodsClick, while the shop-level check icon is only registered for whatever outer child-click
 * listener the host sets.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.CarDataBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<CarDataBean.CartsBean, BaseViewHolder> {

    /**
     * Item from the latest goods click. checkShop and deleteGoods capture it when they send, so
     * each response acts on the item clicked for it.
     */
    private CarDataBean.CartsBean.ListBean goodsBean;

    /**
     * Optional listener; checkShop calls it only when it is non-null, so leaving it unset just
     * skips the outward report.
     */
    public GoodsClick goodsClick;

    public void setGoodsClick(GoodsClick goodsClick) {
        this.goodsClick = goodsClick;
    }

    /**
     * Starts with no rows, so the host supplies the shops later.
     */
    public ShopCarAdapter() {
        super(R.layout.view_shop_car_item, null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CarDataBean.CartsBean item) {
        ImageView checkImg = helper.getView(R.id.m_shop_check_img);
        // The shop uses a boolean flag, while its goods use an int isCheck in which 1 means
        // checked.
        if (item.isCheck()) {
            checkImg.setImageResource(R.mipmap.icon_car_check);
        } else {
            checkImg.setImageResource(R.mipmap.icon_car_unchek);
        }
        helper.setText(R.id.m_title_tv, item.getShopName());
        RecyclerView listRv = helper.getView(R.id.m_shop_car_item_list);
        // A new layout manager and nested adapter are built on every bind, so a recycled row never
        // keeps the previous shop's goods or click listener.
        listRv.setLayoutManager(new LinearLayoutManager(mContext));
        ShopCarItemAdapter shopCarItemAdapter = new ShopCarItemAdapter();
        listRv.setAdapter(shopCarItemAdapter);
        shopCarItemAdapter.setNewData(item.getList());
        // Only registers the view here; the reaction belongs to whatever outer
        // OnItemChildClickListener is set on this adapter.
        helper.addOnClickListener(R.id.m_shop_check_img);
        shopCarItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Overwritten on every goods click and before the switch, so the request that
                // follows reads the item that was just clicked.
                goodsBean = (CarDataBean.CartsBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.m_shop_item_check:
                        // getAdapterPosition is read at click time, which gives the shop's current
                        // row rather than the row it had when it was bound.
                        checkShop((ShopCarItemAdapter) adapter, position, goodsBean.getCartId(), helper.getAdapterPosition());
                        break;
                    case R.id.tv_msg_remind_delete:
                        deleteGoods((ShopCarItemAdapter) adapter, goodsBean.getCartId());
                        break;
                }
            }
        });

    }

    /**
     * Asks the server to flip one cart entry's check state. On code 200 it flips the flag locally,
     * hands goodsClick the clicked shop's nested list and shop position, then redraws the goods
     * row. Any other code only shows the message.
     */
    public void checkShop(final ShopCarItemAdapter shopCarItemAdapter, final int position, String cartId, final int shopPostion) {
        final CarDataBean.CartsBean.ListBean checkBean = goodsBean;
        HttpManager.getInstance().getShopCarCheck(cartId, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings response) {
                if (code != 200) {
                    ToastUtil.show(message);
                    return;
                }
                // Any value other than 1 becomes 1 and 1 becomes 0, so a checked item at 1 ends at
                // 0 and an unchecked item at 0 ends at 1. The response body is not consulted.
                if (checkBean.getIsCheck() != 1) {
                    checkBean.setIsCheck(1);
                } else {
                    checkBean.setIsCheck(0);
                }

                // The nested adapter's live data, which already holds the flipped flag when
                // goodsClick receives it.
                List<CarDataBean.CartsBean.ListBean> data = shopCarItemAdapter.getData();
                if (goodsClick != null) {
                    goodsClick.goodClick(data, shopPostion);
                }
                shopCarItemAdapter.notifyItemChanged(position);

            }
        });
    }

    /**
     * Removes a cart entry on the server. On code 200 it drops the clicked entry's row from the
     * clicked shop's list, looked up again as rows may have shifted meanwhile.
     */
    public void deleteGoods(final ShopCarItemAdapter shopCarItemAdapter, String cartId) {
        final CarDataBean.CartsBean.ListBean deleteBean = goodsBean;
        HttpManager.getInstance().deleteShopCar(cartId, new HttpEngine.OnResponseCallback<HttpResponse.Strings>() {
            @Override
            public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.Strings response) {
                if (code != 200) {
                    ToastUtil.show(message);
                    return;
                }

                shopCarItemAdapter.remove(shopCarItemAdapter.getData().indexOf(deleteBean));

            }
        });
    }

    /**
     * Receives one shop's goods list and that shop's adapter position after a check flip succeeds
     * on the server.
     */
    public interface GoodsClick {
        void goodClick(List<CarDataBean.CartsBean.ListBean> mlist, int position);
    }
}
